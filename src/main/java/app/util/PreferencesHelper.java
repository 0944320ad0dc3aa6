/*
 * Writes and removes the user's pseudo and email under fixed keys. Saving uses whatever
 * preferences the caller passes, while clearing always targets the named private file, so the two
 * only act on the same data when callers pass that file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public class PreferencesHelper {
    public static void saveUserPrefs(@NotNull SharedPreferences sharedPreferences, String pseudo, String email) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("com.cs.biodyapp.pseudo", pseudo);
        editor.putString("com.cs.biodyapp.email", email);
        // apply commits in the background, while the new values are visible in memory immediately.
        editor.apply();
    }

    public static void clearUserPrefs(@NotNull Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.cs.biodyapp.preferencesfile", Context.MODE_PRIVATE).edit();
        editor.remove("com.cs.biodyapp.pseudo");
        editor.remove("com.cs.biodyapp.email");
        editor.apply();
    }
}
