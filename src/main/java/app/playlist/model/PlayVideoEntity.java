/*
 * Holds one played video's record, which is five strings (id, progress, display name, duration and
 * address) plus a play time in milliseconds, and moves it across Android Parcels. Equality,
 * hashing and toString each cover all six values. writeToParcel and the nested creator must keep
 * the same field order, because a Parcel stores values by position with no names.
 */
package app.playlist.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlayVideoEntity implements Parcelable {
    public static final Parcelable.Creator<PlayVideoEntity> CREATOR;
    public String address;
    public String displayName;
    public String duration;
    public String entityId;
    public String progress;
    public long playTimeMillis;

    /** Read by the DAO's statement binding, as the generated code does. */
    public final String getEntityId() {
        return entityId;
    }
    public final String getProgress() {
        return progress;
    }
    public final String getDisplayName() {
        return displayName;
    }
    public final String getDuration() {
        return duration;
    }
    public final String getAddress() {
        return address;
    }

    /**
     * All five strings must be non-null, and each check throws before any field is set. This also
     * applies to values read back from a Parcel.
     */
    public PlayVideoEntity(String id, String progress, String displayName, String duration, String address, long timeMillis) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(progress, "progress");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(address, "address");
        this.entityId = id;
        this.progress = progress;
        this.displayName = displayName;
        this.duration = duration;
        this.address = address;
        this.playTimeMillis = timeMillis;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Strings compare by content through Intrinsics.areEqual and the time compares by value, so
     * two separately built entities with the same six values are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayVideoEntity)) {
            return false;
        }
        PlayVideoEntity another = (PlayVideoEntity) other;
        if (!Intrinsics.areEqual(this.entityId, another.entityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progress, another.progress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, another.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, another.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, another.address)) {
            return false;
        }
        return this.playTimeMillis == another.playTimeMillis;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes with multiplier 31: ((((id*31 + progress)*31 + displayName)*31 +
        // duration)*31 + address)*31 + time. Equal entities hash alike because the same six fields
        // feed equals. Integer overflow simply wraps.
        return Long.hashCode(this.playTimeMillis) + (this.address.hashCode() + (this.duration.hashCode() + (this.displayName.hashCode() + (this.progress.hashCode() + this.entityId.hashCode() * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlayVideoEntity(id=");
        builder.append(this.entityId);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", address=");
        builder.append(this.address);
        builder.append(", playTimeMillis=");
        builder.append(this.playTimeMillis);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes entityId, progress, displayName, duration and address, then the long;
        // createFromParcel reads in exactly this order.
        out.writeString(this.entityId);
        out.writeString(this.progress);
        out.writeString(this.displayName);
        out.writeString(this.duration);
        out.writeString(this.address);
        out.writeLong(this.playTimeMillis);
    }

    public static final class PlayVideoEntityCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Java evaluates arguments left to right, so the five readString calls fill id through
            // address in written order before readLong takes the time.
            return new PlayVideoEntity(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets the Parcelable machinery allocate a PlayVideoEntity array of the requested
            // size.
            return new PlayVideoEntity[size];
        }
    }

    static {
        // Android finds the creator through this static CREATOR field when unparceling.
        CREATOR = new PlayVideoEntityCreator();
    }
}
