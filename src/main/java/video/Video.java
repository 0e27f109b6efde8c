/*
 * Parcelable record describing one video: fourteen text fields, including sizes, dates and
 * dimensions kept as strings, plus an int state. equals and hashCode cover all fifteen fields.
 * writeToParcel writes them in declaration order, which CREATOR reads back in the same order
 * through the main constructor. The masked constructor builds a default instance from bit flags,
 * and the no-argument constructor relies on it to get one with its three checked fields set to
 * empty strings and state -1.
 */
package video;

import android.os.Parcel;
import android.os.Parcelable;

import app.logging.Preconditions;
import util.HashCombiner;

public final class Video implements Parcelable {
  public static final Parcelable.Creator<Video> CREATOR;

  public String videoId;

  public String fullName;

  public String displayName;

  public String address;

  public String folderName;

  public String videoSize;

  public String mimeType;

  public String dateAdded;

  public String dateModified;

  public String height;

  /**
   * Height and width are strings, so equality and hashing compare their text, not their numeric
   * value: "720" and "0720" differ.
   */
  public String width;

  public String folderPath;

  public String progress;

  public String duration;

  /**
   * Compared with == in equals, and added last, unmultiplied, in hashCode.
   */
  public int state;

  /**
   * Setters exist only for displayName and address; both pass the new value to the same
   * Preconditions helper the main constructor uses.
   */
  public final void setDisplayName(String displayName) {
    Preconditions.checkParameterNotNull(displayName, "<set-?>");
    this.displayName = displayName;
  }

  public final void setAddress(String address) {
    Preconditions.checkParameterNotNull(address, "<set-?>");
    this.address = address;
  }

  
  public int describeContents() {
    return 0;
  }

