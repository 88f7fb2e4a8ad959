/*
 * Serves the exercise list to a ListView. getView inflates item_exercise only when no view is
 * being recycled, and keeps an ExerciseViewHolder in the view's tag. It writes the name for the
 * position and gives a ViewClickHandler the position, KIND_OPEN, this adapter and the holder. Item
 * ids are Exercise ids, which load numbers by position.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.workout.callbacks.ViewClickHandler;

import com.zelpasfitnesswraps.perkierbreastworkouts.R;

import java.util.List;

/** Rows of the exercise list; a tap opens the exercise through the listener activity. */
public final class ExerciseAdapter extends BaseAdapter {

    /** Opens the detail of a tapped row. */
    public static final int KIND_OPEN = 4;

    public final Activity listener;
    public final List<Exercise> exercises;

    public ExerciseAdapter(Activity listener, List<Exercise> exercises) {
        this.listener = listener;
        this.exercises = exercises;
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public Exercise getItem(int position) {
        return exercises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return exercises.get(position).id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = listener.getLayoutInflater().inflate(R.layout.item_exercise, parent, false);
            view.setTag(new ExerciseViewHolder(view));
        }
        ExerciseViewHolder holder = (ExerciseViewHolder) view.getTag();
        holder.nameView.setText(exercises.get(position).name);
        // Replaced on every bind, because a recycled row may still carry the handler of the
        // position it showed before.
        view.setOnClickListener(new ViewClickHandler(position, KIND_OPEN, this, holder));
        return view;
    }
}
