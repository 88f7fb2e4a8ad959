/*
 * Opens one private SharedPreferences file, "workout", for every screen. It reads or writes two
 * entries there: the sonido_activo flag, true when never stored, and the exercise duration under
 * DURATION, 30 when never stored.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file: the speech flag and the exercise duration. */
public final class SpeechHelper {

    public static final String DURATION = "duracion_ejercicio";
    public static final int DEFAULT_DURATION = 30;

    public static SharedPreferences preferences(Context c) {
        return c.getSharedPreferences("workout", Context.MODE_PRIVATE);
    }

    public static void setActive(Context c, boolean active) {
        preferences(c).edit().putBoolean("sonido_activo", active).apply();
    }

    public static boolean isSoundEnabled(Context c) {
        return preferences(c).getBoolean("sonido_activo", true);
    }

    public static int getExerciseDuration(Context c) {
        return preferences(c).getInt(DURATION, DEFAULT_DURATION);
    }
}
