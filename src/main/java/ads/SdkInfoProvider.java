package ads;

import app.core.RemoteCache;
import codec.StringDecoder;

public class SdkInfoProvider extends RemoteCache {

    private static final SdkInfoProvider INSTANCE = new SdkInfoProvider();

    public static SdkInfoProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    @Override
    public String getCacheKey() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    private void noop() {
    }
}
