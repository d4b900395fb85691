/*
 * Declares a module tab tagged with one id through IdList, and createFragment returns a new
 * SearchFragment on each call.
 */
package ad.bidding;

import androidx.fragment.app.Fragment;

import com.obviza.scenic.SearchFragment;

import app.fragment.ModuleFragment;
import app.ui.IdList;

/**
 * 公共交通 Tab 模块
 */
@IdList(ids = "qfq_public_transport")
public class PublicTransportTab extends ModuleFragment {

    @Override
    public Fragment createFragment() {
        return new SearchFragment();
    }
}
