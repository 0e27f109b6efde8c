/*
 * Declares the entry point that fills a DashboardFragment's injected members.
 */
package app.dashboard;

import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;

public interface DashboardFragmentInjector {
    void inject(DashboardFragment dashboardFragment);
}
