/*
 * Binds a conversation's ChatMessage list to a ListView with two row types: received bubbles are
 * type 0 and sent bubbles type 1. getView picks one of four layouts from the direction and
 * ConversationActivity.deleteMode. In delete mode each row gets a checkbox whose state is read
 * from the activity's selectedIds and written back through ItemCheckListener. Sent rows show a
 * status icon when the message type equals the failed box code, and on multi-SIM devices each row
 * shows a SIM icon.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.data.message.SmsBoxType;

import java.util.List;

final class ConversationAdapter extends BaseAdapter {
  final ConversationActivity activity;
    
  /**
   * Computed once at construction and never changed afterwards, so every row keeps the SIM-icon
   * choice made then.
   */
  private boolean showIcon = LauncherUtils.isMultiSim();

  private LayoutInflater inflater;

  private List items;

  ConversationAdapter(ConversationActivity activity, Context context, List items) {
    super();
    this.activity = activity;
            inflater = LayoutInflater.from(context);
            this.items = items;
    }
  
  /**
   * Returns null when no list was given; otherwise the index must lie in 0..size-1, or List.get
   * throws.
   */
  public final ChatMessage getEntry(int index)
  {
     return this.items != null?(ChatMessage)this.items.get(index):null;
  }

  @Override
  public final int getCount()
  {
     int i;
     if(this.items != null)
     {
        i = this.items.size();
     } else
     {
        i = 0;
     }
     return i;
  }

  @Override
  public final Object getItem(int index)
  {
     return this.getEntry(index);
  }

  @Override
  public final long getItemId(int index)
  {
     // The list position doubles as the id, so ids shift when messages are inserted or removed.
     return (long)index;
  }

  @Override
  public final int getItemViewType(int index)
  {
     int sendOrReceive;
     int index1;
     // A position equal to the size, one past the last row, is clamped to the last message: size 5
     // and index 5 give 4. Index 0 is never changed.
     if(this.items.size() == index && index != 0)
     {
        index1 = index - 1;
     } else
     {
        index1 = index;
     }
     boolean received = ((ChatMessage)this.items.get(index1)).isReceived();
     if(received)
     {
        // 0 for received and 1 for sent; both values must stay below getViewTypeCount().
        sendOrReceive = 0;
     } else
     {
        sendOrReceive = 1;
     }
     return sendOrReceive;
  }

  @Override
  public final View getView(int index, View view, ViewGroup viewgroup)
  {
     int index1;
     if(this.items.size() == index && index != 0)
     {
        index1 = index - 1;
     } else
     {
        index1 = index;
     }
     ChatMessage chatMessage = (ChatMessage)this.items.get(index1);
     boolean received = chatMessage.isReceived();
     ItemViewHolder itemViewHolder = new ItemViewHolder(this.activity);
     // A new layout is inflated on every call; the _extra layouts are the delete-mode variants
     // that contain the checkbox.
     if(!activity.deleteMode)
     {
        if(received)
        {
           view = inflater.inflate(R.layout.conversation_list_item_receive, null);
        } else
        {
           view = inflater.inflate(R.layout.conversation_list_item_send, null);
           ImageView imageView = (ImageView) view.findViewById(R.id.status);
           itemViewHolder.statusIcon = imageView;
           if (chatMessage.getType() != null) {
              // The type string is trimmed and parsed as an int, so a non-numeric type throws
              // NumberFormatException; a null type leaves the icon's visibility as the layout sets
              // it.
              if (Integer.valueOf(chatMessage.getType().trim()).intValue() == SmsBoxType.FAILED.getCode()) {
                  imageView.setVisibility(View.VISIBLE);
              }
              
              else {
                  imageView.setVisibility(View.GONE);
              }
           }
            
        }
     } else
     {
        if(received)
        {
           view = inflater.inflate(R.layout.conversation_list_item_receive_extra, null);
        } else
        {
           view = inflater.inflate(R.layout.conversation_list_item_send_extra, null);
           ImageView imageView = (ImageView) view.findViewById(R.id.status);
           itemViewHolder.statusIcon = imageView;
           if (chatMessage.getType() != null) {
               if (Integer.valueOf(chatMessage.getType().trim()).intValue() == SmsBoxType.FAILED.getCode()) {
                   imageView.setVisibility(View.VISIBLE);
               }
               
               else {
                   imageView.setVisibility(View.GONE);
               }
           }
        }
        CheckBox checkBox  = (CheckBox) view.findViewById(R.id.checkbox);
        itemViewHolder.checkBox = checkBox;
        // Selection is keyed by the clamped list position, not by a message id, matching what
        // ItemCheckListener stores.
        if(this.activity.selectedIds.contains(Integer.valueOf(index1)))
        {
            checkBox.setChecked(true);
        } else
        {
            checkBox.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so restoring the stored state
        // does not fire it.
        checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, index1));
     }
     TextView bodyView = (TextView) view.findViewById(R.id.message_body);
     itemViewHolder.bodyView = bodyView;
     TextView timeView = (TextView) view.findViewById(R.id.timestamp);
     itemViewHolder.timeView = timeView;
     RelativeLayout container  = (RelativeLayout) view.findViewById(R.id.bubble);
     itemViewHolder.container = container;
     bodyView.setText(chatMessage.getMessage());
     timeView.setText(chatMessage.getDate());
     ImageView iconView = (ImageView) view.findViewById(R.id.icon);
     itemViewHolder.iconView = iconView;
     if(showIcon)
     {
        int phoneId = chatMessage.getPhoneId();
        // Phone id 0 shows the first SIM's icon, and any other id shows the second.
        if(phoneId == 0)
        {
           iconView.setImageResource(R.drawable.card_icon_1);
        } else
        {
           iconView.setImageResource(R.drawable.card_icon_2);
        }
     } else
     {
        iconView.setVisibility(View.GONE);
     }
     return view;
  }
  
  @Override
  public final int getViewTypeCount() {
      // Must match the two values returned by getItemViewType.
      return 2;
  }

  
}
