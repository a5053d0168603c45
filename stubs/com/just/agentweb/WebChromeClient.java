/* Stand-in for AgentWeb (com.just.agentweb), which no registry serves: its WebChromeClient is the platform one. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
