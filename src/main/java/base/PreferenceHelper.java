/*
 * Saves one boolean to the private preferences file with apply(), so the disk write happens
 * asynchronously and the caller doesn't wait.
 */
package base;

import android.content.Context;

/**
 * Writes the app's preferences file, "com.selretor.apps".
 */
public final class PreferenceHelper {
    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("com.selretor.apps", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
