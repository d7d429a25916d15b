/*
 * Runs the table configuration dialog on one selected record. setupObjectContext registers that
 * record under a fixed object key. setupDisplay builds two tabs, a main pane and the node style
 * pane, which both edit the record through that key, and adds four buttons. Save, Save and Close,
 * and Close each carry a TableConfigurationSaveCloseEvent with its own save and close flags, so
 * saving and the close callback happen in that event. Event outcomes pass through unchanged, and
 * validate adds no checks.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceTab;
import com.valbenia.userservice.UserServiceTabbedPane;
import com.valbenia.userservice.UserServiceValidateContext;

public final class TableConfigurationService
    implements UserService<RecordEntitySelection> {

  /**
   * The panes and the button events all use this one key, and they reach the registered record
   * only through it.
   */
  private final ObjectKey objectKey = ObjectKey.forName("DMDVTableConfiguration");

  @Override
  public void setupObjectContext(UserServiceSetupObjectContext<RecordEntitySelection> context,
      UserServiceObjectContextBuilder builder) {
    final RecordEntitySelection entitySelection = context.getEntitySelection();
    // Registers the selected record so that the panes and events can read and save its fields
    // through the key.
    builder.registerRecordOrDataSet(this.objectKey, entitySelection.getRecord());
  }

  @Override
  public void setupDisplay(UserServiceSetupDisplayContext<RecordEntitySelection> context,
      UserServiceDisplayConfigurator configurator) {

    final UserServiceTabbedPane userServiceTabbedPane = configurator.newTabbedPane();
    final UserServiceTab mainTab = userServiceTabbedPane
        .newTab(new MainTabUserServicePane(this.objectKey));
    // Only the style tab gets a localized title, formatted in the session's locale.
    final UserServiceTab styleTab = userServiceTabbedPane.newTab(DMDVInfoMessages
        .get_Dmdv_Ui_Html_Graph_Table_Configuration_Node_Style()
        .formatMessage(context.getSession().getLocale()), new NodeStyleUserServicePane(this.objectKey));

    // Tabs are passed main first, then style.
    userServiceTabbedPane.addAllTabs(new UserServiceTab[] { mainTab, styleTab });

    configurator.setContent(userServiceTabbedPane);

    // Buttons are passed in this order: Save, Save and Close, Revert, Close.
    configurator.setLeftButtons(new UIButtonSpec[] { newSaveButton(configurator), newSaveCloseButton(configurator),
        newRevertButton(configurator), newCloseButton(configurator) });
  }
  
  private UIButtonSpecNavigation newCloseButton(UserServiceDisplayConfigurator configurator) {
    // Flags false, true: closes without saving, so unsaved edits are not written before the parent
    // callback runs.
    final UIButtonSpecNavigation revertButton = configurator.newActionButton("Close", new TableConfigurationSaveCloseEvent(this.objectKey, false, true));
    revertButton.setRelief(UIButtonRelief.EMBOSSED);
    return revertButton;
  }
  
  private UIButtonSpecNavigation newRevertButton(UserServiceDisplayConfigurator configurator) {
    // Uses the platform's own revert button, with no custom event.
    final UIButtonSpecNavigation revertButton = configurator.newRevertButton();
    revertButton.setRelief(UIButtonRelief.EMBOSSED);
    return revertButton;
  }

  private UIButtonSpecSubmit newSaveButton(UserServiceDisplayConfigurator configurator) {
      // Flags true, false: saves and stays, because the event returns no outcome after a
      // successful save.
      final UIButtonSpecSubmit saveButton = configurator.newSaveButton(new TableConfigurationSaveCloseEvent(this.objectKey, true, false));
      saveButton.setDefaultButton(true);
      saveButton.setRelief(UIButtonRelief.EMBOSSED);
      return saveButton;
  }

  private UIButtonSpecSubmit newSaveCloseButton(UserServiceDisplayConfigurator configurator) {
      // Flags true, true: the close callback runs only after the save succeeds.
      final UIButtonSpecSubmit saveButton = configurator.newSaveCloseButton(new TableConfigurationSaveCloseEvent(this.objectKey, true, true));
      saveButton.setDefaultButton(true);
      saveButton.setRelief(UIButtonRelief.EMBOSSED);
      return saveButton;
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(
      UserServiceProcessEventOutcomeContext<RecordEntitySelection> context,
      UserServiceEventOutcome anEventOutcome) {
    // Outcomes from the events, including the close outcome with its script, are passed on
    // unchanged.
    return anEventOutcome;
  }

  @Override
  public void validate(UserServiceValidateContext<RecordEntitySelection> context) {
  }

}
