/*
 * Checks the reporter's start-up. An init whose key argument is empty reports false and leaves no
 * session id, while an init with a key reports true. A device report made afterwards answers with
 * an id equal to the reporter's session id.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.AdInfoParser;
import sdk.AdUtils;

@RunWith(RobolectricTestRunner.class)
public class AdReporterTest {

    @Test
    public void withoutAnAppKeyNothingStartsOnceStartedADeviceReportAnswersTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> results = new ArrayList<>();
        AdReporter.init(app, new AdUtils("app", ""), (success, params) -> results.add("started " + success));
        // After the failed start, no session exists.
        assertEquals(null, AdReporter.getSessionId());

        AdReporter.init(app, new AdUtils("app", "key"), (success, params) -> results.add("started " + success));
        AdReporter.reportDeviceInfo(null, new AdInfoParser() {
            @Override
            public void onSuccess(String sid) {
                // A matching id is recorded as "session", so the expected list does not depend on
                // the id's value.
                results.add(sid.equals(AdReporter.getSessionId()) ? "session" : sid);
            }

            @Override
            public void onError(int code, String message) {
                results.add("error " + code);
            }
        });
        // The order is checked too: both start callbacks fire before the device report answers,
        // and no error is heard.
        assertEquals(List.of("started false", "started true", "session"), results);
    }
}
