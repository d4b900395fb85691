/*
 * Picks the fragment from the configured name. One decoded name yields HappinessWordsFragment,
 * another yields DiaryFragment, and any other name returns null.
 */
package app.fragment2;

import androidx.fragment.app.Fragment;

import com.zaltafen.oreqisoley.DiaryFragment;
import com.app.home.fragment.HappinessWordsFragment;

import app.ui.IdList;

import app.fragment.ModuleFragment;

import app.text.FogDecoder;

@IdList(ids = {"QFQ_HAPPINESS_WORDS","QFQ_HAPPINESS_DIARY"})
public class HappinessFragmentFactory extends ModuleFragment {
    @Override
    public Fragment createFragment() {
        String name = config.getName();
        // Match on the hash first, then confirm with the decoded name
        switch (name.hashCode()) {
            case -219888658:
                // This equals check stops a different name that happens to share the hash code
                // from selecting this fragment.
                if (name.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return new HappinessWordsFragment();
                }
                break;
            case -237630200:
                if (name.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return new DiaryFragment();
                }
                break;
            default:

        }
        // Callers must handle null for an unrecognised name.
        return null;
    }
}
