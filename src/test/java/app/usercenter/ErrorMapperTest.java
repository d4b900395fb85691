/*
 * Checks that ErrorMapper turns any failure into an errored stream whose first error is a
 * NetworkClient.RequestException: a server status keeps its code and message, while any other
 * throwable gets code -1.
 */
package app.usercenter;

import static org.junit.Assert.assertEquals;

import com.app.common.ErrorConverter;

import org.junit.Test;

import app.ads.select.NetworkClient;

public class ErrorMapperTest {

    @Test
    public void aServerStatusAndAnyOtherFailureBecomeTheAppsRequestFailure() {
        ErrorConverter.ServerException status = new ErrorConverter.ServerException();
        status.code = 40;
        status.message = "m";

        // test() subscribes an RxJava test observer, so errors().get(0) reads the first error the
        // mapped stream emitted, cast to the expected type.
        NetworkClient.RequestException fromStatus = (NetworkClient.RequestException)
                new ErrorMapper<String>().apply(status).test().errors().get(0);
        NetworkClient.RequestException fromOther = (NetworkClient.RequestException)
                new ErrorMapper<String>().apply(new IllegalStateException("x")).test().errors().get(0);

        assertEquals(40, fromStatus.code);
        assertEquals("m", fromStatus.getMessage());
        // The IllegalStateException's own message is not checked, only that its code falls back to
        // -1.
        assertEquals(-1, fromOther.code);
    }
}
