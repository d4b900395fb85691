/*
 * Builds the module fragment matching the config name: one decoded id gives BusLineFragment,
 * another gives CityFragment, and any other name gives null.
 */
package app.ads2;

import androidx.fragment.app.Fragment;

import com.module.ui.CityFragment;
import com.app.bus.BusLineFragment;

import app.fragment.ModuleFragment;

import app.ui.IdList;

import app.text.FogDecoder;

@IdList(ids = {"qfq_realtime_bus", "qfq_near_bus"})
public class BusFragmentFactory extends ModuleFragment {


    @Override
    public Fragment createFragment() {
        Fragment mFragment = null;
        String id = config.getName();
        int hashCode = id.hashCode();
        // The hash comparison is a quick pre-check, and equals still confirms the id, so a hash
        // collision cannot pick the wrong fragment.
        if (hashCode == 1620073487 && id.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            mFragment = BusLineFragment.newInstance();
        } else if (hashCode == -1075234356 && id.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            mFragment = CityFragment.newInstance();
        }
        return mFragment;
    }
}
