/* Stand-in for AgentWeb (com.just.agentweb), which no registry serves: passes the page's lifecycle to the WebView. */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
