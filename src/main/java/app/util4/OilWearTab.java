/*
 * Supplies a module tab, tagged through IdList, whose content is a new RecyclerFragment each time
 * one is requested.
 */
package app.util4;

import androidx.fragment.app.Fragment;

import com.vallelix.oil.RecyclerFragment;

import app.ui.IdList;

import app.fragment.ModuleFragment;

@IdList(ids = "qfq_oil_wear")
public class OilWearTab extends ModuleFragment {

    @Override
    public Fragment createFragment() {
        return new RecyclerFragment();
    }
}
