package com.data.model;

/**
 * The day a quote was last shown and its place in the list.
 */
public class QuoteRecord {
    public String date;
    public int position;

    public QuoteRecord(String date, int position) {
        this.date = date;
        this.position = position;
    }
}
