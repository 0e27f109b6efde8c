package util;

public final class HashCombiner {
    private HashCombiner() {
    }

    /** Adds the non-null value's hash to hash, then multiplies by multiplier. */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
