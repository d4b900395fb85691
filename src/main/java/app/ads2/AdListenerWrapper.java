package app.ads2;

import androidx.annotation.NonNull;

import com.adcore.model.AdItem;

import app.ads.mix.AdStats;
import app.ads11.NativeAd2;
import ads.AdListener;

import app.annotation.UiAnnotation;

@Deprecated
public class AdListenerWrapper implements NativeAd2.DislikeListener {
    private final AdListener listener;

    public AdListenerWrapper(AdListener adListener) {
        listener = adListener;
    }


    @Override
    public void onDislike() {
        if (listener != null) listener.onDislike();
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) listener.onError(code, message);

    }

    @Override
    public void onAdShow(@NonNull @UiAnnotation AdItem ad) {
        if (listener != null) listener.onAdShow(ad);
        AdStats.getInstance().recordEvent(0);
    }

    @Override
    public void onAdUpdate(boolean isAd, @NonNull @UiAnnotation AdItem ad) {
        if (listener != null) listener.onAdUpdate(isAd, ad);
    }

    @Override
    public void onAdClick(@NonNull @UiAnnotation AdItem ad) {
        if (listener != null) listener.onAdClick(ad);
    }

    @Override
    public void onAdChange(boolean changed, @NonNull @UiAnnotation AdItem ad) {
        if (listener != null) listener.onAdChange(changed, ad);

    }

    @Override
    public void onAdFinish(@NonNull @UiAnnotation AdItem ad) {
        if (listener != null) listener.onAdFinish(ad);
    }
}
