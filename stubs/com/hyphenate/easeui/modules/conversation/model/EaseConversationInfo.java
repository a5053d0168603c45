// Stand-in for the Hyphenate IM SDK's IM UI module's com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo (part of the
// IM SDK that can't be had here): one row of the conversation list.
package com.hyphenate.easeui.modules.conversation.model;

public class EaseConversationInfo {

  private long timestamp;

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
