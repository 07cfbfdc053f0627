/*
 * Lays out pocket items as pulse-valve cells of equal width, four to a row of screen width after a
 * 90dp margin. Each cell shows the serial number, two valve images (remote or a default drawable),
 * and, when detection data exists, a count with an icon. If the entity's animation flag is set,
 * the two images also move apart and back. One status line is built from the first detection entry
 * whose kpiId is "d_vlvact". Tapping a cell with detection data opens MonitorDetailAct with the
 * first entry's collector, KPI, port and data type. The animation chains both use drawPadding as
 * the travel distance and the first detection value as the base duration.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.MonitorDetailAct;
import com.fentavia.v1.app.base.utils.GlideUtil;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.utils.AppUtils;
import com.fentavia.v1.app.utils.SpanUtils;

import java.util.List;

public class PulseValveAdapter extends RecyclerView.Adapter<PulseValveAdapter.DetectionViewHolder> {


    private Context mContext;

    private List<PocketItemEntity> pocketItemEntities;
    /**
     * Same cell width formula as the pocket cells, computed once from the screen width at
     * construction, so a later rotation does not update it.
     */
    private int width;

    /**
     * A single 5dp value used three ways: the distance the valve images move, the full-size gap
     * value, and half of it as the icon gap on the status line.
     */
    private int drawPadding;


    public PulseValveAdapter(Context context, List<PocketItemEntity> pocketItemEntities) {
        this.mContext = context;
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pulsu_value, parent, false);
        return new DetectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetectionViewHolder holder, int position) {

        final PocketItemEntity entity = pocketItemEntities.get(position);
        if (entity != null) {

            holder.snTv.setText(entity.getSn());
            // Each image falls back to the bundled valve drawable on its own, so one URL can be
            // present while the other is missing.
            if (!StringUtils.isEmpty(entity.getValveImg1())) {
                GlideUtil.lodeUrl(entity.getValveImg1(), holder.valueIv1);
            } else {
                holder.valueIv1.setImageResource(R.drawable.valve_item_icon);
            }
            if (!StringUtils.isEmpty(entity.getValveImg2())) {
                GlideUtil.lodeUrl(entity.getValveImg2(), holder.valueIv2);
            } else {
                holder.valueIv2.setImageResource(R.drawable.valve_item_icon);
            }
            // The count and the animation need at least one detection entry; without one both are
            // cleared.
            holder.numTv.setText("");
            holder.numTv.setCompoundDrawables(null, null, null, null);
            if (!entity.getDetectionDataList().isEmpty()) {
                holder.numTv.setText(entity.getSquirtCount());
                holder.numTv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.GetTintDrawable(mContext, R.mipmap.number_of_injection, "#6DE2F8"), null, null, null);

                // The first detection value, parsed by StringUtils.toLong, is the duration in
                // milliseconds of the first phase. For example, a value of "500" moves the first
                // image up by drawPadding over 500 ms and the second down by the same amount. Each
                // then returns to rest over 2000 ms.
                if (entity.isAnimation()) {
                    oneUpTranslate(holder.valueIv1, StringUtils.toLong(entity.getDetectionDataList().get(0).getDetectionValue()), 0, drawPadding);
                    twoDownTranslate(holder.valueIv2, StringUtils.toLong(entity.getDetectionDataList().get(0).getDetectionValue()), 0, drawPadding);
                }
            }

            // The cast requires rootView's parent in item_pulsu_value to be a RelativeLayout.
            // Setting the width on each bind keeps recycled cells the same size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rootView.getLayoutParams();
            layoutParams.width = width;
            holder.rootView.setLayoutParams(layoutParams);

            addBubbleTypeView(entity, holder.pocketDataView, position);


            // The tap checks the list when it happens, so cells with no detection data ignore
            // taps. Every extra except the name comes from entry 0, whatever other entries the
            // list holds.
            holder.itemView.setOnClickListener(v -> {

                if (!entity.getDetectionDataList().isEmpty()) {
                    Intent intent = new Intent(mContext, MonitorDetailAct.class);
                    intent.putExtra("collectorUid", entity.getDetectionDataList().get(0).getCollectorUid());
                    intent.putExtra("kpiId", entity.getDetectionDataList().get(0).getKpiId());
                    intent.putExtra("port", entity.getDetectionDataList().get(0).getPort());
                    intent.putExtra("dataType", entity.getDetectionDataList().get(0).getDataType());
                    intent.putExtra("name", entity.getName());
                    mContext.startActivity(intent);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return pocketItemEntities == null ? 0 : pocketItemEntities.size();
    }

    /**
     * Clears the container because holders are reused, then scans for the first entry whose kpiId
     * equals "d_vlvact". Every entry checked before a match must have a non-null kpiId. That entry
     * becomes one TextView built with SpanUtils from the detection value, a " | " separator and
     * the last data time, with a second foreground colour set in the chain after the time. If no
     * entry matches, the container stays empty.
     */
    private void addBubbleTypeView(PocketItemEntity entity, LinearLayout pocketDataView, int position) {


        pocketDataView.removeAllViews();
        if (entity != null && !entity.getDetectionDataList().isEmpty()) {

            for (int i = 0; i < entity.getDetectionDataList().size(); i++) {


                if (entity.getDetectionDataList().get(i).getKpiId().equals("d_vlvact")) {

                    TextView tv = new TextView(mContext);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextColor(Color.parseColor("#7FC27F"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    SpanUtils spanUtils = new SpanUtils();
                    tv.setText(spanUtils.append(entity.getDetectionDataList().get(i).getDetectionValue() + " | ")
                            .append(entity.getDetectionDataList().get(i).getLastDataTime())
                            .setForegroundColor(Color.parseColor("#4B88F4"))
                            .create());

                    tv.setCompoundDrawablePadding(drawPadding / 2);
                    tv.setCompoundDrawablesWithIntrinsicBounds(AppUtils.GetTintDrawable(mContext, R.mipmap.signal_icon, "#7FC27F"), null, null, null);

                    pocketDataView.addView(tv);
                    // Returning after the first match means a cell never shows more than one
                    // status line, even if several entries share the kpiId.
                    return;
                }
            }
        }

    }


    class DetectionViewHolder extends RecyclerView.ViewHolder {


        View rootView;
        LinearLayout pocketDataView;

        TextView snTv;
        TextView numTv;
        ImageView valueIv1;
        ImageView valueIv2;
        View pocketIvView;

        public DetectionViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            pocketDataView = itemView.findViewById(R.id.pocketDataView);
            numTv = itemView.findViewById(R.id.numTv);
            snTv = itemView.findViewById(R.id.snTv);
            valueIv1 = itemView.findViewById(R.id.valueIv1);
            valueIv2 = itemView.findViewById(R.id.valueIv2);
            pocketIvView = itemView.findViewById(R.id.pocketIvView);

        }
    }

    /**
     * Builds a rectangle whose top-left and top-right corners are rounded to 4dp, because the
     * radii array holds x,y pairs in the order top-left, top-right, bottom-right, bottom-left. The
     * bottom corners stay square. A 1px stroke is added only when strokeColor is not empty.
     * Color.parseColor throws IllegalArgumentException if a colour string is malformed.
     */
    public GradientDrawable drawShape(String solidColor, String strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{ScreenUtils.dip2px(mContext,
                4), ScreenUtils.dip2px(mContext, 4), ScreenUtils.dip2px(mContext, 4), ScreenUtils.dip2px(mContext, 4), 0, 0, 0, 0});
        if (!TextUtils.isEmpty(strokeColor)) {
            drawable.setStroke(1, Color.parseColor(strokeColor));
        }
        drawable.setColor(Color.parseColor(solidColor));
        return drawable;
    }


    private void animation(View view, long time) {
        view.clearAnimation();

        Animation anim = new ScaleAnimation(
                1f, 1.5f,// 起始和结束时的水平尺寸
                1f, 1.5f,// 起始和结束时的垂直尺寸
                Animation.RELATIVE_TO_SELF,//确定缩放中心的水平参照系
                0.5f, // 定义中心X轴的位置
                Animation.RELATIVE_TO_SELF,//确定缩放中心的垂直参照系
                0.5f //定义中心Y轴的位置
        );
        anim.setDuration(time);//动画的执行时长
        anim.setFillAfter(false);//不保持动画结束时的状态
        anim.setRepeatCount(0);//重复的次数,无限次数 Animation.INFINITE
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }

    /**
     * First half of the upward chain. It clears any running animation on the view, moves it from y
     * to -toY, and keeps that offset with fill-after so the return phase starts where this one
     * ends, without a jump.
     */
    private void oneUpTranslate(View view, long time, float y, float toY) {


        view.clearAnimation();

        TranslateAnimation animation = new TranslateAnimation(0, 0, y, -toY);
        animation.setDuration(time);
        animation.setFillAfter(true);//true图片停在动画结束位置
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);//重新开始

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The return phase runs four times as long as the outward move and starts at the
                // offset just reached.
                oneDownTranslate(view, time * 4, -toY, y);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


    /**
     * Moves the view from the offset back to toY. Clearing the animation at the end drops the kept
     * transform, so the view rests in its laid-out position.
     */
    private void oneDownTranslate(View view, long time, float y, float toY) {


        TranslateAnimation animation = new TranslateAnimation(0, 0, y, toY);
        animation.setDuration(time);
        animation.setFillAfter(true);//true图片停在动画结束位置
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);//重新开始

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animation);
    }

    /**
     * First half of the downward chain and the mirror of oneUpTranslate: it moves from y to +toY
     * and keeps that offset. Its listener then starts twoUpTranslate with the start and end
     * swapped and four times the duration.
     */
    private void twoDownTranslate(View view, long time, float y, float toY) {

        view.clearAnimation();

        TranslateAnimation animation = new TranslateAnimation(0, 0, y, toY);
        animation.setDuration(time);
        animation.setFillAfter(true);//true图片停在动画结束位置
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);//重新开始

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                twoUpTranslate(view, time * 4, toY, y);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animation);
    }

    /**
     * Moves the view back from the lower offset to its start, then clears the animation so no
     * transform is left on the view after the chain ends.
     */
    private void twoUpTranslate(View view, long time, float y, float toY) {

        view.clearAnimation();

        TranslateAnimation animation = new TranslateAnimation(0, 0, y, toY);
        animation.setDuration(time);
        animation.setFillAfter(true);//true图片停在动画结束位置
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);//重新开始

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


}
