/*
 * The injection entry point that HiltDialogFragment uses to fill in a PlaylistPickerSheet.
 */
package app.playlist.ui;

public interface PickerComponent {
  void inject(PlaylistPickerSheet sheet);
}
