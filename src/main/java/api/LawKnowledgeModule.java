/*
 * A tab module that supplies a knowledge-list fragment, but only when the configured tab name
 * matches a decoded string.
 */
package api;

import androidx.fragment.app.Fragment;

import com.sdk.init.KnowledgeListFragment;

import app.fragment.ModuleFragment;

import app.text.FogDecoder;

import app.ui.IdList;

@IdList(ids = "QFQ_LAW_KNOWLEDGE")
public class LawKnowledgeModule extends ModuleFragment {
    @Override
    public Fragment createFragment() {
        String name = config.getName();
        // On a mismatch createFragment returns null, so the inherited isValid reports the module
        // as invalid.
        if (name.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return KnowledgeListFragment.newInstance();
        }
        return null;
    }
}
