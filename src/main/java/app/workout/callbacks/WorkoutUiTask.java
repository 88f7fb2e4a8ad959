/*
 * Runnable whose mode decides what it does to an ActivityWorkout. REFOCUS turns speech and the
 * five controls back on and shows a progress dialog. UNFOCUS releases the media player and turns
 * speech and the controls off, and any other mode only stops speech in progress. The dialog text
 * comes from counts in the activity's shared preferences, and its start button is handled by a
 * WorkoutDialogListener in START mode.
 */
package app.workout.callbacks;

import helpers.SpeechHelper;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkout;
import com.zelpasfitnesswraps.perkierbreastworkouts.R;

import java.util.Locale;

public final class WorkoutUiTask implements Runnable {

    /**
     * Mode codes; any other value selects the stop-speech branch of run.
     */
    public static final int REFOCUS = 0;
    public static final int UNFOCUS = 1;

    public final ActivityWorkout w;
    public final int              mode;

    public WorkoutUiTask(ActivityWorkout a, int mode) {this.w=a;this.mode=mode;}

    @Override
    public void run() {
        switch (mode) {
            // Turns speech back on, plays sound 3 and shows a dialog that back and outside taps
            // cannot dismiss; only the start button closes it.
            case REFOCUS: {
                // Both the setting stored through SpeechHelper and the in-memory ttsEnabled flag
                // are turned on, mirroring how UNFOCUS turns both off.
                SpeechHelper.setActive(w,true);
                w.ttsEnabled = true;
                w.playSound(3);

                AlertDialog.Builder b=new AlertDialog.Builder(w);
                b.setTitle(w.getResources().getString(R.string.cuenta_atras));
                b.setCancelable(false);

                int entrenosHoy =ActivityWorkout.preferences.getInt("entrenos_hoy", 0);
                int diasCompletados = ActivityWorkout.preferences.getInt("dias_completados",0);
                // Missing keys default to 0 workouts today, 0 completed days and 30 total days.
                int totalDias=ActivityWorkout.preferences.getInt("total_dias_entrenamiento", 30);
                // Casting to double avoids integer division: 12 of 30 days gives 40.0, shown as
                // "40.00%". A stored total of 0 yields Infinity or NaN instead of an exception.
                double progreso = (double) diasCompletados /totalDias*100;
                String message;
                SpannableString spannableMessage;
                int start,end;

                // Fewer than 3 workouts today shows the remaining count; for example, 1 done puts
                // a bold black "2" between the two strings. A count of 3 or more reaches the
                // progress message through either else branch.
                if (entrenosHoy <= 3) {
                    int entrenosRestantes = 3 - entrenosHoy;
                    if (entrenosRestantes > 0) {
                        String entrenosRestantesStr = String.valueOf(entrenosRestantes);
                        SpannableString spannableEntrenosRestantes = new SpannableString(entrenosRestantesStr);
                        spannableEntrenosRestantes.setSpan(new StyleSpan(Typeface.BOLD), 0, entrenosRestantesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                        spannableEntrenosRestantes.setSpan(colorSpan, 0, entrenosRestantesStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String mensaje1 = w.getResources().getString(R.string.previo_al_primer);
                        String mensaje2 = w.getResources().getString(R.string.advertencia_completar_3_dias);
                        spannableMessage = new SpannableString(TextUtils.concat(mensaje1, " ", spannableEntrenosRestantes, " ", mensaje2));
                    } else {
                        // Locale.US keeps the decimal separator a dot whatever the device locale,
                        // so indexOf below searches for the exact string that was inserted.
                        String progresoFormateado = String.format(Locale.US, "%.2f%%", progreso);
                        message = w.getString(R.string.mensaje_progreso, progresoFormateado, diasCompletados, totalDias);
                        spannableMessage = new SpannableString(message);
                        // Bolding depends on the template holding the percentage and the
                        // "done/total" text verbatim; for example, 12 and 30 are searched for as
                        // "12/30".
                        start = message.indexOf(progresoFormateado);
                        end = start + progresoFormateado.length();
                        spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(diasCompletados + "/" + totalDias), message.indexOf(diasCompletados + "/" + totalDias) + (diasCompletados + "/" + totalDias).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    String progresoFormateado = String.format(Locale.US, "%.2f%%", progreso);
                    message = w.getString(R.string.mensaje_progreso, progresoFormateado, diasCompletados, totalDias);
                    spannableMessage = new SpannableString(message);
                    start = message.indexOf(progresoFormateado);
                    end = start + progresoFormateado.length();
                    spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(diasCompletados + "/" + totalDias), message.indexOf(diasCompletados + "/" + totalDias) + (diasCompletados + "/" + totalDias).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                b.setMessage(spannableMessage);
                b.setPositiveButton(w.getResources().getString(R.string.empezar),new WorkoutDialogListener(w,WorkoutDialogListener.START));
                b.show();
                // show does not block, so the controls are enabled as soon as the dialog appears
                // rather than after the start button is pressed.
                w.firstControl.setEnabled(true);
                w.secondControl.setEnabled(true);
                w.thirdControl.setEnabled(true);
                w.fourthControl.setEnabled(true);
                w.fifthControl.setEnabled(true);
                break;
            }
            case UNFOCUS: {
                // The player is released and nulled exactly as in SoundFinishedListener, so either
                // path leaves the field null.
                if (w.mediaPlayer != null) {
                    w.mediaPlayer.release();
                    w.mediaPlayer = null;
                }
                w.ttsEnabled = false;

                SpeechHelper.setActive(w,false);

                w.firstControl.setEnabled(false);
                w.secondControl.setEnabled(false);
                w.thirdControl.setEnabled(false);
                w.fourthControl.setEnabled(false);
                w.fifthControl.setEnabled(false);
                break;
            }
            default: {
                // The null check allows this to run before the engine exists, and stop is called
                // only while an utterance is playing.
                if (w.textToSpeech != null && w.textToSpeech.isSpeaking()) {
                    w.textToSpeech.stop();
                }
                break;
            }
        }
    }
}
