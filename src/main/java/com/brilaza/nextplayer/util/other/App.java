package com.brilaza.nextplayer.util.other;

import android.app.Application;

import app.di.BaseApplication;

/**
 * The application. Its graph is built by BaseApplication; code without a Context of its own reads
 * the running application from {@link #context}.
 */
public final class App extends BaseApplication {

    public static Application context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
