/*
 * Home screen: it opens the shared preferences and wires three buttons to the workout, exercise
 * list and settings activities. It then starts a WorkoutCountdownTimer in mode DAILY_RESET that
 * runs toward 24 hours after the stored LastRestartTime. HomeTest expects that timer to write
 * hh:mm:ss into timerText and today's count into nextWorkoutText. At zero, HomeTest expects it to
 * set entrenos_hoy to 0 and store a new LastRestartTime.
 */
package com.zelpasfitnesswraps.perkierbreastworkouts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.workout.callbacks.WorkoutCountdownTimer;
import helpers.SpeechHelper;

/** Home: the countdown to the daily reset, today's workouts, and the way to the other screens. */
public class ActivityHome extends Activity {

    public static final long DAY = 24 * 60 * 60 * 1000L;
    /** Any mode but the workout's three runs the daily reset countdown. */
    public static final int DAILY_RESET = 3;

    public static SharedPreferences preferences;

    public TextView timerText;
    public TextView nextWorkoutText;
    /** -1 so that the first tick writes the label. */
    public int workoutsToday = -1;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Kept in a static field, so it has to be set before onDailyReset reads it below.
        preferences = SpeechHelper.preferences(this);
        timerText = findViewById(R.id.timer_text);
        nextWorkoutText = findViewById(R.id.next_workout_text);
        findViewById(R.id.workout).setOnClickListener(v -> startActivity(new Intent(this, ActivityWorkout.class)));
        findViewById(R.id.exercises).setOnClickListener(v -> startActivity(new Intent(this, ActivityExerciseList.class)));
        findViewById(R.id.settings).setOnClickListener(v -> startActivity(new Intent(this, ActivityWorkoutSetting.class)));
        onDailyReset();
    }

    /** Counts down to 24 hours after the stored LastRestartTime, storing now when there is none. */
    public void onDailyReset() {
        long last = preferences.getLong("LastRestartTime", 0);
        // A missing key reads as 0, so the first launch starts a fresh period from now and saves
        // it.
        if (last == 0) {
            last = System.currentTimeMillis();
            preferences.edit().putLong("LastRestartTime", last).apply();
        }
        // Time left is last + DAY - now. With last stored as now - DAY + 3,662,500, as HomeTest
        // does, the timer starts at 3,662,500 ms, which is 1 h 1 min 2.5 s.
        timer = new WorkoutCountdownTimer(this, last + DAY - System.currentTimeMillis(), DAILY_RESET).start();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
