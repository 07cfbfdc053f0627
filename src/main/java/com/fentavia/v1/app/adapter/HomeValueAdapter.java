/*
 * A RecyclerView adapter for valve rows that shows each PocketItemEntity's serial, its status with
 * a coloured dot, a valve action reading and a squirt count. All rows share the same flat
 * background, and no selection is kept. Tapping a row that has readings opens MonitorDetailAct
 * with the identifiers of its first detection reading.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.MonitorDetailAct;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeValueAdapter extends RecyclerView.Adapter<HomeValueAdapter.HomeViewHolder> {
    private Context mContext;
    private List<PocketItemEntity> entities;

    private int type;
    /**
     * 5dp in pixels, used as the gap next to the status dot; the dot's size is twice this.
     */
    private int drawPadding;

    public HomeValueAdapter(Context context, List<PocketItemEntity> entities) {
        mContext = context;
        this.entities = entities;
        this.type = type;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_value, parent, false);
        return new HomeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        PocketItemEntity entity = entities.get(position);
        holder.snTv.setText(entity.getSn());
        holder.statusTv.setText(entity.getAbnormalStatus());
        holder.statusTv.setCompoundDrawablePadding(drawPadding);
        // Color.parseColor throws on a colour string it cannot read, which fails the bind.
        holder.statusTv.setCompoundDrawablesWithIntrinsicBounds(
                AppUtils.drawShapeCircle(Color.parseColor(entity.getColorValue()),drawPadding*2),
                null,
                null,
                null
        );
        // Both values are cleared first, so a recycled row shows none of another valve's values.
        holder.valueFirstTv.setText("");
        holder.valueSecondTv.setText("");
        // Both values are filled only when there is at least one reading, so with an empty list
        // the squirt count stays blank too.
        if (!entity.getDetectionDataList().isEmpty()){
        // The first value is shown only when reading 0 has KPI id "d_vlvact", and it is shown
        // without a unit.
        if (entity.getDetectionDataList().get(0).getKpiId().equals("d_vlvact")){
              holder.valueFirstTv.setText(entity.getDetectionDataList().get(0).getDetectionValue());
          }

              // The squirt count comes from the entity itself, whatever the readings' KPI ids are.
              holder.valueSecondTv.setText(entity.getSquirtCount());


        }

        holder.itemView.setBackgroundColor(Color.parseColor("#32303D"));

        holder.itemView.setOnClickListener(v -> {

            // Taps on rows without readings do nothing. Otherwise the collector uid, KPI id, port
            // and data type of reading 0 go into the intent together with the row's name.
            if (!entity.getDetectionDataList().isEmpty()){
                Intent intent = new Intent(mContext, MonitorDetailAct.class);
                intent.putExtra("collectorUid",entity.getDetectionDataList().get(0).getCollectorUid());
                intent.putExtra("kpiId",entity.getDetectionDataList().get(0).getKpiId());
                intent.putExtra("port",entity.getDetectionDataList().get(0).getPort());
                intent.putExtra("dataType",entity.getDetectionDataList().get(0).getDataType());
                intent.putExtra("name",entity.getName());
                mContext.startActivity( intent);
            }

        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }


    /**
     * Caches the four text views once per inflated row.
     */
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
}
