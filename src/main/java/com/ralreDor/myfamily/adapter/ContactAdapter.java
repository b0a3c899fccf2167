/*
 * Binds ContactModel entries to item_contact rows. Each row shows the contact's type name in one
 * TextView and its non-empty numbers, joined by newlines, in a second. The holder looks up both
 * views once, when the row is inflated, and binding reuses them.
 */
package com.ralreDor.myfamily.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralreDor.myfamily.Models.ContactModel;
import com.ralreDor.myfamily.R;

import java.util.ArrayList;
import java.util.List;

/** Shows each contact's type name and, one a line, those of its three numbers that it has. */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private Context mContext;
    private List<ContactModel> contactList;

    public ContactAdapter(Context context, List<ContactModel> list) {
        mContext = context;
        contactList = list;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactModel contact = contactList.get(position);
        List<String> numbers = new ArrayList<>();
        // Numbers keep the order 1, 2, 3, and null or empty ones are dropped. So "100", null,
        // "112" gives "100\n112", and a contact with no numbers shows empty text.
        for (String number : new String[]{contact.getContactNo1(), contact.getContactNo2(), contact.getContactNo3()}) {
            if (!TextUtils.isEmpty(number)) {
                numbers.add(number);
            }
        }
        holder.textView_contactType.setText(contact.getContactTypeName());
        holder.textView_contactNumbers.setText(TextUtils.join("\n", numbers));
    }

    @Override
    public int getItemCount() {
        // The count is read from the list given to the constructor on every call, so that list
        // must not be null.
        return contactList.size();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView textView_contactType;
        TextView textView_contactNumbers;

        ContactViewHolder(View itemView) {
            super(itemView);
            textView_contactType = itemView.findViewById(R.id.textView_contactType);
            textView_contactNumbers = itemView.findViewById(R.id.textView_contactNumbers);
        }
    }
}
