package app.ad;

/**
 * The user's coins and cash as the ad layer last heard them; the coins go to the signed-in user of the web pages.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private double cash;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    // The sign-in session of the web pages
    public static account.AdManager getSessionManager() {
        return account.AdManager.getInstance();
    }

    public void setCoin(int coin) {
        getSessionManager().setCoin(coin);
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
