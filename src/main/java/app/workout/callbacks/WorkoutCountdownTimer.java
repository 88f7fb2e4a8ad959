/*
 * Drives both the workout clocks and the home-screen clock from one CountDownTimer subclass; mode
 * picks what each tick and the finish do. COUNTDOWN and REST write the remaining seconds into the
 * ActivityWorkout, speak the last three seconds and then a start word in the workout language.
 * When they finish they play sound 2 and call startExercise for the current exerciseIndex.
 * EXERCISE_CLOCK speaks each second, advances elapsedTime by timeStep and calls finishExercise
 * when it ends. Any other mode treats the activity as an ActivityHome, shows the time left as
 * hours, minutes and seconds, and on finish zeroes the daily workout count and records the reset
 * time.
 */
package app.workout.callbacks;

import helpers.SpeechHelper;

import android.app.Activity;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;

import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityHome;
import com.zelpasfitnesswraps.perkierbreastworkouts.ActivityWorkout;
import com.zelpasfitnesswraps.perkierbreastworkouts.R;

import java.util.Locale;

/** timer implementation shared by exercise, rest, pre-workout etc. */
public final class WorkoutCountdownTimer extends CountDownTimer {

    /**
     * Mode codes; any value other than these three selects the ActivityHome behaviour in both
     * onTick and onFinish.
     */
    public static final int COUNTDOWN      = 0;
    public static final int REST           = 1;
    public static final int EXERCISE_CLOCK = 2;

    public final int mode;

    /**
     * Host activity, cast on each tick to ActivityWorkout or ActivityHome according to mode, so
     * the mode must match the type passed in or the cast fails.
     */
    public final Activity t;

    /**
     * Exercise-clock constructor with a tick interval chosen by the caller; mode is always
     * EXERCISE_CLOCK.
     */
    public WorkoutCountdownTimer(ActivityWorkout a, long millis, long interval) {
        super(millis, interval);
        this.mode = EXERCISE_CLOCK;
        t = a;
    }

    /**
     * Constructor for the other modes, which tick once a second.
     */
    public WorkoutCountdownTimer(Activity t, long millis, int mode) {
        super(millis, 1000L);
        this.mode = mode;
        this.t = t;
    }

