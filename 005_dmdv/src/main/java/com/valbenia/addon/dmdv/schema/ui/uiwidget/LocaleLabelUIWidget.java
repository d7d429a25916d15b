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
   * non-empty list is returned unchanged, even if it lacks some locales.
   */
  private List<LogicalLabelBean> getOrCreateLabels(WidgetDisplayContext context) {
    // Retrieving Logical labels
    List<LogicalLabelBean> labels = (List<LogicalLabelBean>) context.getValueContext().getValue();

    List<Locale> schemaLocales = Repository.getDefault().getLocales();

    final int schemaLocaleSize = schemaLocales.size();
    if (labels == null) {
      labels = new ArrayList<>(schemaLocaleSize);
    }

    if (labels.isEmpty()) {
      for (int i = 0; i < schemaLocaleSize; ++i) {
        labels.add(new LogicalLabelBean(schemaLocales.get(i), ""));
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
      Path occurrencePath = null;
      // Locale does not exist: index of element == -1
      int persistedBeanIndex = this.lookupBean(locales.get(i), labels);
      // With no stored bean for this locale, the occurrence at the locale's own index is used,
      // e.g. the third locale uses occurrence 2.
      if (persistedBeanIndex == -1) {
        occurrencePath = writer.getPathForListOccurrence(i, true);
      } else {
        // Locale has already been persisted
        occurrencePath = writer.getPathForListOccurrence(persistedBeanIndex, true);
      }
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
   * Returns the index of the {@link LogicalLabelBean} for the given locale, or -1 if none.
   */
  private int lookupBean(Locale locale, List<LogicalLabelBean> labels) {
    int size = labels.size();
    for (int i = 0; i < size; ++i) {
      LogicalLabelBean label = labels.get(i);
      if (locale.equals(label.getLocale())) {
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
    // Occurrences are read by locale index, and each kept bean takes the repository locale at that
    // index, whatever locale it carried before.
    List<LogicalLabelBean> newLabels = new ArrayList<>();

    List<Locale> schemaLocales = Repository.getDefault().getLocales();

    int size = schemaLocales.size();
    for (int i = 0; i < size; ++i) {
      LogicalLabelBean value = (LogicalLabelBean) context.getValue(context.getPathForListOccurrence(i));
      // Null occurrences are dropped, so positions shift: with 3 locales and occurrence 1 null,
      // the result holds 2 beans, for locales 0 and 2. Occurrences past the locale count are
      // ignored.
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
