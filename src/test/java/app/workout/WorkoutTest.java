/*
 * Runs ActivityWorkout under Robolectric with shadowed media and speech. open seeds a 15 s
 * duration and today's counts, builds the activity, fires the speech init by hand and lets posted
 * work run, which leaves the Start dialog showing. The tests follow a whole workout through the
 * spoken words and stored counts, and check the progress message. They also pause and resume
 * mid-exercise, and map device languages to speech locales.
 */
package app.workout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.workout.callbacks.TtsInitListener;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkout;
import helpers.SpeechHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    private final SharedPreferences prefs = SpeechHelper.preferences(RuntimeEnvironment.getApplication());

    @Before
    public void sounds() {
        // Every clip reports 100 ms of play and no preparation delay, so MediaPlayer.create
        // succeeds and finishes quickly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Makes English available so the fallback locale can be set.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
    }

    private ActivityController<ActivityWorkout> open(int workoutsToday) {
        prefs.edit().putInt(SpeechHelper.DURATION, 15).putInt("entrenos_hoy", workoutsToday)
                .putInt("dias_completados", 11).commit();
        ActivityController<ActivityWorkout> controller = Robolectric.buildActivity(ActivityWorkout.class).setup();
        // A success here lets speech start enabled before the dialog is clicked.
        shadowOf(controller.get().textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void wholeWorkoutFromStartToEnd() {
        ActivityWorkout w = open(2).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Workouts left today: 1 Complete 3 workouts a day for the day to count.",
                shadowOf(dialog).getMessage().toString());
        assertTrue(w.fifthControl.isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 200 s of looper time for the workout to run to its end, as the asserts below require.
        idle(200);

        List<String> spoken = new ArrayList<>(List.of("3", "2", "1", "go"));
        for (int e = 0; e < w.exercises.size(); e++) {
            // Before every exercise after the first, the rest announcement names the next exercise
            // and is followed by 3, 2, 1 and go again; each exercise then speaks 15 down to 1.
            if (e > 0) spoken.addAll(List.of("28 seconds rest for " + w.exercises.get(e).name, "3", "2", "1", "go"));
            for (int s = 15; s > 0; s--) spoken.add(String.valueOf(s));
        }
        assertEquals(spoken, shadowOf(w.textToSpeech).getSpokenTextList());
        assertEquals("00:45 / 00:45", w.timeText.getText().toString());
        assertEquals(3, prefs.getInt("entrenos_hoy", 0));
        // Two done plus this one reaches 3, which adds a day: 11 becomes 12.
        assertEquals(12, prefs.getInt("dias_completados", 0));
        assertTrue(w.isFinishing());
    }

    @Test
    public void dialogShowsProgressOnceTodaysWorkoutsAreDone() {
        open(3);
        CharSequence message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
        // 11 of 30 days is 36.666…%, shown rounded to 36.67%, and two style spans are expected in
        // the text.
        assertEquals("Progress: 36.67%, 11/30 days completed.", message.toString());
        assertEquals(2, ((Spanned) message).getSpans(0, message.length(), StyleSpan.class).length);
    }

    @Test
    public void pauseStopsTheClockAndResumeOffersStartAgain() {
        ActivityController<ActivityWorkout> controller = open(0);
        ActivityWorkout w = controller.get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 6 s is 3.5 s of get-ready plus 2.5 s into the first exercise.
        idle(6);
        controller.pause();
        int spoken = shadowOf(w.textToSpeech).getSpokenTextList().size();
        assertFalse(w.ttsEnabled || w.firstControl.isEnabled() || SpeechHelper.isSoundEnabled(w));
        assertNull(w.mediaPlayer);
        // With the clock cancelled, 30 s of looper time must add no speech.
        idle(30);
        assertEquals(spoken, shadowOf(w.textToSpeech).getSpokenTextList().size());

        controller.resume();
        shadowOf(getMainLooper()).idle();
        assertTrue(w.ttsEnabled && w.firstControl.isEnabled() && SpeechHelper.isSoundEnabled(w));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 4 s covers the 3.5 s get-ready and reaches the first tick of the exercise: the same
        // exercise, index 0, restarts from its full 15 s.
        idle(4);
        assertEquals(0, w.exerciseIndex);
        assertEquals("15", shadowOf(w.textToSpeech).getLastSpokenText());
    }

    @Test
    public void speechLanguageFollowsTheDeviceAndFailuresTurnItOff() {
        ActivityWorkout w = open(0).get();
        TtsInitListener listener = new TtsInitListener(w);
        String[] languages = {"es", "pt", "xx"};
        Locale[] locales = {new Locale("es", "ES"), new Locale("pt", "BR"), Locale.ENGLISH};
        for (int i = 0; i < languages.length; i++) {
            w.language = languages[i];
            // Calls the listener directly with each device language; es and pt get a country, and
            // an unknown language falls back to English.
            listener.onInit(TextToSpeech.SUCCESS);
            assertEquals(locales[i], shadowOf(w.textToSpeech).getCurrentLanguage());
        }
        assertTrue(w.ttsEnabled);
        w.language = "fr";
        // French must turn speech off, and so must an ERROR status, even after speech was enabled.
        listener.onInit(TextToSpeech.SUCCESS);
        assertFalse(w.ttsEnabled);
        w.ttsEnabled = true;
        listener.onInit(TextToSpeech.ERROR);
        assertFalse(w.ttsEnabled);
    }
}
