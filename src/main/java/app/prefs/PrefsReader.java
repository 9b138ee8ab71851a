package app.prefs;

import android.content.SharedPreferences;

/**
 * The app's typed reads of one preference with its default (also called as a0.PrefsReader and,
 * for ints, com.google.android.gms.internal.ads.ne0.i, where R8 put it).
 */
public abstract class PrefsReader {

    public static Boolean readBoolean(Boolean defaultValue, SharedPreferences preferences, String key) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static Integer readInt(Integer defaultValue, SharedPreferences preferences, String key) {
        return preferences.getInt(key, defaultValue);
    }
}
