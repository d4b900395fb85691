package app.callback;

import androidx.fragment.app.Fragment;

/**
 * Fragment + int 两参数回调（无返回值）。
 */
public interface FragmentIntCallback {

    /**
     * 处理 Fragment 和整数参数。
     *
     * @param frag Fragment 实例
     * @param num  整数值
     */
    void onFragmentResult(Fragment frag, int num);
}
