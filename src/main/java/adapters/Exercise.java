/*
 * Turns the exercises string array into Exercise objects numbered in array order; the list, the
 * detail screen and the workout each reload the list this way.
 */
package adapters;

import android.content.Context;

import com.zelpasfitnesswraps.perkierbreastworkouts.R;

import java.util.ArrayList;
import java.util.List;

/** One exercise of the app's list; id is its place in R.array.exercises. */
public final class Exercise {

    public final int id;
    public final String name;

    public Exercise(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static List<Exercise> load(Context c) {
        List<Exercise> list = new ArrayList<>();
        for (String name : c.getResources().getStringArray(R.array.exercises)) {
            // list.size() before the add is the new entry's index, so ids run 0, 1, 2 and equal
            // list positions.
            list.add(new Exercise(list.size(), name));
        }
        return list;
    }
}
