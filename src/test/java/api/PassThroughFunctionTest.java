/*
 * Checks that PassThroughFunction returns a reply unchanged by default, and throws a
 * ServerException built from the reply's level and label once the level is 401.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.app.common.ErrorConverter;

import org.junit.Test;

import app.util6.ConfigHolder;

public class PassThroughFunctionTest {

    @Test
    public void aReplyPassesUnlessItsLevelIsAnErrorOfTheServer() throws Exception {
        ConfigHolder reply = new ConfigHolder();
        // assertSame requires the very same instance back, not an equal copy.
        assertSame(reply, PassThroughFunction.instance.apply(reply));

        reply.setLevel(401);
        reply.setLabel("signed out");
        try {
            PassThroughFunction.instance.apply(reply);
            fail();
        } catch (ErrorConverter.ServerException e) {
            assertEquals(401, e.code);
            assertEquals("signed out", e.message);
        }
    }
}
