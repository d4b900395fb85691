package app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.record.adapter.RecordAdapter;
import com.app.pet.module.R;

import app.ui3.PopupHelper;

/**
 * 宠物记录弹窗类
 * 显示记录列表，并回调被选中的记录
 */
public class RecordPopup {
    /**
     * 弹窗实例
     */
    private PopupHelper dialog;

    /**
     * type 为 1 时显示的记录
     */
    private String[] primaryRecords = new String[]{};

    /**
     * type 不为 1 时显示的记录
     */
    private String[] secondaryRecords = new String[]{};

    /**
     * 列表适配器
     */
    private RecordAdapter adapter;

    /**
     * 记录列表视图
     */
    private RecyclerView recyclerView;

    /**
     * 构造函数
     * @param context Android上下文
     * @param type 为 1 时显示 primaryRecords，否则显示 secondaryRecords
     * @param style 传给 PopupHelper 的样式参数
     * @param listener 记录选择回调
     */
    public RecordPopup(Context context, int type, int style, OnRecordSelectedListener listener) {
        // 创建PopupHelper实例
        dialog = new PopupHelper(context, style, R.layout.popup_pet_record);

        // 初始化记录列表
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        adapter = new RecordAdapter();

        // 设置列表布局和适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    if (type == 1) {
        adapter.setItems(primaryRecords);
    }else {
        adapter.setItems(secondaryRecords);
    }

        // 设置点击事件
        adapter.setOnItemClickListener(listener::onRecordSelected);

    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        dialog.dismissPopup();
    }

    /**
     * 显示弹窗
     * @param anchor 锚点视图
     */
    public void showAt(View anchor) {
        // 显示对话框
        dialog.showAsDropDown(anchor);
    }

    /**
     * 记录选择回调接口
     */
    public interface OnRecordSelectedListener {
        /**
         * 记录选择回调
         * @param item 选择的记录项
         */
        void onRecordSelected(String item);
    }
}
