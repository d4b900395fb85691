package app.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * The voice of the navigation pages: speaks the guidance texts the navigation hands over through the device's
 * text-to-speech engine.
 */
public class TtsController {

    private static final TtsController INSTANCE = new TtsController();

    private TextToSpeech engine;

    public static TtsController getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (engine == null) {
            engine = new TextToSpeech(context.getApplicationContext(), status -> { });
        }
    }

    public void speak(String text) {
        if (engine != null) {
            engine.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
    }

    public void release() {
        if (engine != null) {
            engine.stop();
            engine.shutdown();
            engine = null;
        }
    }
}
