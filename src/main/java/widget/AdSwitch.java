package widget;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads12.SearchErrorDialog;

/**
 * The search-error tips dialog of the inquiry screens.
 */
public class AdSwitch extends SearchErrorDialog {

    public AdSwitch(@NonNull Context context, int errorType) {
        super(context, errorType);
    }
}
