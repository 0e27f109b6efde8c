/*
 * Works out whether data collection starts enabled, and keeps the preferences it reads from. The
 * flag comes from a stored preference if one exists, else from the app manifest's meta-data, else
 * it defaults to true.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class DataCollectionConfig {
  public final Publisher dataCollectionSource;
  public final Context context;
  public final SharedPreferences preferences;
  public boolean dataCollectionEnabled;

  public DataCollectionConfig(Context context, String persistenceKey,
      Publisher dataCollectionSource) {
    Context contextToUse = context;
    int sdkInt = Build.VERSION.SDK_INT;
    // From API 24 the preferences live in device-protected storage, so they can be read before the
    // user unlocks the device; earlier versions use the given context.
    if (sdkInt >= 24) {
      contextToUse = ContextCompat.createDeviceProtectedStorageContext(context);
    }
    this.context = contextToUse;
    // The file name is the fixed prefix plus persistenceKey, so each key gets its own preferences
    // file.
    this.preferences = this.context.getSharedPreferences("com.google.firebase.common.prefs:"
        + persistenceKey, Context.MODE_PRIVATE);
    this.dataCollectionSource = dataCollectionSource;
    boolean enabled = true;
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // A missing package, a null package manager, null application info or absent meta-data all
      // leave enabled at true.
      try {
        final PackageManager pm = this.context.getPackageManager();
        if (pm != null) {
          final ApplicationInfo appInfo = pm.getApplicationInfo(
              this.context.getPackageName(), PackageManager.GET_META_DATA);
          if (appInfo != null) {
            Bundle metaData = appInfo.metaData;
            if (metaData != null
                && metaData.containsKey("firebase_data_collection_default_enabled")) {
              enabled = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Fall through to the default if the package can't be found.
      }
    }
    this.dataCollectionEnabled = enabled;
  }
}
