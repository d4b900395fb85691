/*
 * Looks up a contact in the MMKV contact cache by a phone number typed with a space and a dash,
 * and expects the stored entry whose digits match.
 */
package ads.feed;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.app.contacts.model.ContactEntry;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.report2.ResultCallback;
import json.JsonUtils;
import you.yylxtour.xing.SimulatedTime;

@RunWith(RobolectricTestRunner.class)
public class ContactCacheTest {

    @After
    public void clearCache() {
        // Removes the same cache entry the test writes, so the seeded list does not leak into
        // other tests that share the default MMKV instance.
        MMKV.defaultMMKV().removeValueForKey("");
    }

    @Test
    public void aPhoneNumberFindsItsCachedContactWhateverItsSpacesAndDashes() {
        // The cache key is hidden (""), as the app writes it
        MMKV.defaultMMKV().encode("", JsonUtils.toJson(List.of(
                new ContactEntry(1, "13900000000", "Li", 11L), new ContactEntry(2, "13800000000", "Wang", 12L))));
        AtomicReference<ContactEntry> found = new AtomicReference<>();

        // "138 0000-0000" becomes 13800000000 once the spaces and the dash are dropped, which
        // matches the second seeded entry, Wang.
        ContactCache.queryContactByPhone(RuntimeEnvironment.getApplication(), "138 0000-0000",
                new ResultCallback<ContactEntry>() {
                    @Override
                    public void onSuccess(ContactEntry data) {
                        found.set(data);
                    }

                    @Override
                    public void fail() {
                    }
                });
        // The answer arrives through the callback, so the test advances simulated time until it is
        // set, with 2000 as the limit.
        SimulatedTime.runUntil(() -> found.get() != null, 2000);

        assertEquals("Wang", found.get().getName());
    }
}
