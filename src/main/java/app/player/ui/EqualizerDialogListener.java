package app.player.ui;

/**
 * Callback that hands an EqualizerDialog instance to its implementer.
 */
public interface EqualizerDialogListener {
    void onDialogAttached(EqualizerDialog equalizerDialog);
}
