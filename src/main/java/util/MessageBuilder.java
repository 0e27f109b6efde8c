package util;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    /**
     * Java concatenation turns a null value into the text "null".
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
