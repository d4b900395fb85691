package com.app.search;

import java.io.Serializable;

/**
 * One result of a kept search ({@code SearchState}); the code reads none of its fields.
 */
public class SearchItem implements Serializable {
}
