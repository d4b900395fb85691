/*
 * Module tab registered under the id in @IdList; createFragment returns a LawAnswerToolsFragment
 * only when the config name equals a FogDecoder constant, and null otherwise.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import app.fragment.ModuleFragment;

import app.text.FogDecoder;

import app.ui.IdList;

import com.app.home.fragment.LawAnswerToolsFragment;

@IdList(ids = "QFQ_LAW_ANSWER_TOOLS")
public class LawAnswerTab extends ModuleFragment {
    @Override
    public Fragment createFragment() {
        String name = config.getName();
        if (!name.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        return new LawAnswerToolsFragment();
    }
}
