/*
 * Gson-mapped quiz question. Each SerializedName ties a field to its JSON key, and every field
 * except the public id has a getter and a setter.
 */
package com.data.quiz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("question")
    private String question;
    /**
     * Stays null when the JSON has no "answerlist" key.
     */
    @SerializedName("answerlist")
    private List<String> answerlist;
    /**
     * Stays 0 when the JSON has no "answercode" key.
     */
    @SerializedName("answercode")
    private int answercode;
    /**
     * Starts at -1; Gson keeps that value when the JSON has no "choice" key, because the implicit
     * no-arg constructor runs this initializer.
     */
    @SerializedName("choice")
    private int choice = -1;
    @SerializedName("url")
    private String url;
    @SerializedName("pic")
    private String pic;

    public int getAnswercode() {
        return answercode;
    }

    public List<String> getAnswerlist() {
        return answerlist;
    }

    public int getChoice() {
        return choice;
    }

    public String getPic() {
        return pic;
    }

    public String getQuestion() {
        return question;
    }

    public String getUrl() {
        return url;
    }

    public void setAnswercode(int answercode) {
        this.answercode = answercode;
    }

    public void setAnswerlist(List<String> answerlist) {
        this.answerlist = answerlist;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
