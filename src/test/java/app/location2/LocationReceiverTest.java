/*
 * Connects a location client to a receiver built with a limit of 1 and reads each outcome from the
 * shared cache view model's live data. The main looper is idled after each step so that posted
 * updates land before they are checked.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import app.ads.mix.CacheViewModel;

@RunWith(RobolectricTestRunner.class)
public class LocationReceiverTest {

    // A fix from the location client becomes the app's location; once the failures allowed are used up, a
    // failed one is reported as an invalid location
    @Test
    public void reportsFixesAndFailuresPastTheLimit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheViewModel cache = CacheViewModel.getInstance(context);
        // The second argument sets the failure allowance checked below: with 1, the first null
        // result keeps the location valid and the second marks it invalid.
        LocationReceiver receiver = new LocationReceiver(context, 1);
        LocationClient.setAgreePrivacy(true); // as the consent page does
        LocationClient client = new LocationClient(context);
        client.registerLocationListener(receiver);
        // Starting the client delivers a fix to the registered receiver, and the city asserted
        // below comes from that fix.
        client.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cache.getLiveData().getValue().isInValid());
        assertEquals("北京市", cache.getLiveData().getValue().getCity());

        // A null location counts as a failed fix. This is the first one, still within the
        // allowance of 1.
        receiver.onReceiveLocation(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cache.getLiveData().getValue().isInValid());
        // The second failure goes past the allowance, so the cached location turns invalid.
        receiver.onReceiveLocation(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cache.getLiveData().getValue().isInValid());
    }
}
