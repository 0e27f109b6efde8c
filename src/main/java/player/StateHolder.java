/*
 * Keeps one process-wide UiState in a static field that any code can read or replace.
 */
package player;

public final class StateHolder {

    public static UiState state;
}
