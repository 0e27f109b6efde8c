package state;

/**
 * A state of the main screen that SharedViewModel.setState records (the folders' action mode is
 * one).
 */
public interface ViewState {
}
