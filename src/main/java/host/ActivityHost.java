package host;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A screen that hosts a web page.
 */
public interface ActivityHost {

    void loadWithParam(String url, int param);

    Fragment getFragment();

    Activity getCurrentActivity();
}
