/*
 * Maps the module name from the inherited config to one of two fragments, each guarded by a
 * hash-code check and then a string comparison, and returns null for any other name.
 */
package app.ads.manager;

import androidx.fragment.app.Fragment;

import com.app.traffic.fragment.TrafficAccidentFragment;
import com.pages.reminder.memo.MemoFragment;

import app.ui.IdList;

import app.fragment.ModuleFragment;

@IdList(ids = {"QFQ_TRAFFIC_ACCIDENT", "QFQ_DRIVE_MNEMONIC"})
public class TrafficFragments extends ModuleFragment {
    @Override
    public Fragment createFragment() {
        String name = config.getName();
        int hashCode = name.hashCode();
        if (hashCode == 949324596 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            return new TrafficAccidentFragment();
        }
        if (hashCode == 1203667386 && name.equals(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            return new MemoFragment();
        }
        // Reached only when neither early return matched.
        return null;
    }
}
