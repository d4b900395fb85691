package com.app.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.common.view.holder.CommonViewHolder;
import com.base.common.ui.BaseTaskFragment;
import com.app.group.ChannelGroup;
import you.yylxtour.xing.R;
import com.renrino.route.HappinessWordsActivity;
import com.modules.words.WordsPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.events.DataCache;
import app.text.FogDecoder;

import ads.nativead.DateUtils2;

import annotation.ParamAnnotation;

public class HappinessWordsFragment extends BaseTaskFragment {
    private ViewPager2 viewPager;
    private WordsPagerAdapter adapter;
    private HashMap<String, ChannelGroup> wordsMap;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_happiness_words;
    }

    @Override
    public void initViews() {
        viewPager = findView(R.id.viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new WordsPagerAdapter(getActivity(), null);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadWords();
    }

    @Override
    public void initListeners() {
        adapter.setItemClickListener((view, holder, position) -> {
            onItemClick(view, holder, position);
        });

    }

    private void onItemClick(View view, CommonViewHolder holder, int position) {
        int id = view.getId();
        if (id == R.id.ll_title) {
            Intent intent = new Intent(getActivity(),HappinessWordsActivity.class);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}),false);
            startActivityForResult(intent,200);
        }else if (id == R.id.iv_favor_icon) {
            Intent intent = new Intent(getActivity(), HappinessWordsActivity.class);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
            startActivity(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @ParamAnnotation Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==200&&resultCode== Activity.RESULT_OK){
            loadWords();
        }
    }

    private void loadWords() {
        wordsMap = DataCache.loadChannelMap();
        // 日期变化时，各分组的位置向后推进10条，超出时回到开头
        for (ChannelGroup group : wordsMap.values()) {
            if (!TextUtils.equals(group.date, DateUtils2.getToday())) {
                if (group.mDetailBeans != null && group.position + 20 < group.mDetailBeans.size() - 1) {
                    group.position += 10;
                } else {
                    group.position = 0;
                }
                group.date = DateUtils2.getToday();
            }
        }
        DataCache.saveChannelMap(wordsMap);

        String curCode= DataCache.loadRaw();
        List<ChannelGroup.DetailBean> mList = new ArrayList<>();
        ChannelGroup group= wordsMap.get(curCode);
        if(group!=null){
            if(group.position + 10 < group.mDetailBeans.size() - 1){
                for (int i = group.position; i < (group.position+10); i++) {
                    mList.add(group.mDetailBeans.get(i));
                }
            }
        }

        adapter.setTitle(curCode);
        adapter.setDetails(mList,true);
    }

}
