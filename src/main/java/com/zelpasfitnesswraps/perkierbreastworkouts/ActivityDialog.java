/*
 * Shows the name of one exercise by reloading the whole list from resources and picking the entry
 * at the "seedpods" int extra. A missing extra falls back to index 0, and an index past the end
 * throws.
 */
package com.zelpasfitnesswraps.perkierbreastworkouts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import adapters.Exercise;

/** One exercise, at the "seedpods" extra: its image, shared with the list row, and its name. */
public class ActivityDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        Exercise exercise = Exercise.load(this).get(getIntent().getIntExtra("seedpods", 0));
        ((TextView) findViewById(R.id.name)).setText(exercise.name);
    }
}
