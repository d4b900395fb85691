/*
 * Registers a fake JsonRequester on AppState as the plugin, then checks that a POST request built
 * through AdRequest reaches it with its URL and parameters.
 */
package app.ad;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.JsonRequester;
import app.core3.AppState;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    @Test
    public void aRequestGoesToTheRequesterRegisteredAsThePlugin() {
        List<String> sent = new ArrayList<>();
        // The fake records each call as a line instead of sending anything, and it never calls
        // back, so only the recorded text is checked.
        AppState.getInstance().registerPlugin(new JsonRequester() {
            @Override
            public <T> void postJson(String secretKey, String url, JSONObject params, ResponseCallback<T> callback) {
                sent.add("post " + secretKey + url + " " + params);
            }

            @Override
            public <T> void getJson(String secretKey, String url, JSONObject params, ResponseCallback<T> callback) {
                sent.add("get " + secretKey + url + " " + params);
            }
        });

        AdRequest.newPostRequest("https://example.com", "/api").addParam("page", 1)
                .execute(new JsonRequester.ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public Class<String> getType() {
                        return String.class;
                    }
                });

        // The secret key and the URL are joined in the record. Together they must read as the base
        // followed by "/api", with the parameter sent as the JSON {"page":1}; a get call would
        // start with "get".
        assertEquals(List.of("post https://example.com/api {\"page\":1}"), sent);
    }
}
