/*
 * Checks the settings screen and the exercise list under Robolectric. tap seeds a stored duration,
 * presses one button twice, and pauses the screen so it saves. It then checks that the label and
 * the stored value agree. The list test follows taps to the intents they start and on into
 * ActivityDialog.
 */
package app.workout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityDialog;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityExerciseList;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkout;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkoutSetting;
import com.zelpasfitnesswraps.perkierbreastworkouts.R;
import helpers.SpeechHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndListTest {

    /** Taps each button twice from a value one step from its limit; returns the stored duration. */
    private int tap(int button, int from) {
        // commit is synchronous, so the activity built next reads this value in onCreate.
        SpeechHelper.preferences(RuntimeEnvironment.getApplication()).edit().putInt(SpeechHelper.DURATION, from).commit();
        ActivityController<ActivityWorkoutSetting> controller = Robolectric.buildActivity(ActivityWorkoutSetting.class).setup();
        controller.get().findViewById(button).performClick();
        controller.get().findViewById(button).performClick();
        String label = ((TextView) controller.get().findViewById(R.id.duration_label)).getText().toString();
        // onPause is what writes duration, so the stored value is read only after this.
        controller.pause();
        int stored = SpeechHelper.getExerciseDuration(controller.get());
        assertEquals("Exercise duration: " + stored + " s", label);
        return stored;
    }

    @Test
    public void durationButtonsStayWithin15And120AndTheNextWorkoutUsesIt() {
        // From 16, two decrements reach 15 and then stay there; from 119, two increments reach 120
        // and then stay there.
        assertEquals(15, tap(R.id.dec_duration, 16));
        assertEquals(120, tap(R.id.inc_duration, 119));
        assertEquals(15, tap(R.id.dec_count, 16));
        assertEquals(120, tap(R.id.inc_count, 119));
        // 42 to 40 and 42 to 44 show a step of one per tap for these two buttons.
        assertEquals(40, tap(R.id.dec_duration, 42));
        assertEquals(44, tap(R.id.inc_count, 42));
        ActivityWorkout workout = Robolectric.buildActivity(ActivityWorkout.class).setup().get();
        // The workout screen reads the saved 44 s, so totalTime is the exercise count × 44 × 1000.
        assertEquals(workout.exercises.size() * 44_000L, workout.totalTime);
    }

    @Test
    public void tapOpensTheExerciseOnceUntilTheListReturns() {
        ActivityController<ActivityExerciseList> controller = Robolectric.buildActivity(ActivityExerciseList.class).setup();
        shadowOf(getMainLooper()).idle();
        // setContentView placed the ListView as the only child of the content frame.
        ListView rows = (ListView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // getChildAt indexes attached rows, which match positions here only because the list is
        // unscrolled.
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("seedpods", -1));
        // A second tap while the first detail is still counted as open; no activity is expected to
        // start.
        rows.getChildAt(2).performClick();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // A full return to the list; onResume sets canOpenDetail back to true, and the next tap
        // opens again.
        controller.pause().stop().restart().start().resume();
        rows.getChildAt(2).performClick();
        assertEquals(2, shadowOf(controller.get()).getNextStartedActivity().getIntExtra("seedpods", -1));

        // Reuses the first intent, whose extra is 1, so the detail must show entry 1 of the
        // exercises array.
        ActivityDialog dialog = Robolectric.buildActivity(ActivityDialog.class, detail).setup().get();
        assertEquals(controller.get().getResources().getStringArray(R.array.exercises)[1],
                ((TextView) dialog.findViewById(R.id.name)).getText().toString());
    }
}
