/*
 * One click listener serves three kinds of view, chosen by the constructor used and stored in
 * kind: 0 launches a played video from the dashboard list, 1 forwards a queue row click, and 2
 * confirms a text-input dialog. target and argument hold the two objects each kind needs and are
 * cast back in onClick, so they must match the kind. Kinds 0 and 1 read the holder's adapter
 * position when the click happens, not when the row was bound.
 */
package app.dashboard;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;

import app.logging.Preconditions;
import app.playlist.model.PlayVideoEntity;
import app.ui.binding.InputDialogBinding;
import kotlin.Pair;
import kotlin.text.StringsKt;
import player.QueueAdapter;
import player.QueueViewHolder;
import sheets.TextInputDialog;

import java.util.List;

import static androidx.core.os.BundleKt.bundleOf;

public final class ItemClickHandler implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for played videos, 1 for the queue, and 2 for the input
     * dialog, which onClick reaches through default.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    DashboardVewModel viewModel = (DashboardVewModel) this.target;
                    PlayedVideosAdapter.PlayedVideoViewHolder viewHolder = (PlayedVideosAdapter.PlayedVideoViewHolder) this.argument;
                    Preconditions.checkParameterNotNull(viewModel, "$data");
                    Preconditions.checkParameterNotNull(viewHolder, "$viewHolder");
                    int position = viewHolder.getAdapterPosition();
                    List<PlayVideoEntity> videos = viewModel.playedVideos.getValue();
                    // While no played-video list has loaded, or the row has no position (-1), the
                    // click does nothing.
                    if (videos != null && position != RecyclerView.NO_POSITION) {
                        // The request carries the whole list and the clicked index; for example,
                        // clicking the third row sends position 2 together with all played videos.
                        DashboardVewModel.LaunchPlayedVideo launchPlayedVideo = new DashboardVewModel.LaunchPlayedVideo(videos, position);
                        // Setting the LiveData value hands the launch request to whatever observes
                        // playedVideoLaunch.
                        viewModel.playedVideoLaunch.setValue(launchPlayedVideo);
                    }
                    return;
                }
            case 1: {
                QueueViewHolder queueViewHolder = (QueueViewHolder) this.target;
                QueueAdapter.ItemClickListener itemClickListener = (QueueAdapter.ItemClickListener) this.argument;
                Preconditions.checkParameterNotNull(queueViewHolder, "this$0");
                Preconditions.checkParameterNotNull(itemClickListener, "$listener");
                // The click is skipped when getAdapterPosition() returns -1.
                if (queueViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(queueViewHolder.getAdapterPosition());
                }
                return;
            }
            default: {
                InputDialogBinding binding = (InputDialogBinding) this.target;
                TextInputDialog dialog = (TextInputDialog) this.argument;
                Preconditions.checkParameterNotNull(binding, "$binding");
                Preconditions.checkParameterNotNull(dialog, "this$0");
                Editable text = binding.inputField.getText();
                // An empty or whitespace-only entry shows a cancelled toast and sends no result.
                if (text == null || StringsKt.isBlank(text)) {
                    String cancelled = dialog.getString(R.string.cancelled);
                    Preconditions.checkNotNullWithMessage(cancelled, "getString(R.string.cancelled)");
                    Toast.makeText(dialog.requireContext(), cancelled, Toast.LENGTH_SHORT).show();
                } else {
                    Bundle arguments = dialog.getArguments();
                    String requestKey;
                    if (arguments == null) {
                        requestKey = null;
                    } else {
                        // The result goes back under the key the dialog was opened with.
                        requestKey = arguments.getString("request_key_confirmation_dialog");
                    }
                    // Without arguments or without that key, the click throws before the dialog is
                    // dismissed.
                    if (requestKey == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    Pair[] pairs = new Pair[1];
                    String result = text.toString();
                    // The text is sent untrimmed under request_key_string_result; for example, an
                    // entry of " clips " arrives with its spaces.
                    pairs[0] = new Pair("request_key_string_result", result);
                    FragmentKt.setFragmentResult(dialog, requestKey, bundleOf(pairs));
                }
                // Reached after both the blank case and the sent case.
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Played-video row: the view model receives launch requests, and the holder supplies the
     * clicked position.
     */
    public ItemClickHandler(DashboardVewModel viewModel, PlayedVideosAdapter.PlayedVideoViewHolder viewHolder) {
        this.kind = 0;
        this.target = viewModel;
        this.argument = viewHolder;
    }

    public ItemClickHandler(InputDialogBinding binding, TextInputDialog dialog) {
        this.kind = 2;
        this.target = binding;
        this.argument = dialog;
    }

    public ItemClickHandler(QueueViewHolder holder, QueueAdapter.ItemClickListener listener) {
        this.kind = 1;
        this.target = holder;
        this.argument = listener;
    }
}
