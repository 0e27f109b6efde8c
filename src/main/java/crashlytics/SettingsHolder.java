package crashlytics;

import app.crashreport.CrashController;

public class SettingsHolder {
  public SettingsHolder(final CrashController crashController) {

  }
}
