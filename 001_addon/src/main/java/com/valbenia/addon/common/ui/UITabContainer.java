/*
 * Renders a list of Tab objects as a jQuery UI tabs widget and builds JavaScript snippets that
 * select, enable or disable tabs later. The constructor checks the tab ids and gives the container
 * a random id. display then includes the styles and scripts, writes the header list and content
 * panels, and ends with the script that initializes the widget. The container id links the HTML to
 * every generated script, so setContainerId must be called before display and before using any
 * getJS_ output. Positions in the tab list are the indices passed to jQuery UI, which counts from
 * zero.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.i18n.ErrorMessages;
import com.valbenia.addon.common.util.UIUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.List;

/**
 * UITabContainer is a component that can create one or several tabs.<br>
 * The object UITabContainer create a Tab container that could contain one or several Tab objects using the {@link Tab} interface.<br>
 * <br>
 * UITabContainer use jQueryUI Tabs see http://api.jqueryui.com/tabs/<br>
 * Id of each Tab container or tab must be unique in the same page.<br>
 * The container id is set at construction to "TabContainer" + a random number.<br>
 */
public class UITabContainer
{
  private static final String PREFIX = "TabContainer";
  /**
   * Classpath prefix for the inline CSS files included by includeResources.
   */
  private static final String BASE_PATH = "com/valbenia/addon/common/";

  /**
   * The caller's own list, not a copy. addTab appends to it, so it must be mutable, and changes
   * the caller makes after construction skip verifyTabs.
   */
  protected final List<Tab> tabs;

  public final ContentController contentController;

  private String containerId;

  /**
   * Constructs the container.<br>
   * Set the id of the TabContainer to a prefix "TabContainer" + id number<br>
   *
   * @param contentController
   * @param tabs
   * @throws CommonException
   *           the CommonException
   */
  public UITabContainer(ContentController contentController, final List<Tab> tabs)
    throws CommonException
  {
    super();
    this.contentController = contentController;
    this.tabs = tabs;
    verifyTabs();
    // For example, Math.random() returning 0.4567 gives round(456.7) = 457 and the id
    // 'TabContainer457'. The number ranges from 0 to 1000.
    this.containerId = PREFIX + Math.round(Math.random() * 1000);
  }

  /**
   * Get the tab of the container
   *
   * @param index
   *          the index of a tab in the container ("index" start by "0")
   * @return the tab is tabs exist else return null
   */
  public final Tab getTab(final int index)
  {
    // Returns null when the index is past the end; for example, with three tabs, index 3 gives 3 <
    // 4.
    if (this.tabs.size() < index + 1)
      return null;
    return this.tabs.get(index);
  }

  /**
   * Add the tab to the container
   *
   * @param tab
   *          the added tab
   * @throws CommonException
   *           the CommonException
   */
  public final void addTab(Tab tab)
    throws CommonException
  {
    // After the append, the whole list, including the new tab, is checked again.
    this.tabs.add(tab);
    verifyTabs();
  }

  /** @return the container id. By default set to a generated value "TabContainer+a rand value" */
  public final String getContainerId()
  {
    return this.containerId;
  }

  /**
   * Change the container id.
   * 
   * @param containerId
   *          the new id.
   */
  public final void setContainerId(String containerId)
  {
    this.containerId = containerId;
  }

  /**
   * Throws on the first tab with an empty id, an id that fails the pattern, an id equal to its
   * content id, or a second tab that is activated by default.
   */
  private final void verifyTabs()
    throws CommonException
  {
    boolean hasOne = false;
    for (Tab tab : this.tabs)
    {
      if (AddonStringUtils.isEmpty(tab.getId()))
        throw new CommonException(ErrorMessages.get_Common_Uitab_Tab_Id_Cannot_Be_Empty());
      // The pattern allows leading digits and underscores, then requires a letter, then allows
      // letters, digits or underscores. So '1_tab2' passes, while '123' and 'tab-1' fail.
      if (!tab.getId().matches("^[0-9_]*[a-zA-Z][a-zA-Z\\d_]*$"))
        throw new CommonException(ErrorMessages.get_Common_Uitab_Tab_Id_Must_Be_Alphabet_Underscore());
      // The two must differ because printTabs puts the id on the header li and the content id on
      // the panel div.
      if (tab.getId().equals(tab.getContentId()))
        throw new CommonException(ErrorMessages.get_Common_Uitab_Tab_Id_Must_Not_Equal_Content_Id());

      // hasOne is set only after this check, so the first default-activated tab passes and only a
      // later one fails.
      if (hasOne && tab.isActivatedByDefault())
        throw new CommonException(ErrorMessages.get_Common_Uitab_Only_One_Activated_Tab_By_Default());

      if (tab.isActivatedByDefault())
        hasOne = true;
    }
  }

