/*
 * Defines what UITabContainer needs from a tab. Each tab has an id that is checked against a
 * pattern, a content element id, and a localized title and description. It also has a display
 * method that writes the panel body, plus default-state flags and a JavaScript command that are
 * read when the container's script is generated.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.base.text.UserMessage;

/**
 * This Tab interface used in conjunction with {@link UITabContainer},
 * {@link UITab} and {@link UISubTabContainer} classes.<br>
 * Tab corresponds to a UI tab which can be activated or not.<br>
 * Methods of this interface must return valid values even if the tab is disabled.<br>
 * You need to assign the id of the Tab which must contain letters, digits and underscores, with
 * at least one letter (digits and underscores only before the first letter).<br>
 * <br>
 * {@link UITab} is the default implementation and it recommended to extends this class to
 * implement your Tab.<br>
 * If tab content already include it self then you need to override the getContentId method to
 * return the id of your element whichever you have assigned (containing your tab content).
 *
 */
public interface Tab
{
  /**
   * Suffix added to getId() by the default getContentId() implementations, so id 'general' gives
   * content id 'general_Content'. The container rejects a tab whose content id equals its id,
   * because both end up as element ids on the same page.
   */
  static final String CONTENT_SUFFIX = "_Content";

  /**
   * Return the ID of the Tab.<br>
   * Must contain letters, digits and underscores, with at least one letter.
   *
   * @return the id of the tab.
   */
  public String getId();

  /**
   * @return the id for the content display if the UI Tab. By default this is the id + "_Content"
   *         suffix.
   */
  public String getContentId();

  /**
   * @return the localized title Of The Tab.
   */
  public UserMessage getTitle();

  /**
   * @return the localized description of the Tab.
   */
  public UserMessage getDescription();

  /**
   * Enable the display of the tab content.
   * 
   */
  public void display();

  /**
   * Optionnal if you need to call JS command on tab activated
   *
   * @return the JS command on activate of the Tab. default empty.
   */
  public String getJsCmdOnActivated();

  /**
   * @return true if the Tab should be activated by default.
   */
  public boolean isActivatedByDefault();

  /**
   * @return true if you want the tab to be disabled by default.
   */
  public boolean isDisabledByDefault();

}
