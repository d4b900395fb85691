/*
 * Lists ChannelGroup.DetailBean items in a RecyclerView. Each row is inflated from
 * items_words_collect and shows the item's words text, using the context and dataList held by the
 * base adapter.
 */
package com.zaltafen.nedubugaho.uvopec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;
import com.app.group.ChannelGroup;
import you.yylxtour.xing.R;

import java.util.List;

public class WordsCollectAdapter extends BaseRecyclerAdapter<ChannelGroup.DetailBean, BaseViewHolder> {
    public WordsCollectAdapter(Context context, List<ChannelGroup.DetailBean> dataList) {
        super(context, dataList);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. parent is still
        // passed so the layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.items_words_collect, parent, false);
        BaseViewHolder holder = new BaseViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.findView(R.id.tv_content);
        // position indexes dataList directly, so it must stay within the item count the base
        // adapter reports.
        textView.setText(dataList.get(position).words);
    }
}