  /**
   * Identity short-circuits; any non-Video, including null, is unequal.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Video)) {
      return false;
    } else {
      video.Video other = (video.Video)o;
      // Strings are compared through Preconditions.equalsSafe field by field, stopping at the
      // first difference; state is checked last.
      if (!Preconditions.equalsSafe(this.videoId, other.videoId)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.fullName, other.fullName)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.displayName, other.displayName)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.address, other.address)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.folderName, other.folderName)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.videoSize, other.videoSize)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.mimeType, other.mimeType)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.dateAdded, other.dateAdded)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.dateModified, other.dateModified)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.height, other.height)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.width, other.width)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.folderPath, other.folderPath)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.progress, other.progress)) {
        return false;
      } else if (!Preconditions.equalsSafe(this.duration, other.duration)) {
        return false;
      } else {
        return this.state == other.state;
      }
    }
  }

  public int hashCode() {
    // Each inline step adds the field's hash, 0 for null, to the running total and multiplies by
    // 31; displayName, address and videoSize go through HashCombiner.combine with 31 passed in.
    int hash = (this.videoId == null ? 0 : this.videoId.hashCode()) * 31;
    hash = (hash + (this.fullName == null ? 0 : this.fullName.hashCode())) * 31;
    hash = HashCombiner.combine(this.displayName, hash, 31);
    hash = HashCombiner.combine(this.address, hash, 31);
    hash = (hash + (this.folderName == null ? 0 : this.folderName.hashCode())) * 31;
    hash = HashCombiner.combine(this.videoSize, hash, 31);
    hash = (hash + (this.mimeType == null ? 0 : this.mimeType.hashCode())) * 31;
    hash = (hash + (this.dateAdded == null ? 0 : this.dateAdded.hashCode())) * 31;
    hash = (hash + (this.dateModified == null ? 0 : this.dateModified.hashCode())) * 31;
    hash = (hash + (this.height == null ? 0 : this.height.hashCode())) * 31;
    hash = (hash + (this.width == null ? 0 : this.width.hashCode())) * 31;
    hash = (hash + (this.folderPath == null ? 0 : this.folderPath.hashCode())) * 31;
    hash = (hash + (this.progress == null ? 0 : this.progress.hashCode())) * 31;
    // The last step adds state without a further multiply, so two records differing only by state
    // 0 and 1 have hashes one apart.
    return (hash + (this.duration == null ? 0 : this.duration.hashCode())) * 31 + this.state;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder("Video(id=");
    return builder.append(this.videoId).append(", fullName=").append(this.fullName).append(", displayName=").append(this.displayName).append(", address=").append(this.address).append(", folderName=").append(this.folderName).append(", videoSize=").append(this.videoSize).append(", mineType=").append(this.mimeType).append(", dateAdded=").append(this.dateAdded).append(", dateModified=").append(this.dateModified).append(", height=").append(this.height).append(", width=").append(this.width).append(", folderPath=").append(this.folderPath).append(", progress=").append(this.progress).append(", duration=").append(this.duration).append(", state=").append(this.state).append(')').toString();
  }

  
  public void writeToParcel(Parcel out, int flags) {
    // The write order here must match the read order in CREATOR; adding or moving a field means
    // changing both.
    Preconditions.checkParameterNotNull(out, "out");
    out.writeString(this.videoId);
    out.writeString(this.fullName);
    out.writeString(this.displayName);
    out.writeString(this.address);
    out.writeString(this.folderName);
    out.writeString(this.videoSize);
    out.writeString(this.mimeType);
    out.writeString(this.dateAdded);
    out.writeString(this.dateModified);
    out.writeString(this.height);
    out.writeString(this.width);
    out.writeString(this.folderPath);
    out.writeString(this.progress);
    out.writeString(this.duration);
    out.writeInt(this.state);
  }

  // Only mask and state are read: fields whose bit is set in mask get "" (or -1 for state),
  // the other fields are null.
  public Video(String videoId, String fullName, String displayName, String address, String folderName, String videoSize, String mimeType, String dateAdded, String dateModified, String height, String width, String folderPath, String progress, String duration, int state, int mask) {
    // Each field's bit is 1 shifted by its parameter position: 4 is displayName (2), 8 is address
    // (3), 32 is videoSize (5) and 16384 is state (14). Example: mask 40 gives address and
    // videoSize "" but displayName null.
    this(null, null, (mask & 4) != 0 ? "" : null, (mask & 8) != 0 ? "" : null, null, (mask & 32) == 0 ? null : "", null, null, null, null, null, null, null, null, (mask & 16384) != 0 ? -1 : state);
  }

  
  public Video() {
    // 32767 has all fifteen low bits set, so this yields displayName, address and videoSize as "",
    // every other string null and state -1; the 0 passed for state is discarded.
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 32767);
  }

  public Video(String videoId, String fullName, String displayName, String address, String folderName, String videoSize, String mimeType, String dateAdded, String dateModified, String height, String width, String folderPath, String progress, String duration, int state) {
    // Only these three fields are checked; every other field is assigned as given, null included.
    Preconditions.checkParameterNotNull(displayName, "displayName");
    Preconditions.checkParameterNotNull(address, "address");
    Preconditions.checkParameterNotNull(videoSize, "videoSize");
    this.videoId = videoId;
    this.fullName = fullName;
    this.displayName = displayName;
    this.address = address;
    this.folderName = folderName;
    this.videoSize = videoSize;
    this.mimeType = mimeType;
    this.dateAdded = dateAdded;
    this.dateModified = dateModified;
    this.height = height;
    this.width = width;
    this.folderPath = folderPath;
    this.progress = progress;
    this.duration = duration;
    this.state = state;
  }

  static {
    
    CREATOR = new Creator<Video>() {
      public Video createFromParcel(Parcel parcel) {
        Preconditions.checkParameterNotNull(parcel, "parcel");
        // Fourteen string reads, then one int, in the exact order writeToParcel wrote them.
        return new Video(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
      }

      public Video[] newArray(int size) {
        // Returns an array of nulls of the requested size for the Parcelable framework to fill.
        return new Video[size];
      }
    };
  }
}
