/*
 * Shows a pet's profile card and three tabbed lists of dated records (weight, needle, insect),
 * each read as JSON from MMKV under keys produced by FogDecoder. initViews binds the views and the
 * DatedContentAdapter, initData fills the card and the first list, and initListeners wires the tab
 * icons, the profile dialog and the floating button. The tab methods set selectedType and call
 * refreshList. That same field decides which key deleteRecord writes the shortened list back to,
 * so the shown list and the stored list follow the same tab.
 */
package com.obviza.juneb.petnotebook;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.app.ui.widget2.FloatView;
import com.google.gson.reflect.TypeToken;
import com.app.pet.model.PetInfo;
import com.app.config.model.DatedContent;
import com.shared.adapter.DatedContentAdapter;
import com.shared.resources.main.R;
import com.tencent.mmkv.MMKV;

import java.util.List;

import app.usercenter.ClickUtils;
import app.text.FogDecoder;
import json.JsonUtils;
import app.pet.ui.PetCardDialog;
import app.pet.PetWeightDialog;

/**
 * 宠物手册页面
 */
public class PetNoteBookFragment extends BaseTaskFragment {
    private LinearLayout addLayout;
    private ConstraintLayout messageLayout;
    private ImageView headImage;
    private ImageView weightIcon;
    private ImageView needleIcon;
    private ImageView insectIcon;
    private ImageView emptyImage;
    private TextView nameText;
    private TextView varietyText;
    private TextView weightText;
    private TextView neuterText;
    private ImageView maleIcon;
    private RecyclerView recyclerView;
    private DatedContentAdapter adapter;
    private FloatView floatView;
    private PetCardDialog loadingDialog;
    /**
     * Shared by refreshList, showSelectDialog and deleteRecord to pick the record list; any value
     * other than 0 or 1 is handled as the insect tab.
     */
    private int selectedType = 0; // 0 weight, 1 needle, 2 insect；默认为weight类型

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pet_note_book;
    }

    @Override
    public void initViews() {
        // 宠物信息相关
        addLayout = (LinearLayout) findView(R.id.ll_add);
        messageLayout = (ConstraintLayout) findView(R.id.cl_message);
        headImage = (ImageView) findView(R.id.iv_head);
        nameText = (TextView) findView(R.id.tv_name);
        varietyText = (TextView) findView(R.id.tv_variety);
        weightText = (TextView) findView(R.id.tv_weight);
        neuterText = (TextView) findView(R.id.tv_neuter);
        maleIcon = (ImageView) findView(R.id.iv_male);

        // 页面控件
        weightIcon = (ImageView) findView(R.id.iv_weight);
        needleIcon = (ImageView) findView(R.id.iv_needle);
        insectIcon = (ImageView) findView(R.id.iv_insect);
        emptyImage = (ImageView) findView(R.id.iv_empty);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        floatView = (FloatView) findView(R.id.floatView);

        // The adapter calls deleteRecord with a row position when a record is deleted. initData
        // and initListeners use fields assigned in this method, so it has to run before them.
        adapter = new DatedContentAdapter(this::deleteRecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        floatView.setImageResource(R.mipmap.ic_pet_notebook_float_add);
        weightIcon.setImageResource(R.mipmap.ic_weight_title_selected);

        refreshPetInfo();

        // Parses the stored JSON string as a list of DatedContent; a null or empty result shows
        // the empty image instead of the list, the same rule refreshList applies.
        List<DatedContent> list = JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<DatedContent>>(){}.getType());
        if (list == null || list.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(list);
        }
    }

    @Override
    public void initListeners() {
        // The add prompt and the change icon both open the same profile dialog.
        ClickUtils.setThrottledClickListener(addLayout, this::showLoadingDialog);
        ClickUtils.setThrottledClickListener(findView(R.id.iv_change_message), this::showLoadingDialog);
        ClickUtils.setThrottledClickListener(weightIcon, this::selectWeightTab);
        ClickUtils.setThrottledClickListener(needleIcon, this::selectNeedleTab);
        ClickUtils.setThrottledClickListener(insectIcon, this::selectInsectTab);


        // The floating button opens the record dialog for whichever tab is currently selected.
        floatView.setClickListener(this::showSelectDialog);
    }

    public static Fragment newInstance() {
        // The arguments are an empty Bundle, and nothing in this class reads them.
        Bundle arg = new Bundle();
        Fragment fragment = new PetNoteBookFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * 显示修改宠物信息的弹窗
     */
    private void showLoadingDialog() {
        // One PetCardDialog is created on first use and reused after that; refreshPetInfo is
        // passed as the callback so the card is read again from storage.
        if (loadingDialog == null) {
            loadingDialog = new PetCardDialog(getActivity());
        }
        loadingDialog.showWithListener(this::refreshPetInfo);
    }

    private void showSelectDialog(View view) {
        // A new PetWeightDialog is built on each click and given the current tab and refreshList,
        // so that tab's list can be reloaded from storage.
        PetWeightDialog dialog = new PetWeightDialog(getActivity());
        dialog.open(selectedType, this::refreshList);
    }

    private void refreshPetInfo() {
        // The stored profile is parsed into PetInfo; a null result shows the add prompt and hides
        // the card, otherwise every card field is filled from it.
        PetInfo petInfo = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{})), PetInfo.class);
        if (petInfo == null) {
            addLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            // isDog picks the dog or cat head image and isMale picks the male or female icon; the
            // neuter text and the weight suffix are strings from FogDecoder.
            headImage.setImageResource(petInfo.isDog ? R.mipmap.ic_pet_notebook_dog_head : R.mipmap.ic_pet_notebook_cat_head);
            nameText.setText(petInfo.name);
            varietyText.setText(petInfo.variety);
            neuterText.setText(petInfo.isNeuter ? FogDecoder.decode(new byte[]{}, new byte[]{}) : FogDecoder.decode(new byte[]{}, new byte[]{}));
            weightText.setText(petInfo.weight + FogDecoder.decode(new byte[]{}, new byte[]{}));
            maleIcon.setImageResource(petInfo.isMale ? R.mipmap.ic_male : R.mipmap.ic_female);
        }
    }

    private void refreshList() {
        List<DatedContent> list;
        // Each tab reads its own key. After parsing, a null or empty list hides the RecyclerView
        // and shows the empty image, otherwise the adapter receives the list.
        if (selectedType == 0) {
            list = JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<DatedContent>>(){}.getType());
        } else if (selectedType == 1) {
            list = JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<DatedContent>>(){}.getType());
        } else {
            list = JsonUtils.fromJsonType(MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<DatedContent>>(){}.getType());
        }

        if (list == null || list.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(list);
        }
    }

    private void selectWeightTab() {
        // Each tab method swaps all three icons so that only the chosen one shows its selected
        // image, then stores the tab index before calling refreshList, which reads it.
        weightIcon.setImageResource(R.mipmap.ic_weight_title_selected);
        needleIcon.setImageResource(R.mipmap.ic_needle_title);
        insectIcon.setImageResource(R.mipmap.ic_insect_title);
        selectedType = 0;
        refreshList();
    }

    private void selectNeedleTab() {
        weightIcon.setImageResource(R.mipmap.ic_weight_title);
        needleIcon.setImageResource(R.mipmap.ic_needle_title_selected);
        insectIcon.setImageResource(R.mipmap.ic_insect_title);
        selectedType = 1;
        refreshList();
    }

    private void selectInsectTab() {
        weightIcon.setImageResource(R.mipmap.ic_weight_title);
        needleIcon.setImageResource(R.mipmap.ic_needle_title);
        insectIcon.setImageResource(R.mipmap.ic_insect_title_selected);
        selectedType = 2;
        refreshList();
    }

    private void deleteRecord(int position) {
        // This changes the adapter's own list: removing a position shifts later rows up by one, so
        // deleting index 1 of three records leaves two, and the old index 2 becomes 1.
        List<DatedContent> list = adapter.data;
        list.remove(position);
        adapter.setData(list);

        // Only the empty case needs a visibility change, because a list that still has rows is
        // already showing.
        if (list.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The shortened list is serialized and written to the key of the tab in selectedType,
        // replacing that tab's stored records.
        if (selectedType == 0) {
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(list));
        } else if (selectedType == 1) {
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(list));
        } else {
            MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(list));
        }
    }
}
