/*
 * Checks the dispatch from a page command map to a handler method. A known exposed name must run
 * and give exactly one answer, while an unknown name, an unexposed method, a null handler or an
 * empty name must return false and answer nothing.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads3.JsBridge;

/** A page's command ({"": name}, the keys being hidden) goes by name to the handler's exposed method. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeInvokerTest {

    /**
     * Collects every answer that callJsMethod hands back. JUnit makes a new test instance for each
     * test, so the list starts empty in each one.
     */
    private final List<Map<String, Object>> answers = new ArrayList<>();

    /**
     * Builds a one-entry command map holding the name and dispatches it, returning whether the
     * invoker accepted the command.
     */
    private boolean call(Object handler, String name) {
        Map<String, Object> command = new HashMap<>();
        command.put("", name);
        return JsBridgeInvoker.callJsMethod(handler, command, answers::add);
    }

    @Test
    public void commandRunsTheExposedMethodOfThatNameAndAnswers() {
        assertTrue(call(new JsBridge(), "getSdkVersion"));
        assertEquals(1, answers.size());
    }

    @Test
    public void unknownOrUnexposedCommandIsRefusedWithoutAnswer() {
        assertFalse(call(new JsBridge(), "noSuchCommand"));
        // toString exists on every object, so refusing it shows that being a public method is not
        // enough to be callable.
        assertFalse(call(new JsBridge(), "toString"));
        assertFalse(call(null, "getSdkVersion"));
        assertFalse(call(new JsBridge(), ""));
        assertTrue(answers.isEmpty());
    }
}
