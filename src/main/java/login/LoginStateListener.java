package login;

/**
 * Result of the consent / sign-in.
 */
public interface LoginStateListener {
    void onResult(boolean success);
}
