package com.app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.base.BaseRecyclerAdapter;
import com.app.holder.base.BaseViewHolder;
import com.model.knowledge.KnowledgeResponse;
import you.yylxtour.xing.R;

import java.util.List;

public class KnowledgeAdapter extends BaseRecyclerAdapter<KnowledgeResponse.KnowledgeBean, BaseViewHolder> {

    public KnowledgeAdapter(Context context, List<KnowledgeResponse.KnowledgeBean> data) {
        super(context, data);
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        ImageView pictureIv = (ImageView) holder.findView(R.id.iv_picture);
        TextView titleTv = (TextView) holder.findView(R.id.tv_title);
        KnowledgeResponse.KnowledgeBean item = getItem(position);
        int pictureId;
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

        pictureIv.setBackgroundResource(pictureId);
        titleTv.setText(item.title);
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_law_knowledge, parent, false);
        return new BaseViewHolder(view);
    }
}
