/*
 * Static helpers that show or hide the soft keyboard for a given view. Both skip quietly when the
 * input method service is not available.
 */
package com.app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void showKeyboard(View view) {
        // Focus comes first, so the view is the editor the keyboard types into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token lets any view in the window close the keyboard, not only the
            // focused one.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
