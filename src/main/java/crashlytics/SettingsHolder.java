/*
 * The constructor accepts a core controller but keeps no reference or state.
 */
package crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class SettingsHolder {
  public SettingsHolder(final CrashlyticsCore crashController) {

  }
}
