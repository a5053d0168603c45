// Stand-in for AgentWeb's com.just.agentweb.WebCreator (no registry serves the library): gives the WebView AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

  WebView getWebView();
}
