package com.app.knowledge.detail;

import android.content.Context;
import android.text.TextUtils;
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

import app.core2.ImageLoader;

public class KnowledgeDetailAdapter extends BaseRecyclerAdapter<Knowledge.KnowledgeBean.DetailBean, ItemViewHolder> {

    public KnowledgeDetailAdapter(Context context, List<Knowledge.KnowledgeBean.DetailBean> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TextView tvTitle = holder.findView(R.id.tv_title);
        TextView tvContent = holder.findView(R.id.tv_content);
        ImageView ivPicture1 = holder.findView(R.id.iv_picture_1);
        ImageView ivPicture2 = holder.findView(R.id.iv_picture_2);
        ImageView ivPicture3 = holder.findView(R.id.iv_picture_3);

        Knowledge.KnowledgeBean.DetailBean info = getItem(position);
        if (!TextUtils.isEmpty(info.title)){
            tvTitle.setText(info.title);
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(info.content)){
            tvContent.setText(info.content);
        } else {
            tvContent.setText("");
        }
        ivPicture1.setVisibility(View.GONE);
        ivPicture2.setVisibility(View.GONE);
        ivPicture3.setVisibility(View.GONE);
        List<String> pic = info.pic;
        if (pic != null && !pic.isEmpty()){
            // The first two pictures get their own slots; any further ones go to the third
            for (int i = 0 ; i < info.pic.size(); i ++){
                String picUrl = info.pic.get(i);
                if (i == 0){
                    ivPicture1.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageSimple(ivPicture1,picUrl);
                }else if (i == 1){
                    ivPicture2.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageSimple(ivPicture2,picUrl);
                }else {
                    ivPicture3.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageSimple(ivPicture3,picUrl);
                }
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_knnowledge_detail, parent, false);
        return new ItemViewHolder(view);
    }
}
