/*
 * Initialisation callback for the workout's TextToSpeech engine: on success it picks a locale from
 * the workout's language code and sets ttsEnabled according to whether that locale can be used.
 */
package app.workout.callbacks;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkout;

import java.util.Locale;

/** TTS initialisation callback for ActivityWorkout */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final ActivityWorkout workout;

    public TtsInitListener(ActivityWorkout workout) {
        this.workout = workout;
    }

    @Override
    public void onInit(int res) {
        // Any status other than SUCCESS turns speech off and skips language selection.
        if (res != TextToSpeech.SUCCESS) {
            Log.d("caca", "res" + res);
            workout.ttsEnabled = false;
            return;
        }

        int result;
        // Unlisted codes such as "en" or "ru" fall back to English; Spanish and Portuguese use the
        // Spain and Brazil variants.
        switch (workout.language) {
            case "es": result = workout.textToSpeech.setLanguage(new Locale("es", "ES")); break;
            case "fr": result = workout.textToSpeech.setLanguage(Locale.FRENCH);  break;
            case "de": result = workout.textToSpeech.setLanguage(Locale.GERMAN);  break;
            case "it": result = workout.textToSpeech.setLanguage(Locale.ITALIAN); break;
            case "pt": result = workout.textToSpeech.setLanguage(new Locale("pt", "BR")); break;
            default:   result = workout.textToSpeech.setLanguage(Locale.ENGLISH); break;
        }

        // Speech stays on unless the locale lacks voice data or is not supported.
        workout.ttsEnabled =
                result != TextToSpeech.LANG_MISSING_DATA &&
                        result != TextToSpeech.LANG_NOT_SUPPORTED;
    }
}
