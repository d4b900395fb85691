package com.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.module.quiz.R;
import com.data.quiz.bean.QuestionInfo;

import java.util.List;

/** The video quiz's pages: one full-screen page a question, on which the list player plays its clip. */
public class AnswerVideoAdapter extends BaseRecyclerAdapter<QuestionInfo, RecyclerView.ViewHolder> {

    public AnswerVideoAdapter(Context context, List<QuestionInfo> data) {
        super(context, data);
    }

    /** Shows these questions in place of the ones shown (append false) or after them. */
    public void setItems(List<QuestionInfo> items, boolean append) {
        setData(items, !append);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_video, parent, false)) {
        };
    }
}
