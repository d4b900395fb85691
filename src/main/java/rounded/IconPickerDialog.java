package rounded;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseDialog;
import app.text.FogDecoder;
import app.usercenter.ClickUtils;
import com.app.api.result.SelectableItem;
import com.tencent.mmkv.MMKV;
import com.obviza.scenic.FilterAdapter;
import app.annotation.UiAnnotation;

import java.util.ArrayList;
import java.util.List;

import you.yylxtour.xing.R;

public class IconPickerDialog extends BaseDialog {

    private FilterAdapter adapter;
    private OnIconSelectListener listener;

    public interface OnIconSelectListener {
        void onSelected(int iconRes);
    }

    public IconPickerDialog(@NonNull @UiAnnotation Context context) {
        super(context);
    }

    private void onItemClicked(View view, int position) {
        SelectableItem item = adapter.getItem(position);
        if (item.isSelected) return;
        for (int i = 0; i < adapter.items.size(); i++) {
            SelectableItem data = adapter.items.get(i);
            if (data.isSelected) {
                data.isSelected = false;
                adapter.notifyItemChanged(i);
            }
        }
        item.isSelected = true;
        adapter.notifyItemChanged(position);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), item.icon.intValue());
        listener.onSelected(item.icon);
        dismiss();
    }

    private void onCancelClicked() {
        dismiss();
    }

    private List<SelectableItem> buildIconList() {
        List<SelectableItem> list = new ArrayList<>();
        list.add(new SelectableItem(R.mipmap.iiillll, FogDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new SelectableItem(R.mipmap.llilil, FogDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new SelectableItem(R.mipmap.lliiii, FogDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new SelectableItem(R.mipmap.iillilli, FogDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new SelectableItem(R.mipmap.liliilil, FogDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new SelectableItem(R.mipmap.iiiilll, FogDecoder.decode(new byte[]{}, new byte[]{}), false));
        return list;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = ((RecyclerView) findViewById(R.id.lilllili24));
        List<SelectableItem> list = buildIconList();
        // Mark the icon stored in MMKV as the current selection
        int currentId = MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), R.mipmap.iiillll);
        for (SelectableItem item : list) {
            if (item.icon.intValue() == currentId) {
                item.isSelected = true;
            }
        }
        adapter = new FilterAdapter(getContext(), list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
    }

    public void showPicker(OnIconSelectListener listener) {
        super.show();
        this.listener = listener;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.iiili7;
    }

    @Override
    public void bindListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iiiliiiili9), () -> onCancelClicked());
        adapter.setOnItemClickListener(this::onItemClicked);
    }
}
