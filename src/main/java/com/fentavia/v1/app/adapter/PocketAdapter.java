/*
 * Lays out pocket items in cells of equal width, four to a row of screen width after a fixed 90dp
 * margin. Each cell shows the serial number, either a remote image or a default icon tinted with
 * the entity's colour, and up to two detection values. Selection is shared through lastPosition: a
 * bind records the index of any checked entity, and a cell tap unchecks that index, reports the
 * tap to the listener, then checks the tapped one. Whenever a checked cell is bound inside
 * MainActivity, that entity is passed to the activity. The backup icon opens either the blow
 * detail screen or the trend chart, depending on whether the item has detection data.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.BlowDetailAct;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.activity.TrendChartAct;
import com.fentavia.v1.app.base.utils.GlideUtil;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.utils.AppUtils;

import java.util.List;

public class PocketAdapter extends RecyclerView.Adapter<PocketAdapter.DetectionViewHolder> {


    private Context mContext;
    private List<PocketItemEntity> pocketItemEntities;
    /**
     * Cell width in pixels, computed once at construction. For example, if getScreenWidth returns
     * 1080 and dip2px(90) returns 270, the width is (1080 - 270) / 4 = 202, since integer division
     * drops the remainder.
     */
    private int width;
    private int type;
    /**
     * Gap between each detection value's icon and its text, computed once from 5dp.
     */
    private int drawPadding;

    private OnPocketItemClickListener itemClickListener;

    /**
     * Called on a cell tap with the tapped entity, its position and the type given to the
     * constructor. The checked state is moved only when a listener is set.
     */
    public interface OnPocketItemClickListener {
        void pocketItemClickListener(PocketItemEntity pocketItemEntity, int position, int type);
    }

    public void setOnPocketItemClickListener(OnPocketItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PocketAdapter(Context context, List<PocketItemEntity> pocketItemEntities, int type) {
        this.mContext = context;
        this.type = type;
        this.pocketItemEntities = pocketItemEntities;
        width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 90)) / 4;
        drawPadding = ScreenUtils.dip2px(context, 5);
    }


    public void setDataSource(List<PocketItemEntity> data) {
        this.pocketItemEntities = data;
    }

    public List<PocketItemEntity> getDataSource() {
        return this.pocketItemEntities;
    }


    @NonNull
    @Override
    public DetectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pocket, parent, false);
        return new DetectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetectionViewHolder holder, int position) {

        final PocketItemEntity entity = pocketItemEntities.get(position);
        if (entity != null) {

            // Concatenating with an empty string turns the serial into a String, so setText
            // receives text whatever type getSn returns.
            holder.snTv.setText(entity.getSn() + "");


            // With no image URL, the default pocket icon is tinted with the entity's own colour
            // value, so items remain distinguishable without a picture.
            if (StringUtils.isEmpty(entity.getPocketImg())) {
                holder.pocketIv.setImageDrawable(AppUtils.GetTintDrawable(mContext, R.mipmap.pocket_item_icon, entity.getColorValue()));
            } else {
                GlideUtil.lodeUrl(entity.getPocketImg(), holder.pocketIv);
            }

            // The cast requires rootView's parent in item_pocket to be a RelativeLayout. Setting
            // the width on every bind keeps recycled cells at the computed size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rootView.getLayoutParams();
            layoutParams.width = width;
            holder.rootView.setLayoutParams(layoutParams);

            addBubbleTypeView(entity, holder.pocketDataView, position);

            // Recording the checked row here gives the tap handler the index it must uncheck. The
            // outlined background uses the entity's colour, and other rows become transparent so a
            // reused holder loses an earlier highlight.
            if (entity.isChecked()) {
                lastPosition = position;
                holder.itemView.setBackground(AppUtils.drawShape(mContext, 4, "#32303D", entity.getColorValue()));
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).setPocketEntity(entity);
                }
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            }

            holder.backupIv.setOnClickListener(view -> {

                // With no detection data, the blow detail screen opens. Otherwise the trend chart
                // receives the whole list as a Serializable extra.
                if (entity.getDetectionDataList().isEmpty()) {
                    Intent intent = new Intent(mContext, BlowDetailAct.class);
                    intent.putExtra("deviceId", entity.getId());
                    intent.putExtra("title", entity.getName());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TrendChartAct.class);
                    intent.putExtra("entity", entity.getDetectionDataList());
                    intent.putExtra("type", "pocket");
                    intent.putExtra("pocketId", entity.getId());
                    intent.putExtra("title", entity.getName());
                    mContext.startActivity(intent);
                }
            });

            // The order matters. The old row is unchecked and redrawn, the listener runs, and then
            // the tapped row is checked and redrawn. Because lastPosition starts at 0, a first tap
            // before any checked row is bound unchecks item 0. Tapping the checked row unchecks it
            // and checks it again.
            holder.itemView.setOnClickListener(v -> {

                if (itemClickListener != null) {
                    pocketItemEntities.get(lastPosition).setChecked(false);
                    notifyItemChanged(lastPosition);

                    itemClickListener.pocketItemClickListener(entity, position, type);

                    lastPosition = position;
                    pocketItemEntities.get(position).setChecked(true);
                    notifyItemChanged(position);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return pocketItemEntities == null ? 0 : pocketItemEntities.size();
    }

    /**
     * Clears the container first because holders are reused, then adds a TextView for only the
     * first two detection entries. Index 0 gets the pressure icon and index 1 the other icon, both
     * tinted with the same fixed colour. An empty list leaves the container empty, but the list
     * itself must not be null.
     */
    private void addBubbleTypeView(PocketItemEntity entity, LinearLayout pocketDataView, int position) {


        pocketDataView.removeAllViews();
        if (entity != null && !entity.getDetectionDataList().isEmpty()) {

            for (int i = 0; i < entity.getDetectionDataList().size(); i++) {

                if (i < 2) {
                    TextView tv = new TextView(mContext);
                    tv.setText(entity.getDetectionDataList().get(i).getDetectionValue());
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextColor(Color.parseColor("#3AA28E"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tv.setCompoundDrawablePadding(drawPadding);
                    if (i == 0) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.GetTintDrawable(mContext, R.mipmap.pressure_icon, "#3AA28E"), null, null, null);
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.GetTintDrawable(mContext, R.mipmap.interation_icon, "#3AA28E"), null, null, null);
                    }
                    pocketDataView.addView(tv);
                }
            }
            pocketDataView.invalidate();
            pocketDataView.requestLayout();
        }

    }


    class DetectionViewHolder extends RecyclerView.ViewHolder {


        View rootView;
        LinearLayout pocketDataView;
        ImageView backupIv;
        TextView snTv;
        ImageView pocketIv;

        public DetectionViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            pocketDataView = itemView.findViewById(R.id.pocketDataView);
            backupIv = itemView.findViewById(R.id.backupIv);
            snTv = itemView.findViewById(R.id.snTv);
            pocketIv = itemView.findViewById(R.id.pocketIv);
        }
    }


    /**
     * Index of the checked entity, written during bind and on taps. getLastPosition lets callers
     * read which cell is selected.
     */
    private int lastPosition;

    public int getLastPosition() {
        return lastPosition;
    }


    private void animation(View view) {

        view.clearAnimation();

        Animation anim = new ScaleAnimation(
                1f, 1.5f,// 起始和结束时的水平尺寸
                1f, 1.5f,// 起始和结束时的垂直尺寸
                Animation.RELATIVE_TO_SELF,//确定缩放中心的水平参照系
                0.5f, // 定义中心X轴的位置
                Animation.RELATIVE_TO_SELF,//确定缩放中心的垂直参照系
                0.5f //定义中心Y轴的位置
        );
        anim.setDuration(1000);//动画的执行时长
        anim.setFillAfter(false);//不保持动画结束时的状态
        anim.setRepeatCount(3);//重复的次数,无限次数 Animation.INFINITE
        view.startAnimation(anim);
    }

}
