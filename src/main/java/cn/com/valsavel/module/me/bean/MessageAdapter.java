/*
 * Fills a RecyclerView with MessageBean rows on top of EmptyRecyclerAdapter. View type 100 gets
 * the message row layout, and any other type is left to the base adapter. Binding always lets the
 * base adapter run first, then fills only the holders created here. A row shows a type icon, the
 * title, the subtitle, the creation time and an unread marker.
 */
package cn.com.valsavel.module.me.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.utils.AlTimeUtils;

import java.util.List;

public class MessageAdapter extends EmptyRecyclerAdapter<MessageBean> {

    private Context mContext;
    public MessageAdapter(Context context, List<MessageBean> dataList) {
        super(dataList);
        mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 100: 普通消息条目
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_layout_item, parent, false);
            return new ViewHolder(view);
        }
        // Every type other than 100 falls through to the base adapter, which builds that holder
        // itself.
        return super.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; the instanceof check below then skips holders that this
        // class did not create.
        super.onBindViewHolder(holder, position);

        if (holder instanceof ViewHolder) {

            // The position is used directly as an index into mDataList, so it must line up with
            // the data list.
            MessageBean messageBean = mDataList.get(position);
            ViewHolder itemViewholder = (ViewHolder) holder;

            // Only systemType 1 gets the custom icon; every other value, including 0, gets the
            // system icon.
            if (messageBean.getSystemType() == 1) {
                itemViewholder.mIvType.setImageResource(R.drawable.msg_ic_type_custom);
            } else {
                itemViewholder.mIvType.setImageResource(R.drawable.msg_ic_type_sys);
            }
            itemViewholder.mTvContent.setText(messageBean.getSubTitle());

            // The server's creation time is turned into milliseconds, then printed as a four-digit
            // year with dot-separated month and day, followed by 24-hour time.
            long millis = AlTimeUtils.getServerTimeMills(messageBean.getGmtCreate());
            itemViewholder.mTvTime.setText(AlTimeUtils.formatTime(millis,"yyyy.MM.dd HH:mm"));

            itemViewholder.mTvTitle.setText(messageBean.getTitle());

            // INVISIBLE hides the read marker but keeps its space, so read and unread rows keep
            // the same layout.
            if(messageBean.getReadStatus() == ServerConstants.MESSAGE_STATUS_READ){
                // 已读
                itemViewholder.mIvUnread.setVisibility(View.INVISIBLE);
            }else{
                // 未读
                itemViewholder.mIvUnread.setVisibility(View.VISIBLE);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvType;
        private ImageView mIvUnread;
        private TextView mTvTitle;
        private TextView mTvTime;
        private TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvType = itemView.findViewById(R.id.iv_type);
            mIvUnread = itemView.findViewById(R.id.iv_unread);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
