package com.ralnoren.misc;

public class QuizQuestion {
    public String title;//题目标题
    public String answerA;//A选项
    public String answerB;//B选项
    public String answerC;//C选项
    public String answerD;//D选项
    public String analytic;//解析
    public String userAnswer;//用户答案
    public String answer;//答案
}
