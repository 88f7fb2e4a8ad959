/*
 * Completion callback that releases the ActivityWorkout's shared media player when a clip ends.
 */
package app.workout.callbacks;

import android.media.MediaPlayer;

import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkout;

/** Releases the workout's media player once playback has completed. */
public final class SoundFinishedListener implements MediaPlayer.OnCompletionListener {

    public final ActivityWorkout workout;

    public SoundFinishedListener(ActivityWorkout workout) {
        this.workout = workout;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The field is nulled after release, so later checks see null rather than a released
        // player.
        if (workout.mediaPlayer != null) {
            workout.mediaPlayer.release();
            workout.mediaPlayer = null;
        }
    }
}
