/*
 * Binds a list of chat message items to RecyclerView rows, inflating one message_item layout per
 * row and filling it with the sender image, the timestamp, and either a text message or a chat
 * photo. onCreateViewHolder also attaches a long-click listener that highlights the row and opens
 * a popup menu with that row's text. onBindViewHolder fills each row from the list entry at its
 * position. The ViewHolder passes taps on the sender image or photo, with the adapter position, to
 * the ItemClickCallback, so setItemClickCallback must be called before such a tap.
 */
package pls.com.plantsexpertsystem.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import pls.com.plantsexpertsystem.Models.ChatMessageItem;
import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.Utilities.ItemClickCallback;
import pls.com.plantsexpertsystem.Utilities.Utils;

/**
 * Data adapter for the chat recyclerView
 */

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder>{

    private ItemClickCallback itemClickCallback;
    private Activity activity;

    /**
     * Shared with the caller: the adapter keeps the reference and reads it by position, so list
     * changes show only after the caller notifies the adapter.
     */
    private List<ChatMessageItem> list;
    /**
     * Used only to turn a long-clicked row view back into its layout position, which then indexes
     * the list.
     */
    private RecyclerView recyclerView;

    public ChatMessageAdapter(Activity activity, List<ChatMessageItem> list,
                                RecyclerView recyclerView) {
        this.activity = activity;
        this.list = list;
        this.recyclerView = recyclerView;
    }

    public void setItemClickCallback(final ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = activity.getLayoutInflater()
                .inflate(R.layout.message_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Display item highlight when selected
                viewHolder.viewContainer.setBackground(
                        activity.getResources().getDrawable(R.drawable.message_item_selector));
                // The layout position maps the clicked child view to its list index: the row laid
                // out third yields 2, so list.get(2) supplies the popup text.
                int itemPosition = recyclerView.getChildLayoutPosition(v);
                String textMessage = list.get(itemPosition).getMessage();

                // Show a popup menu for the long clicked text message
                Utils.displayPopupMenu(activity, textMessage);
                // Returning true consumes the long press, so no regular click is dispatched after
                // it.
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String chatMessage = list.get(position).getMessage();
        String senderImageProfile = list.get(position).getProfileImage();
        String chatImage = list.get(position).getPhotoUrl();
        String messageTime = list.get(position).getTimeStamp();

        // Load the user profile
        Utils.loadUserImage(activity, holder.senderImage, senderImageProfile);
        // Set the upload time of the message
        holder.messageTime.setText(messageTime);

        // If there is a chat message, display it to the user
        if(chatMessage != null) {
            holder.chatImage.setVisibility(View.GONE);
            holder.chatMessage.setVisibility(View.VISIBLE);
            holder.chatMessage.setText(chatMessage);

        }
        // If there is a chat image, display it to the user
        if(chatImage != null){
            holder.chatMessage.setVisibility(View.GONE);
            holder.chatImage.setVisibility(View.VISIBLE);
            Utils.loadChatImage(activity, holder.chatImage, chatImage, holder.imageProgress);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public View viewContainer;
        public ImageView senderImage;
        public ImageView chatImage;
        public ProgressBar imageProgress;
        public TextView messageTime;
        public TextView chatMessage;

        public ViewHolder(View itemView) {
            super(itemView);

            viewContainer = itemView.findViewById(R.id.container);
            senderImage = itemView.findViewById(R.id.sender_profile);
            senderImage.setOnClickListener(this);
            chatImage = itemView.findViewById(R.id.sender_photo);
            chatImage.setOnClickListener(this);
            chatMessage = itemView.findViewById(R.id.sender_message);
            messageTime = itemView.findViewById(R.id.message_time);
            imageProgress = itemView.findViewById(R.id.message_bar);
        }

        @Override
        public void onClick(View v) {
            // Only the sender image and the photo register this listener, so these two ids are the
            // only cases; the position is read at tap time, so it reflects later inserts or moves.
            switch (v.getId()){
                case R.id.sender_profile:
                    itemClickCallback.onIconClick(getAdapterPosition());
                    break;
                case R.id.sender_photo:
                    itemClickCallback.onImageClick(getAdapterPosition());
                    break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when items are inserted
        // before it.
        return position;
    }
}
