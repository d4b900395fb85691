package com.app.display;

import java.io.Serializable;

/**
 * One entry of a view config's "show" list (no member is read in the code).
 */
public class ShowItem implements Serializable {
}
