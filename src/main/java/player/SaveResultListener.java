/*
 * Receives the playlist name from the text dialog's fragment result and saves the activity's
 * current file list as a new playlist. The playlist row is inserted first to get its id, then that
 * playlist's last custom order is read. Next one item per video is built with consecutive order
 * values. The items are inserted on the io scheduler, and PlaylistSavedAction runs on the main
 * thread when that finishes. A result bundle without a name saves nothing.
 */
package player;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

import app.playlist.model.PlaylistEntity;
import app.playlist.model.PlaylistItemEntity;
import video.Video;

import com.brilaza.nextplayer.ui.player.PlayerActivity;
import com.brilaza.nextplayer.ui.player.PlayerViewModel;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class SaveResultListener implements FragmentResultListener {
    public final PlayerActivity activity;

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        PlayerActivity playerActivity = activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(result, "result");
        String name = result.getString("request_key_string_result", null);
        if (name != null) {
            CompositeDisposable disposables = playerActivity.disposables;
            PlayerViewModel viewModel = playerActivity.getViewModel();
            // files must be set before a result arrives; otherwise an uninitialized-property error
            // is thrown.
            Iterable iterable = playerActivity.files;
            if (iterable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("files");
                throw null;
            }
            Intrinsics.checkNotNullParameter(iterable, "videos");
            Intrinsics.checkNotNullParameter(name, "name");
            // This insert and getLastCustomOrder return their values directly, so they run on the
            // calling thread.
            long playlistId = viewModel.playlistDao.insert(new PlaylistEntity(
                    0L,
                    name, 0L,
                    5));
            // The offset is added to each item's index, so with an offset of 4 and three videos
            // the items get orders 4, 5 and 6.
            int i = viewModel.playlistDao.getLastCustomOrder(playlistId);
            ArrayList<PlaylistItemEntity> items = new ArrayList<>();
            int index = 0;
            for (Object obj : iterable) {
                int next = index + 1;
                // Guards against the index wrapping negative after Integer.MAX_VALUE items.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Video video = (Video) obj;
                String str = video.videoId;
                // Every video needs a non-null id; a null one throws before any item is inserted.
                Intrinsics.checkNotNull(str);
                items.add(new PlaylistItemEntity(
                        0L,
                        str, video.displayName, video.address,
                        0L, 0L,
                        0L, playlistId,
                        index + i, 113));
                index = next;
            }
            // Adding the subscription to the activity's disposables lets it be disposed together
            // with the activity's other subscriptions.
            disposables.add(viewModel.playItemDao.insertAll(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaylistSavedAction(playerActivity)));
        }
    }

    public SaveResultListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }
}
