/*
 * A RecyclerView that, while its intercept flag is set, takes every touch stream away from its
 * children. The flag comes from a layout attribute, can be changed at run time, and is saved and
 * restored with the view's state.
 */
package com.brilaza.nextplayer.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.os.BundleKt;
import com.brilaza.nextplayer.R;

import kotlin.Pair;

public final class InterceptRecyclerView extends RecyclerView {
    public boolean intercept;

    public final boolean getIntercept() {
        return this.intercept;
    }

    public final void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Nullable
    public Parcelable onSaveInstanceState() {
        return BundleKt.bundleOf(new Pair[]{new Pair<>("EMPIRE_STATE_INTERCEPT", this.intercept), new Pair<>("EMPIRE_STATE_VIEW", super.onSaveInstanceState())});
    }

    public boolean onInterceptTouchEvent(@NonNull MotionEvent e) {
        // Returning true here makes the children receive a cancel and sends the rest of the
        // gesture to this view's own touch handling.
        return this.intercept ? true : super.onInterceptTouchEvent(e);
    }

    public void onRestoreInstanceState(@Nullable Parcelable state) {
        if (state instanceof Bundle) {
            Bundle localState = (Bundle)state;
            // A missing key restores as false, and a state that is not a Bundle is ignored,
            // including the superclass restore.
            this.intercept = localState.getBoolean("EMPIRE_STATE_INTERCEPT");
            super.onRestoreInstanceState(localState.getParcelable("EMPIRE_STATE_VIEW"));
        }
    }

    public InterceptRecyclerView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.InterceptRecyclerView, 0, 0);
        // Index 0 of the styleable, defaulting to the field's initial false.
        this.intercept = a.getBoolean(0, this.intercept);
        a.recycle();
    }
}
