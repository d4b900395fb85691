/*
 * Builds the Fragment for one navigation module by matching the name from the inherited config
 * against 29 branches, each a hash-code check followed by a string comparison. A matching branch
 * creates one fragment type. Most of them receive an int flag derived from AppPrefs, and a few
 * take no argument at all. A name that matches no branch yields null, so callers of createFragment
 * must handle a missing fragment.
 */
package app.ads.manager;

import androidx.fragment.app.Fragment;

import com.app.fix.MapStyleFragment;
import com.vallelix.location.LocationPickerFragment;
import com.app.map.page.TrafficMapFragment;
import com.app.map.layer.MapLayerFragment;
import com.zaltafen.xojotel.codipayuc.TabsFragment;
import com.app.ui3.WeatherFragment;
import com.app.module.MapControlFragment;
import com.app.ui.MapRouteFragment;
import com.app.base.common.SimpleMapFragment;
import com.app.map.ui.MapFragment;
import com.app.main.HeatMapFragment;
import com.app.medic.MapControlPage;
import com.app.traffic.fragment.WeatherMapFragment;
import com.torterel.navi.MapPageFragment;
import com.quararo.map.RouteMapFragment;
import com.app.pages.SuggestionFragment;
import com.obviza.usercenter.UserCenterFragment;
import com.zaltafen.oposisusu.MenuFragment;

import app.ui.IdList;

import app.fragment.ModuleFragment;

import app.core.AppPrefs;

@IdList(ids = {"qfq_navigation", "qfq_navigation_1", "qfq_navigation_2", "qfq_navigation_3", "qfq_navigation_4",
        "qfq_navigation_5", "qfq_navigation_6", "qfq_navigation_7", "qfq_navigation_8", "qfq_navigation_9",
        "qfq_navigation_10", "qfq_navigation_11", "qfq_navigation_12", "qfq_navigation_13", "qfq_navigation_14",
        "qfq_navigation_15", "qfq_navigation_16", "qfq_navigation_17", "qfq_navigation_18", "qfq_navigation_19",
        "qfq_navigation_20", "qfq_navigation_21", "qfq_navigation_22", "qfq_navigation_23", "qfq_navigation_24",
        "qfq_navigation_25", "qfq_navigation_26", "qfq_navigation_27", "qfq_navigation_28"})
public class QfqNavigationFragments extends ModuleFragment {
    // Nothing is cached in this class between calls, so every call runs the whole chain again and
    // makes a fresh factory or constructor call.
    @Override
    public Fragment createFragment() {
        // If getName returns null, the hashCode call on the next line throws NullPointerException
        // instead of reaching the null fallback.
        String name = config.getName();
        // the hash code selects the entry before its encoded name is decoded and compared
        int hashCode = name.hashCode();
        // Assigned exactly once by the if-else chain below, so the single return at the end always
        // has a value, null included.
        Fragment fragment;
        // The && short-circuits, so the comparison string is built only when the hash matches. The
        // equals call then rules out a different name that happens to share the same hash.
        if (hashCode == -798427849 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            // The first argument is 0 here, and the next branch builds the same type with 1. The
            // second argument is the inverted flag that most branches pass: isEnabled() true gives
            // 0, and false gives 1.
            fragment = MapStyleFragment.newInstance(0, !AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == 1509986089 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapStyleFragment.newInstance(1, !AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == 1509986090 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            // Fully qualified because several classes share the simple name MapFragment. This one
            // is a different class from the imported com.app.map.ui.MapFragment used in a later
            // branch.
            fragment = com.zaltaria.ui.main.MapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == 1509986091 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapControlPage.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == 1509986092 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            // Takes no flag, so this page is built the same way whatever AppPrefs reports; the
            // MenuFragment and UserCenterFragment branches behave the same.
            fragment = HeatMapFragment.newInstance();

        } else if (hashCode == 1509986093 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapLayerFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == 1509986094 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MenuFragment.newInstance();

        } else if (hashCode == 1509986095 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == 1509986096 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.client.map.page.MapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == 1509986097 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.obviza.map.MapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071449 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.app.ui.map.MapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071448 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            // The only branch that uses a constructor instead of a factory method, so this
            // fragment gets no arguments and no flag.
            fragment = new LocationPickerFragment();

        } else if (hashCode == -435071447 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = UserCenterFragment.newInstance();

        } else if (hashCode == -435071446 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = TrafficMapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071445 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            // A MapLayerFragment from a different package than the imported one. Swapping the
            // qualified names between branches would change which screen this entry opens.
            fragment = com.quararo.map.MapLayerFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071444 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapPageFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071443 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = WeatherFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071442 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.obviza.home.TrafficMapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071441 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapRouteFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071440 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.obviza.map.ui.MapRouteFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071418 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = TabsFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071417 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = SimpleMapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071416 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = WeatherMapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071415 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = RouteMapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071414 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapControlFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071413 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = SuggestionFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071412 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.zaltafen.gosu.cabuz.MapLayerFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071411 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.welmevex.ui.route.MapLayerFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else if (hashCode == -435071410 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.zaltafen.nedubugaho.uvopec.MapFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);

        } else {
            // Unknown names fall through to null instead of throwing an exception, so the caller
            // simply receives no fragment.
            fragment = null;
        }
        // Single exit point, reached after every branch of the chain, including the else, has set
        // fragment.
        return fragment;
    }
}
