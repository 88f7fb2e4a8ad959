package E;

import android.app.Activity;
import android.app.ActivityOptions;
import android.view.View;

/** Scene-transition options that carry a shared element to the next activity. */
public final class b_2 {

    public static ActivityOptions a(Activity activity, View shared, String name) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, shared, name);
    }
}
