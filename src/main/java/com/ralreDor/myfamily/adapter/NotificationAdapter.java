/*
 * Binds a list of notifications into rows of the recycler_view_notification layout.
 * ProcessorViewHolder holds each row's date, title and description text views.
 */
package com.ralreDor.myfamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralreDor.myfamily.Models.NotificationModel;
import com.ralreDor.myfamily.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<ProcessorViewHolder>  {

    private Context mContext;
    private List<NotificationModel> notificationList;

    public NotificationAdapter(Context context, List<NotificationModel> list) {
        mContext = context;
        notificationList = list;
    }

    @Override
    public ProcessorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_notification, parent, false);
        return new ProcessorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProcessorViewHolder holder, int position) {

        // Sets all three texts on every bind from the item at this position.
        holder.textView_date.setText(notificationList.get(position).getDate());
        holder.textView_title.setText(notificationList.get(position).getTitle());
        holder.textView_description.setText(notificationList.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // Counts the held list directly.
        return notificationList.size();
    }

}
