/*
 * Edits one diary entry. initViews binds the text field, a five-column mood emoji grid and a clock
 * label. initData then reads the entry and its list position from the launching intent, and it
 * starts a clock refresh that runs once per second on the inherited handler. initData writes into
 * contentInput, so it relies on initViews having run first. Saving validates the text, fills in
 * the entry, writes it into the list from DataCache, and finishes with RESULT_OK.
 */
package com.travel.diary;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.widget.emoji.EmojiAdapter;
import com.app.travel.bean.DiaryEntry;
import you.yylxtour.xing.R;
import app.util9.AppContext;
import com.obviza.map.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import ads.nativead.DateUtils2;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.ads.events.DataCache;

public class DiaryEditActivity extends BaseActivity {

    /**
     * Replaced by a fresh DiaryEntry when the intent carries none, so it is non-null once initData
     * has run.
     */
    private DiaryEntry diary;
    /**
     * The default of -1 marks a new entry, which saveDiary appends instead of replacing.
     */
    private int diaryPosition; // 用于记录当前日记在列表中的位置
    private EditText contentInput;
    private RecyclerView emojiList;
    private EmojiAdapter emojiAdapter;
    private TextView timeView;
    /**
     * Kept in a field so startTimeRefresh can re-post this same Runnable on every tick.
     */
    private Runnable refreshTimeTask;

    @Override
    public void initViews() {
        contentInput = findViewById(R.id.edittext);
        emojiList = findViewById(R.id.recyclerView);
        timeView = findViewById(R.id.tv_time);

        // 初始化表情列表
        emojiList.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter gets the drawable ids from buildEmojiList, and saveDiary later reads the
        // chosen mood back from the adapter's moodList.
        emojiAdapter = new EmojiAdapter(this, buildEmojiList());
        emojiList.setAdapter(emojiAdapter);
    }

    @Override
    public void initData() {
        // 接收传递过来的日记对象
        diary = (DiaryEntry) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        diaryPosition = getIntent().getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), -1);
        if (diary == null) {
            diary = new DiaryEntry();
        } else {
            // Only an existing entry pre-fills the text; a new one starts blank.
            contentInput.setText(diary.content);
        }

        refreshTimeTask = () -> startTimeRefresh();
        // The first tick runs as soon as the handler gets to it, and each tick then schedules the
        // next one.
        handler.post(refreshTimeTask);
    }

    @Override
    public int getLayoutId(){return R.layout.activity_record_diary;}

    private void startTimeRefresh(){
        updateTimeText();
        // Re-posts itself every 1000 ms, so the label keeps updating while the handler holds the
        // task.
        handler.postDelayed(refreshTimeTask,1000);
    }


    /**
     * Ten mood drawable ids, in the order the grid shows them.
     */
    private List<Integer> buildEmojiList() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_emoji_01);
        list.add(R.mipmap.ic_emoji_02);
        list.add(R.mipmap.ic_emoji_03);
        list.add(R.mipmap.ic_emoji_04);
        list.add(R.mipmap.ic_emoji_05);
        list.add(R.mipmap.ic_emoji_06);
        list.add(R.mipmap.ic_emoji_07);
        list.add(R.mipmap.ic_emoji_08);
        list.add(R.mipmap.ic_emoji_09);
        list.add(R.mipmap.ic_emoji_10);
        return list;
    }

    private void updateTimeText() {
        // The format pattern comes from FogDecoder and is passed to formatNow.
        String currentTime = DateUtils2.formatNow(FogDecoder.decode(new byte[]{}, new byte[]{}));
        timeView.setText(currentTime);
    }

    private void saveDiary() {
        // On empty text the method shows a toast and returns, so nothing is changed or stored.
        // Whitespace-only text is not empty, so it passes this check.
        if (TextUtils.isEmpty(contentInput.getText().toString())) {
            ToastUtils.showToast(AppContext.getContext(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        diary.content = contentInput.getText().toString();
        // The date is overwritten with the save time, even when an existing entry is edited.
        diary.date = System.currentTimeMillis();
        // This needs getSelectedPosition to be a valid index into moodList, or get throws.
        diary.mood = emojiAdapter.moodList.get(emojiAdapter.getSelectedPosition());

        List<DiaryEntry> diaries = DataCache.loadItems();
        // With position -1 the entry is appended. With position 2 it replaces the third stored
        // item, and set throws if that index is past the list's size.
        if (diaryPosition == -1) {
            diaries.add(diary);
        } else {
            diaries.set(diaryPosition, diary);
        }
        DataCache.saveItems(diaries);
        // RESULT_OK tells the caller that the stored list changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void initListeners() {

        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action),this::saveDiary);

        // Back closes the screen without saving.
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back),this::finish);
    }
}
