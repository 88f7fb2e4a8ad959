/*
 * Looks up a row's image and name views once, when the row is inflated, so later binds of that
 * recycled row skip findViewById.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zelpasfitnesswraps.perkierbreastworkouts.R;

/** The views of one exercise row. */
public final class ExerciseViewHolder {

    public final ImageView imageView;
    public final TextView nameView;

    public ExerciseViewHolder(View item) {
        imageView = item.findViewById(R.id.image);
        nameView = item.findViewById(R.id.name);
    }
}
