/*
 * Provides its layout id and, in initViews, places one new ContentFragment into the container
 * view; the data and listener hooks do nothing.
 */
package com.obviza.uhevakosi.naji;

import androidx.fragment.app.FragmentTransaction;

import com.obviza.map.ui.BaseActivity;
import com.quararo.content.ContentFragment;

import you.yylxtour.xing.R;

public class ContentActivity extends BaseActivity {
    @Override
    public void initViews() {
        //添加Fragment
        ContentFragment aiConfigFragment = (ContentFragment) ContentFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.lllllillli3, aiConfigFragment);
        // Because the transaction is on the back stack, the first Back press removes the fragment
        // and leaves the empty container before the activity itself can close.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void initData() {
        //无需要加载的数据
    }

    @Override
    public int getLayoutId() {
        return R.layout.iiliiili;
    }

    @Override
    public void initListeners() {
    }
}
