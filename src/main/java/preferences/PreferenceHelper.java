/*
 * Wraps one SharedPreferences file with typed writers that commit synchronously, plus a reader
 * that decodes a double from a stored long.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the SharedPreferences file named after the package, the same file that
 * BaseActivity reads the theme from. Every write is committed at once.
 */
public class PreferenceHelper {
    public final SharedPreferences sharedPreferences;

    public PreferenceHelper(Context context) {
        // Private mode keeps the file readable only by this app.
        this(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE));
    }

    /**
     * Protected, so a subclass can supply a different preferences file.
     */
    protected PreferenceHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /** Stores a Boolean, Integer, Long, Float or String under its own type. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The type is chosen at run time. put("count", 3) boxes an Integer and goes to putInt,
        // while put("rate", 2.5) passes a Double and throws. null matches no branch and throws
        // too.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            throw new IllegalArgumentException("Cannot store " + value + " under " + key);
        }
        // commit writes the change to disk before returning.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    /** SharedPreferences has no double: a double is kept as the long of its bits. */
    public double getDouble(SharedPreferences preferences, String key, double defaultValue) {
        // Reads bits, not a number. A value written with putLong(key,
        // Double.doubleToRawLongBits(1.5)) reads back as 1.5, and a missing key returns
        // defaultValue exactly because its own bits are the fallback. The preferences to read are
        // passed in rather than taken from the field.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }
}
