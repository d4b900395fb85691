package com.quararo.content;

import androidx.fragment.app.Fragment;

/**
 * The page ContentActivity hosts; the code gives it no content of its own.
 */
public class ContentFragment extends Fragment {

    public static Fragment newInstance() {
        return new ContentFragment();
    }
}
