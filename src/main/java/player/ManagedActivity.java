package player;

import androidx.lifecycle.d0_2;

/**
 * Base activity that lazily creates its component manager and registers one injection callback per
 * instance.
 */
public abstract class ManagedActivity extends f.i_2 implements fb.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ManagedActivity() {
        q(new PlayerInjectCallback(this));
    }

    @Override
    public final Object g() {
        // Double-checked locking. The field is volatile so other threads never see a half-built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return componentManager.g();
    }

    @Override
    public d0_2.b_2 s() {
        return db.a_2.a(this, super.s());
    }

    public ManagedActivity(int layout) {
        super(layout);

        // Both constructors register the callback, so injection happens whichever constructor is
        // used.
        q(new PlayerInjectCallback(this));
    }
}
