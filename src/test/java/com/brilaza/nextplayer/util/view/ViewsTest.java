/*
 * Robolectric tests of two views from this package, each driven through the calls a host would
 * make: a FlowLayout is measured and then laid out before its child position and height are
 * checked, and a MyFAB's checkable setting is carried through saved instance state to a new
 * button, which is then clicked.
 */
package com.brilaza.nextplayer.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;

import com.brilaza.nextplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void aTallerChildThatWrapsStartsItsRowBelowTheRowItLeft() {
        FlowLayout flow = new FlowLayout(context, Robolectric.buildAttributeSet().build());
        View low = new View(context);
        View tall = new View(context);
        flow.addView(low, new ViewGroup.LayoutParams(60, 10));
        flow.addView(tall, new ViewGroup.LayoutParams(60, 40));
        // The width is exactly 100, so the two 60-wide children (120 together) cannot share a row;
        // the unspecified height lets the layout report the height it needs.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        // The wrapped child starts at 10, the bottom of the 10-high first row, so the total height
        // is 10 + 40 = 50.
        assertEquals(10, tall.getTop());
        assertEquals(50, flow.getMeasuredHeight());
    }

    @Test
    public void aButtonRestoredAsNotCheckableIsNotToggledByAClick() {
        MyFAB saved = new MyFAB(context, null);
        saved.setCheckable(false);
        Parcelable state = saved.onSaveInstanceState();
        MyFAB restored = new MyFAB(context, null);
        restored.onRestoreInstanceState(state);
        restored.performClick();
        assertFalse(restored.isChecked());
    }
}
