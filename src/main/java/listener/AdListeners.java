package listener;

/**
 * Listener types of the ad controller.
 */
public class AdListeners {

    public interface AdListener {
    }
}
