/*
 * Serializable diary entry holding a long date, an int mood and the text content.
 */
package com.app.travel.bean;

import java.io.Serializable;

public class DiaryEntry implements Serializable {
    public long date;       // 日记日期
    public int mood;        // 心情
    public String content;  // 日记内容
}
