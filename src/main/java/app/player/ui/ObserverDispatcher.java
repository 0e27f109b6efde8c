/*
 * A single LiveData observer class serves three screens, and the kind set in each constructor
 * picks one: 0 for PlayerOptionsSheet, 1 for PlaylistFragment and 2 for PlaylistPickerSheet. For
 * the two playlist screens, onChanged switches between the list and the empty-state container and
 * passes non-empty lists to that screen's adapter. For the options sheet, it turns an integer
 * repeat mode into a repeat button state. Every branch reads the owner's binding, so the binding
 * must be non-null whenever a value arrives.
 */
package app.player.ui;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import util.CollectionsHelper;
import app.playlist.ui.PlaylistPickerAdapter;
import app.playlist.ui.PlaylistPickerSheet;
import com.brilaza.nextplayer.ui.playlist.PlaylistFragment;
import com.brilaza.nextplayer.util.view.MyFAB3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ObserverDispatcher implements Observer {

    /**
     * Selects the branch in onChanged; any value other than 0 or 1 takes the PlaylistPickerSheet
     * branch.
     */
    public final int kind;

    /**
     * Stored untyped and cast back in onChanged according to kind, so kind and owner type must
     * agree.
     */
    public final Object owner;

    public ObserverDispatcher(PlaylistFragment owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public ObserverDispatcher(PlayerOptionsSheet owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public ObserverDispatcher(PlaylistPickerSheet owner) {
        this.kind = 2;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                PlaylistFragment playlistFragment = (PlaylistFragment) this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(playlistFragment, "this$0");
                // A null list is treated like an empty one: the list is hidden, the empty screen
                // is shown, and the adapter keeps its previous contents.
                if (list == null || list.isEmpty()) {
                    RecyclerView list2 = playlistFragment.binding.recyclerView;
                    Intrinsics.checkNotNullExpressionValue(list2, "binding.list");
                    CollectionsHelper.hide(list2);
                    LinearLayoutCompat emptyScreen = playlistFragment.binding.container;
                    Intrinsics.checkNotNullExpressionValue(emptyScreen, "binding.emptyScreen");
                    CollectionsHelper.show(emptyScreen);
                    return;
                }
                LinearLayoutCompat emptyScreen2 = playlistFragment.binding.container;
                Intrinsics.checkNotNullExpressionValue(emptyScreen2, "binding.emptyScreen");
                CollectionsHelper.hide(emptyScreen2);
                RecyclerView list3 = playlistFragment.binding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(list3, "binding.list");
                CollectionsHelper.show(list3);
                // Only non-empty lists reach the adapter, and they are passed as received.
                playlistFragment.getAdapter().submitList(list);
                return;
            }
            PlaylistPickerSheet playlistPickerSheet = (PlaylistPickerSheet) this.owner;
            List list4 = (List) obj;
            Intrinsics.checkNotNullParameter(playlistPickerSheet, "this$0");
            if (list4 == null || list4.isEmpty()) {
                RecyclerView recyclerView = playlistPickerSheet.binding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
                CollectionsHelper.hide(recyclerView);
                LinearLayoutCompat linearLayoutCompat = playlistPickerSheet.binding.container;
                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "binding.emptyScreen");
                CollectionsHelper.show(linearLayoutCompat);
                return;
            }
            LinearLayoutCompat linearLayoutCompat2 = playlistPickerSheet.binding.container;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "binding.emptyScreen");
            CollectionsHelper.hide(linearLayoutCompat2);
            RecyclerView recyclerView2 = playlistPickerSheet.binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.list");
            CollectionsHelper.show(recyclerView2);
            ((PlaylistPickerAdapter) playlistPickerSheet.adapter.getValue()).submitList(list4);
            return;
        }
        PlayerOptionsSheet playerOptionsSheet = (PlayerOptionsSheet) this.owner;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(playerOptionsSheet, "this$0");
        MyFAB3 myFAB3 = playerOptionsSheet.binding.repeatButton;
        // Unlike the list branches, a null value fails here, because this check throws before the
        // unboxing.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        int intValue = num.intValue();
        // Maps the view model's mode to the button state: 0 -> 0, 1 -> 2, 2 -> 1
        int state = 1;
        if (intValue == Player.REPEAT_MODE_OFF) {
            state = 0;
        } else if (intValue == Player.REPEAT_MODE_ONE) {
            state = 2;
        } else if (intValue != Player.REPEAT_MODE_ALL) {
            // Any mode other than OFF, ONE or ALL throws; ALL (2) keeps the default state 1.
            throw new IllegalArgumentException();
        }
        myFAB3.setState(state);
    }
}
