package g;

/** A screen that a WorkoutCountdownTimer drives: ActivityWorkout or ActivityHome. */
public interface j_2 {
}
