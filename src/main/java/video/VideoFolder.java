/*
 * Parcelable folder with a name, an address and its list of Video records. writeToParcel writes
 * the two strings, the video count, then each video's fields inline through Video.writeToParcel.
 * CREATOR reverses this by reading the count and calling Video.CREATOR that many times.
 */
package video;

import android.os.Parcel;
import android.os.Parcelable;

import app.logging.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class VideoFolder implements Parcelable {
  public static final Parcelable.Creator<VideoFolder> CREATOR;

  public String name;

  public String address;

  /**
   * The constructor stores the caller's list itself, so later changes to that list show up here
   * and in getVideoCount.
   */
  public final List<Video> videos;

  public final int getVideoCount() {
    return this.videos.size();
  }

  
  public int describeContents() {
    return 0;
  }

  
  public void writeToParcel(Parcel out, int flags) {
    Preconditions.checkParameterNotNull(out, "out");
    out.writeString(this.name);
    out.writeString(this.address);
    List<Video> videoList = this.videos;
    out.writeInt(videoList.size());
    for (Video video : videoList) {
      // Each element must be non-null, because its own writeToParcel is called directly with no
      // null marker.
      video.writeToParcel(out, flags);
    }
  }

  public VideoFolder(String name, String address, List<Video> videos) {
    Preconditions.checkParameterNotNull(name, "name");
    Preconditions.checkParameterNotNull(address, "address");
    Preconditions.checkParameterNotNull(videos, "videos");
    this.name = name;
    this.address = address;
    this.videos = videos;
  }

  static {
    CREATOR = new Creator<VideoFolder>() {
      public VideoFolder createFromParcel(Parcel parcel) {
        Preconditions.checkParameterNotNull(parcel, "parcel");
        String name = parcel.readString();
        String address = parcel.readString();
        int count = parcel.readInt();
        ArrayList<Video> videosTemp = new ArrayList<>(count);
        // A count of 0 gives an empty list without reading further.
        for (int i = 0; i != count; i++) {
          videosTemp.add(Video.CREATOR.createFromParcel(parcel));
        }
        return new VideoFolder(name, address, videosTemp);
      }

      public VideoFolder[] newArray(int size) {
        return new VideoFolder[size];
      }
    };
  }
}
