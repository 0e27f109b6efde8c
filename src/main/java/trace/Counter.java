/*
 * A named counter that can be written to a Parcel and rebuilt from one. Its value lives in an
 * AtomicLong that starts at zero. writeToParcel writes the name and then the current value, and
 * the private Parcel constructor reads them back in that same order, which the two must keep
 * matching.
 */
package trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public class Counter implements Parcelable {
    public final String name;
    public AtomicLong count;

    public Counter(String name) {
        this.name = name;
        this.count = new AtomicLong(0);
    }

    public long getCount() {
        return count.get();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        // A snapshot of the value is written; changes after this call do not reach the parcel.
        parcel.writeLong(count.get());
    }

    public static final Creator<Counter> CREATOR = new Creator<Counter>() {
        @Override
        public Counter createFromParcel(Parcel parcel) {
            return new Counter(parcel);
        }

        @Override
        public Counter[] newArray(int size) {
            return new Counter[size];
        }
    };

    private Counter(Parcel parcel) {
        this.name = parcel.readString();
        this.count = new AtomicLong(parcel.readLong());
    }


}
