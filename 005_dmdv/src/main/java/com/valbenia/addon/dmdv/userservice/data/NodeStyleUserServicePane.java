/*
 * Builds the node style tab of the table configuration service by writing form rows for one
 * registered record. writePane binds the writer to the object key. Inside a single table form row
 * it renders three things: an expanded default style group with the style fields and an icon
 * editor for the record's current icon type, an expanded conditional style group of node colour
 * and border fields, and the node template field. Group starts and ends are nested and paired, so
 * the calls follow this fixed order.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.ui.GraphDataTableIconUIBuilder;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.Locale;

class NodeStyleUserServicePane implements UserServicePane {

  /**
   * Key of the record registered by the owning service; every path written by this pane is
   * resolved against it.
   */
  private final ObjectKey objectKey;

  public NodeStyleUserServicePane(ObjectKey objectKey) {
    this.objectKey = objectKey;
  }

  @Override
  public void writePane(UserServicePaneContext context, UserServicePaneWriter writer) {
    // Binds the addFormRow calls that follow to this record, so the configuration paths below are
    // read relative to it.
    writer.setCurrentObject(this.objectKey);
    writer.startTableFormRow();

    Locale locale = context.getSession().getLocale();

    final UIFormGroup defaultStyleGroup = writer.newFormGroup(new UIFormLabelSpec(DMDVInfoMessages
        .get_Dmdv_Ui_Html_Graph_Table_Configuration_Default_Style().formatMessage(locale)));
    defaultStyleGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
    defaultStyleGroup.getId();
    writer.startFormGroup(defaultStyleGroup);
    writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style);

    // Reads the stored icon type so that the icon editor shows the fields for the type already
    // chosen on the record.
    Object iconTypeValue = context.getValueContext(this.objectKey)
        .getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
    String iconType = iconTypeValue == null ? null : iconTypeValue.toString();

    // An unset icon type falls back to STANDARD, so a record without one opens on the standard
    // icon fields.
    if (iconType == null) {
      iconType = IconType.STANDARD.name();
    }

    GraphDataTableIconUIBuilder iconUIBuilder = new GraphDataTableIconUIBuilder();
    iconUIBuilder.write(writer, iconType);

    writer.endFormGroup();

    // Opened only after endFormGroup, so the conditional group follows the default group instead
    // of nesting inside it.
    defineConditionStyleGroup(writer, locale);

    writer.addFormRow(
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_NodeTemplate);
    writer.endTableFormRow();
  }

  /**
   * Writes the conditional style group; it is called while the table form row is still open and no
   * other group is open.
   */
  private void defineConditionStyleGroup(UserServicePaneWriter writer, Locale locale) {
    final UIFormGroup conditionalStyleGroup = writer.newFormGroup(new UIFormLabelSpec(
        DMDVInfoMessages.get_Dmdv_Ui_Html_Graph_Table_Configuration_Conditional_Style()
            .formatMessage(locale)));
    conditionalStyleGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
    writer.startFormGroup(conditionalStyleGroup);
    writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BackgroundColor);
    writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_LabelColor);
    writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderColor);
    writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderStyle);
    writer.addFormRow(
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderWidth);
    writer.endFormGroup();
  }
}
