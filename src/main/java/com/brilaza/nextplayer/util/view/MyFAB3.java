/*
 * Custom floating action button that shows one of three looks chosen by an integer state: 0 uses
 * the unchecked colors and icon, 1 the checked ones, and 2 the alternate ones. The constructor
 * reads colors, icons and text from layout attributes, then calls applyState to put the current
 * state's icon, tints and ripple onto the button. setState and onRestoreInstanceState both write
 * the state field first, call applyState, and then notify the StateListener. Saved instance state
 * is a Bundle that wraps the superclass state together with the state and four of the colors.
 */
package com.brilaza.nextplayer.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.brilaza.nextplayer.R;

import app.animation.LongClickListener;
import app.dashboard.ClickHandler;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class MyFAB3 extends FloatingActionButton {
    public static final int STATE_DEFAULT = 0;
    public int alternateBackgroundColor;
    public int alternateImageColor;
    public Drawable alternateIcon;
    public int checkedBackgroundColor;
    public Drawable checkedIcon;
    public int checkedImageColor;
    public String hint;
    public String label;
    /**
     * 0 is unchecked, 1 is checked and 2 is alternate; applyState leaves the look unchanged for
     * any other value.
     */
    public int state;
    public StateListener stateListener;
    public int uncheckedBackgroundColor;
    public Drawable uncheckedIcon;
    public int uncheckedImageColor;

    public interface StateListener {
        /**
         * Receives the button and its state value after the look has been applied.
         */
        void onStateChanged(MyFAB3 myFAB3, int i);
    }

    public MyFAB3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // These are the defaults when the layout omits an attribute, because each getColor call
        // below passes the current field as its fallback.
        this.uncheckedBackgroundColor = -12303292;
        this.uncheckedImageColor = -1;
        this.checkedBackgroundColor = -16711936;
        this.checkedImageColor = -1;
        this.alternateBackgroundColor = -65536;
        this.alternateImageColor = -1;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The integer arguments below are positions in the MyFAB3 styleable array, and the finally
        // block recycles the TypedArray even if a read throws.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MyFAB3, 0, 0);
        try {
            // The state stays 0 (the field's initial value) when the attribute is absent.
            this.state = obtainStyledAttributes.getInteger(8, this.state);
            this.checkedBackgroundColor = obtainStyledAttributes.getColor(0, this.checkedBackgroundColor);
            this.uncheckedBackgroundColor = obtainStyledAttributes.getColor(9, this.uncheckedBackgroundColor);
            this.alternateBackgroundColor = obtainStyledAttributes.getColor(4, this.alternateBackgroundColor);
            this.checkedImageColor = obtainStyledAttributes.getColor(3, this.checkedImageColor);
            this.uncheckedImageColor = obtainStyledAttributes.getColor(11, this.uncheckedImageColor);
            this.alternateImageColor = obtainStyledAttributes.getColor(7, this.alternateImageColor);
            // getString and getDrawable return null for attributes the layout does not set.
            this.label = obtainStyledAttributes.getString(1);
            this.hint = obtainStyledAttributes.getString(5);
            this.alternateIcon = obtainStyledAttributes.getDrawable(6);
            this.uncheckedIcon = obtainStyledAttributes.getDrawable(10);
            this.checkedIcon = obtainStyledAttributes.getDrawable(2);
            // Missing icons fall back to whichever icon was supplied
            if (this.checkedIcon == null & (this.uncheckedIcon != null)) {
                this.checkedIcon = this.uncheckedIcon;
            }
            if (this.uncheckedIcon == null & (this.checkedIcon != null)) {
                this.uncheckedIcon = this.checkedIcon;
            }
            // The alternate icon falls back only to the checked icon, which by this point already
            // holds the unchecked icon if that was the only one given; for example, supplying only
            // the unchecked icon makes all three states share it.
            if (this.alternateIcon == null & (this.checkedIcon != null)) {
                this.alternateIcon = this.checkedIcon;
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        // Runs after the attributes are read so that the first drawn look matches the state
        // attribute.
        applyState();
        setOnClickListener(new ClickHandler(this));
        setOnLongClickListener(new LongClickListener(this));
        StateListener stateListener2 = this.stateListener;
        if (stateListener2 != null) {
            stateListener2.onStateChanged(this, this.state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // These keys match the reads in onRestoreInstanceState, with the superclass state nested
        // under SAVED_VIEW; the alternate colors and the icons are not written.
        return BundleKt.bundleOf(new Pair[]{new Pair<>("SAVED_STATE_MY_CUSTOM_FAB", Integer.valueOf(this.state)), new Pair<>("SAVED_VIEW", super.onSaveInstanceState()), new Pair<>("SAVED_CHECKED_IMAGE_COLOR", Integer.valueOf(this.checkedImageColor)), new Pair<>("SAVED_UNCHECKED_IMAGE_COLOR", Integer.valueOf(this.uncheckedImageColor)), new Pair<>("SAVED_UNCHECKED_BACKGROUND_COLOR", Integer.valueOf(this.uncheckedBackgroundColor)), new Pair<>("SAVED_CHECKED_BACKGROUND_COLOR", Integer.valueOf(this.checkedBackgroundColor))});
    }

    /**
     * Each state's ripple takes the background color of a different state; for example, state 1
     * draws the checked background with a ripple in the unchecked background color.
     */
    public final void applyState() {
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                setRippleColor(this.uncheckedBackgroundColor);
                setBackgroundTint(this.checkedBackgroundColor);
                setImageDrawable(this.checkedIcon);
                setImageTint(this.checkedImageColor);
                return;
            } else if (i == 2) {
                setRippleColor(this.checkedBackgroundColor);
                setBackgroundTint(this.alternateBackgroundColor);
                setImageDrawable(this.alternateIcon);
                setImageTint(this.alternateImageColor);
                return;
            } else {
                // Values other than 0, 1 and 2 return without touching the view.
                return;
            }
        }
        setRippleColor(this.checkedBackgroundColor);
        setBackgroundTint(this.uncheckedBackgroundColor);
        setImageDrawable(this.uncheckedIcon);
        setImageTint(this.uncheckedImageColor);
    }

    /**
     * Wraps one color in a ColorStateList, so the same tint applies in every drawable state.
     */
    private final void setBackgroundTint(int i) {
        setBackgroundTintList(ColorStateList.valueOf(i));
    }

    private final void setImageTint(int i) {
        setImageTintList(ColorStateList.valueOf(i));
    }

    public final int getState() {
        return this.state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Only a Bundle is handled, and any other Parcelable is ignored, including the superclass
        // restore; a missing key reads as 0.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            this.state = bundle.getInt("SAVED_STATE_MY_CUSTOM_FAB");
            this.checkedImageColor = bundle.getInt("SAVED_CHECKED_IMAGE_COLOR");
            this.uncheckedImageColor = bundle.getInt("SAVED_UNCHECKED_IMAGE_COLOR");
            this.uncheckedBackgroundColor = bundle.getInt("SAVED_UNCHECKED_BACKGROUND_COLOR");
            this.checkedBackgroundColor = bundle.getInt("SAVED_CHECKED_BACKGROUND_COLOR");
            super.onRestoreInstanceState(bundle.getParcelable("SAVED_VIEW"));
            // Runs after the superclass restore, so the restored state's icon and tints are what
            // remain on the view.
            applyState();
            StateListener stateListener2 = this.stateListener;
            if (stateListener2 != null) {
                stateListener2.onStateChanged(this, this.state);
            }
        }
    }

    /**
     * Passing the current value does nothing, so here the listener fires only on a real change,
     * unlike in the constructor and restore paths.
     */
    public final void setState(int i) {
        if (this.state != i) {
            this.state = i;
            applyState();
            StateListener stateListener2 = this.stateListener;
            if (stateListener2 != null) {
                stateListener2.onStateChanged(this, this.state);
            }
        }
    }

    /**
     * Registering a listener does not fire it; callers can read getState for the current value.
     */
    public final void setStateListener(StateListener stateListener2) {
        this.stateListener = stateListener2;
    }
}
