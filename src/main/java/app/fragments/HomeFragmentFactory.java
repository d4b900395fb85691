/*
 * Builds the home-module fragment named by the inherited config, mapping each of four names to a
 * fragment type and returning null for any other name. The first switch buckets the name by
 * String.hashCode and confirms it with equals, producing an index from 0 to 3 or -1. The second
 * switch turns that index into a fragment.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import com.app.compass.CompassFragment;
import com.app.travel.companion.PoetryFragment;
import com.zaltafen.xojotel.codipayuc.TabsFragment;
import com.app.ui.home.WeatherStopFragment;

import app.fragment.ModuleFragment;

import app.text.FogDecoder;

import app.core.AppPrefs;

import app.ui.IdList;

@IdList(ids = {"qfq_home_1", "qfq_home_2", "QFQ_COMPASS_MAP", "QFQ_SOUTH_COMPASS"})
public class HomeFragmentFactory extends ModuleFragment {

    @Override
    public Fragment createFragment() {
        String name = config.getName();
        // Each candidate name is only compared when the hash matches its case
        int index;
        switch (name.hashCode()) {
            case -306150004:
                index = name.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                break;
            case 457914740:
                index = name.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                break;
            case 457914741:
                index = name.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                break;
            case 1660132925:
                index = name.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Index 0 gives WeatherStopFragment, 1 PoetryFragment, 2 TabsFragment and 3
        // CompassFragment; -1 from a hash or equals miss returns null.
        switch (index) {
            case 0:
                return new WeatherStopFragment();
            case 1:
                return new PoetryFragment();
            case 2:
                // TabsFragment gets argument 1 when AppPrefs reports disabled and 0 when it
                // reports enabled.
                return TabsFragment.newInstance(!AppPrefs.getInstance().isEnabled() ? 1 : 0);
            case 3:
                return new CompassFragment();
            default:
                return null;
        }
    }
}
