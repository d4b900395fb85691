package share;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands shared content to the registered listeners.
 */
public class ShareHelper {

    public interface ShareListener {
        void onShare(Object message);
    }

    private static ShareHelper instance;

    private final List<ShareListener> listeners = new ArrayList<>();

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void addListener(ShareListener listener) {
        listeners.add(listener);
    }

    public void share(String text) {
        for (ShareListener listener : listeners) {
            listener.onShare(text);
        }
    }
}
