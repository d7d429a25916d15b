/*
 * A tab container that is itself a Tab, so a group of tabs can be nested inside another tab's
 * panel. Subclasses still supply the Tab members that are not implemented here, such as the id,
 * title and description.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.common.CommonException;

import java.util.List;

/**
 * A sub tab container that is displayed as a normal content (whithout any jQueryUI inclusions).
 * It is meant to be displayed as the content of a {@link Tab}.
 */
public abstract class UISubTabContainer extends UITabContainer implements Tab
{
  // implements Tab : Could be displayed as a tab content.

  /**
   * Constructs the Sub Tab Container.
   * 
   * @param contentController
   *          the content controller
   * @param tabs
   *          the returned tab
   * @throws CommonException
   *           the CommonException
   */
  public UISubTabContainer(ContentController contentController, final List<Tab> tabs)
    throws CommonException
  {
    super(contentController, tabs);
  }

  /**
   * Enable the display of the tabs content, without including the resources.
   */
  @Override
  public void display()
  {
    // Unlike UITabContainer.display, this does not call includeResources, so the jQuery UI scripts
    // and styles must already be on the page, for example from the enclosing container. An empty
    // tab list writes nothing.
    if (tabs.isEmpty())
      return;
    printTabs();
    printJS();
  }

  /** @return by default, "[ID]_Content" where [ID] is the ID of the tab declared by
   *         getId(). */
  @Override
  public String getContentId()
  {
    // With this suffix, the nested container's panel id differs from its id, which passes the id
    // check of an enclosing container.
    return getId() + CONTENT_SUFFIX;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isDisabledByDefault()
  {
    return false;
  }

}
