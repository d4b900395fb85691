/*
 * Adds one extra entry to the base class's menu list and opens MenuEntryActivity when that entry
 * is chosen. The title used to build the entry is the same decoded constant that
 * onMenuItemSelected compares against, so the two must stay in step.
 */
package com.zaltafen.oposisusu;

import android.content.Intent;
import android.os.Bundle;

import com.core.menu.BaseMenuFragment;
import com.module.feature.page.MenuEntryActivity;

import java.util.ArrayList;

import app.menu.MenuItem2;

import text.Strings;

import you.yylxtour.xing.R;

public class MenuFragment extends BaseMenuFragment {
    /**
     * Builds the fragment with an empty arguments bundle, so any later getArguments() call returns
     * a bundle rather than null.
     */
    public static MenuFragment newInstance() {
        Bundle args = new Bundle();
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ArrayList<MenuItem2> getMenuItems() {
        // Appends to the list the base class returns, so the new entry always comes after the
        // inherited ones.
        ArrayList<MenuItem2> menuList = super.getMenuItems();
        menuList.add(new MenuItem2(Strings.decode(new byte[]{}, new byte[]{}),
                Strings.decode(new byte[]{}, new byte[]{}), R.drawable.iiiliiiili2, ""));
        return menuList;
    }

    @Override
    public void onMenuItemSelected(String item) {
        // The base handling runs first for every selection; the activity launch below only adds to
        // it for the one matching title.
        super.onMenuItemSelected(item);
        if (Strings.decode(new byte[]{}, new byte[]{}).equals(item)) {
            startActivity(new Intent(getActivity(), MenuEntryActivity.class));
        }
    }
}
