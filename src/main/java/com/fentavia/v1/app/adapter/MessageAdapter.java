/*
 * Shows message entities as rows from item_msg, each with a title, a creation time and an unread
 * marker that is shown while hasRead is false. Tapping a row whose id is not empty sets hasRead,
 * calls notifyItemChanged so the rebind hides the marker, and opens MessageDetailAct with the
 * message id and title. The list is held by reference, and setDataSource replaces it without
 * refreshing the view.
 */
package com.fentavia.v1.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.MessageDetailAct;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {


    private Context mContext;
    private List<MessageEntity> mData;


    public MessageAdapter(Context context, List<MessageEntity> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    /**
     * When the list is null, a new empty list is created and stored, so callers can fill the
     * returned list and the adapter will count those rows.
     */
    public List<MessageEntity> getDataSource() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }


    public void setDataSource(List<MessageEntity> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        final MessageEntity entity = mData.get(position);
        if (entity != null) {

            holder.contentTv.setText(entity.getTitle());
            holder.timeTv.setText(entity.getCreateTime());

            // Both branches set visibility because a recycled holder may still show the previous
            // row's state.
            if (entity.isHasRead()) {
                holder.unReadTv.setVisibility(View.GONE);
            } else {
                holder.unReadTv.setVisibility(View.VISIBLE);
            }

            // The tap handler uses the position captured at bind time and does nothing when the id
            // is empty. Marking the entity read and notifying comes before the activity starts, so
            // the marker is already gone when the user returns.
            holder.itemView.setOnClickListener(v -> {

                if (!StringUtils.isEmpty(entity.getId())) {
                    mData.get(position).setHasRead(true);
                    notifyItemChanged(position);

                    Intent intent = new Intent(mContext, MessageDetailAct.class);
                    intent.putExtra("messageId", entity.getId());
                    intent.putExtra("title", entity.getTitle());
                    mContext.startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mData == null ? 0 : mData.size();
    }


    class MessageViewHolder extends RecyclerView.ViewHolder {


        View unReadTv;
        TextView contentTv;
        TextView timeTv;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            unReadTv = itemView.findViewById(R.id.unReadTv);
            contentTv = itemView.findViewById(R.id.contentTv);
            timeTv = itemView.findViewById(R.id.timeTv);
        }
    }

}
