package app.callback;

import androidx.fragment.app.Fragment;

/**
 * Fragment + 双 int 参数回调（无返回值）。
 */
public interface FragmentCodeCallback {

    /**
     * 处理 Fragment 和两个整数参数。
     *
     * @param frag         目标 Fragment
     * @param requestCode  第一个整数
     * @param resultCode   第二个整数
     */
    void onFragmentCode(Fragment frag, int requestCode, int resultCode);
}
