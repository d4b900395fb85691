/*
 * Module fragment that picks which page Fragment to build from the name in its config.
 * createFragment switches on the name's hash and then confirms with equals, because different
 * strings can share a hash. It returns the pet notebook, message or sound fragment.
 */
package app.pet.ui;

import androidx.fragment.app.Fragment;

import com.module.ui.PetSoundFragment;
import com.obviza.juneb.petnotebook.PetNoteBookFragment;
import com.app.pet.PetMessageFragment;

import app.fragment.ModuleFragment;
import app.ui.IdList;

@IdList(ids = {"", "QFQ_PET_SOUND", "QFQ_PET_MESSAGE"})
public class PetPageFactory extends ModuleFragment {


    @Override
    public Fragment createFragment() {
        String name = config.getName();
        switch (name.hashCode()) {
            case 780350366:
                if (name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
                    return PetNoteBookFragment.newInstance();
                }
                break;
            case 2037458372:
                if (name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
                    return PetMessageFragment.newInstance();
                }
                break;
            case -1390920180:
                if (name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
                    return PetSoundFragment.newInstance();
                }
                break;
        }
        // Any name that matches none of the cases yields null, which callers must handle.
        return null;
    }
}
