/*
 * Base Tab implementation that holds the ContentController and provides defaults. The content id
 * is the id plus the _Content suffix, there is no activation command, and the tab is neither
 * active nor disabled by default. Subclasses supply the id, title, description and display.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.base.text.UserMessage;

/**
 * UITab is the default implementation of {@link Tab} interface.<br>
 * It recommended to extends this class to implement your Tab.<br>
 * Must be used with UITabContainer to create tabs component.
 */
public abstract class UITab implements Tab
{

  /** The content controller */
  public final ContentController contentController;

  /**
   * Constructs a UITab.
   * 
   * @param contentController
   *          the content controller
   */
  public UITab(ContentController contentController)
  {
    super();
    this.contentController = contentController;
  }

  /**
   * Return the ID of the Tab.<br>
   * Must contain letters, digits and underscores, with at least one letter.
   * 
   * {@inheritDoc}
   */
  @Override
  public abstract String getId();

  /** @return the id of the tab content. This is the id + "_Content" suffix. */
  @Override
  public String getContentId()
  {
    // The suffixed id always differs from the id itself, so the container's check that the two are
    // not equal never fails for this default.
    return getId() + CONTENT_SUFFIX;
  }

  /**
   * @return the localized title Of The Tab.
   */
  @Override
  public abstract UserMessage getTitle();

  /**
   * @return the localized description of the Tab.
   */
  @Override
  public abstract UserMessage getDescription();

  /**
   * Enable the display of the tab content.
   * 
   * {@inheritDoc}
   */
  @Override
  public abstract void display();

  /**
   * Optionnal if you need to call JS command on tab activated
   *
   * {@inheritDoc}
   */
  @Override
  public String getJsCmdOnActivated()
  {
    // An empty string means the container emits no activation script for this tab, because it
    // skips empty commands.
    return "";
  }

  /**
   * {@link Tab#isActivatedByDefault()}
   * 
   * {@inheritDoc}
   */
  @Override
  public boolean isActivatedByDefault()
  {
    // With false, the container falls back to the first tab when no tab in the list asks to be
    // active.
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isDisabledByDefault()
  {
    return false;
  }

}
