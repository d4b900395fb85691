/*
 * Returns a new LawMarkFragment when the inherited config's name matches its single expected name,
 * and null otherwise.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import com.vallelix.oil.LawMarkFragment;

import app.fragment.ModuleFragment;

import app.text.FogDecoder;

import app.ui.IdList;

@IdList(ids = "QFQ_LAW_MARK")
public class LawMarkFragmentFactory extends ModuleFragment {

    @Override
    public Fragment createFragment() {
        String name = config.getName();
        // The name is only compared when its hash matches
        if (name.hashCode() == 1434641261 && name.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return LawMarkFragment.newInstance();
        }
        // Any other name, including one whose hash matches but fails equals, yields null.
        return null;
    }
}
