/*
 * The injection target that AbstractHiltDialogFragment casts its component to before injecting a
 * GestureOnLockDialog.
 */
package app.player.ui;

public interface DialogInjector {
    void inject(GestureOnLockDialog dialog);
}
