package app.core3;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;

import app.core2.JsonRequester;

public class AppStateTest {

    @Test
    public void aRegisteredRequesterIsFoundByItsType() {
        AppState state = new AppState();
        assertNull(state.getPlugin(JsonRequester.class));
        JsonRequester requester = new JsonRequester() {
            @Override
            public <T> void postJson(String secretKey, String url, JSONObject params, ResponseCallback<T> callback) {
            }

            @Override
            public <T> void getJson(String secretKey, String url, JSONObject params, ResponseCallback<T> callback) {
            }
        };

        state.registerPlugin(requester);

        assertSame(requester, state.getPlugin(JsonRequester.class));
    }
}
