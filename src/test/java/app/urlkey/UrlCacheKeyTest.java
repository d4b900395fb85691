package app.urlkey;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlCacheKeyTest {

    // The scheme and path stay as they are; only characters a URL can't hold are encoded
    @Test
    public void anHttpAddressGivesItsUrl() throws Exception {
        UrlCacheKey key = new UrlCacheKey("http://example.com/a b.png?w=1");
        assertEquals("http://example.com/a%20b.png?w=1", key.getUrl().toString());
    }
}
