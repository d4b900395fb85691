/*
 * Holds one quiz question's text, four options, answer, analytic text and the user's answer as
 * public strings.
 */
package com.app.data;

public class QuizQuestion {
    public String question;
    public String analytic;
    public String answer;
    public String answer_a;
    public String answer_b;
    public String answer_c;
    public String answer_d;
    public String userAnswer;
}
