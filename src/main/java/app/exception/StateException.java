/*
 * An unchecked IllegalStateException subtype that carries only a message.
 */
package app.exception;

public final class StateException extends IllegalStateException {
    public StateException(String str) {
        super(str);
    }
}
