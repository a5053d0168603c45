// Stand-in for AgentWeb's com.just.agentweb.PreAgentWeb (no registry serves the library): the built AgentWeb before it
// loads a page.
package com.just.agentweb;

public class PreAgentWeb {

  private final AgentWeb mAgentWeb;

  private boolean isReady = false;

  PreAgentWeb(AgentWeb agentWeb) {
    this.mAgentWeb = agentWeb;
  }

  public PreAgentWeb ready() {
    if (!isReady) {
      mAgentWeb.ready();
      isReady = true;
    }
    return this;
  }

  public AgentWeb go(String url) {
    if (!isReady) {
      ready();
    }
    return mAgentWeb.go(url);
  }
}
