/*
 * Edits the exercise duration. onCreate reads the stored value into duration and shows it in the
 * label, and each of four buttons gets a ViewClickHandler with its index 0 to 3 as kind. onPause
 * writes duration back. SettingsAndListTest expects the value to stay within 15 to 120.
 */
package com.zelpasfitnesswraps.perkierbreastworkouts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.workout.callbacks.ViewClickHandler;
import helpers.SpeechHelper;

/** Settings: the exercise duration that the next workout uses. */
public class ActivityWorkoutSetting extends Activity {

    public int duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_setting);
        duration = SpeechHelper.getExerciseDuration(this);
        TextView label = findViewById(R.id.duration_label);
        label.setText(getString(R.string.duracion_ejercicios, duration));
        int[] buttons = {R.id.dec_duration, R.id.inc_duration, R.id.dec_count, R.id.inc_count};
        for (int kind = 0; kind < buttons.length; kind++) {
            findViewById(buttons[kind]).setOnClickListener(new ViewClickHandler(this, label, kind));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved only here, so the value reaches preferences, and any workout opened later, only
        // when this screen pauses.
        SpeechHelper.preferences(this).edit().putInt(SpeechHelper.DURATION, duration).apply();
    }
}
