package click;

/**
 * Told when the user acts on (taps) an ad.
 */
public interface ClickCallback {
    void onClickAction();
}
