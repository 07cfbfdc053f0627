/*
 * A RecyclerView adapter that lists DetectionEntity readings as rows of a target name and a value
 * with its unit, both drawn in one text colour. The colour comes from the constructor or setColor,
 * and the value column's width is fixed in the constructor from the screen width. getDataSource
 * creates and keeps an empty list when none is set, so callers can fill it in place.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.entity.DetectionEntity;

import java.util.ArrayList;

public class DetectionAdapter extends RecyclerView.Adapter<DetectionAdapter.DetectionViewHolder> {
    private Context mContext;
    /**
     * The initial white is always replaced by the constructor argument. A later setColor reaches
     * only the rows that are bound after the call.
     */
    private int color = Color.parseColor("#ffffff");
    private ArrayList<DetectionEntity> detectionDataList;
    /**
     * Half of the screen width after 160dp is taken off, applied to valueTv. For example, a 1080px
     * screen at density 3 loses 480px, giving (1080 - 480) / 2 = 300px.
     */
    private int width;

    /**
     * The list created here is stored in the adapter, so items a caller adds to it are what the
     * adapter shows once a notify method is called.
     */
    public ArrayList<DetectionEntity> getDataSource() {
        if (detectionDataList == null) {
            detectionDataList = new ArrayList<>();
        }
        return detectionDataList;
    }

    public DetectionAdapter(Context context, ArrayList<DetectionEntity> detectionDataList, int color) {
        mContext = context;
        this.color = color;
        this.detectionDataList = detectionDataList;
        width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 160)) / 2;
    }

    /**
     * Rows already on screen keep their old colour until they are bound again.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setDataSource(ArrayList<DetectionEntity> detectionDataList) {
        this.detectionDataList = detectionDataList;
    }


    @NonNull
    @Override
    public DetectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detection, parent, false);
        return new DetectionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull DetectionViewHolder holder, int position) {
        DetectionEntity entity = detectionDataList.get(position);
        if (entity != null) {
            // The cast requires valueTv's parent in item_detection to be a RelativeLayout; any
            // other parent makes this throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.valueTv.getLayoutParams();
            layoutParams.width = width;
            holder.valueTv.setLayoutParams(layoutParams);
            holder.keyTv.setTextColor(color);
            holder.valueTv.setTextColor(color);
            holder.keyTv.setText(entity.getDetectionTargetName());
            // The value and the unit are joined directly, with no separator between them.
            holder.valueTv.setText(entity.getDetectionValue()+entity.getDetectionUnit());
        }
    }

    @Override
    public int getItemCount() {
        return detectionDataList == null ? 0 : detectionDataList.size();
    }


    class DetectionViewHolder extends RecyclerView.ViewHolder {

        TextView keyTv;
        TextView valueTv;

        public DetectionViewHolder(@NonNull View itemView) {
            super(itemView);
            keyTv = itemView.findViewById(R.id.keyTv);
            valueTv = itemView.findViewById(R.id.valueTv);
        }
    }
}
