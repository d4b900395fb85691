package app.ads.manager;

import androidx.fragment.app.Fragment;

import com.base.fix.IndexedPageFragment;
import com.vallelix.location.LocationPickerFragment;
import com.base.overview.OverviewFragment;
import com.app.map.page.TrafficMapFragment;
import com.module.catalog.detail.CatalogDetailFragment;
import com.module.feed.FeedFragment;
import com.module.info.InfoFragment;
import com.module.layers.main.MapLayerFragment;
import com.zaltafen.xojotel.codipayuc.TabsFragment;
import com.app.ui3.WeatherFragment;
import com.app.module.MapControlFragment;
import com.pages.history.HistoryFragment;
import com.pages.hut.list.HutListFragment;
import com.pages.map.lid.MapOverviewFragment;
import com.pages.news.NewsFragment;
import com.pages.profile.ProfileFragment;
import com.pages.settings.general.SettingsFragment;
import com.pages.street.view.MapFragment;
import com.tools.guide.steps.GuideFragment;
import com.tools.help.HelpFragment;
import com.tools.medic.MedicFragment;
import com.tools.notes.NotesFragment;
import com.tools.records.list.RecordListFragment;
import com.tools.routes.plan.RoutePlanFragment;
import com.app.pages.SuggestionFragment;

import app.ui.IdList;

import app.fragment.ModuleFragment;

import app.config.AppConfig;

@IdList(ids = {"qfq_navigation", "qfq_navigation_1", "qfq_navigation_2", "qfq_navigation_3", "qfq_navigation_4",
        "qfq_navigation_5", "qfq_navigation_6", "qfq_navigation_7", "qfq_navigation_8", "qfq_navigation_9",
        "qfq_navigation_10", "qfq_navigation_11", "qfq_navigation_12", "qfq_navigation_13", "qfq_navigation_14",
        "qfq_navigation_15", "qfq_navigation_16", "qfq_navigation_17", "qfq_navigation_18", "qfq_navigation_19",
        "qfq_navigation_20", "qfq_navigation_21", "qfq_navigation_22", "qfq_navigation_23", "qfq_navigation_24",
        "qfq_navigation_25", "qfq_navigation_26", "qfq_navigation_27", "qfq_navigation_28"})
public class QfqNavigationFragments extends ModuleFragment {
    @Override
    public Fragment createFragment() {
        String name = config.getName();
        // the hash code selects the entry before its encoded name is decoded and compared
        int hashCode = name.hashCode();
        Fragment fragment;
        if (hashCode == -798427849 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = IndexedPageFragment.newInstance(0, !AppConfig.restricted ? 1 : 0);

        } else if (hashCode == 1509986089 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = IndexedPageFragment.newInstance(1, !AppConfig.restricted ? 1 : 0);

        } else if (hashCode == 1509986090 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = OverviewFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == 1509986091 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MedicFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == 1509986092 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = HelpFragment.newInstance();

        } else if (hashCode == 1509986093 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapLayerFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == 1509986094 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = new SettingsFragment();

        } else if (hashCode == 1509986095 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == 1509986096 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapOverviewFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == 1509986097 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.module.maps.view.MapFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071449 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = FeedFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071448 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = new LocationPickerFragment();

        } else if (hashCode == -435071447 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = new ProfileFragment();

        } else if (hashCode == -435071446 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = TrafficMapFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071445 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.tools.layers.map.MapLayerFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071444 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = RecordListFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071443 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = WeatherFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071442 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = NewsFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071441 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = HistoryFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071440 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = GuideFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071418 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = TabsFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071417 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = HutListFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071416 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = NotesFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071415 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = RoutePlanFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071414 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = MapControlFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071413 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = SuggestionFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071412 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = CatalogDetailFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071411 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = com.module.overlay.extra.MapLayerFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else if (hashCode == -435071410 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            fragment = InfoFragment.newInstance(!AppConfig.restricted ? 1 : 0);

        } else {
            fragment = null;
        }
        return fragment;
    }
}
