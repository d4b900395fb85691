package com.app.quote;

import java.util.List;

/** A shipped list of quotes under its title. */
public class QuoteConfig {
    public String title;
    public List<String> quotes;
}
