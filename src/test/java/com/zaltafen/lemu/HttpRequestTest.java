/*
 * Exercises the app's HTTP layer against MockWebServer. It covers a GET with parameters and a kept
 * access token, error paths for an unreachable server and for a 500 reply, the parameter signer,
 * expiry of the SDK config cache, and a bridge post through the app client. Callbacks arrive on
 * the main looper, so tests poll with await, which idles it between sleeps. MMKV is shared state:
 * the token stored in the first test is removed before its assertions run.
 */
package com.zaltafen.lemu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.model3.UserState;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import ads.SdkInfoProvider;
import app.ads3.JsBridge;
import app.config.ParamSigner;
import app.config4.RemoteConfig;
import app.usercenter.UserCenter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    // Results come back on the main thread: let it run until they are there
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. On timeout it returns quietly, so the
        // next assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void jsonReplyReachesTheCallbackParsed() throws Exception {
        // try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            // Replies carry the user's coins beside the data, under a hidden key (empty here)
            server.enqueue(new MockResponse().setBody("{\"price\":7.5,\"\":{\"coin\":5}}"));
            server.start();
            AtomicReference<JSONObject> body = new AtomicReference<>();
            // Stays null until onComplete runs, so null means not finished yet.
            AtomicReference<Boolean> finished = new AtomicReference<>();
            AtomicReference<Integer> coins = new AtomicReference<>();
            // A kept access token rides along (its MMKV key and parameter name are hidden: empty here)
            MMKV.defaultMMKV().encode("", "{\"access_token\":\"t1\",\"expiresIn\":60}");

            // The second argument becomes the path: the server's "/" plus "oil" is requested as
            // "/oil", as the recorded path shows.
            HttpRequest.get(server.url("/").toString(), "oil").addParam("city", "Hangzhou")
                    .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            body.set(data);
                        }

                        @Override
                        public void onCoinsUpdated(UserState state) {
                            coins.set(state.getCoin());
                        }

                        @Override
                        public void onComplete(boolean success) {
                            finished.set(success);
                        }
                    });
            // The body and coins are read only once onComplete has reported.
            await(() -> finished.get() != null);
            // The token is removed at once so later tests do not send it.
            MMKV.defaultMMKV().removeValueForKey("");

            RecordedRequest request = server.takeRequest();
            // The stored token t1 is appended after the city parameter as a second query
            // parameter.
            assertEquals("/oil?city=Hangzhou&=t1", request.getPath());
            assertEquals(7.5, body.get().getDouble("price"), 0);
            // The coin count comes from the nested object in the reply, 5 here.
            assertEquals(5, (int) coins.get());
            assertTrue(finished.get());
        }
    }

    @Test
    public void failedRequestTakesTheErrorPath() throws Exception {
        // The app's server can't be reached: the one-shot request reports failure and stores no success
        AtomicReference<Boolean> result = new AtomicReference<>();
        UserCenter.getInstance().requestOnce(100, "welcome", result::set);
        await(() -> result.get() != null);
        assertFalse(result.get());
        // ... and the cloud config, with nothing kept from before, comes back empty
        AtomicReference<Object> config = new AtomicReference<>("waiting");
        RemoteConfig.loadConfig(RuntimeEnvironment.getApplication(), config::set);
        await(() -> !"waiting".equals(config.get()));
        assertNull(config.get());

        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
            server.start();
            List<Object> error = new ArrayList<>();
            // A POST sends its parameters as a JSON body, so id 3 arrives as {"id":3}.
            HttpRequest.post(server.url("/").toString(), "answer").addParam("id", 3)
                    .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onError(int code, String message, String body) {
                            // The code and the body are stored in that order, and the assertions
                            // read them by index.
                            error.add(code);
                            error.add(body);
                        }
                    });
            await(() -> !error.isEmpty());
            assertEquals("{\"id\":3}", server.takeRequest().getBody().readUtf8());
            assertEquals(500, error.get(0));
            assertEquals("down", error.get(1));
        }
    }

    @Test
    public void signerAddsItsSignatureOverTheParameters() throws Exception {
        // sign returns a JSON string that keeps the original parameters and adds its signature.
        JSONObject signed = new JSONObject(ParamSigner.sign("{\"city\":\"Hangzhou\"}"));
        assertEquals("Hangzhou", signed.getString("city"));
        // The signature's key is one of the hidden strings (empty here)
        assertTrue(signed.has(""));
    }

    @Test
    public void expiredCacheFetchesAgainWhileFreshOneIsServed() throws Exception {
        SdkInfoProvider provider = SdkInfoProvider.getInstance();
        // The expiry time sits under a hidden key (empty here)
        JSONObject fresh = new JSONObject().put("", System.currentTimeMillis() + 60_000);
        provider.data = fresh;
        AtomicReference<JSONObject> served = new AtomicReference<>();
        provider.requestConfig(served::set);
        assertSame(fresh, served.get());
        assertFalse(provider.loading);

        // An expiry 1 ms in the past counts as expired: a load starts and the caller gets nothing
        // until it ends.
        JSONObject expired = new JSONObject().put("", System.currentTimeMillis() - 1);
        provider.data = expired;
        List<JSONObject> fetched = new ArrayList<>();
        provider.requestConfig(fetched::add);
        assertTrue(provider.loading);
        assertTrue(fetched.isEmpty());
        await(() -> !provider.loading);
        // The fetch failed (no server): the waiting caller still gets its answer
        assertEquals(1, fetched.size());
        assertTrue(provider.isIdle());
        // With no cached data, readConfig returns null.
        provider.data = null;
        assertNull(provider.readConfig());
    }

    @Test
    public void pageBridgePostGoesSignedThroughTheAppClient() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
            server.start();
            // The page's script calls the bridge on its own thread; UrlChecker hands the post to network.HttpClient
            Future<String> reply = Executors.newSingleThreadExecutor()
                    .submit(() -> new JsBridge().doPost(server.url("/report").toString(), "{\"id\":3}"));
            await(reply::isDone);
            assertEquals("{\"ok\":1}", reply.get());
            // The sent body still holds id 3 beside the key the interceptor added.
            JSONObject sent = new JSONObject(server.takeRequest().getBody().readUtf8());
            assertEquals(3, sent.getInt("id"));
            // HttpClient's signing interceptor added the signature (its key is hidden: empty here)
            assertTrue(sent.has(""));
        }
    }
}
