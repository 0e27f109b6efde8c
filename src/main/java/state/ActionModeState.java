package state;

/**
 * Posted when a list screen opens and closes its contextual action mode.
 */
public enum ActionModeState implements ViewState {
    ACTION_MODE_START,
    ACTION_MODE_OVER
}
