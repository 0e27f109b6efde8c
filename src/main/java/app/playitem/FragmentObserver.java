/*
 * Routes observed values into a PlayItemFragment. With kind 0 it submits a list to the fragment's
 * adapter; with any other kind it passes a string to the shared view model as its title.
 */
package app.playitem;

import androidx.lifecycle.Observer;

import app.logging.Preconditions;
import com.brilaza.nextplayer.ui.main.SharedViewModel;
import com.brilaza.nextplayer.ui.playlist.item.PlayItemFragment;

import java.util.List;
import java.util.Objects;

public final class FragmentObserver
    implements Observer {

  public final PlayItemFragment fragment;

  // 0 observes the item list; any other value observes text for the shared view model.
  public final int kind;

  public FragmentObserver(
      PlayItemFragment fragment,
      int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(
      Object userdata) {
    // Every kind other than 0 takes the default branch, so there the value must be a String. A
    // value of the wrong type in either branch fails with ClassCastException.
    switch (kind) {
      case 0:
        {
          PlayItemFragment fragment = this.fragment;
          List it = (List) userdata;
          Preconditions.checkParameterNotNull(fragment, "this$0");
          fragment.getAdapter().submitList(it);
          return;
        }
      default:
        {
          PlayItemFragment fragment = this.fragment;
          String it = (String) userdata;
          Preconditions.checkParameterNotNull(fragment, "this$0");
          SharedViewModel sharedViewModel = (SharedViewModel) fragment.sharedViewModel$delegate.getValue();
          // A null title fails here, before setTitle is reached.
          Preconditions.checkNotNullWithMessage(it, "it");
          Objects.requireNonNull(sharedViewModel);
          sharedViewModel.setTitle(it);
          return;
        }
    }
  }
}
