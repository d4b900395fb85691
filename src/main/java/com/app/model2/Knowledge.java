/*
 * Nested knowledge content: a list of sections, each with a title and detail entries. Each detail
 * entry holds a title, text content and a list of picture strings, and every level is
 * Serializable.
 */
package com.app.model2;

import java.io.Serializable;
import java.util.List;

public class Knowledge implements Serializable {

    public List<KnowledgeBean> knowledge;

    public static class KnowledgeBean implements Serializable {

        public String title;
        public List<DetailBean> detail;

        public static class DetailBean implements Serializable {

            public String title;
            public String content;
            public List<String> pic;
        }
    }
}
