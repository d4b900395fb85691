/*
 * Mirrors the error-code inquiry screen's layout and view IDs from the app's R class under short
 * nested names, so that screen's code can use Res.layout and Res.id; the holder itself cannot be
 * instantiated.
 */
package com.module.traffic.query;

import you.yylxtour.xing.R;

/**
 * Resources of the error-code inquiry screen.
 */
public final class Res {

    private Res() {
    }

    public static final class layout {
        public static final int activity_error_code_inquiry = R.layout.activity_error_code_inquiry;
    }

    /**
     * Each constant holds the same int as its R.id counterpart, so a view renamed or removed in
     * the layout must be changed here too, or compilation fails.
     */
    public static final class id {
        public static final int tv_error_1 = R.id.tv_error_1;
        public static final int tv_error_2 = R.id.tv_error_2;
        public static final int tv_error_3 = R.id.tv_error_3;
        public static final int tv_error_4 = R.id.tv_error_4;
        public static final int tv_error_5 = R.id.tv_error_5;
        public static final int et_search = R.id.et_search;
        public static final int tv_violation = R.id.tv_violation;
        public static final int tv_chinese = R.id.tv_chinese;
        public static final int tv_english = R.id.tv_english;
        public static final int tv_applicable = R.id.tv_applicable;
        public static final int tv_content = R.id.tv_content;
        public static final int iv_back = R.id.iv_back;
        public static final int tv_action = R.id.tv_action;
    }
}
