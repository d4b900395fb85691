package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.activity.AdFacade;
import app.ads.manager.AdSdkManager;
import app.openid.OpenIdHelper;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OaidProviderTest {

    @After
    public void noIdService() {
        OpenIdHelper.provider = null;
        OpenIdHelper.initialized = false;
        MMKV.defaultMMKV().removeValueForKey("");
    }

    @Test
    public void idFetchedOnceAtConsentThenServedToItsCallers() throws Exception {
        // the device's id service, asked off the main thread
        AtomicInteger asked = new AtomicInteger();
        OpenIdHelper.provider = context -> {
            asked.incrementAndGet();
            return "oaid-1";
        };
        OpenIdHelper.initialized = true;

        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(5), false);
        for (int i = 0; i < 50 && asked.get() == 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("oaid-1", AdFacade.getOaid());
        assertEquals("oaid-1", AdSdkManager.getInstance().getDeviceId());
        assertEquals(1, asked.get());
    }
}
