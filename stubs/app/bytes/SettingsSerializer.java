// Stand-in for firebase-crashlytics' report-to-JSON transform, which encodes the library's own
// report type and not this copy of it: writes a SettingsModel tree as JSON, one key per AutoValue
// property (lists as arrays, byte arrays as Base64).
package app.bytes;

import android.util.Base64;

import app.settings.model.SettingsModel;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingsSerializer {
    public static final SettingsSerializer serializer = new SettingsSerializer();

    public String serialize(SettingsModel model) {
        return toJson(model).toString();
    }

    private static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof byte[]) {
            return Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        for (Class<?> type = value.getClass(); type != null; type = type.getSuperclass()) {
            for (Method property : type.getDeclaredMethods()) {
                if (Modifier.isAbstract(property.getModifiers()) && property.getParameterCount() == 0
                        && !property.getName().equals("builder")) {
                    try {
                        json.put(property.getName(), toJson(property.invoke(value)));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return json;
    }
}
