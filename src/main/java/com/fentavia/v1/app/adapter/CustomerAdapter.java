/*
 * A RecyclerView adapter that shows UserAndCatcherEntity items as tiles, each with a name and a
 * circular logo, and opens CustomerCatcherAct for the tapped item. The tile width is computed once
 * in the constructor and applied to every row on bind. The list is held by reference, and
 * setDataSource does not refresh the view itself.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.CustomerCatcherAct;
import com.fentavia.v1.app.base.utils.GlideUtil;
import com.fentavia.v1.app.base.utils.ScreenUtils;
import com.fentavia.v1.app.entity.UserAndCatcherEntity;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {
    private Context mContext;
    private List<UserAndCatcherEntity> customers;
    /**
     * Half of the screen width after 60dp is taken off, so two tiles share a row. For example, a
     * 1080px screen at density 3 loses 180px, giving (1080 - 180) / 2 = 450px. It is set only in
     * the constructor.
     */
    private int width;

    /**
     * Only swaps the list reference. The RecyclerView shows the new items only after one of the
     * adapter's notify methods is called.
     */
    public void setDataSource(List<UserAndCatcherEntity> customers) {
        this.customers = customers;
    }

    public List<UserAndCatcherEntity> getDataSource() {
        return customers;
    }

    public CustomerAdapter(Context context, List<UserAndCatcherEntity> customers) {
        mContext = context;
        this.customers = customers;
        width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 60)) / 2;
    }


    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false);
        return new CustomerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        // Relies on customers being non-null whenever getItemCount is above zero. A null entry
        // skips all binding, so the recycled row keeps whatever it showed before.
        UserAndCatcherEntity entity = customers.get(position);
        if (entity != null) {
            // Reuses the layout params that rootView already has and only overwrites the width, so
            // the height and margins from item_customer stay as they are.
            ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
            layoutParams.width = width;
            holder.rootView.setLayoutParams(layoutParams);
            holder.nameTv.setText(entity.getName());
            GlideUtil.loadCircle(entity.getLogo(), holder.logoIv);
            // The listener captures this row's entity and passes its name and id as the
            // "customerName" and "customerId" extras. mContext is used to start the activity, so
            // it has to be a context that can start activities.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, CustomerCatcherAct.class);
                intent.putExtra("customerName", entity.getName());
                intent.putExtra("customerId", entity.getId());

                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return customers == null ? 0 : customers.size();
    }

    /**
     * Looks up the three child views once per inflated row so that binds reuse them.
     */
    class CustomerViewHolder extends RecyclerView.ViewHolder {

        ImageView logoIv;
        TextView nameTv;
        View rootView;

        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            logoIv = itemView.findViewById(R.id.logoIv);
            nameTv = itemView.findViewById(R.id.nameTv);
        }
    }
}
