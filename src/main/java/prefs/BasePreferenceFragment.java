package prefs;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A settings screen built from one preference XML, whose entries can be given tap actions.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public abstract int getPreferenceXml();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(getPreferenceXml(), rootKey);
    }

    /** Runs onClick when the entry keyed by the string keyRes is tapped. */
    public final void addItem(int keyRes, Function0<Unit> onClick) {
        Preference preference = findPreference(getString(keyRes));
        preference.setOnPreferenceClickListener(tapped -> {
            onClick.invoke();
            return true;
        });
    }
}
