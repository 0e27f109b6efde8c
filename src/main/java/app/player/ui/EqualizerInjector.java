package app.player.ui;

/**
 * Implemented by the object that generatedComponent returns. AbstractHiltFragment calls inject at
 * most once per equalizer dialog.
 */
public interface EqualizerInjector {
    void inject(EqualizerDialog equalizerDialog);
}
