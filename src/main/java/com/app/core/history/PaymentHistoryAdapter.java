/*
 * RecyclerView adapter for payment rows. onCreateViewHolder inflates item_payment, and Holder
 * looks up its five text views once. onBindViewHolder copies one PaymentItem into them and turns
 * the numeric status into a label. The list is kept by reference, so changes made by the caller
 * appear only after the adapter is notified.
 */
package com.app.core.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.devdoux.R;

import java.util.List;

/** Rows of number, points, method, status (Pending/Paid) and date. */
public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.Holder> {
    public final Context context;
    public final List<PaymentItem> items;

    public PaymentHistoryAdapter(Context context, List<PaymentItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row's layout params apply.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PaymentItem item = items.get(position);
        holder.number.setText(item.number);
        holder.point.setText(item.point);
        holder.method.setText(item.method);
        // Only 1 reads "Paid". Any other value, such as 0 or 2, reads "Pending".
        holder.status.setText(item.status == 1 ? "Paid" : "Pending");
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so an empty list shows no rows.
        return items.size();
    }

    /**
     * Keeps the row's view lookups so that binding does not search the layout again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView number, point, method, status, date;

        public Holder(View view) {
            super(view);
            number = view.findViewById(R.id.number);
            point = view.findViewById(R.id.point);
            method = view.findViewById(R.id.method);
            status = view.findViewById(R.id.status);
            date = view.findViewById(R.id.date);
        }
    }
}
