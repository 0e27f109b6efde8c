/*
 * A floating action button that behaves like a checkbox. It keeps checked and checkable flags and
 * tints its background, image and ripple from four colors chosen by the checked state. Flags and
 * colors are read from layout attributes in the constructor, and checkability is tied to the click
 * listener: enableCheckable installs a ClickHandler, and turning checkability off clears it.
 * setChecked is the path for state changes, applying colors and notifying the listener, and
 * instance state saves both flags and all four colors in a Bundle.
 */
package com.brilaza.nextplayer.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.dashboard.ClickHandler;
import com.brilaza.nextplayer.R;
import app.animation.LongClickListener;

public final class MyFAB extends FloatingActionButton implements Checkable {
    public boolean checked;
    public boolean checkable = true;
    public int checkedImageColor = -1;
    public int uncheckedImageColor = -1;
    public int checkedBackgroundColor;
    public int uncheckedBackgroundColor;
    /**
     * A single listener, told after each real change made through setChecked; restoring state does
     * not notify it.
     */
    public CheckedChangeListener checkedChangeListener;
    public String attributeText;
    public static final int DEFAULT_FLAGS = 0;
    public static final int STATE_DEFAULT = 0;

    public interface CheckedChangeListener {
        void onCheckedChanged(@NonNull MyFAB fab, boolean checked);
    }

    public final void setCheckable(boolean checkable) {
        // Acts only on a real change, so calling it with the current value leaves the click
        // listener as it is.
        if (this.checkable != checkable) {
            this.checkable = checkable;
            if (this.checkable) {
                this.enableCheckable();
            } else {
                // Removing the click listener undoes what enableCheckable installed.
                this.setOnClickListener(null);
                this.checkable = false;
            }
        }

    }

    private final void setBackgroundTint(int tintColor) {
        this.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    private final void setImageTint(int tintColor) {
        this.setImageTintList(ColorStateList.valueOf(tintColor));
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void toggle() {
        // Goes through setChecked, so it recolors and notifies like any other change.
        this.setChecked(!this.checked);
    }

    public void setChecked(boolean ischecked) {
        // Setting the current value does nothing: no recoloring and no callback.
        if (this.checked != ischecked) {
            this.checked = ischecked;
            // Checking a non-checkable button makes it checkable, while unchecking never makes it
            // non-checkable.
            if (this.checked & !this.checkable) {
                this.enableCheckable();
            }

            this.applyColors();
            CheckedChangeListener listener = this.checkedChangeListener;
            if (listener != null) {
                listener.onCheckedChanged(this, this.checked);
            }
        }

    }

    public final void setOnCheckedChangeListener(@NonNull CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Nullable
    public Parcelable onSaveInstanceState() {
        // The superclass state sits under its own key beside both flags and all four colors.
        return BundleKt.bundleOf(new Pair[]{new Pair<>("SAVED_IS_CHECKED", this.checked),
                new Pair<>("SAVED_IS_CHECKABLE", this.checkable),
                new Pair<>("SAVED_VIEW", super.onSaveInstanceState()),
                new Pair<>("SAVED_CHECKED_IMAGE_COLOR", this.checkedImageColor),
                new Pair<>("SAVED_UNCHECKED_IMAGE_COLOR", this.uncheckedImageColor),
                new Pair<>("SAVED_UNCHECKED_BACKGROUND_COLOR", this.uncheckedBackgroundColor),
                new Pair<>("SAVED_CHECKED_BACKGROUND_COLOR", this.checkedBackgroundColor)});
    }

    /**
     * Restore sets fields directly, except checkability, which goes through setCheckable so the
     * click listener matches it. No listener callback fires, and missing keys become false or 0.
     */
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        if (state instanceof Bundle) {
            Bundle localState = (Bundle)state;
            this.checked = localState.getBoolean("SAVED_IS_CHECKED");
            this.setCheckable(localState.getBoolean("SAVED_IS_CHECKABLE"));
            this.checkedImageColor = localState.getInt("SAVED_CHECKED_IMAGE_COLOR");
            this.uncheckedImageColor = localState.getInt("SAVED_UNCHECKED_IMAGE_COLOR");
            this.uncheckedBackgroundColor = localState.getInt("SAVED_UNCHECKED_BACKGROUND_COLOR");
            this.checkedBackgroundColor = localState.getInt("SAVED_CHECKED_BACKGROUND_COLOR");
            super.onRestoreInstanceState(localState.getParcelable("SAVED_VIEW"));
            this.applyColors();
        }

    }

    public final void enableCheckable() {
        this.setOnClickListener(new ClickHandler(this));
        this.checkable = true;
    }

    public final void applyColors() {
        int backgroundColor;
        int imageColor;
        if (this.checked) {
            // The ripple takes the other state's background color; e.g. a checked button ripples
            // in the unchecked background color.
            this.setRippleColor(this.uncheckedBackgroundColor);
            backgroundColor = this.checkedBackgroundColor;
            this.setBackgroundTint(backgroundColor);
            imageColor = this.checkedImageColor;
        } else {
            this.setRippleColor(this.checkedBackgroundColor);
            backgroundColor = this.uncheckedBackgroundColor;
            this.setBackgroundTint(backgroundColor);
            imageColor = this.uncheckedImageColor;
        }

        this.setImageTint(imageColor);
    }

    public MyFAB(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs, 0);

        // Fallback background colors, used again as attribute defaults below.
        this.checkedBackgroundColor = -16711936;
        this.uncheckedBackgroundColor = -12303292;

        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyFAB, 0, 0);

        try {
            // When attributes are absent the flags keep their field values, checked false and
            // checkable true; the indexes follow the MyFAB styleable.
            this.checked = a.getBoolean(1, this.checked);
            this.checkable = a.getBoolean(0, this.checkable);
            this.checkedBackgroundColor = a.getColor(2, -16711936);
            this.uncheckedBackgroundColor = a.getColor(5, -12303292);
            this.checkedImageColor = a.getColor(4, -1);
            this.uncheckedImageColor = a.getColor(6, -1);
            this.attributeText = a.getString(3);
        } finally {
            a.recycle();
        }

        // Colors are applied once after all attributes are read, and the click listener is
        // installed only if the button is checkable.
        this.applyColors();
        if (this.checkable) {
            this.enableCheckable();
        }

        // Long clicks are handled whether or not the button is checkable.
        this.setOnLongClickListener(new LongClickListener(this));
        CheckedChangeListener listener = this.checkedChangeListener;
        if (listener != null) {
            listener.onCheckedChanged(this, this.checked);
        }

    }
}
