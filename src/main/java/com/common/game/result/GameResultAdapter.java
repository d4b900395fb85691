/*
 * List adapter for the question and answer pairs of a finished game, one row each. Each question
 * is numbered from 1, and the answer's background is chosen by the result type given at
 * construction.
 */
package com.common.game.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.data.bean.QaItem;
import com.app.ui.widget2.ItemViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

/**
 * The questions of a finished small game with their answers, on the game's own colour (0, 1 or 2).
 */
public class GameResultAdapter extends BaseRecyclerAdapter<QaItem, ItemViewHolder> {

    /**
     * Fixed per adapter, so every row uses the same background.
     */
    private final int resultType;

    public GameResultAdapter(Context context, List<QaItem> data, int resultType) {
        super(context, data);
        this.resultType = resultType;
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_result, parent, false));
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {
        QaItem item = getItem(position);
        TextView question = holder.findView(R.id.tv_question);
        TextView answer = holder.findView(R.id.tv_answer);
        // Numbered from one: position 0 shows "1. " before the question.
        question.setText((position + 1) + ". " + item.question);
        answer.setText(item.answer);
        // 0 picks the f4f3ff shape and 1 the e8f5f0 shape. Every other value, 2 or otherwise,
        // falls through to the e6f0f3 shape.
        answer.setBackgroundResource(resultType == 0 ? R.drawable.shape_10dp_f4f3ff_bg
                : resultType == 1 ? R.drawable.shape_10dp_e8f5f0_bg : R.drawable.shape_10dp_e6f0f3_bg);
    }
}
