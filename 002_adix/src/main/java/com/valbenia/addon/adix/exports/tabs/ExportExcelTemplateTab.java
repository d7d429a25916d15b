package com.valbenia.addon.adix.exports.tabs;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITab;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.base.Size;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Subclasses supply the title or subtitle field and its default value; this class prints the
 * starting position and formatting components.
 */
public abstract class ExportExcelTemplateTab extends UITab {

  protected final UIServiceComponentWriter writer;

  protected final TemplateFormat templateFormat;

  protected String exportWithTitleOrSubTitle = "";

  /**
   * One 12-character label width is shared by the starting position and formatting components so
   * their labels line up.
   */
  private final Size labelSize = new Size(12, Size.Unit.CHARACTER);

  // Exception for this tab
  private AdixException exception;

  // Position component
  private final StartingPositionComponentId startingPositionComponentId;

  // Styles component
  private final FormattingComponentId formattingComponentId;

  // Table elements disabled
  protected final Set<String> elementIdsDisabled;

  /*
   * Constructors
   */

  public ExportExcelTemplateTab(ContentController contentController, TemplateFormat templateFormat) {

    super(contentController);

    this.writer = this.contentController.getWriter();

    this.templateFormat = templateFormat;

    this.exportWithTitleOrSubTitle = "";

    // getId() is called here before any subclass field is set, so its result must not depend on
    // subclass state. Both component ids derive from it.
    this.startingPositionComponentId = new StartingPositionComponentId(getId());

    this.formattingComponentId = new FormattingComponentId(getId());

    // LinkedHashSet keeps disabled element ids in insertion order and drops duplicates.
    this.elementIdsDisabled = new LinkedHashSet<>();
  }

  /*
   * Getters
   */

  public final String getExportWithTitleOrSubTitle() {

    return this.exportWithTitleOrSubTitle;
  }

  /*
   * Overridable methods
   */

  /**
   * Printing Title or SubTitle content
   *
   * @throws AdixException
   */
  protected abstract void printTitleContentField() throws AdixException;

  /**
   * Reset Title or SubTitle values
   *
   * @throws AdixException
   */
  protected abstract String resetAndGetTitleOrSubTitleValues() throws AdixException;

  /**
   * Print tab content
   *
   * @param formatStyle : Format style
   * @param prefix : Prefix message
   * @param defaultRow : Default row starting position
   * @param defaultColumn : Default column starting position
   * @param disabledComponents : Option to disabled table components
   * @throws AdixException
   */
  protected final void printTabContent(FormatStyle formatStyle, String prefix, int defaultRow, int defaultColumn, boolean disabledComponents)
      throws AdixException {

    // Printing order sets the on-screen order: title field, then starting position, then format
    // styles.
    printTitleContentField();
    printStartingPosition(formatStyle, prefix, defaultRow, defaultColumn, disabledComponents);
    printFormatStylesComponent(prefix, formatStyle, disabledComponents);
  }

  /*
   * Generic methods
   */

  /**
   * Print Title or SubTitle field
   *
   * @param documentPane : Document pane
   * @param rowLabel : Row label
   * @param containerId : Container id
   * @param name : Name
   * @param madatory : Madatory message
   * @param titleValue : Values to display by default
   * @param isDisabled : Field disabled
   * @throws AdixException
   */
  protected void printTitleOrSubTitleField(UIFormLabelSpec.DocumentationPane documentPane, UserMessage rowLabel, String containerId, String name, String madatory,
      String titleValue, boolean isDisabled) throws AdixException {

    // Any exception goes to processAdixExceptionBeforeEndingComponent, and the finally always ends
    // the form row, even on failure.
    try {

      // Row for field
      this.writer.startFormRow(new UIFormLabelSpec(documentPane, rowLabel));

      // The inner finally closes the div before the outer finally ends the row, so the markup
      // stays nested even when printing fails.
      try {

        // Container
        this.writer.add("<div").addSafeAttribute("id", containerId)
            .addSafeAttribute("style", "display: inline-table; vertical-align: baseline;").add(">");

        // Input
        this.writer.add("<input").addSafeAttribute("type", "text").addSafeAttribute("name", name).addSafeAttribute("id", name);

        String tmpTitle = titleValue;

        // A null or empty title value falls back to the subclass default from
        // resetAndGetTitleOrSubTitleValues.
        if (AddonStringUtils.isEmpty(tmpTitle)) {
          tmpTitle = resetAndGetTitleOrSubTitleValues();
        }

        // Settings value
        this.writer.addSafeAttribute("value", tmpTitle);

        if (isDisabled) {

          // The disabled attribute is appended as raw text to the open input tag, before it is
          // closed.
          this.writer.add("  disabled='disabled'");
        }

        this.writer.add(" />");

        this.writer.add("<br/>");

        UIHelper.printMandatoryField(this.writer, madatory, null);

      } finally {

        // Close container
        this.writer.add("</div>");
      }

    } catch (Exception ex) {

      UIHelper.processAdixExceptionBeforeEndingComponent(ex);

    } finally {

      // Close row
      this.writer.endFormRow();
    }
  }

