package app.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.adswitch.AdSwitch;

import com.alipay.sdk.m.v.a_2;

@RunWith(RobolectricTestRunner.class)
public class UrlRuleTest {

    @Test
    public void theCallRulesAreReadAndARuleWithoutBrowserHostSetsItsValue() throws Exception {
        List<UrlRule> rules = UrlRule.parseList(new JSONObject()
                .put("name", "set('', 'timeout', '30');plain;set('other', 'retries', '2')"));

        assertEquals(2, rules.size());
        assertArrayEquals(new String[]{"", "timeout", "30"}, rules.get(0).getParts());
        rules.forEach(UrlRule::execute);

        assertEquals("30", AdSwitch.getInstance().getConfig().getString("timeout"));
        assertFalse(AdSwitch.getInstance().getConfig().has("retries"));
    }

    // A rule with no argument list has no parts and is passed over
    @Test
    public void aRuleWithoutArgumentsIsPassedOver() {
        UrlRule.execute(new UrlRule("set", a_2.Call));
        assertFalse(AdSwitch.getInstance().getConfig().has("set"));
    }
}
