/*
 * Maps an Android layout resource id, and the string tag on a layout's root view, to the generated
 * data-binding class that wraps an inflated view. Two static tables drive it: layoutIds turns a
 * resource id into a local index from 1 to 28, and layoutIdsByTag turns a root tag back into a
 * resource id. The single-view getDataBinder looks up the local index, checks that the view's tag
 * is the one expected for that layout, and constructs the matching binding. A return of null or 0
 * means this mapper does not know the layout, and collectDependencies supplies the library mapper
 * to consult alongside it.
 */
package com.brilaza.nextplayer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityLauncherBinding;
import app.ui.binding.AllowDialogBindingImpl;
import app.ui.binding.DashboardItemBindingImpl;
import app.ui.binding.DialogInputBindingImpl;
import app.ui.binding.EqualizerBandsBinding;
import app.ui.binding.EqualizerBindingImpl;
import app.ui.binding.EqualizerBindingLandImpl;
import app.ui.binding.EqualizerEffectsBinding;
import app.ui.binding.EqualizerPresetBinding;
import app.ui.binding.FolderItemAltBindingImpl;
import app.ui.binding.FolderItemBindingImpl;
import app.ui.binding.FragmentDashboardBinding;
import app.ui.binding.FragmentPlaylistItemBinding;
import app.ui.binding.IconBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MediaCardBindingImpl;
import app.ui.binding.MediaRowBindingImpl;
import app.ui.binding.MessageBindingImpl;
import app.ui.binding.PlayerLayoutBindingImpl;
import app.ui.binding.PlaylistItemBindingImpl;
import app.ui.binding.PlaylistListBinding;
import app.ui.binding.PlaylistPickerItemBindingImpl;
import app.ui.binding.PlaylistsFragmentBinding;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.RecyclerListFragmentBinding;
import app.ui.binding.SheetInputBinding;
import app.ui.binding.SheetPlayerOptionBinding;
import app.ui.binding.SpeedPitchBindingImpl;
import app.ui.binding.VideoListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.MessageBuilder;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Resource id to local index, sized for the 28 layouts. SparseIntArray.get returns 0 for a
    * missing key, so the indices start at 1 and 0 can mean "not one of these layouts".
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(28);

   static {
      // Each index here must match a case label in getDataBinder. Adding a layout needs an entry
      // here, a tag entry in layoutIdsByTag and a new case, or its views are never bound.
      layoutIds.put(R.layout.activity_launcher, 1);
      layoutIds.put(R.layout.activity_main, 2);
      layoutIds.put(R.layout.activity_player, 3);
      layoutIds.put(R.layout.detail_sheet, 4);
      layoutIds.put(R.layout.dialog_equalizer, 5);
      layoutIds.put(R.layout.dialog_input, 6);
      layoutIds.put(R.layout.dialog_speed_pitch, 7);
      layoutIds.put(R.layout.dilaog_write_rationale, 8);
      layoutIds.put(R.layout.download_list_content, 9);
      layoutIds.put(R.layout.equalizer_body, 10);
      layoutIds.put(R.layout.equalizer_head, 11);
      layoutIds.put(R.layout.equalizer_tail, 12);
      layoutIds.put(R.layout.fragment_dashboard, 13);
      layoutIds.put(R.layout.fragment_playlist_item, 14);
      layoutIds.put(R.layout.fragment_playlists, 15);
      layoutIds.put(R.layout.fragment_playlists_picker, 16);
      layoutIds.put(R.layout.fragment_videoes, 17);
      layoutIds.put(R.layout.item_folder_grid_mode, 18);
      layoutIds.put(R.layout.item_folder_list_mode, 19);
      layoutIds.put(R.layout.item_video_grid_mode, 20);
      layoutIds.put(R.layout.item_video_list_mode, 21);
      layoutIds.put(R.layout.play_list_content, 22);
      layoutIds.put(R.layout.player_gesture_status, 23);
      layoutIds.put(R.layout.playitem_fragment, 24);
      layoutIds.put(R.layout.playlist_fragment, 25);
      layoutIds.put(R.layout.playlist_picker_sheet, 26);
      layoutIds.put(R.layout.sheet_input, 27);
      layoutIds.put(R.layout.sheet_player_option, 28);
   }

   /**
    * Root tag of each layout to its layout id, for DataBindingUtil.bind(View), which knows the
    * layout only by the root's tag.
    */
   private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(29);

   static {
      // The tags have the form "layout/<name>_0", the same literals that getDataBinder compares
      // against. Keys that differ here and there make the two lookups disagree.
      layoutIdsByTag.put("layout/activity_launcher_0", R.layout.activity_launcher);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_player_0", R.layout.activity_player);
      layoutIdsByTag.put("layout/detail_sheet_0", R.layout.detail_sheet);
      layoutIdsByTag.put("layout/dialog_equalizer_0", R.layout.dialog_equalizer);
      layoutIdsByTag.put("layout/dialog_input_0", R.layout.dialog_input);
      layoutIdsByTag.put("layout/dialog_speed_pitch_0", R.layout.dialog_speed_pitch);
      layoutIdsByTag.put("layout/dilaog_write_rationale_0", R.layout.dilaog_write_rationale);
      layoutIdsByTag.put("layout/download_list_content_0", R.layout.download_list_content);
      layoutIdsByTag.put("layout/equalizer_body_0", R.layout.equalizer_body);
      layoutIdsByTag.put("layout/equalizer_head_0", R.layout.equalizer_head);
      layoutIdsByTag.put("layout/equalizer_tail_0", R.layout.equalizer_tail);
      layoutIdsByTag.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      layoutIdsByTag.put("layout/fragment_playlist_item_0", R.layout.fragment_playlist_item);
      layoutIdsByTag.put("layout/fragment_playlists_0", R.layout.fragment_playlists);
      layoutIdsByTag.put("layout/fragment_playlists_picker_0", R.layout.fragment_playlists_picker);
      layoutIdsByTag.put("layout/fragment_videoes_0", R.layout.fragment_videoes);
      layoutIdsByTag.put("layout/item_folder_grid_mode_0", R.layout.item_folder_grid_mode);
      layoutIdsByTag.put("layout/item_folder_list_mode_0", R.layout.item_folder_list_mode);
      layoutIdsByTag.put("layout/item_video_grid_mode_0", R.layout.item_video_grid_mode);
      layoutIdsByTag.put("layout/item_video_list_mode_0", R.layout.item_video_list_mode);
      layoutIdsByTag.put("layout/play_list_content_0", R.layout.play_list_content);
      layoutIdsByTag.put("layout/player_gesture_status_0", R.layout.player_gesture_status);
      layoutIdsByTag.put("layout/playitem_fragment_0", R.layout.playitem_fragment);
      layoutIdsByTag.put("layout/playlist_fragment_0", R.layout.playlist_fragment);
      layoutIdsByTag.put("layout/playlist_picker_sheet_0", R.layout.playlist_picker_sheet);
      layoutIdsByTag.put("layout/sheet_input_0", R.layout.sheet_input);
      layoutIdsByTag.put("layout/sheet_player_option_0", R.layout.sheet_player_option);
      // The landscape tag maps to the same resource id as the portrait dialog_equalizer. That
      // makes 29 keys for 28 layouts, and is why this map holds 29 entries where layoutIds holds
      // 28. Which variant a view belongs to is decided only by its tag, in case 5 of
      // getDataBinder.
      layoutIdsByTag.put("layout-land/dialog_equalizer_0", R.layout.dialog_equalizer);
   }

   @Override
   public int getLayoutId(String tag) {
      // A null or unrecognised tag gives 0, which callers take to mean no layout, rather than an
      // exception. For example, "layout-land/dialog_equalizer_0" gives R.layout.dialog_equalizer.
      Integer layoutId = tag == null ? null : layoutIdsByTag.get(tag);
      return layoutId == null ? 0 : layoutId;
   }

   /**
    * The bindings pass literal property ids and the app has no BR class, so no id has a name.
    */
   @Override
   public String convertBrIdToString(int localId) {
      return null;
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // The list holds one mapper, the data-binding library's base-adapters mapper. Layouts this
      // class does not handle can then be looked up there.
      ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Turns the framework's resource id into the local index used by the switch. For example,
      // R.layout.dialog_input gives 6, and a resource id not in layoutIds gives 0, so this mapper
      // returns null for it.
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId <= 0) {
         return null;
      } else {
         // The root tag tells which layout variant was inflated and confirms that the view really
         // came from the layout id passed in.
         Object tag = view.getTag();
         if(tag == null) {
            // A known layout whose root has no tag cannot be matched to a variant, so this fails
            // outright and does not return null.
            throw new RuntimeException("view must have a tag");
         } else {
            switch (localizedLayoutId) {
               // Each case follows the same pattern: compare the tag with the literal for that
               // layout, throw IllegalArgumentException naming the layout and the received tag on
               // a mismatch, and otherwise build the binding. The literal is the receiver of
               // equals, so a tag that is not a String also counts as a mismatch.
               case 1:
                  if (!"layout/activity_launcher_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_launcher is invalid. Received: ", tag));
                  }
                  return new ActivityLauncherBinding(component, view);
               case 2:
                  if (!"layout/activity_main_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_main is invalid. Received: ", tag));
                  }
                  return new MainActivityBinding(component, view);
               case 3:
                  if (!"layout/activity_player_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_player is invalid. Received: ", tag));
                  }
                  return new PlayerLayoutBindingImpl(component, view);
               case 4:
                  if (!"layout/detail_sheet_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for detail_sheet is invalid. Received: ", tag));
                  }
                  return new MessageBindingImpl(component, view);
               case 5:
                  // dialog_equalizer is the only layout with two accepted tags. The landscape tag
                  // is tested first and yields the landscape binding, and only the portrait tag
                  // can reach the check below. Any other tag throws.
                  if ("layout-land/dialog_equalizer_0".equals(tag)) {
                     return new EqualizerBindingLandImpl(component, view);
                  }

                  // Reached only when the tag was not the landscape one, so here the portrait tag
                  // is the only accepted value.
                  if(!"layout/dialog_equalizer_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for dialog_equalizer is invalid. Received: ", tag));
                  }

                  return new EqualizerBindingImpl(component, view);
               case 6:
                  if(!"layout/dialog_input_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for dialog_input is invalid. Received: ", tag));
                  }

                  return new DialogInputBindingImpl(component, view);
               case 7:
                  if(!"layout/dialog_speed_pitch_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for dialog_speed_pitch is invalid. Received: ", tag));
                  }

                  return new SpeedPitchBindingImpl(component, view);
               case 8:
                  if(!"layout/dilaog_write_rationale_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for dilaog_write_rationale is invalid. Received: ", tag));
                  }

                  return new AllowDialogBindingImpl(component, view);
               case 9:
                  if(!"layout/download_list_content_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for download_list_content is invalid. Received: ", tag));
                  }

                  // The binding classes are paired by index with the layout table, not by name.
                  // Case 9 (download_list_content), for example, builds DashboardItemBindingImpl,
                  // so a maintainer must follow the index when changing a pairing.
                  return new DashboardItemBindingImpl(component, view);
               case 10:
                  if(!"layout/equalizer_body_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for equalizer_body is invalid. Received: ", tag));
                  }

                  return new EqualizerBandsBinding(component, view);
               case 11:
                  if(!"layout/equalizer_head_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for equalizer_head is invalid. Received: ", tag));
                  }

                  return new EqualizerPresetBinding(component, view);
               case 12:
                  if(!"layout/equalizer_tail_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for equalizer_tail is invalid. Received: ", tag));
                  }

                  return new EqualizerEffectsBinding(component, view);
               case 13:
                  if(!"layout/fragment_dashboard_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_dashboard is invalid. Received: ", tag));
                  }

                  return new FragmentDashboardBinding(component, view);
               case 14:
                  if(!"layout/fragment_playlist_item_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_playlist_item is invalid. Received: ", tag));
                  }

                  return new FragmentPlaylistItemBinding(component, view);
               case 15:
                  if(!"layout/fragment_playlists_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_playlists is invalid. Received: ", tag));
                  }

                  return new PlaylistItemBindingImpl(component, view);
               case 16:
                  if(!"layout/fragment_playlists_picker_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_playlists_picker is invalid. Received: ", tag));
                  }

                  return new PlaylistPickerItemBindingImpl(component, view);
               case 17:
                  if(!"layout/fragment_videoes_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_videoes is invalid. Received: ", tag));
                  }

                  return new VideoListBindingImpl(component, view);
               case 18:
                  if(!"layout/item_folder_grid_mode_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_folder_grid_mode is invalid. Received: ", tag));
                  }

                  return new FolderItemBindingImpl(component, view);
               case 19:
                  if(!"layout/item_folder_list_mode_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_folder_list_mode is invalid. Received: ", tag));
                  }

                  return new FolderItemAltBindingImpl(component, view);
               case 20:
                  if(!"layout/item_video_grid_mode_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_video_grid_mode is invalid. Received: ", tag));
                  }

                  return new MediaRowBindingImpl(component, view);
               case 21:
                  if(!"layout/item_video_list_mode_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_video_list_mode is invalid. Received: ", tag));
                  }

                  return new MediaCardBindingImpl(component, view);
               case 22:
                  if(!"layout/play_list_content_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for play_list_content is invalid. Received: ", tag));
                  }

                  return new ProgressItemBinding(component, view);
               case 23:
                  if(!"layout/player_gesture_status_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for player_gesture_status is invalid. Received: ", tag));
                  }

                  return new IconBinding(component, view);
               case 24:
                  if(!"layout/playitem_fragment_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for playitem_fragment is invalid. Received: ", tag));
                  }

                  return new RecyclerListFragmentBinding(component, view);
               case 25:
                  if(!"layout/playlist_fragment_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for playlist_fragment is invalid. Received: ", tag));
                  }

                  return new PlaylistListBinding(component, view);
               case 26:
                  if(!"layout/playlist_picker_sheet_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for playlist_picker_sheet is invalid. Received: ", tag));
                  }

                  return new PlaylistsFragmentBinding(component, view);
               case 27:
                  if(!"layout/sheet_input_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for sheet_input is invalid. Received: ", tag));
                  }

                  return new SheetInputBinding(component, view);
               case 28:
                  if(!"layout/sheet_player_option_0".equals(tag)) {
                     throw new IllegalArgumentException(MessageBuilder.concat("The tag for sheet_player_option is invalid. Received: ", tag));
                  }

                  return new SheetPlayerOptionBinding(component, view);
               // Every value put into layoutIds lies in 1..28 and has its own case, so this branch
               // is reached only if the table gains an index without a matching case.
               default:
                  return null;
            }
         }
      }
   }

   /**
    * The overload for a layout inflated into several root views returns null for every input. For
    * a known layout it only throws when the first view has no tag. A null or empty array skips the
    * check altogether, and only views[0] is ever inspected.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if(views != null && views.length != 0) {
         int localizedLayoutId = layoutIds.get(layoutId);
         // Uses the same zero-means-unknown rule as the single-view lookup. An unknown layout id
         // never throws, even if its first view is untagged.
         if(localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }
      }
      return null;
   }
}
