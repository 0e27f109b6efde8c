package state;

/**
 * A screen state that SharedViewModel.setState publishes to the activity.
 */
public interface ViewState {
}
