/*
 * Records a start point both as wall-clock microseconds and as monotonic nanoseconds, but measures
 * elapsed time from the nanosecond reading only. It can be written to a parcel, so writeToParcel
 * and the parcel constructor must keep the same field order: micros, then nanos. reset takes fresh
 * readings in place.
 */
package app.support2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * Stopwatch timer to measure time elapsed.
 */
@SuppressWarnings("WeakerAccess")
public class Stopwatch implements Parcelable {

  public static final Creator<Stopwatch> CREATOR = new Creator<Stopwatch>() {
    @Override
    public Stopwatch createFromParcel(Parcel data) { return new Stopwatch(data); }

    @Override
    public Stopwatch[] newArray(int size) { return new Stopwatch[size]; }
  };

  private long startMicros;
  private long startNanos;

  public Stopwatch() {
    startMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    startNanos = System.nanoTime();
  }

  private Stopwatch(Parcel data) {
    startMicros = data.readLong();
    startNanos = data.readLong();
  }

  public long elapsedMicros() {
    // Truncates to whole microseconds. For example, 1,999 ns elapsed gives 1.
    return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
  }

  public long microsSince(Stopwatch stopwatch) {
    // Positive when the given stopwatch started later. For example, starts at 1,000,000 ns and
    // 3,000,000 ns give 2,000 µs.
    return TimeUnit.NANOSECONDS.toMicros(stopwatch.startNanos - this.startNanos);
  }

  public void reset() {
    this.startMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    this.startNanos = System.nanoTime();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel data, int flags) {
    data.writeLong(startMicros);
    data.writeLong(startNanos);
  }
}
