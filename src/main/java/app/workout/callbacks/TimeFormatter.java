/*
 * Truncates to whole seconds, then splits them: 125,999 ms gives 125 s, printed as 02:05.
 */
package app.workout.callbacks;

import java.util.Locale;

/** Formats a time in milliseconds as minutes and seconds, "mm:ss". */
public final class TimeFormatter {

    public static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
