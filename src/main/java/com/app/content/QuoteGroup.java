/*
 * Titled group of quote strings; the list is null until assigned.
 */
package com.app.content;

import java.util.List;

public class QuoteGroup {

    public String title;
    public List<String> quotes;

}
