/*
 * Shows a fixed list of three calculator rows, all inflated from the same layout and told apart
 * only by their position. onBindViewHolder sets each row's texts. For row 0 only, it also shows a
 * third input and the hostView label. It then installs a click handler on postTarget. That handler
 * reads the inputs and stops with a toast at the first empty field or on a parse failure.
 * Otherwise it writes a ratio into decimalText and the same ratio times 100 into percentText.
 * ViewHolder caches the row's views, so binding and the handler reach them without further
 * lookups.
 */
package com.app.tools;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.context.ContextHolder;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.annotation.UiAnnotation;

import you.yylxtour.xing.R;

/**
 * Holds no data of its own; the row count and the behaviour of every row come from position alone.
 */
public class CalculatorAdapter extends RecyclerView.Adapter<CalculatorAdapter.ViewHolder> {
    @Override
    public int getItemCount() {
        // Fixed at three, matching the three branches in onBindViewHolder: position 0, position 1,
        // and everything else, which here is only position 2.
        return 3;
    }

    @NonNull
    @UiAnnotation
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @UiAnnotation ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's own layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lllilillli, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @UiAnnotation ViewHolder holder, int position) {
        // Row 0 uses three inputs; the other rows use two and hide the third.
        if (position == 0) {
            holder.label1.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            holder.extraRow1.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            holder.extraRow2.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            holder.hostView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // Visibility is set explicitly in every branch because a recycled holder may arrive
            // from another position with these views in either state.
            holder.hostView.setVisibility(View.VISIBLE);
            holder.inputC.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.label1.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            holder.extraRow1.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            holder.extraRow2.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));

            holder.hostView.setVisibility(View.GONE);
            holder.inputC.setVisibility(View.GONE);
        }else {
            holder.label1.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            holder.extraRow1.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            holder.extraRow2.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));

            holder.hostView.setVisibility(View.GONE);
            holder.inputC.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, and the lambda captures this bind's position, so
        // a recycled holder computes for the row it currently shows.
        ClickUtils.setThrottledClickListener(holder.postTarget, () -> {
                // Inputs are read at click time, not bind time, so the handler sees what the user
                // typed. inputC is read even for rows 1 and 2, where it is hidden and unused.
                String firstText = holder.inputA.getText().toString();
                String secondText = holder.inputB.getText().toString();
                String thirdText = holder.inputC.getText().toString();

                try {
                    if (position == 0) {
                        // Checks run in the order first, second, third. The first empty field
                        // shows a toast and returns before any parsing, leaving percentText and
                        // decimalText as they were.
                        if (TextUtils.isEmpty(firstText)) {
                            ToastUtils.showToast(ContextHolder.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        if (TextUtils.isEmpty(secondText)) {
                            ToastUtils.showToast(ContextHolder.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                         if (TextUtils.isEmpty(thirdText)) {
                            ToastUtils.showToast(ContextHolder.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        // Text that is not a number, including whitespace only, makes parseDouble
                        // throw NumberFormatException, which is caught at the end.
                        double first = Double.parseDouble(firstText);
                        double second = Double.parseDouble(secondText);
                        double third = Double.parseDouble(thirdText);
                        // Row 0 divides second by first, then by third. For example, first 4,
                        // second 2, third 5 gives 2/4 = 0.5 and 0.5/5 = 0.1, so percentText is
                        // formatted from 10 and decimalText from 0.1. A zero divisor does not
                        // throw with doubles; it yields Infinity or NaN, which is formatted like
                        // any other value.
                        holder.percentText.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), second/first/third*100) + FogDecoder.decode(new byte[]{}, new byte[]{}));
                        holder.decimalText.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), second/first/third) + FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }else  if (position == 1) {
                        if (TextUtils.isEmpty(firstText)) {
                            ToastUtils.showToast(ContextHolder.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        if (TextUtils.isEmpty(secondText)) {
                            ToastUtils.showToast(ContextHolder.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        double first = Double.parseDouble(firstText);
                        double second = Double.parseDouble(secondText);
                        // Rows 1 and 2 divide first by second. For example, first 3, second 4
                        // gives 0.75, so percentText is formatted from 75 and decimalText from
                        // 0.75.
                        holder.percentText.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), first/second*100) + FogDecoder.decode(new byte[]{}, new byte[]{}));
                        holder.decimalText.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), first/second) + FogDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // Covers position 2 and runs the same steps as row 1.
                        if (TextUtils.isEmpty(firstText)) {
                            ToastUtils.showToast(ContextHolder.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        if (TextUtils.isEmpty(secondText)) {
                            ToastUtils.showToast(ContextHolder.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        double first = Double.parseDouble(firstText);
                        double second = Double.parseDouble(secondText);
                        holder.percentText.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), first/second*100) + FogDecoder.decode(new byte[]{}, new byte[]{}));
                        holder.decimalText.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), first/second) + FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } catch (NumberFormatException e) {
                    // Only parse failures land here; the toast is shown and neither result view is
                    // written.
                    ToastUtils.showToast(ContextHolder.context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
        });
    }
    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView label1;
        private TextView percentText;
        private TextView decimalText;
        private TextView extraRow1;
        private TextView extraRow2;
        private TextView hostView;
        private EditText inputA;
        private EditText inputB;
        private EditText inputC;
        private TextView postTarget;
        public ViewHolder(@NonNull @UiAnnotation View itemView) {
            // Looks up every view once per inflated row. The casts assume each layout id names a
            // view of that type; otherwise a ClassCastException is thrown when the holder is
            // created.
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.iiililiill88);
            percentText = (TextView) itemView.findViewById(R.id.iiiillilil64);
            decimalText = (TextView) itemView.findViewById(R.id.iiiillilil65);
            extraRow1 = (TextView) itemView.findViewById(R.id.liililil60);
            extraRow2 = (TextView) itemView.findViewById(R.id.liililil67);
            hostView = (TextView) itemView.findViewById(R.id.liililil68);
            inputA = (EditText) itemView.findViewById(R.id.iiillll4);
            inputB = (EditText) itemView.findViewById(R.id.iiillll5);
            inputC = (EditText) itemView.findViewById(R.id.iiillll6);
            postTarget = (TextView) itemView.findViewById(R.id.llil98);
        }
    }
}
