/*
 * Binds each CatcherEntity to a full page (frag_dirt_catcher) that shows its name, up to two
 * detection readings and a row of box icons. addImg rebuilds that row on every bind: a first icon,
 * up to three middle icons and an end icon, drawn to overlap by giving the divider a negative
 * width. spacing is fixed once from 10dp and feeds both the icon width and the overlap. Taps pass
 * the page's entity to an optional OnPageItemClickListener.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.entity.BoxEntity;
import com.fentavia.v1.app.entity.CatcherEntity;
import com.fentavia.v1.app.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends RecyclerView.Adapter<HomePagerAdapter.HomeViewHolder> {
    private Context mContext;
    private List<CatcherEntity> entities;
    /**
     * 10dp in pixels. For example, it is 30px at density 3.
     */
    private int spacing;

    public void setOnItemClickListener(OnPageItemClickListener onPageItemClickListener) {
        this.onItemClickListener = onPageItemClickListener;
    }

    /**
     * Null until set; while it is null, taps on a page do nothing.
     */
    private OnPageItemClickListener onItemClickListener;


    public HomePagerAdapter(Context context, List<CatcherEntity> entities) {
        mContext = context;
        this.entities = entities;
        spacing = ScreenUtils.dip2px(context, 10);

    }

    public List<CatcherEntity> getDataSource() {
        if (entities == null) {
            entities = new ArrayList<>();
        }
        return entities;
    }

    public void setDataSource(List<CatcherEntity> entities) {
        this.entities = entities;
    }


    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_dirt_catcher, parent, false);
        return new HomeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        CatcherEntity entity = entities.get(position);
        if (entity != null) {
            holder.titleTv.setText(entity.getName());
            // getDetectionDataList must not return null here. Only the first two readings are ever
            // shown.
            if (!entity.getDetectionDataList().isEmpty()) {
                holder.dataView.setVisibility(View.VISIBLE);

                // Reading 0 fills firstTv as its target name followed by its value and unit.
                holder.firstTv.setText(new SpanUtils().append(entity.getDetectionDataList().get(0).getDetectionTargetName())
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999))
                        .append(entity.getDetectionDataList().get(0).getDetectionValue() + entity.getDetectionDataList().get(0).getDetectionUnit())
                        .create());
                // With only one reading, secondTv is cleared.
                if (entity.getDetectionDataList().size() > 1) {
                    holder.secondTv.setText(new SpanUtils().append(entity.getDetectionDataList().get(1).getDetectionTargetName())
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999))
                            .append(entity.getDetectionDataList().get(1).getDetectionValue() + entity.getDetectionDataList().get(1).getDetectionUnit())
                            .create());
                } else {
                    holder.secondTv.setText("");
                }
            } else {
                // With no readings, the whole data block is hidden; firstTv and secondTv keep
                // their old text but cannot be seen.
                holder.dataView.setVisibility(View.GONE);
            }

            // The icon row is rebuilt on every bind because holders are recycled between pages
            // with different box counts.
            addImg(holder.imgContainerView, entity.getBoxList());
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {

                    onItemClickListener.pageItemClick(entity);
                }
            });
        }
    }

    /**
     * Clears the container and returns early, leaving it empty, for a null or empty box list.
     * Otherwise it adds min(size, 4) + 1 icons: 1 box gives first+end, 3 boxes give first, 2
     * middle and end, and 6 boxes give first, 3 middle and end.
     */
    private void addImg(LinearLayout imgContainerView, List<BoxEntity> boxList) {
        imgContainerView.removeAllViews();
        if (boxList == null || boxList.isEmpty()) {
            return;
        }
        int countNum = boxList.size();
        // Caps the divisor at 4. The early return above keeps it at 1 or more, so the division
        // below cannot divide by zero.
        if (boxList.size() > 4) {
            countNum = 4;
        }
        // For example, a 1080px screen at density 3 with 5 boxes gives (1080 - 4 * 30) / 4 =
        // 240px. The width is only used when there are more than three boxes.
        int imgW = (ScreenUtils.getScreenWidth(mContext) - spacing * 4) / countNum;


        ImageView firstImageView = new ImageView(mContext);
        // This single params object is shared by every icon in the row. With three boxes or fewer
        // the icons stay WRAP_CONTENT.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // More than three boxes fixes each icon to imgW wide and 1.33 times as tall. For example,
        // a width of 240 gives (int) 319.2 = 319px.
        if (boxList.size() > 3) {
            params.width = imgW;
            params.height = (int) (imgW * 1.33);
        }

        // A negative divider width makes neighbouring images overlap
        imgContainerView.setDividerDrawable(new ColorDrawable() {
            // The drawable exists only to report a width. LinearLayout reads the divider's
            // intrinsic size to get the gap between children.
            @Override
            public int getIntrinsicWidth() {
                // With more than three boxes the overlap is a quarter of an icon (240px gives
                // -60px); otherwise it is half the spacing (30px gives -15px).
                if (boxList.size() > 3) {
                    return -imgW / 4;
                } else {
                    return -spacing / 2;
                }

            }
        });
        // Dividers go only between children, so the first and last icons get no extra offset at
        // the outer edges.
        imgContainerView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        firstImageView.setLayoutParams(params);
        firstImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        firstImageView.setImageResource(R.mipmap.first_box_icon);
        imgContainerView.addView(firstImageView);

        // Only lists with more than one box get middle icons, using the second-box image.
        if (boxList != null && !boxList.isEmpty() && boxList.size() > 1) {
            for (int i = 1; i < boxList.size(); i++) {
                // Stops after index 3, which caps the middle icons at three whatever the box
                // count.
                if (i > 3) {
                    break;
                }

                ImageView middleImageView = new ImageView(mContext);
                middleImageView.setLayoutParams(params);
                middleImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                middleImageView.setImageResource(R.mipmap.second_box_icon);

                imgContainerView.addView(middleImageView);
            }
        }

        ImageView endImageView = new ImageView(mContext);
        endImageView.setLayoutParams(params);
        endImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        endImageView.setImageResource(R.mipmap.end_box_icon);


        imgContainerView.addView(endImageView);

        // Forces a new measure and redraw after the children were replaced inside a bind.
        imgContainerView.invalidate();
        imgContainerView.requestLayout();
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }


    /**
     * Caches the page's views once per inflated page.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        View dataView;
        TextView firstTv;
        TextView secondTv;
        LinearLayout imgContainerView;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            dataView = itemView.findViewById(R.id.dataView);
            firstTv = itemView.findViewById(R.id.firstTv);
            secondTv = itemView.findViewById(R.id.secondTv);
            imgContainerView = itemView.findViewById(R.id.imgContainerView);
        }
    }

    /**
     * Receives the whole CatcherEntity of the tapped page.
     */
    public interface OnPageItemClickListener {
        void pageItemClick(CatcherEntity catcherEntity);
    }
}
