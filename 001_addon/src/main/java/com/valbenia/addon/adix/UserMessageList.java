/*
 * Collects user messages in insertion order, capped at 100: put silently drops every message
 * beyond that, so getSize never exceeds 100 and the list accepts new messages again only after
 * clear.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.UserMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserMessageList {
  private static final int MAX_MESSAGES = 100;

  private final List<UserMessage> userMessages = new ArrayList<>();

  public void put(final UserMessage message) {
    if (userMessages.size() < MAX_MESSAGES) {
      userMessages.add(message);
    }
  }

  public int getSize() {
    return userMessages.size();
  }

  public Iterator<UserMessage> getUserMessages() {
    return userMessages.iterator();
  }

  public boolean isEmpty() {
    return userMessages.isEmpty();
  }

  public void clear() {
    userMessages.clear();
  }
}
