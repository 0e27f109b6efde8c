/*
 * The injection target that AbstractHiltSheetFragment casts its component to before injecting a
 * SpeedPitchSheet.
 */
package app.player.ui;

public interface SheetInjector {
    void inject(app.player.ui.SpeedPitchSheet speedPitchSheet);
}
