/*
 * Shows a titled, selectable list whose fixed contents are chosen by a type string from the
 * launching intent, and lets the user delete the selected entries or append new ones. initViews
 * wires the RecyclerView and adapter, initData reads the type and fills the list through
 * loadItems, and initListeners attaches the click handlers. Because of this, the views and adapter
 * must exist before either of the other two runs. The action button's own text works as shared
 * mode state: onItemClick switches it between two labels depending on whether anything is
 * selected, and onActionClick reads it back to choose between deleting the selection and calling
 * pickItem to add an entry.
 */
package com.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.data.bean2.SelectableItem;
import com.obviza.map.ui.BaseActivity;
import com.app.common2.SelectableItemAdapter;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import app.ads.AdUtils;

import app.usercenter.ClickUtils;

import you.yylxtour.xing.R;

public class EditableListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SelectableItemAdapter adapter;
    /**
     * Replaced by a new instance on every click that takes the add branch of onActionClick; only
     * the latest one is kept.
     */
    private AdUtils picker;
    private TextView titleView;
    /**
     * Its label is the mode flag that onActionClick reads and that onItemClick and the delete
     * branch write.
     */
    private TextView actionButton;
    /**
     * Set once in initData from the intent and reused by refreshList, so a refresh always rebuilds
     * the set for the same type.
     */
    private String type;

    @Override
    public void initViews() {
        titleView = findViewById(R.id.iiililiill88);
        actionButton = findViewById(R.id.llil98);
        recyclerView = findViewById(R.id.lilllili24);

        // Starts with a null list; the real items arrive in initData through updateItems.
        adapter = new SelectableItemAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.iiiilii;
    }


    @Override
    public void initData() {
        // loadItems calls hashCode on this value, so the launching intent must supply this extra.
        type = getIntent().getStringExtra(FogDecoder.decode(new byte[]{},new byte[]{}));

        titleView.setText(type);
        List<SelectableItem> line = loadItems(type);
        adapter.updateItems(line, true);
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9), () -> closeScreen());
        ClickUtils.setThrottledClickListener(findViewById(R.id.iiililiill30), () -> refreshList());
        ClickUtils.setThrottledClickListener(actionButton, () -> onActionClick());
        // A row click toggles that row's selection rather than opening anything.
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
    }

    /**
     * Passes a freshly built list for the stored type to updateItems, so entries added or deleted
     * on this screen give way to the fixed set from loadItems. The action button label is not
     * touched here and keeps its last value.
     */
    private void refreshList() {
        titleView.setText(type);
        List<SelectableItem> line = loadItems(type);
        adapter.updateItems(line, true);
    }

    private void closeScreen() {
        finish();
    }

    /**
     * Builds a new list in two steps: the first switch maps the type to an index from 0 to 5, and
     * the second adds that index's fixed entries. A type that matches no case, including a hash
     * collision that fails the equals check, gets -1, which has no case below, so the result is an
     * empty list. Indexes 0 to 5 yield 7, 8, 7, 6, 7 and 8 entries; for example, a type with hash
     * 746025131 that passes equals gets index 3 and six entries.
     */
    private List<SelectableItem> loadItems(String type) {
        List<SelectableItem> line = new ArrayList<>();
        // Match the type by hash code first, then confirm it with equals
        int index;
        switch (type.hashCode()) {
            case 656630217:
                index = type.equals(FogDecoder.decode(new byte[]{},new byte[]{})) ? 5 : -1;
                break;
            case 659854439:
                index = type.equals(FogDecoder.decode(new byte[]{},new byte[]{})) ? 0 : -1;
                break;
            case 746025131:
                index = type.equals(FogDecoder.decode(new byte[]{},new byte[]{})) ? 3 : -1;
                break;
            case 860279571:
                index = type.equals(FogDecoder.decode(new byte[]{},new byte[]{})) ? 1 : -1;
                break;
            case 916989173:
                index = type.equals(FogDecoder.decode(new byte[]{},new byte[]{})) ? 2 : -1;
                break;
            case 921047445:
                index = type.equals(FogDecoder.decode(new byte[]{},new byte[]{})) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // The index order here does not follow the hash order above; index 0 comes from hash
        // 659854439, not from the first case.
        switch (index) {
            case 0:
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                break;
            case 1:
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                break;
            case 2:
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                break;
            case 3:
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                break;
            case 4:
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                break;
            case 5:
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{}, new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                line.add(new SelectableItem(FogDecoder.decode(new byte[]{},new byte[]{})));
                break;
        }
        return line;
    }

    /**
     * Decides between delete and add by comparing the button's current label, which onItemClick
     * keeps in step with the selection.
     */
    private void onActionClick() {
        String text = actionButton.getText().toString();
        // equalsIgnoreCase, so letter case in the label does not affect which branch runs.
        if (text.equalsIgnoreCase(FogDecoder.decode(new byte[]{},new byte[]{}))) {
            List<SelectableItem> itemsToDelete = new ArrayList<>();

            // Selected items are gathered first and removed in a second loop, because removing
            // from adapter.items inside a for-each over it would throw
            // ConcurrentModificationException.
            for (SelectableItem item : adapter.items) {
                if (item.isSelected) {
                    itemsToDelete.add(item);
                }
            }

            for (SelectableItem item : itemsToDelete) {
                adapter.items.remove(item);
            }

            // A full refresh is used because the removed rows may sit anywhere in the list.
            adapter.notifyDataSetChanged();

            // No selected items remain after the removal, so the label is reset.
            actionButton.setText(FogDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            // pickItem receives a callback that hands the chosen string to addItem, which appends
            // it to the list.
            picker = new AdUtils(this);
            picker.pickItem(item -> addItem(item));
        }
    }

    /**
     * Toggles the clicked row and redraws only that row. It then rescans every item, so the button
     * label also reflects selections left on other rows.
     */
    private void onItemClick(View view, int position) {
        SelectableItem item = adapter.getItem(position);
        item.isSelected = !item.isSelected;
        adapter.notifyItemChanged(position);

        // The scan does not stop at the first selected item; it visits all items either way.
        boolean isAnySelected = false;
        for (SelectableItem i : adapter.items) {
            if (i.isSelected) {
                isAnySelected = true;
            }
        }

        // onActionClick later reads this label back to choose its branch.
        if (isAnySelected) {
            actionButton.setText(FogDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            actionButton.setText(FogDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * Inserts at adapter.items.size(), which appends after the last row; with 7 items the new one
     * goes to position 7. notifyDataSetChanged then redraws every row.
     */
    private void addItem(String item) {
        adapter.addItem(new SelectableItem(item), adapter.items.size());
        adapter.notifyDataSetChanged();
    }
}
