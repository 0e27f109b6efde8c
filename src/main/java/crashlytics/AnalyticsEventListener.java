/*
 * Forwards each named analytics event to one of two receivers, chosen by the origin stored in its
 * params bundle; a message without a name is dropped after the debug log.
 */
package crashlytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

public class AnalyticsEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
  public AnalyticsEventReceiver clxHandler;
  public AnalyticsEventReceiver defaultHandler;

  @Override
  public void onMessageTriggered(int origin, Bundle extras) {
    String message = "Received Analytics message: " + origin + " " + extras;
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", message, null);
    }

    final String name = extras.getString("name");
    if (name != null) {
      final AnalyticsEventReceiver handler;
      Bundle params = extras.getBundle("params");
      // Missing params become an empty Bundle, so the receiver never gets null.
      if (params == null) {
        params = new Bundle();
      }

      final String eventOrigin = params.getString("_o");
      // Only an exact match counts: a missing or other origin goes to defaultHandler.
      if ("clx".equals(eventOrigin)) {
        handler = clxHandler;
      } else {
        handler = defaultHandler;
      }

      // An unset receiver drops the event.
      if (handler != null) {
        handler.onEvent(name, params);
      }
    }
  }
}
