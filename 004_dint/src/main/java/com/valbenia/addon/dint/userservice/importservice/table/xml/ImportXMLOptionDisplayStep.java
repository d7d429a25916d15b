/*
 * Renders the option page of the XML import, the step ImportXMLService shows first. setupDisplay
 * hands writeContent to the configurator, and writeContent fills one table form row bound to the
 * import XML bean. The row holds an upload widget limited to .xml files, a load-template
 * drop-down, and a collapsed advanced group. That group contains the write-mode combo box, two
 * empty/null value checks and an expanded turbo import group. Groups close in reverse order of
 * opening: the turbo group ends first, then the advanced group, and the table row ends last.
 */
package com.valbenia.addon.dint.userservice.importservice.table.xml;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIWidgetFileUpload;
import com.valbenia.ui.form.widget.UIWidgetFileUploadFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Arrays;
import java.util.List;

/**
 *
 * {@link DisplayStep} for option display step of xml import.
 *
 */
final class ImportXMLOptionDisplayStep implements DisplayStep<TableViewEntitySelection> {

  /**
   * Turbo import fields rendered inside the nested turbo group; the list never changes, so one
   * fixed-size list is shared by every render.
   */
  private static final List<Path> PATHS = Arrays.asList(UserServiceConstant.COMMIT_THRESHOLD_PATH,
      UserServiceConstant.HISTORY_DEACTIVATION_PATH,
      UserServiceConstant.DATABASE_HISTORY_DEACTIVATION_PATH,
      UserServiceConstant.TRIGGER_DEACTIVATION_PATH,
      UserServiceConstant.BLOCKING_CONSTRAINS_DEACTIVATION_PATH,
      UserServiceConstant.ALL_PRIVILEGES_PATH);


  @Override
  public void setupDisplay(
      UserServiceSetupDisplayContext<TableViewEntitySelection> setupDisplayContext,
      UserServiceDisplayConfigurator config) {
    config.setContent(this::writeContent);
  }

  private void writeContent(UserServicePaneContext paneContext, UserServicePaneWriter writer) {
    // Points the widget paths below at fields of the bean that ImportXMLService registers under
    // this object key.
    writer.setCurrentObject(UserServiceConstant.IMPORT_XML_OBJECTKEY);

    writer.startTableFormRow();
    UIWidgetFileUpload widgetFileUpload = (UIWidgetFileUpload) writer
        .newCustomWidget(UserServiceConstant.IMPORTED_SOURCE_PATH, new UIWidgetFileUploadFactory());
    // Filters the file picker to .xml; ImportXMLService.validate checks the upload against the
    // same extension on submit.
    widgetFileUpload.setAccept(".xml");

    writer.startFormRow(UserServiceConstant.IMPORTED_SOURCE_PATH);
    writer.addWidget(widgetFileUpload);
    writer.endFormRow();

    // The drop-down is created with an empty array of entries, so it starts with no choices
    // listed.
    UIFormUtil.addDropDownList(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH, new String[] {}, null);

    UIFormGroup advancedOptionsGroup = writer
        .newFormGroup(new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_Import_AdvancedOptions()));
    advancedOptionsGroup.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);

    writer.startFormGroup(advancedOptionsGroup);
    writer.startFormRow(UserServiceConstant.IMPORT_MODE_PATH);
    UIComboBox importModeComboBox = writer.newComboBox(UserServiceConstant.IMPORT_MODE_PATH);
    // Replaces the field's default choices with the five write modes built by getInsertOptions.
    Nomenclature<String> nomenclature = getInsertOptions();
    importModeComboBox.setSpecificNomenclature(nomenclature);
    writer.addWidget(importModeComboBox);
    writer.endFormRow();

    List<Path> paths = Arrays.asList(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH,
        UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);

    UIFormUtil.addWidgetFormRows(writer, paths);

    UIFormGroup formGroup = writer
        .newFormGroup(new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_Import_TurboImport()));
    formGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);

    writer.startFormGroup(formGroup);

    UIFormUtil.addWidgetFormRows(writer, PATHS);

    writer.endFormGroup();

    writer.endFormGroup();

    writer.endTableFormRow();
  }

  private Nomenclature<String> getInsertOptions() {
    // Capacity 5 matches the five items added. Each item value is the string that ImportXMLOption
    // later passes to EBXWriteMode.valueOf, so labels can change freely but each value must keep
    // matching a constant name.
    Nomenclature<String> nomenclature = new Nomenclature(5);
    nomenclature.addItemWithMessage("UPDATE_OR_INSERT",
        DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT());
    nomenclature.addItemWithMessage("REPLACE_ALL_CONTENT",
        DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT());
    nomenclature.addItemWithMessage("UPDATE_ONLY",
        DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY());
    nomenclature.addItemWithMessage("INSERT_ONLY",
        DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY());
    nomenclature.addItemWithMessage("DELETE_ONLY",
        DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY());
    return nomenclature;
  }

  private UserServiceEventOutcome onImportPressed(UserServiceEventContext eventContext) {
    return EventOutcome.RESULT;
  }

  private UserServiceEventOutcome onSavePressed(UserServiceEventContext eventContext) {
    return null;
  }

  private UserServiceEventOutcome onGotoPreviewPressed(UserServiceEventContext eventContext) {
    return null;
  }

  private UserServiceEventOutcome onMapAndSimulatePressed(UserServiceEventContext eventContext) {
    return EventOutcome.MAPPING;
  }

  @Override
  public EventOutcome getEventOutcome() {
    // Tells ImportXMLService which outcome this step stands for; its processEvent maps OPTION and
    // START_OVER_AGAIN to a new instance of this step.
    return EventOutcome.OPTION;
  }
}
