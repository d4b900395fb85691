/*
 * Recycler adapter that fills one item_scenery row per scenery entry with its name, its content
 * and a location line. The location line is a decoded prefix followed by the city alone when the
 * province is in excludedProvinces, and by province then city otherwise.
 */
package com.app.common2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.view.holder.CommonViewHolder;
import com.model.scenery.SceneryResponse;
import you.yylxtour.xing.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.text.FogDecoder;

public class SceneryAdapter extends BaseRecyclerAdapter<SceneryResponse.ResultBean.ListBean, CommonViewHolder> {

    /**
     * Provinces left out of the location line; the set is wrapped as unmodifiable, so it cannot be
     * changed at run time.
     */
    private static final Set<String> excludedProvinces = Collections.unmodifiableSet(
        new HashSet<>(Arrays.asList())
    );

    public SceneryAdapter(Context context, List<SceneryResponse.ResultBean.ListBean> bookBeans) {
        super(context, bookBeans);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        TextView title = (TextView) holder.findView(R.id.tv_title);
        TextView location = (TextView) holder.findView(R.id.tv_location);
        TextView desc = (TextView) holder.findView(R.id.tv_content);
        SceneryResponse.ResultBean.ListBean data = getItem(position);
        title.setText(data.name);
        String textArea = data.content;
        desc.setText(textArea);
        // The lookup is an exact, case-sensitive string match; on either branch, a null city or
        // province is appended as the text null by string concatenation.
        if (excludedProvinces.contains(data.province)) {
            String localtionText = FogDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + data.city;
            location.setText(localtionText);
        } else {
            String localtionText = FogDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + data.province + data.city;
            location.setText(localtionText);
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while passing
        // the parent still lets the row's layout params be read.
        View view = LayoutInflater.from(context).inflate(R.layout.items_scenery, parent, false);
        return new CommonViewHolder(view);
    }
}
