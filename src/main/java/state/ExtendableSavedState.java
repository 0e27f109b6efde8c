/*
 * Saved view state that carries a map of named Bundles along with the parent state. writeToParcel
 * writes the parent state, the entry count, the keys as a string array and then the Bundles as a
 * typed array. The private Parcel constructor reads them back in that same order, pairing keys and
 * Bundles by index.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that keeps extra Bundles by key next to the super state.
 */
public class ExtendableSavedState extends AbsSavedState {
  public final SimpleArrayMap<String, Bundle> states;

  /**
   * A ClassLoaderCreator, so the restoring side can pass the loader used for the parent state; the
   * plain variant passes null.
   */
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
    
    public state.ExtendableSavedState createFromParcel(Parcel in) {
      return new state.ExtendableSavedState(in, null);
    }

    
    public state.ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
      return new state.ExtendableSavedState(in, loader);
    }

    
    public state.ExtendableSavedState[] newArray(int size) {
      return new state.ExtendableSavedState[size];
    }
  };

  private ExtendableSavedState(Parcel in, ClassLoader loader){
    // The super constructor consumes the parent state first, matching the first write in
    // writeToParcel.
    super(in, loader);
    int N = in.readInt();
    String[] keys = new String[N];
    in.readStringArray(keys);
    Bundle[] states = new Bundle[N];
    in.readTypedArray(states, Bundle.CREATOR);
    this.states = new SimpleArrayMap<String, Bundle>(N);
    for (int i = 0 ; i < N ; i++) {
      this.states.put(keys[i], states[i]);
    }
  }

  
  public void writeToParcel(Parcel dest, int flags){
    dest.writeParcelable(getSuperState(), flags);
    int N = states.size();
    dest.writeInt(N);
    String[] keys = new String[N];
    Bundle[] states = new Bundle[N];
    for (int i = 0 ; i < N ; i++) {
      keys[i] = this.states.keyAt(i);
      states[i] = this.states.valueAt(i);
    }
    dest.writeStringArray(keys);
    dest.writeTypedArray(states, 0);
  }

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    states = new SimpleArrayMap<>();
  }

  @Override
  public String toString() {
    // The hex identity hash tells instances apart in logs.
    return new StringBuilder("ExtendableSavedState{")
        .append(Integer.toHexString(System.identityHashCode(this)))
        .append(" states=").append(states)
        .append("}").toString();
  }
}
