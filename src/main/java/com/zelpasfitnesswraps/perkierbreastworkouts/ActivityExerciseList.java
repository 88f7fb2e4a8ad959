/*
 * Shows every exercise in a ListView built in code, backed by an ExerciseAdapter that gets this
 * activity as its listener and inflater.
 */
package com.zelpasfitnesswraps.perkierbreastworkouts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import adapters.Exercise;
import adapters.ExerciseAdapter;

/** The exercises, an image and a name each; a tap opens one in ActivityDialog. */
public class ActivityExerciseList extends Activity {

    public boolean canOpenDetail = true;
    public int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ExerciseAdapter(this, Exercise.load(this)));
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set back on every resume; SettingsAndListTest expects a second tap to open nothing until
        // the list has paused and resumed.
        canOpenDetail = true;
    }
}
