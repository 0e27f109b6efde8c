package app.animation;

import androidx.fragment.app.n_2;

import app.support.AppUtils;

import com.brilaza.nextplayer.R;

import ec.a_2;

import fc.g_2;

import vb.c_2;

/** Base class which provides several lazily resolved colors by accessing the current theme. */
public abstract class ColorAwareFragment extends n_2 {
    /** Implicit surface color based on the [colorSurface] attribute. */
    public final c_2 surfaceColor$delegate;

    /**
     * Each delegate reads the theme attribute matching its name through i0() on its first getValue
     * and keeps that result.
     */
    public final c_2 onSurfaceColor$delegate;

    public final c_2 errorColor$delegate;

    public final c_2 onErrorColor$delegate;

    public final c_2 controlNormalColor$delegate;

    public final c_2 primaryColor$delegate;

    public final c_2 controlHighlightColor$delegate;

    /**
     * Only the lazy delegates are created here; no theme lookup takes place until a color is read.
     */
    public ColorAwareFragment() {
        final class SurfaceColor extends g_2 implements a_2 {
            SurfaceColor() {
                super(0);
            }

            @Override
            public Object e() {
                return x5.a_2.e(ColorAwareFragment.this.i0(), R.attr.colorSurface, null, false, 6);
            }
        }
        // Reads colorSurface.
        surfaceColor$delegate = AppUtils.lazy(new SurfaceColor());

        final class OnSurfaceColor extends g_2 implements a_2 {
            OnSurfaceColor() {
                super(0);
            }

            @Override
            public Object e() {
                return x5.a_2.e(ColorAwareFragment.this.i0(), R.attr.colorOnSurface, null, false, 6);
            }
        }
        // Reads colorOnSurface.
        onSurfaceColor$delegate = AppUtils.lazy(new OnSurfaceColor());

        final class ErrorColor extends g_2 implements a_2 {
            ErrorColor() {
                super(0);
            }

            @Override
            public Object e() {
                return x5.a_2.e(ColorAwareFragment.this.i0(), R.attr.colorError, null, false, 6);
            }
        }
        // Reads colorError.
        errorColor$delegate = AppUtils.lazy(new ErrorColor());

        final class OnErrorColor extends g_2 implements a_2 {
            OnErrorColor() {
                super(0);
            }

            @Override
            public Object e() {
                return x5.a_2.e(ColorAwareFragment.this.i0(), R.attr.colorOnError, null, false, 6);
            }
        }
        // Reads colorOnError.
        onErrorColor$delegate = AppUtils.lazy(new OnErrorColor());

        final class ControlNormalColor extends g_2 implements a_2 {
            ControlNormalColor() {
                super(0);
            }

            @Override
            public Object e() {
                return x5.a_2.e(ColorAwareFragment.this.i0(), R.attr.colorControlNormal, null, false, 6);
            }
        }
        // Reads colorControlNormal.
        controlNormalColor$delegate = AppUtils.lazy(new ControlNormalColor());

        final class PrimaryColor extends g_2 implements a_2 {
            PrimaryColor() {
                super(0);
            }

            @Override
            public Object e() {
                return x5.a_2.e(ColorAwareFragment.this.i0(), R.attr.colorPrimary, null, false, 6);
            }
        }
        // Reads colorPrimary.
        primaryColor$delegate = AppUtils.lazy(new PrimaryColor());

        final class ControlHighlightColor extends g_2 implements a_2 {
            ControlHighlightColor() {
                super(0);
            }

            @Override
            public Object e() {
                return x5.a_2.e(ColorAwareFragment.this.i0(), R.attr.colorControlHighlight, null, false, 6);
            }
        }
        // Reads colorControlHighlight.
        controlHighlightColor$delegate = AppUtils.lazy(new ControlHighlightColor());
    }

    /**
     * The first call triggers the theme lookup; the delegate's value is unboxed from Number.
     */
    public final int getOnErrorColorValue() {
        return ((Number) this.onErrorColor$delegate.getValue()).intValue();
    }
}
