/*
 * Binds a list of SearchParam items to rows that show an image, a name and two toggle icons, one
 * for the "want" state and one for the "visited" state. What each row shows comes from two name
 * sets read from AppPrefs. On every bind the item's isWant and isVisited flags are reset from
 * whether its name is in those sets, so the sets decide the display, not the flags. A click on
 * either icon passes the flipped flag to AppPrefs, re-reads the matching set and rebinds that
 * position.
 */
package com.zaltafen.ajop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.base.view.holder.BaseViewHolder;
import com.model.place.bean.SearchParam;

import java.util.HashSet;
import java.util.List;

import app.usercenter.ClickUtils;

import app.core2.ImageLoader;

import app.core.AppPrefs;

import you.yylxtour.xing.R;

public class WishlistAdapter extends BaseRecyclerAdapter<SearchParam, BaseViewHolder> {
    /**
     * Name set that decides the first toggle icon; toggleWant replaces it so the next bind sees
     * the stored change.
     */
    private HashSet<String> wantNames = AppPrefs.getInstance().getKeywordSet();
    private HashSet<String> visitedNames = AppPrefs.getInstance().getTagSet();

    public WishlistAdapter(Context context, List<SearchParam> list) {
        super(context, list);
    }

    @Override // com.recycler.adapter.core.BaseRecyclerAdapter
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder(LayoutInflater.from(this.context).inflate(R.layout.illlilll, viewGroup, false));
    }

    /**
     * The new value is taken from item.isWant before the flag is flipped. The set is re-read
     * before notifyItemChanged because onBindViewHolder rewrites item.isWant from set membership,
     * and a stale set would turn the flag straight back.
     */
    private void toggleWant(SearchParam item, int i) {
        AppPrefs.getInstance().updateKeyword(item.name, !item.isWant);
        item.isWant = !item.isWant;
        this.wantNames = AppPrefs.getInstance().getKeywordSet();
        notifyItemChanged(i);
    }

    private void toggleVisited(SearchParam item, int i) {
        AppPrefs.getInstance().updateTag(item.name, !item.isVisited);
        item.isVisited = !item.isVisited;
        this.visitedNames = AppPrefs.getInstance().getTagSet();
        notifyItemChanged(i);
    }

    @Override // com.recycler.adapter.core.BaseRecyclerAdapter
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        ImageView imageView = (ImageView) holder.findView(R.id.liilllll5);
        ImageView imageView2 = (ImageView) holder.findView(R.id.illli3);
        ImageView imageView3 = (ImageView) holder.findView(R.id.illli2);
        TextView textView = (TextView) holder.findView(R.id.iiililiill88);
        SearchParam item = getItem(i);
        ImageLoader.loadImageWithTransform(imageView, item.img, 15);
        textView.setText(item.name);
        HashSet<String> hashSet = this.wantNames;
        // A null or empty set counts as no match, so every item falls into the else branch and
        // shows as not wanted.
        if (hashSet != null && !hashSet.isEmpty() && this.wantNames.contains(item.name)) {
            imageView2.setBackgroundResource(R.mipmap.liliili);
            item.isWant = true;
        } else {
            imageView2.setBackgroundResource(R.mipmap.liliill);
            item.isWant = false;
        }
        HashSet<String> hashSet2 = this.visitedNames;
        if (hashSet2 != null && !hashSet2.isEmpty() && this.visitedNames.contains(item.name)) {
            imageView3.setBackgroundResource(R.mipmap.liilliiii8);
            item.isVisited = true;
        } else {
            imageView3.setBackgroundResource(R.mipmap.liilliiii9);
            item.isVisited = false;
        }
        // Listeners are set again on every bind and capture this item and this position, so a
        // click acts on the row as it was last bound.
        ClickUtils.setThrottledClickListener(imageView2, () -> this.toggleWant(item, i));
        ClickUtils.setThrottledClickListener(imageView3, () -> this.toggleVisited(item, i));
    }
}
