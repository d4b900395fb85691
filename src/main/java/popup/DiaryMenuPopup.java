package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import you.yylxtour.xing.R;

/**
 * The menu of a diary entry: edit or delete, handed on with the entry's position.
 */
public class DiaryMenuPopup {
    private final PopupWindow popupWindow;
    private int position;

    public DiaryMenuPopup(Context context, OnMenuListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_diary_menu, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onMenuAction(true, position);
        });
        contentView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onMenuAction(false, position);
        });
    }

    public void show(View anchor, int position) {
        this.position = position;
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnMenuListener {
        void onMenuAction(boolean isEdit, int position);
    }
}
