/*
 * Holds the date, title and description text views of one notification row for
 * NotificationAdapter.
 */
package com.ralreDor.myfamily.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralreDor.myfamily.R;

class ProcessorViewHolder extends RecyclerView.ViewHolder {
    TextView textView_date;
    TextView textView_title;
    TextView textView_description;

    ProcessorViewHolder(final View itemView) {
        super(itemView);
        // Marked not recyclable, so RecyclerView never reuses this holder for another position.
        setIsRecyclable(false);
        textView_title = itemView.findViewById(R.id.textView_title);
        textView_date = itemView.findViewById(R.id.textView_date);
        textView_description = itemView.findViewById(R.id.textView_description);
    }
}
