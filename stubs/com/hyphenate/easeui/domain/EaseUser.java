// Stand-in for the Hyphenate IM SDK's IM UI module's com.hyphenate.easeui.domain.EaseUser (part of the IM SDK that can't be had here):
// a contact.
package com.hyphenate.easeui.domain;

public class EaseUser {

  private String username;

  private String nickname;

  public EaseUser() {
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }
}
