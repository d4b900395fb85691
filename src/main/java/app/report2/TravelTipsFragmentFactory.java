/*
 * A module fragment factory registered under three ids through @IdList. createFragment compares
 * the inherited config name in turn with three decoded strings and returns a new fragment of the
 * matching class. A name that matches none of them yields null, so whoever hosts the module must
 * handle a missing fragment.
 */
package app.report2;

import androidx.fragment.app.Fragment;

import com.obviza.uhevakosi.naji.HomeFragment;
import com.obviza.uhevakosi.naji.LemmaListFragment;
import com.quararo.baike.SuggestionFragment;

import app.fragment.ModuleFragment;
import app.text.Strings;
import app.ui.IdList;

/**
 * 「旅游贴士」模块
 */
@IdList(ids = {"qfq_travel_tips", "qfq_travel_tips_v2", "qfq_travel_tips_v3"})
public class TravelTipsFragmentFactory extends ModuleFragment {

    @Override
    public Fragment createFragment() {
        // equals is called on the name, so a null name from the config throws here rather than
        // returning null.
        String name = config.getName();
        if (name.equals(Strings.FogDecoder.decode(new byte[]{},new byte[]{}))) {
            return new LemmaListFragment();
        } else if (name.equals(Strings.FogDecoder.decode(new byte[]{},new byte[]{}))) {
            return new SuggestionFragment();
        } else if (name.equals(Strings.FogDecoder.decode(new byte[]{},new byte[]{}))) {
            return new HomeFragment();
        }
        // Reached only when no name matched; no fallback fragment is created.
        return null;
    }
}
