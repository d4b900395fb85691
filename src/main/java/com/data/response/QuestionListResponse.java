package com.data.response;

import com.data.quiz.bean.QuestionInfo;

import java.util.List;

/** The server's page of video-quiz questions. */
public class QuestionListResponse {
    private List<QuestionInfo> questionlist;

    public List<QuestionInfo> getQuestionlist() {
        return questionlist;
    }
}
