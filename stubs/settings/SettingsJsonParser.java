// Stand-in for the settings-JSON transform interface of an older firebase-crashlytics (the one
// whose settings carry app data); no served crashlytics version holds this shape.
package settings;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;

import org.json.JSONException;
import org.json.JSONObject;

import settingsdata.SettingsData;

public interface SettingsJsonParser {
    SettingsData buildFromJson(CurrentTimeProvider timeSource, JSONObject json) throws JSONException;
}
