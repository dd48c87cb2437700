/*
 * Holds the content and time text views of one inflated banner page, looked up once, so an adapter
 * can bind them without searching again.
 */
package com.renbetec.profy.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.profy.R;

/**
 * Holds the views of one banner page (info_banner_item).
 */
public class InfoHolder extends RecyclerView.ViewHolder {
    public TextView tv_content;
    public TextView tv_time;

    public InfoHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById gives null for an id the inflated layout lacks.
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_time = itemView.findViewById(R.id.tv_time);
    }
}
