/*
 * Holds the image, name and card view of one service tile for MySellerAdapter, which loads the
 * image and sets the tap action on cardView.
 */
package com.ralreDor.myfamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralreDor.myfamily.R;

class SellerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    ImageView icon;
    TextView iconName;
    CardView cardView;

    SellerViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        iconName = itemView.findViewById(R.id.icon_name);
        cardView = itemView.findViewById(R.id.cardView);
        // Taps on the whole item come to the empty handler below. Tile navigation comes from the
        // listener the adapter sets on cardView.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

    }
}
