/*
 * Shows a list of MarketInfo rows in a RecyclerView and forwards row taps to an optional listener.
 * Each row's text fields are filled on bind from the matching list entry. Replacing the list
 * through setData redraws every row.
 */
package com.dalbetra.klinechart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.klinechart.R;
import com.dalbetra.klinechart.request.bean.MarketInfo;

import java.math.BigDecimal;
import java.util.List;

public class NewAdapter extends RecyclerView.Adapter<NewAdapter.ViewHolder> {
    public List<MarketInfo> data;
    public Context mContext;

    public NewAdapter(List<MarketInfo> data, Context context) {
        this.data = data;
        this.mContext = context;

    }

    //跟新数据
    public void setData(List<MarketInfo> newData) {
        // The adapter keeps the caller's list reference rather than copying it, so later edits to
        // that list are seen on the next bind.
        this.data = newData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_chart_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getM() must hold at least three parts split by underscores. For example, "a_b_c" gives
        // symbol "b" and type "c".
        String symbol = data.get(position).getM().split("_")[1];
        String type = data.get(position).getM().split("_")[2];
        holder.tv_name.setText(symbol);
        holder.tv_type.setText(type);
        // The change value is scaled to a percent and rounded half up to two places. For example,
        // 0.01234 becomes 1.234, then 1.23, shown as "1.23%".
        BigDecimal bg = new BigDecimal(data.get(position).getC() * 100);
        double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.tv_rose.setText(f1 + "%");
        holder.tv_price.setText(data.get(position).getNewPrice() + "");
        // Only a positive change gets the up box; zero or negative gets the down box.
        if (data.get(position).getC() > 0) {
            holder.tv_rose.setBackgroundResource(R.mipmap.box_up_home);
        } else {
            holder.tv_rose.setBackgroundResource(R.mipmap.box_down_home);
        }

        // The lambda captures the position at bind time and reads from whatever list is current
        // when the row is tapped.
        holder.kChartBox.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onClick(data.get(position));

        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_rose;
        private TextView tv_type;
        private TextView tv_price;
        private LinearLayout kChartBox;

        public ViewHolder(View convertView) {
            super(convertView);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_rose = convertView.findViewById(R.id.tv_rose);
            tv_type = convertView.findViewById(R.id.tv_type);
            tv_price = convertView.findViewById(R.id.tv_price);
            kChartBox = convertView.findViewById(R.id.item);
        }
    }


    /**
     * If this stays null, taps are ignored.
     */
    public OnClickListener onClickListener = null;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(MarketInfo marketInfo);
    }
}
