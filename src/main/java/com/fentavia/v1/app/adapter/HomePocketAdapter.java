/*
 * A RecyclerView adapter for bag rows that shows each PocketItemEntity's serial, its status with a
 * coloured dot, and up to two pressure readings matched by KPI id. checkedPosition is shared
 * state: a tap sets it, then notifyDataSetChanged rebinds every row so only that row gets the
 * highlighted background, and then the optional listener is told. setCheckedPosition presets it
 * without redrawing.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePocketAdapter extends RecyclerView.Adapter<HomePocketAdapter.HomeViewHolder> {
    private Context mContext;
    private List<PocketItemEntity> entities;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until another is chosen. A value that matches
     * no position highlights no row.
     */
    private int checkedPosition;
    /**
     * 5dp in pixels, used as the gap next to the status dot; the dot's size is twice this, 10dp.
     */
    private int drawPadding;

    public HomePocketAdapter(Context context, List<PocketItemEntity> entities) {
        mContext = context;
        this.entities = entities;
        drawPadding = ScreenUtils.dip2px(context, 5);

    }

    public List<PocketItemEntity> getDataSource() {
        if (entities == null) {
            entities = new ArrayList<>();
        }
        return entities;
    }

    public void setDataSource(List<PocketItemEntity> entities) {
        this.entities = entities;
    }


    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gasbag, parent, false);
        return new HomeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        PocketItemEntity entity = entities.get(position);
        holder.snTv.setText(entity.getSn());
        holder.statusTv.setText(entity.getAbnormalStatus());
        holder.statusTv.setCompoundDrawablePadding(drawPadding);
        // The entity's colour string goes through Color.parseColor, which throws on a value it
        // cannot read and so fails the bind.
        holder.statusTv.setCompoundDrawablesWithIntrinsicBounds(
                AppUtils.drawShapeCircle(Color.parseColor(entity.getColorValue()),drawPadding*2),
                null,
                null,
                null
        );
        // Both values are cleared first, so a recycled row shows none of another bag's values.
        holder.valueFirstTv.setText("");
        holder.valueSecondTv.setText("");
        if (!entity.getDetectionDataList().isEmpty()){
          // A reading fills its slot only when its KPI id matches its index: "0-10_kpa" at index 0
          // and "10-1_mpa" at index 1. Any other id, or the right id at the other index, leaves
          // that slot blank.
          if (entity.getDetectionDataList().get(0).getKpiId().equals("0-10_kpa")){
              holder.valueFirstTv.setText(entity.getDetectionDataList().get(0).getDetectionValue()+entity.getDetectionDataList().get(0).getDetectionUnit());
          }
            if (entity.getDetectionDataList().size()>1){
                if (entity.getDetectionDataList().get(1).getKpiId().equals("10-1_mpa")){
                    holder.valueSecondTv.setText(entity.getDetectionDataList().get(1).getDetectionValue()+entity.getDetectionDataList().get(1).getDetectionUnit());
                }
            }

        }

        // The checked row gets the AppUtils.drawShape background built with the entity's colour;
        // every other row gets a flat #32303D.
        if (checkedPosition == position) {
            holder.itemView.setBackground(AppUtils.drawShape(mContext,1, "#32303D", entity.getColorValue()));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#32303D"));
        }

        holder.itemView.setOnClickListener(v -> {
            // Stores the position captured at bind time. The full refresh that follows rebinds
            // every row, so the old highlight is cleared and the new one drawn.
            checkedPosition = position;

            notifyDataSetChanged();
            if (onItemClickListener != null) {
                // The listener is called after the refresh has been requested.
                onItemClickListener.itemClick(entity);
            }

        });
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Does not redraw anything; call a notify method for the highlight to move.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }


    class HomeViewHolder extends RecyclerView.ViewHolder {

        TextView snTv;
        TextView statusTv;
        TextView valueFirstTv;
        TextView valueSecondTv;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            snTv = itemView.findViewById(R.id.snTv);
            statusTv = itemView.findViewById(R.id.statusTv);
            valueFirstTv = itemView.findViewById(R.id.valueFirstTv);
            valueSecondTv = itemView.findViewById(R.id.valueSecondTv);
        }
    }

    public interface OnItemClickListener {
        void itemClick( PocketItemEntity entity);
    }
}
