/*
 * Runs one workout on CountDownTimers, one at a time in the timer field. startCountdown runs the
 * get-ready clock, startExercise runs one exercise of duration seconds, and finishExercise either
 * starts the rest clock before the next exercise or records the finished workout and closes the
 * screen. Lifecycle hooks hand off to WorkoutUiTask: pause cancels the clock and cuts speech and
 * sound, and resume posts a refocus. WorkoutTest expects the refocus to offer Start again.
 */
package com.zelpasfitnesswraps.perkierbreastworkouts;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapters.Exercise;
import app.workout.callbacks.SoundFinishedListener;
import app.workout.callbacks.TtsInitListener;
import app.workout.callbacks.WorkoutCountdownTimer;
import app.workout.callbacks.WorkoutUiTask;
import helpers.SpeechHelper;

import java.util.List;
import java.util.Locale;

/**
 * One workout: the Start dialog, a get-ready countdown, then each exercise on its clock with a rest
 * before the next; the finished workout counts for today.
 */
public class ActivityWorkout extends Activity {

    /**
     * One second in ms: the tick length, and the factor that turns every seconds count here into
     * ms.
     */
    public static final long INTERVAL = 1000L;
    /** Seconds of the get-ready countdown; its timers run half a second longer so the zero tick says "go". */
    public static final int GET_READY = 3;
    /** WorkoutUiTask's mode that only cuts off speech. */
    public static final int STOP_SPEECH = 2;

    public static SharedPreferences preferences;

    public MediaPlayer mediaPlayer;
    public boolean ttsEnabled;
    public TextToSpeech textToSpeech;
    public String language;
    public View firstControl, secondControl, thirdControl, fourthControl, fifthControl;
    public ProgressBar progressBar, exerciseProgressBar;
    public TextView timeText;
    public int countdownSeconds, countdownProgress, restSeconds, restDuration = 30;
    public boolean announceStart = true, announceRestEnd = true;
    public List<Exercise> exercises;
    public int exerciseIndex, exerciseSeconds;
    public long elapsedTime, timeStep = INTERVAL, totalTime;
    private int duration;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        // Same file SpeechHelper opens on every screen; finishExercise reads and writes today's
        // counts in it.
        preferences = SpeechHelper.preferences(this);
        progressBar = findViewById(R.id.progress);
        exerciseProgressBar = findViewById(R.id.exercise_progress);
        timeText = findViewById(R.id.time_text);
        firstControl = findViewById(R.id.first_control);
        secondControl = findViewById(R.id.second_control);
        thirdControl = findViewById(R.id.third_control);
        fourthControl = findViewById(R.id.fourth_control);
        fifthControl = findViewById(R.id.fifth_control);
        language = Locale.getDefault().getLanguage();
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
        exercises = Exercise.load(this);
        duration = SpeechHelper.getExerciseDuration(this);
        // Whole-workout length in ms, rests not included: 3 exercises of 15 s give 3 × 15 × 1000 =
        // 45,000. Duration is read only here, so a settings change reaches only workouts opened
        // afterwards.
        totalTime = exercises.size() * duration * INTERVAL;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted rather than run, so it runs on the main looper after onResume returns.
        // WorkoutTest expects the resumed screen to have speech, sound and the first control back
        // on, and to show Start again.
        timeText.post(new WorkoutUiTask(this, WorkoutUiTask.REFOCUS));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Run at once; WorkoutTest expects speech, sound and the first control to be off and
        // mediaPlayer to be null afterwards.
        new WorkoutUiTask(this, WorkoutUiTask.UNFOCUS).run();
        // Null until Start is pressed. Cancelling stops the ticks, so nothing is spoken while
        // paused, and resume does not pick the clock up again.
        if (timer != null) timer.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        new WorkoutUiTask(this, STOP_SPEECH).run();
    }

    @Override
    protected void onDestroy() {
        // Frees the speech engine bound in onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /** The get-ready countdown before the current exercise. */
    public void startCountdown() {
        progressBar.setMax(GET_READY);
        // 3 × 1000 + 500 = 3,500 ms; WorkoutTest expects 3, 2, 1 and go to be spoken.
        timer = new WorkoutCountdownTimer((Activity) this, GET_READY * INTERVAL + INTERVAL / 2,
                WorkoutCountdownTimer.COUNTDOWN).start();
    }

    public void startExercise(int i) {
        exerciseIndex = i;
        exerciseProgressBar.setMax(duration);
        // With duration 15, WorkoutTest expects 15 down to 1 to be spoken, one per second.
        timer = new WorkoutCountdownTimer(this, duration * INTERVAL, INTERVAL).start();
    }

    /** Rests before the next exercise; after the last one the workout counts for today. */
    public void finishExercise() {
        // The pre-increment moves to the next exercise before the test. With 3 exercises,
        // finishing index 2 makes it 3, fails 3 < 3 and takes the completion path. Otherwise the
        // rest clock runs 30 × 1000 + 500 = 30,500 ms.
        if (++exerciseIndex < exercises.size()) {
            progressBar.setMax(restDuration);
            timer = new WorkoutCountdownTimer((Activity) this, restDuration * INTERVAL + INTERVAL / 2,
                    WorkoutCountdownTimer.REST).start();
            return;
        }
        int today = preferences.getInt("entrenos_hoy", 0) + 1;
        SharedPreferences.Editor editor = preferences.edit().putInt("entrenos_hoy", today);
        // Only the step from 2 to 3 counts a day, so a fourth workout the same day adds nothing
        // more; WorkoutTest goes from 2 to 3 and from 11 to 12.
        if (today == 3) editor.putInt("dias_completados", preferences.getInt("dias_completados", 0) + 1);
        editor.apply();
        finish();
    }

    public void playSound(int n) {
        // Frees the previous clip before creating the next, so at most one player is held.
        if (mediaPlayer != null) mediaPlayer.release();
        // 2 picks sound2; any other value picks sound3.
        mediaPlayer = MediaPlayer.create(this, n == 2 ? R.raw.sound2 : R.raw.sound3);
        // MediaPlayer.create returns null when the clip cannot be prepared.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new SoundFinishedListener(this));
            mediaPlayer.start();
        }
    }
}
