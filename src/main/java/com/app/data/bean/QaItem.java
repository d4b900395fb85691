package com.app.data.bean;

import java.io.Serializable;

/**
 * One question of the small games, with its answer.
 */
public class QaItem implements Serializable {
    public String question;
    public String answer;
}
