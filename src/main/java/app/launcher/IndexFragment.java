package app.launcher;

import androidx.fragment.app.Fragment;

import com.client.ui.recognition.PageFragment;

import app.fragment.ModuleFragment;
import app.text.FogDecoder;
import app.ui.IdList;

@IdList(ids = {"QFQ_INDEX", "QFQ_INDEX_V2"})
public class IndexFragment extends ModuleFragment {

    @Override
    public Fragment createFragment() {
        String name = config.getName();
        if (name.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            // This page builds one extra instance, then shares the return below
            PageFragment.newInstance(FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!name.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        return PageFragment.newInstance(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
