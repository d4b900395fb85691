/*
 * Each added document becomes one RecyclerView item: a root JsonItemView row whose nested rows are
 * its children. Text is parsed first, and only a JSON object or array becomes a tree. createNode
 * builds a row and either hands containers to bindContainer or colours a leaf and wires its text
 * to the value listener. Containers keep their own open flag and build their child rows on first
 * opening, while TreeAdapter moves the long-lived root rows into whichever holder is bound, so the
 * open state survives scrolling.
 */
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.BaseColorAdapter;
import com.app.ui.page.JsonItemView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of JSON documents, each shown as a tree whose objects and arrays open and close on their icon.
 * Tapping a value hands its row to the value listener.
 */
public class ValueListView extends RecyclerView {

    public interface OnValueClickListener {
        void onValueClick(JsonItemView item);
    }

    /**
     * Owns the root rows for the life of the view; nothing removes them.
     */
    private final TreeAdapter adapter = new TreeAdapter();
    private OnValueClickListener valueClickListener;
    /**
     * Read whenever a row is built, including child rows built when a tree is first opened.
     */
    private float textSize = JsonItemView.textSize;

    public ValueListView(@NonNull Context context) {
        this(context, null);
    }

    public ValueListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    // Text size of the documents added from now on
    public void setTextSize(float size) {
        textSize = size;
    }

    // A JSON object or array is shown as a tree, any other text as one value
    public void addText(String text) {
        Object value;
        try {
            // Reads only the first JSON value; "[1,2]" gives a JSONArray.
            value = new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            value = text;
        }
        // Numbers, booleans, strings and nulls fall back to the original text, so "42" shows as
        // the string "42", which colorOf makes green.
        if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
            value = text;
        }
        // A null key hides the label, and indent 0 marks a root, which bindContainer opens at
        // once.
        adapter.add(createNode(null, value, 0));
    }

    public void addItem(JSONObject json) {
        adapter.add(createNode(null, json, 0));
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        valueClickListener = listener;
    }

    private JsonItemView createNode(String key, Object value, int indent) {
        JsonItemView item = new JsonItemView(getContext());
        item.setTextSize(textSize);
        item.setPadding(indent, 0, 0, 0);
        if (key == null) {
            item.hideLeftText();
        } else {
            item.setLeftText(key + ": ");
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            bindContainer(item, value, indent == 0);
        } else {
            item.hideIcon();
            item.setRightText(String.valueOf(value));
            // JSONObject.NULL and any type other than String, Number or Boolean fall through to
            // pink.
            item.setRightColor(colorOf(value));
            // The listener field is read at tap time, so a listener set after the rows were built
            // still gets taps.
            item.setRightTextClickListener(v -> {
                if (valueClickListener != null) {
                    valueClickListener.onValueClick(item);
                }
            });
        }
        return item;
    }

    // Roots start open, inner objects and arrays closed; their rows are made on first opening
    private void bindContainer(JsonItemView item, Object value, boolean open) {
        boolean isObject = value instanceof JSONObject;
        // Counts only direct entries; {"a":1,"b":{}} gives 2.
        int size = isObject ? ((JSONObject) value).length() : ((JSONArray) value).length();
        String start = isObject ? "{" : "[";
        String close = isObject ? "}" : "]";
        item.setRightColor(BaseColorAdapter.colorGrey);
        // An empty container shows "{}" or "[]" with no icon and no toggle.
        if (size == 0) {
            item.hideIcon();
            item.setRightText(start + close);
            return;
        }
        // A one-element array lets the lambda flip the flag, and each container row gets its own.
        boolean[] expanded = {false};
        OnClickListener toggle = v -> {
            expanded[0] = !expanded[0];
            // Children are made only while the row holds just its first child, that is, on the
            // first opening; every child from index 1 on is treated as an added row.
            if (expanded[0] && item.getChildCount() == 1) {
                addChildren(item, value, close);
            }
            for (int i = 1; i < item.getChildCount(); i++) {
                item.getChildAt(i).setVisibility(expanded[0] ? View.VISIBLE : View.GONE);
            }
            // Open shows only the opening bracket because the closing bracket is the last child
            // row; closed shows the count, such as "[2]" for a two-element array.
            item.setRightText(expanded[0] ? start : start + size + close);
            item.setIconExpanded(expanded[0]);
            item.requestLayout();
        };
        item.setIconClickListener(toggle);
        item.setRightText(start + size + close);
        item.setIconExpanded(false);
        if (open) {
            toggle.onClick(item);
        }
    }

    private void addChildren(JsonItemView item, Object value, String close) {
        // One indent step is textSize read as dp and converted to pixels; size 14 at density 2
        // gives 28 px.
        int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, getResources().getDisplayMetrics());
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                item.addChildView(createNode(key, json.opt(key), indent));
            }
        } else {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                item.addChildView(createNode(null, array.opt(i), indent));
            }
        }
        // The closing-bracket row goes in after the entries, so it shows and hides with them.
        JsonItemView end = new JsonItemView(getContext());
        end.setTextSize(textSize);
        end.hideLeftText();
        end.hideIcon();
        end.setRightText(close);
        end.setRightColor(BaseColorAdapter.colorGrey);
        item.addChildView(end);
    }

    private static int colorOf(Object value) {
        if (value instanceof String) {
            return BaseColorAdapter.colorGreen;
        } else if (value instanceof Number) {
            return BaseColorAdapter.colorBlue;
        } else if (value instanceof Boolean) {
            return BaseColorAdapter.colorOrange;
        }
        return BaseColorAdapter.colorPink;
    }

    private static class TreeAdapter extends BaseColorAdapter<RecyclerView.ViewHolder> {

        private final List<JsonItemView> roots = new ArrayList<>();

        void add(JsonItemView root) {
            roots.add(root);
            notifyItemInserted(roots.size() - 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        // The trees keep their open/closed state, so a row only moves its tree into the holder
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            JsonItemView root = roots.get(position);
            // A view can have only one parent, and addView throws if it already has one, so a root
            // still held by another holder's frame is detached first.
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            frame.addView(root);
        }

        @Override
        public int getItemCount() {
            return roots.size();
        }
    }
}
