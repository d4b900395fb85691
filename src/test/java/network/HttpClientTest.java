package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback3.LoadCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void aRefusedRequestHandsItsConnectionBackForTheNext() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
            server.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
            server.start();
            HttpClient client = new HttpClient();
            List<Integer> codes = new ArrayList<>();
            LoadCallback callback = new LoadCallback() {
                @Override
                public void onSuccess(String source) {
                }

                @Override
                public void onFailure(int code, String msg, String originalUrl) {
                    codes.add(code);
                }
            };
            for (int i = 1; i <= 2; i++) {
                client.requestPostJson(server.url("/config").toString(), null, callback);
                for (int wait = 0; wait < 500 && codes.size() < i; wait++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }

            assertEquals(List.of(500, 500), codes);
            server.takeRequest();
            // the second request goes over the first one's connection, which the refused reply gave back
            assertEquals(1, server.takeRequest().getSequenceNumber());
        }
    }
}
