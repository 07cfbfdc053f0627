/*
 * A RecyclerView adapter for device rows that shows each DeviceEntity's name and a count line
 * built with SpanUtils. The type string, fixed at construction, picks the variant: "user" adds a
 * catcher-count prefix and shows the logo, and any other value hides the logo. Taps go to an
 * optional OnItemClickListener together with that type.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.GlideUtil;
import com.fentavia.v1.app.entity.DeviceEntity;
import com.fentavia.v1.app.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    private Context mContext;
    private List<DeviceEntity> entities;
    /**
     * Compared with "user" on every bind, so a null type makes onBindViewHolder throw
     * NullPointerException.
     */
    private String type;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stays null until set; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;


    public HomeAdapter(Context mContext, List<DeviceEntity> entities, String type) {
        this.mContext = mContext;
        this.entities = entities;
        this.type = type;

    }

    /**
     * Creates and keeps an empty list when none is held, so callers can add to the adapter's own
     * list.
     */
    public List<DeviceEntity> getDataSource() {
        if (entities == null) {
            entities = new ArrayList<>();
        }
        return entities;
    }

    public void setDataSource(List<DeviceEntity> entities) {
        this.entities = entities;
    }


    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new HomeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        DeviceEntity entity = entities.get(position);
        // A fresh builder is made on each bind, so no styled text carries over between rows.
        SpanUtils utils = new SpanUtils();
        if (entity != null) {
            // For "user" the text reads catcher count / valve count / abnormal count; for any
            // other type it starts at the valve count.
            if (type.equals("user")) {
                utils.append(entity.getCatcherNum()).append("/");
                // Visibility is set in both branches, so a recycled row never keeps the logo state
                // of a row of the other kind.
                holder.coverIv.setVisibility(View.VISIBLE);
                GlideUtil.lodeUrl(entity.getLogo(), holder.coverIv);
            } else {
                holder.coverIv.setVisibility(View.GONE);
            }
            // The red colour is set right after the abnormal valve count is appended.
            utils.append(entity.getValveNum()).append("/").append(entity.getAbnormalValveNum()).setForegroundColor(ContextCompat.getColor(mContext, R.color.red_D21212));
            holder.nameTv.setText(entity.getName());
            holder.numTv.setText(utils.create());

            holder.itemView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding still gets the
                // clicks.
                if (onItemClickListener != null) {

                    onItemClickListener.itemClick(type, entity);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }


    class HomeViewHolder extends RecyclerView.ViewHolder {

        ImageView coverIv;
        TextView nameTv;
        TextView numTv;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.coverIv);
            nameTv = itemView.findViewById(R.id.nameTv);
            numTv = itemView.findViewById(R.id.numTv);
        }
    }

    /**
     * The adapter's type is passed along, so one listener can tell the "user" variant from the
     * others.
     */
    public interface OnItemClickListener {
        void itemClick(String type, DeviceEntity entity);
    }
}
