/*
 * Runs the app through consent, starts SlsLogger and reports three events. It expects them in
 * sls.log in the files directory as a single JSON line whose "logs" array holds all three.
 */
package api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SlsLoggerTest {

    @Test
    public void recordsAreAppendedToTheAppsLogFileInBatches() throws Exception {
        AppHost host = new AppHost();
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(5), false);
        // the app started its producer at consent unless its ad gate (a hidden key) said no: start it here too
        Application app = RuntimeEnvironment.getApplication();
        SlsLogger.init(app);
        File file = new File(app.getFilesDir(), "sls.log");
        // Deleting the file first means that if it appears below, only these three reports can
        // have written it.
        file.delete();

        for (String event : new String[]{"a", "b", "c"}) {
            SlsLogger.reportEvent(event, new JSONObject().put("n", event));
        }
        // Polls every 100 ms for up to 10 s, because the write does not happen inside reportEvent.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(100);
        }
        // A further 200 ms lets the write that created the file finish before the file is read.
        Thread.sleep(200);
        List<String> batches = Files.readAllLines(file.toPath());
        assertEquals(1, batches.size());
        JSONArray logs = new JSONObject(batches.get(0)).getJSONArray("logs");
        assertEquals(3, logs.length());
    }
}
