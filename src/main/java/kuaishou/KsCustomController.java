package kuaishou;

/**
 * The app's privacy answers to the Kuaishou SDK: like the other ad SDKs here, it may not read the location.
 */
public class KsCustomController extends com.kwad.sdk.api.KsCustomController {

    @Override
    public boolean canReadLocation() {
        return false;
    }
}
