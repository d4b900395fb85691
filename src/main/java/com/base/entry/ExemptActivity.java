package com.base.entry;

import android.app.Activity;

/**
 * A page that may open while the announcement shows: AnnouncementActivity does not reopen itself over it.
 */
public class ExemptActivity extends Activity {
}
