/*
 * Listens for location callbacks and publishes the results into the shared CacheViewModel. A GPS
 * or network fix is wrapped in a LocationInfo, stored, announced, and resets the failure counter.
 * A null location or any other fix type goes to reportFailure, which stores an error LocationInfo
 * only after enough consecutive failures.
 */
package app.location2;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.app.entity.LocationInfo;

import app.text.Strings.FogDecoder;

import app.ads.mix.CacheViewModel;

public class LocationReceiver extends BDAbstractLocationListener {

    private final Context context;

    private final int maxFailures;
    private int failureCount;

    public LocationReceiver(Context context, int maxFailures) {
        // Keeps the application context so the listener does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.maxFailures = maxFailures;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String sb = FogDecoder.decode(new byte[]{}, new byte[]{}) + location;

        if (location == null) {
            // A null callback is reported with error code -1.
            reportFailure(-1, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        int locType = location.getLocType();

        FogDecoder.decode(new byte[]{}, new byte[]{});
        String stringBuilder = FogDecoder.decode(new byte[]{}, new byte[]{}) + location.getAddrStr()
                + FogDecoder.decode(new byte[]{}, new byte[]{}) + locType;

        // Only GPS and network fixes count as success; for any other type, the type itself is
        // passed on as the error code.
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation) {
            reportFailure(locType, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        LocationInfo stringBuilder2 = new LocationInfo(location);

        FogDecoder.decode(new byte[]{}, new byte[]{});
        String sb2 = FogDecoder.decode(new byte[]{}, new byte[]{}) + stringBuilder2;

        CacheViewModel.getInstance(context).update(stringBuilder2);
        CacheViewModel.getInstance(context).notifyChanged();
        // A good fix ends the failure streak.
        this.failureCount = 0;
    }

    @Override
    public void onLocDiagnosticMessage(int arg0, int arg1, String arg2) {

        FogDecoder.decode(new byte[]{}, new byte[]{});
        String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), arg0, arg1, arg2);
    }

    private void reportFailure(int error, String msg) {
        // With maxFailures 2, the first two failures only call recordFailure and raise the count
        // to 2. The third failure publishes an error LocationInfo and resets the count to 0. With
        // maxFailures 0, every failure publishes.
        if (this.failureCount >= this.maxFailures) {
            FogDecoder.decode(new byte[]{}, new byte[]{});
            FogDecoder.decode(new byte[]{}, new byte[]{});

            CacheViewModel.getInstance(context).update(new LocationInfo(error, msg));

            CacheViewModel.getInstance(context).notifyChanged();

            this.failureCount = 0;
        } else {
            CacheViewModel.getInstance(context).recordFailure();
            this.failureCount++;
        }
    }
}
