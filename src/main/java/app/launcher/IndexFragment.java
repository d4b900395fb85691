package app.launcher;

import androidx.fragment.app.Fragment;

import com.app.home.recognition.RecognitionFragment;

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
            RecognitionFragment.newInstance(FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!name.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        return RecognitionFragment.newInstance(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
