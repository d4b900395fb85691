/*
 * Adds the menu fragment to a bare activity, taps its last row and checks that the started intent
 * targets MenuEntryActivity. Then it fills MenuRegistry with one entry and launches that activity
 * from the captured intent. It checks that the entry's title and description show on one row,
 * joined by a newline.
 */
package com.zaltafen.oposisusu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.core.menu.data.MenuRegistry;
import com.model.menu.MenuEntry;
import com.module.feature.page.MenuEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Test
    public void menusOwnEntryOpensThePageOfTheHomesMenuEntries() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MenuFragment menu = MenuFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();

        // The user center's rows, then the one the menu adds, last
        ViewGroup rows = (ViewGroup) menu.getView();
        assertTrue(rows.getChildCount() > 1);
        // The row the menu appends comes after the user center's rows, so the child at count - 1
        // is the one under test.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MenuEntryActivity.class.getName(), started.getComponent().getClassName());

        MenuEntry entry = new MenuEntry();
        entry.setTitle("Website");
        entry.setDesc("our page");
        // Set before the activity is built, so the list it fills during setup already holds this
        // entry.
        MenuRegistry.setItems(List.of(entry));
        MenuEntryActivity page = Robolectric.buildActivity(MenuEntryActivity.class, started).setup().get();
        ViewGroup list = page.findViewById(android.R.id.content);
        // The first child of the content view is a row group, and its first child is the text
        // view; "Website\nour page" is the title, a newline, then the description.
        assertEquals("Website\nour page", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
