/*
 * Renders the starting-position part of an export template form: an expanded form group that holds
 * a row text input and a column text input. Each input sits in its own labelled form row with a
 * mandatory marker. Callers configure the component through the chained setters, including
 * setFormatStyle, before calling printComponent. Every element id comes from the
 * StartingPositionComponentId given at construction, so the container div ids written here are the
 * same ids that object reports as disableable.
 */
package com.valbenia.addon.adix.exports.tabs;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;

public final class StartingPositionComponent implements TableTemplateComponent<StartingPositionComponentId> {

  /**
   * Read without a null check by both print methods, so it must be set before printComponent; its
   * row and column take precedence over the defaults below.
   */
  private FormatStyle formatStyle;
  /**
   * Fallback row, used only when the format style row is below 1; zero or a negative value means
   * no value attribute is written.
   */
  private int defaultRowValue;
  private int defaultColumnValue;
  /**
   * When true, both inputs get a disabled attribute; the form group and rows are still written.
   */
  private boolean componentsDisabled;
  private Size labelSize;
  private String contentMessage;

  private final StartingPositionComponentId componentId;

  public StartingPositionComponent(final StartingPositionComponentId componentId) {
    super();
    this.componentId = componentId;
  }

  @Override
  public StartingPositionComponent setFormatStyle(final FormatStyle formatStyle) {
    this.formatStyle = formatStyle;
    return this;
  }

  public StartingPositionComponent setRowValue(final int defaultRowValue) {
    this.defaultRowValue = defaultRowValue;
    return this;
  }

  public StartingPositionComponent setColumnValue(final int defaultColumnValue) {
    this.defaultColumnValue = defaultColumnValue;
    return this;
  }

  @Override
  public StartingPositionComponent setComponentsDisabled(final boolean componentsDisabled) {
    this.componentsDisabled = componentsDisabled;
    return this;
  }

  @Override
  public StartingPositionComponent setContentMessage(final String contentMessage) {
    this.contentMessage = contentMessage;
    return this;
  }

  @Override
  public StartingPositionComponent setLabelSize(final Size labelSize) {
    this.labelSize = labelSize;
    return this;
  }

  @Override
  public void printComponent(final UIServiceComponentWriter writer) throws AdixException {
    // The same tooltip message is both the pane's main text and the body of its single block,
    // which is titled with the starting-position label.
    UIFormLabelSpec.DocumentationPane positionPane = new UIFormLabelSpec.DocumentationPane(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StartingPositionTooltip(
            this.contentMessage));
    positionPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StartingPosition(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StartingPositionTooltip(this.contentMessage));
    final UIFormLabelSpec positionFormSpec = new UIFormLabelSpec(positionPane,
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StartingPosition());
    // endFormGroup runs in finally so the group is closed even when a row print throws; the row
    // input is written before the column input.
    try {
      final UIFormGroup formGroup = writer.newFormGroup(positionFormSpec);
      formGroup.setId(this.componentId.getStartingPositionGroupId());
      formGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
      writer.startFormGroup(formGroup);
      this.printRowComponent(writer);
      this.printColumnComponent(writer);
    } finally {
      writer.endFormGroup();
    }
  }

  private void printColumnComponent(final UIServiceComponentWriter writer)
      throws AdixException {
    // Column
    final UIFormRow columnFormRow = writer.newFormRow();
    columnFormRow.setLabel(
        new UIFormLabelSpec(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Column()));
    columnFormRow.setLabelWidth(this.labelSize);
    try {
      writer.startFormRow(columnFormRow);
      try {
        writer.add("<div");
        writer.addSafeAttribute("id", this.componentId.getColumnContainerId());
        writer.add(">");
        // Attributes are appended to the still-open input tag, so value and disabled must be
        // written before the closing '/>'.
        writer.add("<input").addSafeAttribute("type", "text")
            .addSafeAttribute("name", this.componentId.getColumnId()).addSafeAttribute("id",
                this.componentId.getColumnId());
        // A stored column of 1 or more wins; otherwise a positive default is used, else no value
        // is written. E.g. stored 0 with default 3 gives value 3, and stored 5 with default 3
        // gives 5.
        if (this.formatStyle.getColumn() >= 1) {
          writer.addSafeAttribute("value", String.valueOf(this.formatStyle.getColumn()));
        } else if (this.defaultColumnValue > 0) {
          writer.addSafeAttribute("value", String.valueOf(this.defaultColumnValue));
        }
        if (this.componentsDisabled) {
          writer.add("  disabled='disabled'");
        }
        writer.add("/><br/>");
        // Marker written after the input, inside the container div, under the column's mandatory
        // id.
        UIHelper.printMandatoryField(writer, this.componentId.getColumnMandatoryId(), null);
      } finally {
        // Closes the container div even if writing the input fails, keeping the markup balanced
        // before the row ends.
        writer.add("</div>");
      }
    } catch (Exception ex) {
      // Any exception from the row, checked or runtime, is handed to this helper before endFormRow
      // runs in finally.
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    } finally {
      writer.endFormRow();
    }
  }

  private void printRowComponent(final UIServiceComponentWriter writer)
      throws AdixException {
    // Row
    final UIFormRow rowFormRow = writer.newFormRow();
    rowFormRow.setLabel(new UIFormLabelSpec(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Row()));
    rowFormRow.setLabelWidth(this.labelSize);
    try {
      writer.startFormRow(rowFormRow);
      try {
        writer.add("<div");
        writer.addSafeAttribute("id", this.componentId.getRowContainerId());
        writer.add(">");
        writer.add("<input").addSafeAttribute("type", "text")
            .addSafeAttribute("name", this.componentId.getRowId()).addSafeAttribute("id",
                this.componentId.getRowId());
        // Same precedence as the column: a stored row of 1 or more, else a positive default, else
        // no value.
        if (this.formatStyle.getRow() >= 1) {
          writer.addSafeAttribute("value", String.valueOf(this.formatStyle.getRow()));
        } else if (this.defaultRowValue > 0) {
          writer.addSafeAttribute("value", String.valueOf(this.defaultRowValue));
        }
        if (this.componentsDisabled) {
          writer.add("  disabled='disabled'");
        }
        writer.add("/><br/>");
        UIHelper.printMandatoryField(writer, this.componentId.getRowMandatoryId(), null);
      } finally {
        writer.add("</div>");
      }
    } catch (Exception ex) {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    } finally {
      writer.endFormRow();
    }
  }

  @Override
  public StartingPositionComponentId getTableTemplateComponentId() {
    return this.componentId;
  }
}
