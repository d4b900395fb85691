package app.oaid;

public class OaidResultRunnable implements Runnable {
    public final OaidFetchListener listener;
    public final String result;

    public OaidResultRunnable(OaidFetchListener fetchListener, String result) {
        this.listener = fetchListener;
        this.result = result;
    }

    @Override
    public void run() {
        if (listener.callback != null) {
            listener.callback.onResult(result);
        }
    }
}
