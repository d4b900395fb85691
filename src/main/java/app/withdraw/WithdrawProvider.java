package app.withdraw;

import app.core.RemoteCache;
import codec.StringDecoder;

/**
 * Withdrawal config of the user, fetched from the server and cached like the SDK info.
 */
public class WithdrawProvider extends RemoteCache {

    private static final WithdrawProvider INSTANCE = new WithdrawProvider();

    public static WithdrawProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getCacheKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
