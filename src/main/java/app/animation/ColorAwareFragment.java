/*
 * Gives fragment subclasses seven theme colors that are looked up only when first read. The
 * constructor wraps one function per color in AppUtils.lazy, and each function calls
 * MaterialColors.getColor with requireContext() and one theme attribute. Reading a delegate
 * therefore needs the fragment to be attached to a context, or requireContext throws.
 * foregroundColor reads the onError delegate.
 */
package app.animation;

import androidx.fragment.app.Fragment;

import app.support.AppUtils;

import com.brilaza.nextplayer.R;
import com.google.android.material.color.MaterialColors;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Base class which provides several lazily resolved colors by accessing the current theme. */
public abstract class ColorAwareFragment extends Fragment {
    /** Implicit surface color based on the [colorSurface] attribute. */
    public final Lazy surfaceColor$delegate;

    /**
     * Each delegate reads the theme attribute matching its name through requireContext() on its first getValue
     * and keeps that result.
     */
    public final Lazy onSurfaceColor$delegate;

    public final Lazy errorColor$delegate;

    public final Lazy onErrorColor$delegate;

    public final Lazy controlNormalColor$delegate;

    public final Lazy primaryColor$delegate;

    public final Lazy controlHighlightColor$delegate;

    /**
     * No theme or context is touched here; the inner functions capture this fragment and run only
     * when a delegate's value is first requested.
     */
    public ColorAwareFragment() {
        final class SurfaceColor extends Lambda implements Function0 {
            SurfaceColor() {
                super(0);
            }

            @Override
            public Object invoke() {
                // MaterialColors.getColor throws IllegalArgumentException when the theme does not
                // define the attribute, and the string ColorAwareFragment is used in that error
                // message.
                return MaterialColors.getColor(ColorAwareFragment.this.requireContext(), R.attr.colorSurface, "ColorAwareFragment");
            }
        }
        // Every delegate below follows this same pattern and differs only in the theme attribute
        // it reads.
        surfaceColor$delegate = AppUtils.lazy(new SurfaceColor());

        final class OnSurfaceColor extends Lambda implements Function0 {
            OnSurfaceColor() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MaterialColors.getColor(ColorAwareFragment.this.requireContext(), R.attr.colorOnSurface, "ColorAwareFragment");
            }
        }
        onSurfaceColor$delegate = AppUtils.lazy(new OnSurfaceColor());

        final class ErrorColor extends Lambda implements Function0 {
            ErrorColor() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MaterialColors.getColor(ColorAwareFragment.this.requireContext(), R.attr.colorError, "ColorAwareFragment");
            }
        }
        errorColor$delegate = AppUtils.lazy(new ErrorColor());

        final class OnErrorColor extends Lambda implements Function0 {
            OnErrorColor() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MaterialColors.getColor(ColorAwareFragment.this.requireContext(), R.attr.colorOnError, "ColorAwareFragment");
            }
        }
        onErrorColor$delegate = AppUtils.lazy(new OnErrorColor());

        final class ControlNormalColor extends Lambda implements Function0 {
            ControlNormalColor() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MaterialColors.getColor(ColorAwareFragment.this.requireContext(), R.attr.colorControlNormal, "ColorAwareFragment");
            }
        }
        controlNormalColor$delegate = AppUtils.lazy(new ControlNormalColor());

        final class PrimaryColor extends Lambda implements Function0 {
            PrimaryColor() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MaterialColors.getColor(ColorAwareFragment.this.requireContext(), R.attr.colorPrimary, "ColorAwareFragment");
            }
        }
        primaryColor$delegate = AppUtils.lazy(new PrimaryColor());

        final class ControlHighlightColor extends Lambda implements Function0 {
            ControlHighlightColor() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MaterialColors.getColor(ColorAwareFragment.this.requireContext(), R.attr.colorControlHighlight, "ColorAwareFragment");
            }
        }
        controlHighlightColor$delegate = AppUtils.lazy(new ControlHighlightColor());
    }

    /**
     * Returns the colorOnError value, not colorOnSurface. The first call runs the lookup through
     * the delegate, and the boxed result is unboxed to a color int through Number.
     */
    public final int foregroundColor() {
        return ((Number) this.onErrorColor$delegate.getValue()).intValue();
    }
}
