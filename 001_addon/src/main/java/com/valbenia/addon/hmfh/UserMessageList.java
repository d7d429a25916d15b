package com.valbenia.addon.hmfh;

import com.onwbp.base.text.UserMessage;

import java.util.List;

/**
 * This interface wraps a {@link java.util.List List} of {@link com.onwbp.base.text.UserMessage UserMessage}.
 */
public interface UserMessageList
{
  /**
   * Add an {@link com.onwbp.base.text.UserMessage UserMessage} to this list
   * 
   * @param message the {@link com.onwbp.base.text.UserMessage UserMessage} to add
   */
  void put(UserMessage message);

  /**
   * Add a list of {@link com.onwbp.base.text.UserMessage UserMessage} to this list
   * 
   * @param messages the {@link UserMessageList UserMessageList} to add
   */
  void put(UserMessageList messages);

  /**
   * Return the {@link com.onwbp.base.text.UserMessage UserMessage} at given index
   * 
   * @param i the index of the {@link com.onwbp.base.text.UserMessage UserMessage}
   * 
   * @return {@link com.onwbp.base.text.UserMessage UserMessage} at given index
   */
  UserMessage get(int i);

  /**
   * Return the number of {@link com.onwbp.base.text.UserMessage UserMessage} contained in the list
   * 
   * @return size of the list
   */
  int getSize();

  /**
   * Check if the list of {@link com.onwbp.base.text.UserMessage UserMessage} is empty.
   * 
   * @return true if the list of {@link com.onwbp.base.text.UserMessage UserMessage} is empty (number of {@link com.onwbp.base.text.UserMessage UserMessage} equals zero), otherwise false
   */
  boolean isEmpty();

  /**
   * Return the {@link List List} of {@link com.onwbp.base.text.UserMessage UserMessage}
   * 
   * @return {@link List List}<{@link com.onwbp.base.text.UserMessage UserMessage}> list of {@link com.onwbp.base.text.UserMessage UserMessage}
   */
  List<UserMessage> getListUserMessageStandardSize();

}
