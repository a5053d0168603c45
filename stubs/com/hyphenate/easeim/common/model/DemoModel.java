// Stand-in for the Hyphenate IM SDK's IM demo module's com.hyphenate.easeim.common.model.DemoModel (the IM demo module the app
// imports, whose SDK can't be had here): keeps the saved contacts in memory.
package com.hyphenate.easeim.common.model;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.LinkedHashMap;
import java.util.Map;

public class DemoModel {

  private final Map<String, EaseUser> contacts = new LinkedHashMap<>();

  public boolean saveContact(EaseUser user) {
    contacts.put(user.getUsername(), user);
    return true;
  }
}
