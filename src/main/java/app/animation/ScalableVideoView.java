package app.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * ExoPlayer view whose video surface can be zoomed: the scale is applied to the surface in both
 * directions, so the picture keeps its aspect ratio and is cropped by the view's bounds.
 */
public class ScalableVideoView extends PlayerView {

    private float verticalScale = 1.0F;

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getVerticalScale() {
        return verticalScale;
    }

    public void setVerticalScale(float scale) {
        verticalScale = scale;
        View surface = getVideoSurfaceView();
        if (surface != null) {
            surface.setScaleX(scale);
            surface.setScaleY(scale);
        }
    }
}
