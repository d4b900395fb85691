/*
 * Holds a list of type names, and the list is null until assigned.
 */
package com.app.data.bean2;

import java.util.List;

public class ContentTypes {
    public List<String> types;
}
