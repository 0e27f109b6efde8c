package util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a video's thumbnail from its file path into a row's image view; the placeholder (may be
 * null) shows while loading and when there is no path.
 */
public final class ImageBinder {
    private ImageBinder() {
    }

    public static void loadImage(ImageView view, String path, Drawable placeholder) {
        Glide.with(view).load(path).placeholder(placeholder).into(view);
    }
}
