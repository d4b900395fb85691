/*
 * Binds knowledge entries to rows that show a title over a background picture. The picture is
 * chosen by row position from a fixed set of six.
 */
package com.app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.app.model2.Knowledge;
import you.yylxtour.xing.R;

import java.util.List;

public class KnowledgeAdapter extends BaseRecyclerAdapter<Knowledge.KnowledgeBean, ItemViewHolder> {

    public KnowledgeAdapter(Context context, List<Knowledge.KnowledgeBean> data) {
        super(context, data);
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {
        ImageView pictureIv = (ImageView) holder.findView(R.id.iv_picture);
        TextView titleTv = (TextView) holder.findView(R.id.tv_title);
        Knowledge.KnowledgeBean item = getItem(position);
        int pictureId;
        // Positions 1 to 5 use backgrounds 2 to 6. Position 0 and every position from 6 upward
        // fall to the first background, so position 7 gets bg_1 rather than cycling. The picture
        // depends only on position, never on the item's own data.
        switch (position) {
            case 1:
                pictureId = R.mipmap.ic_law_knowledge_bg_2;
                break;
            case 2:
                pictureId = R.mipmap.ic_law_knowledge_bg_3;
                break;
            case 3:
                pictureId = R.mipmap.ic_law_knowledge_bg_4;
                break;
            case 4:
                pictureId = R.mipmap.ic_law_knowledge_bg_5;
                break;
            case 5:
                pictureId = R.mipmap.ic_law_knowledge_bg_6;
                break;
            case 0:
            default:
                pictureId = R.mipmap.ic_law_knowledge_bg_1;
                break;
        }

        // The picture is applied as the view background, not as its image content.
        pictureIv.setBackgroundResource(pictureId);
        titleTv.setText(item.title);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_law_knowledge, parent, false);
        return new ItemViewHolder(view);
    }
}
