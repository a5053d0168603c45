// Stand-in for the Hyphenate IM SDK's IM demo module's com.hyphenate.easeim.section.chat.activity.ChatActivity (the IM demo module
// the app imports, whose SDK can't be had here): a plain screen that shows the conversation id it was
// started with.
package com.hyphenate.easeim.section.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

  public static void actionStart(Context context, String conversationId, int chatType) {
    Intent intent = new Intent(context, ChatActivity.class);
    intent.putExtra("conversationId", conversationId);
    intent.putExtra("chatType", chatType);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView textView = new TextView(this);
    textView.setGravity(Gravity.CENTER);
    textView.setText(getIntent().getStringExtra("conversationId"));
    setContentView(textView);
  }
}
