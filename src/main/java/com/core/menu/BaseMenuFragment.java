/*
 * Builds one text row per menu item from the user center and sends a tapped row's key back through
 * onMenuItemSelected. That method finds the item's index and reports it to the user center's
 * listener.
 */
package com.core.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.menu.MenuItem2;
import app.usercenter.UserCenter;

/**
 * The "Mine" menu: one row for each of getMenuItems() (the user center's menu); a tapped row's key goes to
 * onMenuItemSelected, which hands the item to the user center's item click listener.
 */
public class BaseMenuFragment extends Fragment {

    public ArrayList<MenuItem2> getMenuItems() {
        // When the LiveData holds no list yet, a load is asked for and the value is read again; if
        // that load has not set one by then, callers get an empty list.
        if (UserCenter.getInstance().getMenuItemsLiveData().getValue() == null) {
            UserCenter.getInstance().loadMenuItems(requireContext());
        }
        List<MenuItem2> items = UserCenter.getInstance().getMenuItemsLiveData().getValue();
        // Returns a copy, so callers never change the shared list.
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public void onMenuItemSelected(String item) {
        UserCenter.OnItemClickListener listener = UserCenter.getInstance().getItemClickListener();
        // Read afresh at tap time, so the index passed on is the item's place in the current list.
        List<MenuItem2> items = getMenuItems();
        // With no listener the loop never runs and the tap is dropped; the first item whose key
        // matches wins.
        for (int i = 0; listener != null && i < items.size(); i++) {
            if (items.get(i).key.equals(item)) {
                listener.onItemClick(i, items.get(i));
                return;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (MenuItem2 item : getMenuItems()) {
            TextView row = new TextView(inflater.getContext());
            row.setText(item.title);
            row.setPadding(32, 32, 32, 32);
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            row.setOnClickListener(v -> onMenuItemSelected(item.key));
            list.addView(row);
        }
        return list;
    }
}
