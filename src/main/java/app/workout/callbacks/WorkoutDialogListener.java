/*
 * Handles a click on the workout dialog. Which button was pressed is ignored, so with mode START
 * any button begins the activity's get-ready countdown, and any other mode does nothing.
 */
package app.workout.callbacks;

import android.content.DialogInterface;

import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkout;

/** Button listener of the workout screen's dialog; mode 2 is Start, the get-ready countdown. */
public final class WorkoutDialogListener implements DialogInterface.OnClickListener {

    public static final int START = 2;

    public final ActivityWorkout workout;
    public final int mode;

    public WorkoutDialogListener(ActivityWorkout workout, int mode) {
        this.workout = workout;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == START) workout.startCountdown();
    }
}
