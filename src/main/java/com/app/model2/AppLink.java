/*
 * Plain record of a link to an app, with free-form extra JSON data.
 */
package com.app.model2;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AppLink {
    public String url;
    /**
     * Mapped from the JSON key "package", which is a Java reserved word.
     */
    @SerializedName("package")
    public String packageName;
    public String name;

    public JSONObject ext;
}
