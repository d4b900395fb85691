// Stand-in for PictureSelector's preview page (no registry serves the library): this picker has no screens of its
// own (the system picker chooses and the system viewer previews). No member is called.
package com.luck.picture.lib;

import androidx.fragment.app.Fragment;

public class PictureSelectorPreviewFragment extends Fragment {
}