  public void display()
  {
    // This early return also protects printJS, which reads tabs.get(0).
    if (this.tabs.isEmpty())
      return;

    try
    {
      // A CommonException from including resources is dropped, and the tabs are still printed.
      includeResources();
    }
    catch (CommonException e)
    {
    }

    // The HTML comes first because the script targets the container id that printTabs writes.
    printTabs();
    printJS();
  }

  /**
   * Include the CSS and JS resources (jQuery, jQuery UI) and the styles used by the tabs.
   *
   * @throws CommonException
   *           the CommonException
   */
  protected final void includeResources()
    throws CommonException
  {
    // Each resource goes through UIUtils. The scripts are resolved as ebx-addon-common module
    // resources for the writer's locale, with jQuery first because jQuery UI needs it.
    UIServiceComponentWriter writer = this.contentController.getWriter();
    UIUtils.getInstance().includeInlineCssFile(writer, BASE_PATH + "ui/UITabJqueryUI.css");
    UIUtils.getInstance().includeInlineCssFile(writer, BASE_PATH + "ui/UITabJqueryUIExtends.css");
    UIUtils.getInstance().includeJsFile(writer, writer.getURLForResource("ebx-addon-common", ResourceType.JSCRIPT,
      "jquery-3.6.4.min.js", writer.getLocale()));
    UIUtils.getInstance().includeJsFile(writer, writer.getURLForResource("ebx-addon-common", ResourceType.JSCRIPT,
      "jquery-ui-1.13.2.min.js", writer.getLocale()));
    UIUtils.getInstance().includeJsFile(writer, writer.getURLForResource("ebx-addon-common", ResourceType.JSCRIPT, "jquery-ui-extends.js",
      writer.getLocale()));

    // UICustomCSS supplies the main colour used below for the focus outline and the underline of
    // the active tab.
    UICustomCSS customCss = new UICustomCSS(this.contentController.getRepository(), this.contentController.getSession());
    // The image rules point jQuery UI icon and highlight backgrounds at module images. Their URLs
    // can only be resolved at run time through the writer, which is why they are written here
    // rather than in the static CSS files.
    writer.add("<style type='text/css'>");
    writer.add(
      ".ui-state-highlight, .ui-widget-content .ui-state-highlight, .ui-widget-header .ui-state-highlight  {background: #fdfbed url("
        + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
        "ui-bg_highlight-soft_55_fdfbed_1x100.png", writer.getLocale())
        + ") 50% top repeat-x; }");
    writer.add(
      ".ui-state-error, .ui-widget-content .ui-state-error, .ui-widget-header .ui-state-error {background: #fef1ec url("
        + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
        "ui-bg_highlight-soft_95_fef1ec_1x100.png", writer.getLocale())
        + ") 50% top repeat-x; }");
    writer.add(".ui-icon { background-image: url("
      + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
      "ui-icons_222222_256x240.png", writer.getLocale())
      + "); }");
    writer.add(".ui-widget-content .ui-icon {background-image: url("
      + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
      "ui-icons_222222_256x240.png", writer.getLocale())
      + "); }");
    writer.add(".ui-widget-header .ui-icon {background-image: url("
      + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
      "ui-icons_888888_256x240.png", writer.getLocale())
      + "); }");
    writer.add(".ui-state-default .ui-icon {background-image: url("
      + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
      "ui-icons_454545_256x240.png", writer.getLocale())
      + "); }");
    writer.add(".ui-state-hover .ui-icon, .ui-state-focus .ui-icon {background-image: url("
      + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
      "ui-icons_454545_256x240.png", writer.getLocale())
      + "); }");
    writer.add(".ui-state-active .ui-icon {background-image: url("
      + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
      "ui-icons_454545_256x240.png", writer.getLocale())
      + "); }");
    writer.add(".ui-state-highlight .ui-icon {background-image: url("
      + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
      "ui-icons_2e79ff_256x240.png", writer.getLocale())
      + "); }");
    writer.add(".ui-state-error .ui-icon, .ui-state-error-text .ui-icon {background-image: url("
      + writer.getURLForResource("ebx-addon-common", ResourceType.IMAGE,
      "ui-icons_e00000_256x240.png", writer.getLocale())
      + "); }");
    // These rules are scoped to the TabContainer class that printTabs puts on the container div,
    // and they restyle the header strip as text tabs with a bottom border.
    writer.add(
      ".TabContainer .ui-widget-header {border-radius: 0; border-bottom: 1px solid #D0D0D0;}");
    writer.add(".TabContainer.ui-tabs {padding: 0;}");
    // nowrap and the very wide nav keep all tab headers on a single line.
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav {padding: 5px 20px 0 20px; white-space: nowrap; width: 99999px;  border: 0 none;}");
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav > li {margin: 0 12px 0 0; border-radius: 0; padding: 0;}");
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav > li > a {border: 1px solid transparent; border-bottom: 3px solid transparent; border-radius: 0; color: #909090; padding: 6px 12px 5px 12px;}");
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav > li > a:hover {background-color:  rgba(96,96,96,0.2);}");
    writer.add(".TabContainer.ui-tabs .ui-tabs-nav > li > a:focus {outline-color: "
      + customCss.getMainColor() + "; border-color: " + customCss.getMainColor() + "; 0 0 0 1px "
      + customCss.getMainColor() + "}");
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav > li.ui-state-active {vertical-align: bottom;}");
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav > li.ui-state-active > a {color: #606060; vertical-align: bottom; border-bottom: 3px solid "
        + customCss.getMainColor() + "}");
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav > li:hover > a {vertical-align: bottom;}");
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav > li > a .ebx_nodeLabel {margin-right: -10px;}");
    writer.add(
      ".TabContainer.ui-tabs .ui-tabs-nav > li > a .ebx_nodeLabel button {margin-left: 2px;}");
    writer.add("</style>");
  }

  /**
   * Write the JS initializing the jQuery UI tabs, the default active tab and the activation
   * commands.
   */
  protected final void printJS()
  {
    UIServiceComponentWriter writer = this.contentController.getWriter();

    // The script runs inside a jQuery ready handler. show() reveals the container that printTabs
    // writes with display: none, so the raw markup stays hidden until the widget is built.
    writer.addJS_cr("$(function() {");
    writer.addJS_cr("$('#" + this.getContainerId() + "').show().tabs({");
    writer.addJS_cr("scrollable: true,");
    writer.addJS_cr("changeOnScroll: false");
    writer.addJS_cr("});");

    // For each tab: disable it if asked, and for the default-activated tab (at most one, per
    // verifyTabs) make it active and schedule its command.
    boolean hasDefaultTab = false;
    for (Tab tab : this.tabs)
    {
      if (tab.isDisabledByDefault())
      {
        // indexOf returns the position of the first equal element, which matches the header order
        // as long as a tab is not listed twice.
        writer.addJS_cr(
          "$('#" + this.getContainerId() + "').tabs('disable', " + this.tabs.indexOf(tab) + ");");
      }
      if (!tab.isActivatedByDefault())
        continue;

      writer.addJS_cr(
        "$('#" + this.getContainerId() + "').tabs('option', 'active', " + this.tabs.indexOf(tab)
          + ");");
      if (!AddonStringUtils.isEmpty(tab.getJsCmdOnActivated()))
        writer.addJS_cr("window.setTimeout(function(){" + tab.getJsCmdOnActivated() + "}, 0);");
      hasDefaultTab = true;
    }

    // When no tab is default-activated, jQuery UI shows the first tab, so its command is fired
    // instead. This needs a non-empty list, which display ensures.
    if (!hasDefaultTab)
    {
      Tab defaultTab = this.tabs.get(0);
      if (!AddonStringUtils.isEmpty(defaultTab.getJsCmdOnActivated()))
        writer.addJS_cr("window.setTimeout(function(){" + defaultTab.getJsCmdOnActivated() + "}, 0);");
    }
    // Later activations are matched on the panel id, which equals the tab's content id because
    // printTabs used it for the panel div. Tabs without a command get no branch.
    writer.addJS_cr("$('#" + this.getContainerId() + "').on('tabsactivate', function(event, ui) {");
    for (Tab tab : this.tabs)
    {
      if (AddonStringUtils.isEmpty(tab.getJsCmdOnActivated()))
        continue;

      writer.addJS_cr("if (ui.newPanel.attr('id') == '" + tab.getContentId() + "'){");
      writer.addJS_cr("window.setTimeout(function(){" + tab.getJsCmdOnActivated() + "}, 0);");
      writer.addJS_cr("};");
    }
    writer.addJS_cr("});");
    writer.addJS_cr("});");
  }

  /**
   * Write the HTML of the tabs headers and of the tabs contents.
   */
  protected final void printTabs()
  {
    UIServiceComponentWriter writer = this.contentController.getWriter();

    // Hidden at first; printJS shows it once the widget is built.
    writer.add(
      "<div id='" + this.getContainerId() + "' class='TabContainer' style='display: none;'>");
    writer.add("<ul>");
    for (Tab tab : this.tabs)
    {
      writer.add("<li id='" + tab.getId() + "'>");
      // The href fragment links this header to the panel div written below, which is how jQuery UI
      // pairs headers with panels.
      writer.add("<a draggable=\"false\" href='#" + tab.getContentId() + "' >");
      // The label shows the title, with a documentation pane that carries both the title and the
      // description.
      UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane();
      pane.setTitle(tab.getTitle());
      pane.setDescription(tab.getDescription());
      writer.addUILabel(new UIFormLabelSpec(pane, tab.getTitle()));
      writer.add("</a>");
      writer.add("</li>");
    }
    writer.add("</ul>");

    // Panels are written in the same order as the headers, and each one wraps whatever the tab's
    // display writes.
    for (Tab tab : this.tabs)
    {
      writer.add("<div id='" + tab.getContentId() + "'>");
      tab.display();
      writer.add("</div>");
    }

    writer.add("</div>");
  }

  /**
   * return a JS to show the tab.
   * 
   * @param tab
   *          the tab to show
   * @param tabIndex
   *          the index of the tab to display ("index" start by "0")
   * @param isTriggerJsCmdOnActivated
   *          a boolean for the implement Js when the Tab is activated
   * @return return a JS that calls jQuery tab.
   */
  public final String getJS_selectTab(Tab tab, int tabIndex, boolean isTriggerJsCmdOnActivated)
  {
    // tabIndex is zero-based here and is not checked against the list; the tab argument only
    // supplies the activation command.
    StringBuilder builder = new StringBuilder();
    builder.append(
      "$('#" + this.getContainerId() + "').tabs('option', 'active', " + tabIndex + ");");
    if (isTriggerJsCmdOnActivated && !AddonStringUtils.isEmpty(tab.getJsCmdOnActivated()))
    {
      builder.append("window.setTimeout(function(){" + tab.getJsCmdOnActivated() + "}, 0);");
    }
    return builder.toString();
  }

  /**
   * return a JS to show the tab accoriding to the provided tab index.
   *
   * @param tabIndex
   *          the index of the tab to display ("index" start by "1")
   * @param isTriggerJsCmdOnActivated
   *          a boolean to add the JS event for the Tab is activated.
   * @return the JS to show a tab, or an empty string if there is no tab at this index
   */
  public final String getJS_selectTab(int tabIndex, boolean isTriggerJsCmdOnActivated)
  {
    // The one-based index is clamped to at least 1, so 0 or -5 select the first tab. For example,
    // tabIndex 2 finds the tab at position 1 and passes 1 on, while 4 with three tabs returns an
    // empty string.
    if (tabIndex < 1)
      tabIndex = 1;
    for (Tab tab : this.tabs)
    {
      int index = this.tabs.indexOf(tab);
      if (index == (tabIndex - 1))
        return getJS_selectTab(tab, index, isTriggerJsCmdOnActivated);
    }

    return "";
  }

  /**
   * Empty string if the object tab doesn't exist in the container.
   * 
   * @param tab
   *          the tab to enable
   * @return a JS that calls enable on the provided Tab object.
   */
  public final String getJS_enableTab(Tab tab)
  {
    // The index comes from the list itself, so it is already zero-based and needs no adjustment.
    if (this.tabs.contains(tab))
      return "$('#" + this.getContainerId() + "').tabs('enable', " + this.tabs.indexOf(tab) + ");";
    else
      return "";
  }

  /**
   * JQuery Tabs is 0 index so tabIndex-1
   * 
   * @param tabIndex
   *          the index of the tab to enable ("index" start by "1")
   * @return a JS that calls enable on the provided Tab index.
   */
  public final String getJS_enableTab(int tabIndex)
  {
    // For example, tabIndex 3 writes tabs('enable', 2).
    return "$('#" + this.getContainerId() + "').tabs('enable', " + (tabIndex - 1) + ");";
  }

  /**
   * Empty string if the object tab doesn't exist in the container.
   * 
   * @param tab
   *          the tab to disable
   * @return a JS that calls disable on the provided Tab .
   */
  public final String getJS_disableTab(Tab tab)
  {
    // Uses the same zero-based list position as getJS_enableTab(Tab), so a tab not in the list
    // gives an empty string.
    if (this.tabs.contains(tab))
      return "$('#" + this.getContainerId() + "').tabs('disable', " + this.tabs.indexOf(tab) + ");";

    else
      return "";
  }

  /**
   * JQuery Tabs is 0 index so tabIndex-1
   * 
   * @param tabIndex
   *          the index of the tab to disable ("index" start by "1")
   * @return a JS that calls disable on the provided index Tab.
   */
  public final String getJS_disableTab(int tabIndex)
  {
    // For example, tabIndex 1 writes tabs('disable', 0), which targets the first tab.
    return "$('#" + this.getContainerId() + "').tabs('disable', " + (tabIndex - 1) + ");";
  }
}
