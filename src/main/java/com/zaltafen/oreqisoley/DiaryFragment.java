/*
 * Lists the saved diary entries and lets the user write, edit or delete them. Entries are loaded
 * from DataCache into a HappinessDiaryAdapter, and an empty view replaces the list when there are
 * none. Tapping an item's settings icon opens DiaryMenuPopup. It either starts DiaryEditActivity
 * with the entry and its position, or asks DiarySettingDialog to confirm a delete. Writing and
 * editing both use request code 0xC8, and a RESULT_OK reply reloads the list from the cache.
 */
package com.zaltafen.oreqisoley;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararo.diary.adapter.HappinessDiaryAdapter;
import com.base.common.ui.BaseTaskFragment;
import com.app.ui.widget2.ItemViewHolder;
import com.app.travel.bean.DiaryEntry;
import you.yylxtour.xing.R;
import com.travel.diary.DiaryEditActivity;

import java.util.List;

import app.ads.events.DataCache;

import popup.DiaryMenuPopup;

import app.usercenter.ClickUtils;

import app.core2.DiarySettingDialog;

import annotation.ParamAnnotation;

import text.Strings;

public class DiaryFragment extends BaseTaskFragment {

    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private HappinessDiaryAdapter diaryAdapter;
    private DiaryMenuPopup menuDialog;
    private DiarySettingDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_happiness_diary;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        emptyLayout = (LinearLayout) findView(R.id.ll_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with a null list; data only arrives through setData in loadDiaries.
        diaryAdapter = new HappinessDiaryAdapter(getActivity(), null);
        recyclerView.setAdapter(diaryAdapter);
        // The dialogs are created once here and reused; each one calls back with the row position
        // it was shown for.
        confirmDialog = new DiarySettingDialog(getActivity(), this::deleteDiary);
        menuDialog = new DiaryMenuPopup(getActivity(), this::onMenuAction);
    }

    @Override
    public void initData() {
        loadDiaries();
    }

    @Override
    public void initListeners() {
        diaryAdapter.setOnItemChildClickListener(this::onItemChildClick);
        ClickUtils.setThrottledClickListener(findView(R.id.tv_write), this::openWriteDiary);
    }

    private void onItemChildClick(View view, ItemViewHolder holder, int position) {
        // Only clicks on the settings icon open the popup, anchored to that icon and carrying the
        // row position.
        if (view.getId() == R.id.iv_setting) {
            menuDialog.show(view, position);
        }
    }

    private void deleteDiary(int position) {
        // The row is removed in memory and then the whole remaining list is saved back, so the
        // cache always mirrors the adapter.
        diaryAdapter.removeAt(position);
        diaryAdapter.notifyDataSetChanged();
        DataCache.saveItems(diaryAdapter.list);
    }

    private void openWriteDiary() {
        // 0xC8 is 200, the same request code used for editing, so both flows share the reload in
        // onActivityResult.
        startActivityForResult(new Intent(getActivity(), DiaryEditActivity.class), 0xC8);
    }

    private void loadDiaries() {
        List<DiaryEntry> entryList = DataCache.loadItems();
        // DataCache.loadItems must return a non-null list here, since isEmpty is called on it
        // directly.
        if (entryList.isEmpty()) {
            showEmpty(true);
        } else {
            showEmpty(false);
            diaryAdapter.setData(entryList, true);
        }
    }

    private void showEmpty(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onMenuAction(boolean isEdit, int position) {
        if (isEdit) {
            Intent intent = new Intent(getActivity(), DiaryEditActivity.class);
            // The edit screen receives the entry itself plus its position, under two decoded extra
            // keys.
            intent.putExtra(Strings.decode(new byte[]{}, new byte[]{}), diaryAdapter.list.get(position));
            intent.putExtra(Strings.decode(new byte[]{}, new byte[]{}), position);
            startActivityForResult(intent, 0xC8);
        } else {
            confirmDialog.showWithSelection(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @ParamAnnotation Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits leave the list as it is; only RESULT_OK for request 0xC8
        // reloads it.
        if (requestCode == 0xC8 && resultCode == Activity.RESULT_OK) {
            loadDiaries();
        }
    }

}
