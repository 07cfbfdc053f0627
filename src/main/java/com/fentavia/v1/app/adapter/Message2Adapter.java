/*
 * Shows message entities as rows from item_msg_2, each with the title and, unless fromType is
 * "blow", the creation time. When fromType is "trend", a leading icon is also added to the title.
 * Tapping a row whose id is not empty marks the entity as read, rebinds that row, and opens
 * MessageDetailAct with the message id and title. The adapter keeps a reference to the caller's
 * list, and setDataSource swaps that list without refreshing the view, so a notify call has to
 * follow.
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

public class Message2Adapter extends RecyclerView.Adapter<Message2Adapter.MessageViewHolder> {


    private Context mContext;
    private List<MessageEntity> mData;
    /**
     * Chooses the row variant and is compared with equals on every bind, so it must not be null.
     * Only "trend" and "blow" change the row; any other value gives the plain row with its time
     * shown.
     */
    private String fromType;


    public Message2Adapter(Context context, List<MessageEntity> datas, String fromType) {
        this.mContext = context;
        this.fromType = fromType;
        this.mData = datas;
    }

    /**
     * A null list is replaced by a new empty one that the adapter keeps, so rows a caller adds to
     * the returned list are counted by getItemCount.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_2, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        final MessageEntity entity = mData.get(position);
        if (entity != null) {

            if (fromType.equals("trend")) {
                holder.contentTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.msg_icon, 0, 0, 0);
            }

            if (fromType.equals("blow")) {
                holder.timeTv.setVisibility(View.GONE);
            } else {
                holder.timeTv.setText(entity.getCreateTime());
                holder.timeTv.setVisibility(View.VISIBLE);
            }


            holder.contentTv.setText(entity.getTitle());

            // The lambda keeps the position and entity from this bind. Rows with an empty id
            // ignore taps. Otherwise notifyItemChanged rebinds the row before the detail screen
            // starts.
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
        // A null list gives zero rows, so the adapter can be built before any data arrives.
        return mData == null ? 0 : mData.size();
    }


    class MessageViewHolder extends RecyclerView.ViewHolder {


        TextView contentTv;
        TextView timeTv;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);

            contentTv = itemView.findViewById(R.id.contentTv);
            timeTv = itemView.findViewById(R.id.timeTv);
        }
    }

}
