/*
 * Image view whose height is forced to nine sixteenths of the width measure spec's size.
 */
package com.brilaza.nextplayer.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public final class NineSixteenImageView extends ImageView {
    public NineSixteenImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int i, int i2) {
        // The width spec passes through unchanged, and the height is made EXACTLY width times 9
        // divided by 16 using integer division; for example, 1080 gives 9720 / 16 = 607.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(i) * 9) / 16, View.MeasureSpec.EXACTLY));
    }
}
