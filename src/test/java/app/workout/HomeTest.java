/*
 * Drives ActivityHome under Robolectric on a main-looper clock that moves only when idled. One
 * test places LastRestartTime just over an hour before the reset, advances time past it, and
 * checks the labels and stored counts. The other clicks each button and checks which activity it
 * started.
 */
package app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityExerciseList;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityHome;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkout;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkoutSetting;
import com.zelpasfitnesswraps.perkierbreastworkouts.R;

import helpers.SpeechHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void countsDownToTheDailyResetThenStartsTheNextDay() {
        SharedPreferences prefs = SpeechHelper.preferences(RuntimeEnvironment.getApplication());
        // now - DAY + 3,662,500 leaves 3,662,500 ms, or 1 h 1 min 2.5 s, until the reset. commit
        // writes synchronously, so onCreate reads these values.
        prefs.edit().putLong("LastRestartTime", System.currentTimeMillis() - ActivityHome.DAY + 3_662_500L)
                .putInt("entrenos_hoy", 2).commit();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After 1 s, 3,661.5 s remain, shown truncated as 01:01:01.
        assertEquals("01:01:01", home.timerText.getText().toString());
        assertEquals("Next workout: 2 of 3 done today", home.nextWorkoutText.getText().toString());

        long before = prefs.getLong("LastRestartTime", 0);
        // Total elapsed is now 3,663 s, half a second past the reset, so the countdown has reached
        // zero and started a new period.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3_662));
        assertEquals(0, prefs.getInt("entrenos_hoy", -1));
        assertNotEquals(before, prefs.getLong("LastRestartTime", 0));
        assertEquals("Next workout: 0 of 3 done today", home.nextWorkoutText.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The new period starts at 24 h, so a second later it reads 23:59:5x.
        assertTrue(home.timerText.getText().toString().startsWith("23:59:5"));
    }

    @Test
    public void buttonsOpenTheOtherScreens() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        int[] buttons = {R.id.workout, R.id.exercises, R.id.settings};
        Class<?>[] screens = {ActivityWorkout.class, ActivityExerciseList.class, ActivityWorkoutSetting.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click.
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
