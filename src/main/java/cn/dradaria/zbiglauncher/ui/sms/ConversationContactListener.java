/*
 * When the user picks a SIM, places a call to the conversation's phone number from that slot,
 * using the activity's stored context and number.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import cn.dradaria.zbiglauncher.logic.call.CallManager;
import cn.dradaria.zbiglauncher.widget.contact.OnSimSelectedListener;

final class ConversationContactListener implements OnSimSelectedListener {
  final ConversationActivity activity;
  
  ConversationContactListener(ConversationActivity activity) {
    this.activity = activity;
}  
  @Override
  public final void onSimSelected(int slot) {
    CallManager.dial(activity.activityContext, activity.phoneNumber, slot);
  }
  
}
