/*
 * A dialog listing suggestion rows in a RecyclerView, starting with one blank row and a count
 * label. Its buttons add rows or hand a copy of the rows to the caller's callback. showWithCount
 * must be used to open it, because the callback and count set there are read by the button
 * handlers and by initData. initData also depends on initViews having created the label and the
 * adapter. The dialog never removes rows itself: a remove click only reports the position, and the
 * owner edits rows through updateItem.
 */
package app.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.ui.widget2.ItemViewHolder;
import com.quararo.suggestion.adapter.SuggestionAdapter;
import com.app.common.constant.ToastType;

import java.util.ArrayList;
import java.util.List;

import app.annotation.UiAnnotation;
import app.text.FogDecoder;
import app.ui.BaseDialog;
import app.ui3.ToastUtils;

import you.yylxtour.xing.R;

public class SuggestionDialog extends BaseDialog {

    /**
     * The list handed to the adapter in initData; it starts with a single blank SuggestionInfo.
     */
    private List<SuggestionResult.SuggestionInfo> suggestionList;
    /**
     * Shown as text in the count label; set by showWithCount before the dialog is shown.
     */
    private int count;
    private SuggestionAdapter adapter;
    private RecyclerView recyclerView;
    private SuggestionCallback callback;
    private TextView countText;

    public interface SuggestionCallback {
        void onSave(List<SuggestionResult.SuggestionInfo> data);
        void onApply(List<SuggestionResult.SuggestionInfo> data);
        void onRemove(int position);
        void onSubmit(List<SuggestionResult.SuggestionInfo> data);
    }

    public SuggestionDialog(@NonNull @UiAnnotation Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        countText = findViewById(R.id.liililil80);
        recyclerView = findViewById(R.id.lilllili24);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SuggestionAdapter(context, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iiililiill55), this::applySelection);
        ClickUtils.setThrottledClickListener(findViewById(R.id.llil9l), this::addEmptyItem);
        ClickUtils.setThrottledClickListener(findViewById(R.id.liililil58), this::submitSelection);
        ClickUtils.setThrottledClickListener(findViewById(R.id.iiiillilil83), this::confirmWith);
        adapter.setOnItemChildClickListener((view, viewHolder, position) -> onItemChildClick(view, viewHolder,position));
    }

    @Override
    public void initData() {
        // A count of 3 shows as "3"; the empty strings only turn the int into text.
        countText.setText("" + this.count + "");
        suggestionList = new ArrayList<>();
        // The blank first row means data.get(0) in the button handlers always finds a row, whose
        // key is null until it is filled in.
        suggestionList.add(new SuggestionResult.SuggestionInfo());
        adapter.setData(suggestionList, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lilllili3;
    }

    private void applySelection() {
        // Only the first row is checked; later rows are passed on whether or not they are filled
        // in.
        if (adapter.data.get(0).getKey() == null) {
            ToastUtils.showToast(ToastType.WARNING, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Copies the adapter's rows, so later edits in the dialog don't change the list the
        // callback received.
        ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<>(adapter.data);
        callback.onApply(suggestionInfos);
        dismiss();
    }

    // Adds a blank row only when the last row is already filled in
    private void addEmptyItem() {
        List<SuggestionResult.SuggestionInfo> data = adapter.data;
        SuggestionResult.SuggestionInfo info = data.get(data.size() - 1);
        if (info.getKey() == null) {
            ToastUtils.showToast(ToastType.WARNING, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With exactly one row the whole list is redrawn after the insert; with more rows only the
        // insert itself updates the list.
        if (adapter.data.size() == 1) {
            adapter.insert(null, adapter.data.size());
            adapter.notifyDataSetChanged();
        } else {
            adapter.insert(null, adapter.data.size());
        }
    }

    /**
     * This is the way to open the dialog: it stores the callback that every button handler calls
     * without a null check.
     */
    public void showWithCount(int count, SuggestionCallback callback) {
        this.count = count;
        this.callback = callback;
        super.show();
    }

    private void submitSelection() {
        // Unlike the other two actions, an empty first row here just closes the dialog, with no
        // warning and no callback.
        if (adapter.data.get(0).getKey() == null) {
            dismiss();
            return;
        }
        ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<>(adapter.data);
        callback.onSave(suggestionInfos);
        dismiss();
    }

    private void confirmWith() {
        if (adapter.data.get(0).getKey() == null) {
            ToastUtils.showToast(ToastType.WARNING, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<>(adapter.data);
        callback.onSubmit(suggestionInfos);
        dismiss();
    }

    private void onItemChildClick(View view, ItemViewHolder viewHolder, int position) {
        // Only the removal button inside a row is handled; the owner must remove the row and
        // refresh the dialog.
        if (view.getId() == R.id.liililil5l) {
            callback.onRemove(position);
        }
    }

    public void updateItem(int position, SuggestionResult.SuggestionInfo info) {
        // Replaces the row at position; the owner uses it to fill in a row after the user picks a
        // suggestion.
        adapter.setItem(info, position);
    }
}
