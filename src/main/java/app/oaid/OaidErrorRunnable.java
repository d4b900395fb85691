package app.oaid;

public class OaidErrorRunnable implements Runnable {
    public final OaidFetchListener listener;

    public OaidErrorRunnable(OaidFetchListener fetchListener) {
        this.listener = fetchListener;
    }

    @Override
    public void run() {
        if (listener.callback != null) {
            listener.callback.onResult(OaidProvider.getCachedOaid(listener.provider));
        }
    }
}
