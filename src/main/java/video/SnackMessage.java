/*
 * Parcelable value holding three ints whose equality, hash and text form all use every field. The
 * Parcel layout is message, length, action, and CREATOR reads the ints back in that order through
 * the three-argument constructor.
 */
package video;

import android.os.Parcel;
import android.os.Parcelable;

import app.logging.Preconditions;

/**
 * A snack message made of a message, a length and an action.
 */
public final class SnackMessage implements Parcelable {
  public static final Parcelable.Creator<SnackMessage> CREATOR;

  /**
   * Fields are public and mutable, so changing one after insertion into a hashed collection
   * changes its hash.
   */
  public int message;

  public int length;

  public int action;

  
  public int describeContents() {
    return 0;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof SnackMessage)) {
      return false;
    } else {
      video.SnackMessage other = (video.SnackMessage)o;
      if (this.message != other.message) {
        return false;
      } else if (this.length != other.length) {
        return false;
      } else {
        return this.action == other.action;
      }
    }
  }

  public int hashCode() {
    // Example: message 1, length 2, action 3 gives (1*31+2)*31+3 = 1026.
    return (this.message * 31 + this.length) * 31 + this.action;
  }

  public String toString() {
    return new StringBuilder("SnackMessage(message=").append(this.message).append(", length=").append(this.length)
        .append(", action=").append(this.action).append(')').toString();
  }

  
  public void writeToParcel(Parcel out, int flags) {
    Preconditions.checkParameterNotNull(out, "out");
    out.writeInt(this.message);
    out.writeInt(this.length);
    out.writeInt(this.action);
  }

  public SnackMessage(int message, int length, int action) {
    this.message = message;
    this.length = length;
    this.action = action;
  }

  // Bit 2 of mask resets length to 0, bit 4 resets action to 0.
  public SnackMessage(int message, int length, int action, int mask) {
    // Example: mask 6 clears both length and action; mask 1 changes nothing, since only the bits
    // with values 2 and 4 are tested.
    int lengthToUse = (mask & 2) != 0 ? 0 : length;
    int actionToUse = (mask & 4) != 0 ? 0 : action;
    this.message = message;
    this.length = lengthToUse;
    this.action = actionToUse;
  }

  static {
    CREATOR = new Creator<SnackMessage>() {
      public SnackMessage createFromParcel(Parcel parcel) {
        Preconditions.checkParameterNotNull(parcel, "parcel");
        // Java evaluates the arguments left to right, so the three reads land in message, length,
        // action order.
        return new SnackMessage(parcel.readInt(), parcel.readInt(), parcel.readInt());
      }

      public SnackMessage[] newArray(int size) {
        return new SnackMessage[size];
      }
    };
  }
}
