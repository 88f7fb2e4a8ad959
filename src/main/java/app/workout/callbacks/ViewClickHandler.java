/*
 * Shared click listener whose behaviour is fixed by kind. Kinds 0 to 3 step an
 * ActivityWorkoutSetting's duration by one within a limit and write the new value into a TextView.
 * Any other kind opens the detail screen for a tapped exercise row. For that kind, target is the
 * ExerciseAdapter, holder is its ExerciseViewHolder and bound is the row position. The handler
 * clears the ActivityExerciseList's canOpenDetail flag after launching, so repeated taps start at
 * most one detail activity while the flag stays false.
 */
package app.workout.callbacks;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.ExerciseAdapter;
import adapters.ExerciseViewHolder;

import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityDialog;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityExerciseList;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkoutSetting;
import com.zelpasfitnesswraps.perkierbreastworkouts.R;

public final class ViewClickHandler implements View.OnClickListener {
    private static final int KIND_DEC_DURATION        = 0;
    private static final int KIND_INC_DURATION        = 1;
    private static final int KIND_DEC_COUNT           = 2;
    private static final int KIND_INC_COUNT           = 3;


    /**
     * Limit for the stepper kinds, which duration may not pass; for the row kind it is the adapter
     * position handed to the detail screen.
     */
    public final int bound;
    public final int kind;
    public final Object target;
    public final Object holder;

    /**
     * Stores bound unchanged; the row branch of onClick reads it as the adapter position.
     */
    public ViewClickHandler(int bound, int kind, Object target, Object holder) {
        this.kind=kind;this.target=target;
        this.bound=bound;
        this.holder=holder;
    }

    /**
     * Stepper constructor: increment kinds get a ceiling of 120 and decrement kinds a floor of 15.
     * With duration 15 a decrement click does nothing, and from 119 an increment reaches 120 and
     * stops.
     */
    public ViewClickHandler(ActivityWorkoutSetting target, TextView holder, int kind) {
        this.kind=kind;this.target=target;
        if (kind == KIND_INC_DURATION || kind == KIND_INC_COUNT)
            this.bound = 120;
        else
            this.bound=15;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        TextView           tv;
        switch (kind) {
            case KIND_DEC_DURATION:
                ActivityWorkoutSetting activity = (ActivityWorkoutSetting) target;
                // The strict comparison keeps duration at or above the floor, and the text is
                // rewritten only when the value actually changes.
                if (activity.duration > bound) {
                    activity.duration--;
                    tv = (TextView) holder;
                    tv.setText(activity.getString(R.string.duracion_ejercicios, activity.duration));
                }
                break;

            case KIND_INC_DURATION:
                activity = (ActivityWorkoutSetting) target;
                if (activity.duration < bound) {
                    activity.duration++;
                    tv = (TextView) holder;
                    tv.setText(activity.getString(R.string.duracion_ejercicios, activity.duration));
                }
                break;

            case KIND_DEC_COUNT:
                activity = (ActivityWorkoutSetting) target;
                if (activity.duration > bound) {
                    activity.duration--;
                    tv = (TextView) holder;
                    tv.setText(activity.getString(R.string.duracion_ejercicios, activity.duration));
                }
                break;

            case KIND_INC_COUNT:
                activity = (ActivityWorkoutSetting) target;
                if (activity.duration < bound) {
                    activity.duration++;
                    tv = (TextView) holder;
                    tv.setText(activity.getString(R.string.duracion_ejercicios, activity.duration));
                }
                break;

            default:
                /* --- open the tapped exercise with a shared-element transition --- */
                ExerciseAdapter adapter = (ExerciseAdapter) target;
                // With no listener set on the adapter there is no activity to launch from, so the
                // click is ignored.
                if (adapter.listener == null) return;

                ImageView img = ((ExerciseViewHolder) holder).imageView;

                ActivityExerciseList list = (ActivityExerciseList) adapter.listener;
                // The flag is cleared right after launching, so a second tap is ignored until it
                // is set true again.
                if (list.canOpenDetail) {
                    list.selectedPosition = bound;
                    // The row image is animated into the new screen under the transition name
                    // "imageMain".
                    ActivityOptions opts = ActivityOptions.makeSceneTransitionAnimation(list, img, "imageMain");
                    Intent i = new Intent(list, ActivityDialog.class);
                    i.putExtra("seedpods", list.selectedPosition);
                    list.startActivity(i, opts.toBundle());
                    list.canOpenDetail = false;
                }
                break;

        }
    }
}
