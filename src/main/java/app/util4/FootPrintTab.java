/*
 * Supplies a module tab, tagged through IdList, whose content is a fresh TravelRecordFragment on
 * every createFragment call.
 */
package app.util4;

import androidx.fragment.app.Fragment;

import com.app.travel.record.TravelRecordFragment;

import app.ui.IdList;

import app.fragment.ModuleFragment;

@IdList(ids = "qfq_foot_print")
public class FootPrintTab extends ModuleFragment {

    @Override
    public Fragment createFragment() {
        return new TravelRecordFragment();
    }

}