    @Override
    public void onTick(long ms) {
        switch (mode) {
            case COUNTDOWN: {
                /* exercice modo */
                int s=(int)(ms/1_000);
                // Integer division truncates, so 2,999 ms left reads as 2 seconds; the value is
                // stored first because the spoken text is read back from countdownSeconds.
                ActivityWorkout w = (ActivityWorkout) t; w.countdownSeconds=s;
                // Seconds 3, 2 and 1 are spoken, and QUEUE_FLUSH drops any unfinished utterance so
                // numbers do not pile up.
                if(s<4 && s!=0){
                    if (w.ttsEnabled) {
                        if(SpeechHelper.isSoundEnabled(w.getApplicationContext()))
                            w.textToSpeech.speak(String.valueOf(w.countdownSeconds),
                                    TextToSpeech.QUEUE_FLUSH,null,null);
                    }
                } else if(s==0){
                    // The start word is guarded by announceStart, which is cleared here and set
                    // true again in onFinish.
                    if(w.ttsEnabled && w.announceStart && SpeechHelper.isSoundEnabled(w.getApplicationContext())){
                        switch(w.language){
                            case"es":case"pt":w.textToSpeech.speak("vamos",TextToSpeech.QUEUE_FLUSH,null,null);break;
                            case"fr":w.textToSpeech.speak("partez",TextToSpeech.QUEUE_FLUSH,null,null);break;
                            case"de":w.textToSpeech.speak("los",TextToSpeech.QUEUE_FLUSH,null,null);break;
                            case"it":w.textToSpeech.speak("via",TextToSpeech.QUEUE_FLUSH,null,null);break;
                            default:w.textToSpeech.speak("go",TextToSpeech.QUEUE_FLUSH,null,null);
                        }
                        w.announceStart=false;
                    }
                }
                w.countdownProgress=w.countdownSeconds; w.progressBar.setProgress(w.countdownProgress); break;
            }

            case REST: {
                /* descanso modo */
                ActivityWorkout w = (ActivityWorkout) t;
                int s=(int)(ms/1_000); w.restSeconds=s;
                // The rest is announced on the tick two below restDuration. For example, with
                // restDuration 10 the tick at 8 says "8 seconds rest for" followed by the name of
                // the exercise at exerciseIndex.
                if(w.ttsEnabled && s==w.restDuration-2 && SpeechHelper.isSoundEnabled(w.getApplicationContext())){
                    switch(w.language){
                        case"de":w.textToSpeech.speak(w.restSeconds+" Sekunden Pause f\u00fcr "+w.exercises.get(w.exerciseIndex).name,TextToSpeech.QUEUE_FLUSH,null,null);break;
                        case"es":case"pt":w.textToSpeech.speak(w.restSeconds+" segundos de descanso para "+w.exercises.get(w.exerciseIndex).name,TextToSpeech.QUEUE_FLUSH,null,null);break;
                        case"fr":w.textToSpeech.speak(w.restSeconds+" secondes de repos pour "+w.exercises.get(w.exerciseIndex).name,TextToSpeech.QUEUE_FLUSH,null,null);break;
                        case"it":w.textToSpeech.speak(w.restSeconds+" secondi di riposo per "+w.exercises.get(w.exerciseIndex).name,TextToSpeech.QUEUE_FLUSH,null,null);break;
                        default:w.textToSpeech.speak(w.restSeconds+" seconds rest for "+w.exercises.get(w.exerciseIndex).name,TextToSpeech.QUEUE_FLUSH,null,null);
                    }
                }
                // Counts 3, 2, 1 aloud and says the start word at zero, guarded by announceRestEnd
                // just as COUNTDOWN is guarded by announceStart.
                if(w.restSeconds<4 && w.restSeconds!=0 && SpeechHelper.isSoundEnabled(w.getApplicationContext())){
                    if(w.ttsEnabled) w.textToSpeech.speak(String.valueOf(w.restSeconds),TextToSpeech.QUEUE_FLUSH,null,null);
                } else if(w.restSeconds==0 && SpeechHelper.isSoundEnabled(w.getApplicationContext())) {
                    if (w.ttsEnabled && w.announceRestEnd) {
                        switch (w.language) {
                            case"es":case"pt":w.textToSpeech.speak("vamos",TextToSpeech.QUEUE_FLUSH,null,null);break;
                            case"fr":         w.textToSpeech.speak("partez",TextToSpeech.QUEUE_FLUSH,null,null);break;
                            case"de":         w.textToSpeech.speak("los",   TextToSpeech.QUEUE_FLUSH,null,null);break;
                            case"it":         w.textToSpeech.speak("via",   TextToSpeech.QUEUE_FLUSH,null,null);break;
                            default:          w.textToSpeech.speak("go",    TextToSpeech.QUEUE_FLUSH,null,null);
                        }
                        w.announceRestEnd=false;
                    }
                }
                w.progressBar.setProgress(w.restSeconds); break;
            }

            case EXERCISE_CLOCK: {
                /* cronometro global de todo */
                ActivityWorkout w = (ActivityWorkout) t;
                int s=(int)(ms/1_000); w.exerciseSeconds=s;
                if (w.ttsEnabled && SpeechHelper.isSoundEnabled(w.getApplicationContext())) {
                    // The tick equal to the configured exercise duration is queued behind any
                    // speech in progress instead of cutting it off, while every later tick flushes
                    // the queue.
                    if(w.exerciseSeconds==SpeechHelper.getExerciseDuration(w.getApplicationContext()))
                        w.textToSpeech.speak(String.valueOf(w.exerciseSeconds),TextToSpeech.QUEUE_ADD,null,null);
                    else if(w.exerciseSeconds>=0)
                        w.textToSpeech.speak(String.valueOf(w.exerciseSeconds),TextToSpeech.QUEUE_FLUSH,null,null);
                }
                if(w.exerciseSeconds>=0) w.exerciseProgressBar.setProgress(w.exerciseSeconds);
                // elapsedTime grows by timeStep on every tick, and the label stops updating once
                // elapsedTime passes totalTime.
                w.elapsedTime+=w.timeStep;
                if(w.elapsedTime<=w.totalTime)w.timeText.setText(w.getString(R.string.tiempo_actual_y_total,
                        TimeFormatter.format(w.elapsedTime),
                        TimeFormatter.format(w.totalTime)));
                break;
            }


            default: {
                ActivityHome a = (ActivityHome) t;


                // Convertir el tiempo restante a horas, minutos y segundos
                long HRA = (ms / (1000 * 60 * 60)) % 24;
                // Hours wrap at 24, and minutes and seconds wrap at 60; for example, 3,725,000 ms
                // shows as 01:02:05.
                long MIN = (ms / (1000 * 60)) % 60;
                long SEC = (ms / 1000) % 60;

                // Formatear el tiempo restante y mostrarlo en la TextView del temporizador
                a.timerText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", HRA, MIN, SEC));

                // Actualizar el texto de entrenamiento en la TextView
                int entrenosHoy = ActivityHome.preferences.getInt("entrenos_hoy", 0);
                // The label is rebuilt only when the stored count differs from the cached
                // workoutsToday, not on every tick.
                if (entrenosHoy != a.workoutsToday) {
                    a.workoutsToday = entrenosHoy;
                    String entrenosInfo = a.getString(R.string.entrenamientos_hoy, entrenosHoy, 3);
                    String textoCompleto = a.getString(R.string.proximo_entrenamiento) + " " + entrenosInfo;
                    a.nextWorkoutText.setText(textoCompleto);
                }
                break;
            }

        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case COUNTDOWN: {
                ActivityWorkout w = (ActivityWorkout) t;
                // announceStart is set true again before startExercise runs, so the next countdown
                // can say its start word.
                w.announceStart=true; w.playSound(2); w.startExercise(w.exerciseIndex); break;
            }
            case REST: {
                ActivityWorkout w = (ActivityWorkout) t;
                w.playSound(2); w.announceRestEnd=true; w.startExercise(w.exerciseIndex); break;
            }
            case EXERCISE_CLOCK: {
                ((ActivityWorkout)t).finishExercise(); break;
            }

            default: {
                // Each put uses its own editor and asynchronous apply, so the two values are
                // committed separately before onDailyReset runs.
                ActivityHome.preferences.edit().putInt("entrenos_hoy",0).apply();
                ActivityHome.preferences.edit().putLong("LastRestartTime",System.currentTimeMillis()).apply();
                ((ActivityHome) t).onDailyReset();
                break;
            }

        }
    }
}