  /**
   * Print radio Boolean Options Title/Subtitle for export option
   *
   * @param documentPane : Document pane
   * @param optionLabel : Row label
   * @param labelOfTrueOption : Option true label
   * @param idOfTrueOption : Option true id, also used as radio group name
   * @param labelOfFalseOption : Option false label
   * @param idOfFalseOption : Option false id
   * @param isUseTitle : isUseTitle option default value
   *
   * @throws AdixException the adix exception
   */
  protected void printExportWithTitleOrSubTitleOption(UIFormLabelSpec.DocumentationPane documentPane, UserMessage optionLabel, UserMessage labelOfTrueOption,
      String idOfTrueOption, UserMessage labelOfFalseOption, String idOfFalseOption, boolean isUseTitle) throws AdixException {

    try {

      // Row for field
      this.writer.startFormRow(new UIFormLabelSpec(documentPane, optionLabel));

      // Container Button
      this.writer.add("<span ").addSafeAttribute("class", "adix_template_button").add(">");
      // Both radios use idOfTrueOption as their name so they form one group. This first radio is
      // the false option, and clicking it passes true to the disabling script.
      this.writer.add("<input").addSafeAttribute("type", "radio").addSafeAttribute("name", idOfTrueOption)
          .addSafeAttribute("id", idOfFalseOption).addSafeAttribute("value", idOfFalseOption)
          .addSafeAttribute("onclick", "ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabled(this.name,true);");

      // Exactly one radio is checked. This one is checked when isUseTitle is false, the second
      // when it is true.
      if (isUseTitle != true) {

        this.writer.addSafeAttribute("checked", "checked");
      }


      this.writer.add("/>");
      this.writer.add("<label").addSafeAttribute("for", idOfFalseOption).add(">");
      this.writer.add(labelOfFalseOption);
      this.writer.add("</label></span>");

      // Container Boolean Button
      this.writer.add("<span ").addSafeAttribute("class", "adix_template_button").add(">");
      // The true option passes false to the same script, the reverse of the false option above.
      this.writer.add("<input").addSafeAttribute("type", "radio").addSafeAttribute("name", idOfTrueOption).addSafeAttribute("id", idOfTrueOption)
          .addSafeAttribute("value", idOfTrueOption).addSafeAttribute("onclick", "ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabled(this.name,false);");

      if (isUseTitle == true) {

        // True value
        this.writer.addSafeAttribute("checked", "checked");
      }

      this.writer.add("/>");
      this.writer.add("<label").addSafeAttribute("for", idOfTrueOption).add(">");
      this.writer.add(labelOfTrueOption);
      this.writer.add("</label></span>");

    } catch (Exception ex) {

      UIHelper.processAdixExceptionBeforeEndingComponent(ex);

    } finally {

      // Close row
      this.writer.endFormRow();
    }
  }

  /**
   * Printing Starting position component
   *
   * @param formatStyle : format style
   * @param prefix : Prefix message
   * @param defaultRow : Default row starting position
   * @param defaultColumn : Default column starting position
   * @param componentsDisabled : Option to disabled table components
   */
  private void printStartingPosition(FormatStyle formatStyle, String prefix, int defaultRow, int defaultColumn, boolean componentsDisabled)
      throws AdixException {

    // Settings messages
    String content = getContentOfMessages(prefix);

    // A new component is built on every call and is identified by the id created in the
    // constructor.
    StartingPositionComponent startingPositionComponent = new StartingPositionComponent(this.startingPositionComponentId);

    startingPositionComponent.setFormatStyle(formatStyle).setRowValue(defaultRow).setColumnValue(defaultColumn).setContentMessage(content)
        .setComponentsDisabled(componentsDisabled).setLabelSize(this.labelSize);

    startingPositionComponent.printComponent(this.writer);
  }

  /**
   * Printing format styles component
   *
   * @param prefix : Prefix message
   * @param formatStyle : format style
   * @param disabledComponents : Option to disabled table components
   */
  private void printFormatStylesComponent(String prefix, FormatStyle formatStyle, boolean disabledComponents) throws AdixException {

    // Settings messages
    String content = getContentOfMessages(prefix);

    TableTemplateComponent<FormattingComponentId> formattingComponent = new FormattingComponent(this.formattingComponentId);

    formattingComponent.setFormatStyle(formatStyle).setLabelSize(this.labelSize).setComponentsDisabled(disabledComponents)
        .setContentMessage(content);

    formattingComponent.printComponent(this.writer);
  }


  /**
   * Getting content for Excel template
   *
   * @param prefix : Prefix message
   * @return Content
   */
  private String getContentOfMessages(String prefix) {

    // Only the four known prefixes map to a message. The message is lower-cased with the session
    // locale. Any other prefix gives an empty string.
    if ("adix_title".equals(prefix)) {

      return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Title().formatMessage(this.contentController.getSession().getLocale())
          .toLowerCase(this.contentController.getSession().getLocale());

    } else if ("adix_subtitle".equals(prefix)) {

      return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Subtitle().formatMessage(this.contentController.getSession().getLocale())
          .toLowerCase(this.contentController.getSession().getLocale());

    } else if ("adix_column_title".equals(prefix)) {

      return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnTitle().formatMessage(this.contentController.getSession().getLocale())
          .toLowerCase(this.contentController.getSession().getLocale());

    } else if ("adix_data".equals(prefix)) {

      return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Data().formatMessage(this.contentController.getSession().getLocale())
          .toLowerCase(this.contentController.getSession().getLocale());
    }

    return "";
  }

  /*
   * Getters
   */

  /**
   * Gets the exception
   *
   * @return The exception
   */
  public AdixException getException() {

    return this.exception;
  }

  /*
   * Setters
   */

  /**
   * Sets the exception
   *
   * @param exception The exception to set
   */
  public void setException(AdixException exception) {

    this.exception = exception;
  }

  public StartingPositionComponentId getStartingPositionComponentId() {

    return this.startingPositionComponentId;
  }

  public FormattingComponentId getFormattingComponentId() {

    return this.formattingComponentId;
  }

  /**
   * This returns the field itself, so callers add to and remove from the tab's own set.
   */
  public Set<String> getElementIdsDisabled() {

    return this.elementIdsDisabled;
  }

}
