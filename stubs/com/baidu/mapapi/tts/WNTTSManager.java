// Stand-in for the Baidu walk/bike navigation's outer TTS hook: keeps the app's player and hands it the
// guidance texts.
package com.baidu.mapapi.tts;

public class WNTTSManager {

    public interface IWNOuterTTSPlayerCallback {
        int playTTSText(String text, int tag, int type);

        int getTTSState();
    }

    private static final WNTTSManager INSTANCE = new WNTTSManager();

    private IWNOuterTTSPlayerCallback player;

    public static WNTTSManager getInstance() {
        return INSTANCE;
    }

    public void initTTS(IWNOuterTTSPlayerCallback player) {
        this.player = player;
    }

    public void speak(String text) {
        if (player != null) {
            player.playTTSText(text, 0, 0);
        }
    }
}
