package com.data.quote;

import java.util.List;

/**
 * The daily quotes of the weather page, as its asset holds them.
 */
public class QuotesData {
    public List<QuotesBean> quotes;

    public static class QuotesBean {
        public String text;
        public String author;
    }
}
