/*
 * Binds recognition result beans into a recycler list, one card per result showing an image, the
 * result name and its score as a percentage. The base adapter supplies the item list and context,
 * onCreateViewHolder inflates each card, and onBindViewHolder fills it from getItem.
 */
package com.zaltafen.isewokator;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.FogDecoder;
import app.core2.ImageLoader;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;
import com.app.recognize.bean.CommonResultResponse;
import you.yylxtour.xing.R;

import java.util.List;

public class BaikeAdapter extends BaseRecyclerAdapter<CommonResultResponse.CommonResultBean, BaseViewHolder> {
    public BaikeAdapter(Context context, List<CommonResultResponse.CommonResultBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        CommonResultResponse.CommonResultBean data = getItem(i);

        TextView tvItemNewIndexTitle = baseViewHolder.findView(R.id.tv_title);
        ImageView imageIv = baseViewHolder.findView(R.id.imageIv);
        TextView tv2 = baseViewHolder.findView(R.id.tv_content);

        // With no info object or a null or empty image URL, a placeholder drawable is loaded
        // instead, so every bind sets some image and a recycled card does not keep the previous
        // row's picture.
        if (data.getBaike_info() != null && !TextUtils.isEmpty(data.getBaike_info().getImage_url())) {
            ImageLoader.loadImageWithTransform(imageIv, data.getBaike_info().getImage_url(), 10);
        } else {
            ImageLoader.loadImageResource(imageIv, R.mipmap.ic_empty_pic);
        }

        tvItemNewIndexTitle.setText(data.getName());

        // The score is taken as a fraction and the cast truncates, so 0.876 gives 87 and the text
        // becomes a decoded prefix followed by "87%".
        int percent = (int) (data.getScore() * 100.0);
        tv2.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + percent + "%");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_new_index_detail, viewGroup,false);
        return new BaseViewHolder(view);
    }
}
