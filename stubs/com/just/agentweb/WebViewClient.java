/* Stand-in for AgentWeb (com.just.agentweb), which no registry serves: its WebViewClient is the platform one. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
