package com.valbenia.addon.dmdv.schema.ui.uiwidget;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetListValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Abstract Class sets Implements and Methods for working with the Localized Labels.
 * <p>
 * Used to Formate the Layout for the Labels in the Schema: one block per repository locale.
 *
 */
public abstract class LocaleLabelUIWidget extends UIListCustomWidget {

  /**
   * Set on each call to write and null until the first one; exposed through getValueContext for
   * subclasses.
   */
  private ValueContext valueContext;

  /**
   * Constructor.
   *
   * @param context WidgetFactoryContext context.
   */
  public LocaleLabelUIWidget(WidgetFactoryContext context) {
    super(context);
  }

  protected abstract String getAjaxUrl(WidgetWriter writer);

  protected abstract void addAjaxAction(WidgetWriter writer, String uiName);

  protected abstract void addChooseJSAction(WidgetWriter writer, String uiName, String buttonName);

  public abstract String validateRow(WidgetWriter writer, WidgetDisplayContext context);

  /**
   * System calls this method when showing the widget.
   */
  @Override
  public void write(WidgetWriterForList writer, WidgetDisplayContext context) {

    // Captured before validateRow so that validateRow can already read it through getValueContext.
    this.valueContext = context.getValueContext();
    // Runs before the table check, so validation happens even for the read-only table display,
    // where its message is not shown.
    String validateStatus = this.validateRow(writer, context);

    // If the UIWidget is displayed in the table show a read-only field
    if (context.isDisplayedInTable()) {
      UIWidget widget = writer.newBestMatching(Path.SELF);
      widget.setEditorDisabled(true);
      writer.addWidget(widget);
      return;
    }

    List<LogicalLabelBean> labels = this.getOrCreateLabels(context);

    // Printing labels
    this.printLabels(writer, labels);

    if (validateStatus != null && !validateStatus.isEmpty()) {
      writer.add(new StringBuilder().append(
          "<div class='ebx_MessageContainer'><div class='ebx_IconError'><div class='ebx_Error'>")
          .append(validateStatus)
          .append("</div></div></div>")
          .toString());
    }
  }

  /**
   * A null or empty stored value becomes one bean per repository locale with an empty label. A
   * non-empty list is copied, and each locale it lacks takes its first bean without a locale, else a
   * new bean with an empty label at its end.
   */
  private List<LogicalLabelBean> getOrCreateLabels(WidgetDisplayContext context) {
    // Retrieving Logical labels
    List<LogicalLabelBean> labels = (List<LogicalLabelBean>) context.getValueContext().getValue();

    return this.addMissingLocales(labels);
  }

  private List<LogicalLabelBean> addMissingLocales(List<LogicalLabelBean> storedLabels) {
    List<Locale> schemaLocales = Repository.getDefault().getLocales();

    final int schemaLocaleSize = schemaLocales.size();
    List<LogicalLabelBean> labels = new ArrayList<>(schemaLocaleSize);
    if (storedLabels != null) {
      labels.addAll(storedLabels);
    }

    for (int i = 0; i < schemaLocaleSize; ++i) {
      if (this.lookupBean(schemaLocales.get(i), labels) == -1) {
        // An occurrence without a locale is one the form added for a missing locale.
        int free = this.lookupBean(null, labels);
        if (free == -1) {
          labels.add(new LogicalLabelBean(schemaLocales.get(i), ""));
        } else {
          labels.set(free, new LogicalLabelBean(schemaLocales.get(i), labels.get(free).getLabel()));
        }
      }
    }

    return labels;
  }

  private void printLabels(WidgetWriterForList writer, List<LogicalLabelBean> labels) {
    List<Locale> locales = Repository.getDefault().getLocales();

    // Printing labels
    int countLocale = locales.size();
    for (int i = 0; i < countLocale; ++i) {
      String language = locales.get(i).getDisplayName(writer.getLocale());
      // The flag is false only for the first locale's block.
      writer.startExpandCollapseBlock(UserMessage.createInfo(language), i > 0);
      // Each locale has its own bean in labels, getOrCreateLabels having added the missing ones.
      Path occurrencePath =
          writer.getPathForListOccurrence(this.lookupBean(locales.get(i), labels), true);
      Path desPath = occurrencePath
          .add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._LocalizedLabel_Label
              .getLastStep());

      // This name is the suffix of every element id and JavaScript function written below, which
      // keeps each locale block's functions separate.
      String uiNameForPath = writer.getWidgetName(desPath);

      // A disabled editor gets only a read-only field, with no button, panel or scripts.
      if (this.isEditorDisabled()) {
        UIWidget textBox = writer.newBestMatching(desPath);
        textBox.setEditorDisabled(true);
        writer.addWidget(textBox);
      } else {
        UIWidget textBox = writer.newBestMatching(desPath);
        writer.addWidget(textBox);

        // The button calls functions named from these prefixes plus uiNameForPath;
        // addFieldTableActionJS must get the same prefixes and button id so that those functions
        // exist.
        UIWidgetCommon.writeIconButton(writer, uiNameForPath, "button-select-default-label",
            "ebx_addon_DMDV_selectDefaultLabel", "ebx_addon_DMDV_unSelectDefaultLabel");
        UIWidgetCommon.drawFieldTableContent(uiNameForPath, writer,
            "ebx_addon_DMDV_unSelectDefaultLabel");
        UIWidgetCommon.addFieldTableActionJS(writer, "button-select-default-label",
            "ebx_addon_DMDV_selectDefaultLabel", "ebx_addon_DMDV_unSelectDefaultLabel",
            uiNameForPath);
        this.addChooseJSAction(writer, uiNameForPath, "button-select-default-label");
        this.addAjaxAction(writer, uiNameForPath);
      }
      writer.endExpandCollapseBlock();
    }
  }

  /**
   * Returns the index of the {@link LogicalLabelBean} for the given locale (null: the first without
   * a locale), or -1 if none.
   */
  private int lookupBean(Locale locale, List<LogicalLabelBean> labels) {
    int size = labels.size();
    for (int i = 0; i < size; ++i) {
      LogicalLabelBean label = labels.get(i);
      if (Objects.equals(locale, label.getLocale())) {
        return i;
      }
    }
    return -1;
  }

  /*
   * Rebuilds the label list from the list occurrences, one per repository locale, and sets it as
   * the new value.
   */
  @Override
  public void validate(WidgetListValidationContext context) {
    // Each repository locale's occurrence is found as printLabels places it, and the kept bean
    // takes that locale.
    List<LogicalLabelBean> newLabels = new ArrayList<>();

    List<Locale> schemaLocales = Repository.getDefault().getLocales();
    List<LogicalLabelBean> labels =
        this.addMissingLocales((List<LogicalLabelBean>) context.getValueContext().getValue());

    int size = schemaLocales.size();
    for (int i = 0; i < size; ++i) {
      int index = this.lookupBean(schemaLocales.get(i), labels);
      LogicalLabelBean value = (LogicalLabelBean) context.getValue(context.getPathForListOccurrence(index));
      // Null occurrences are dropped. Occurrences of locales not in the repository are ignored.
      if (value != null) {
        newLabels.add(new LogicalLabelBean(schemaLocales.get(i), value.getLabel()));
      }
    }
    context.getValueContext().setNewValue(newLabels);
  }

  /**
   * Get the value context captured when the widget was last written.
   *
   * @return ValueContext getValueContext.
   */
  public ValueContext getValueContext() {
    return this.valueContext;
  }

}
