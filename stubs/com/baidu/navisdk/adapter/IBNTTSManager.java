// Stand-in for the Baidu navigation's TTS hook: keeps the app's player and state listener and hands them the
// guidance texts.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

public class IBNTTSManager {

    public interface IOnTTSPlayStateChangedListener {
        void onPlayStart();

        void onPlayEnd(String speechId);

        void onPlayError(int code, String message);
    }

    public interface IBNOuterTTSPlayerCallback {
        int playTTSText(String speech, String speechId, int priority, String extra);

        int getTTSState();

        String getCurTTSSpeech();
    }

    private IBNOuterTTSPlayerCallback player;
    private IOnTTSPlayStateChangedListener stateListener;

    /**
     * This stub ignores these options, while the Baidu SDK sets up its own built-in voice from
     * them.
     */
    public void initTTS(BNTTsInitConfig config) {
    }

    public void initTTS(IBNOuterTTSPlayerCallback player) {
        this.player = player;
    }

    public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
        stateListener = listener;
    }

    void speak(String text) {
        if (stateListener != null) {
            stateListener.onPlayStart();
        }
        if (player != null) {
            player.playTTSText(text, "", 0, "");
        }
        if (stateListener != null) {
            stateListener.onPlayEnd("");
        }
    }
}
