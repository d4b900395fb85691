/*
 * Builds the page in code: a vertical LinearLayout gets one padded TextView per entry from
 * MenuRegistry.getItems, its title above its description, and becomes the content view.
 */
package com.module.feature.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.menu.data.MenuRegistry;
import com.model.menu.MenuEntry;

/**
 * The menu's entry page: lists the entries the home screen registered (title and description).
 */
public class MenuEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Entries are read once, in onCreate; entries registered later show only when the activity
        // is created again.
        for (MenuEntry entry : MenuRegistry.getItems()) {
            TextView row = new TextView(this);
            row.setText(entry.getTitle() + "\n" + entry.getDesc());
            row.setPadding(32, 32, 32, 32);
            list.addView(row);
        }
        setContentView(list);
    }
}
