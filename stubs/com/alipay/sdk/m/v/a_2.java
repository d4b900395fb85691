// Stand-in for an Alipay SDK rule type (the SDK is served by no registry): app.parser.UrlRule asks it the type of
// each rule it reads and keeps only the rules that are not None.
package com.alipay.sdk.m.v;

public enum a_2 {
    None,
    /** A rule written as a call, name('arg', ...). */
    Call;

    public static a_2 a(String rule) {
        if (rule == null) {
            return None;
        }
        int start = rule.indexOf('(');
        return start > 0 && rule.lastIndexOf(')') > start ? Call : None;
    }
}
