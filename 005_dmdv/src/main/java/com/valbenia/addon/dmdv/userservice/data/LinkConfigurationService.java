/*
 * Edits one link configuration record. setupObjectContext registers the selected record under a
 * fixed object key, and setupDisplay builds a tabbed form from that key's value context. The
 * buttons are save, save and close, revert and close; three of them carry a
 * LinkConfigurationSaveCloseEvent whose flags match the button. Event outcomes are returned
 * unchanged, and validate does nothing.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.ui.UIButtonRelief;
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

public final class LinkConfigurationService
    implements UserService<RecordEntitySelection>
{
  /**
   * Registration, both panes and every save or close event use this key, so all of them act on the
   * same record.
   */
  private final ObjectKey objectKey = ObjectKey.forName("DMDVLinkConfiguration"); //$NON-NLS-1$

  @Override
  public void setupObjectContext(
      UserServiceSetupObjectContext<RecordEntitySelection> context,
      UserServiceObjectContextBuilder builder)
  {
    // get the edit record
    RecordEntitySelection entitySelection = context.getEntitySelection();
    // setupDisplay reads the value context of this key, so it depends on this registration.
    builder.registerRecordOrDataSet(this.objectKey, entitySelection.getRecord());
  }

  /**
   * Main screen. The link style tab is only shown for line relationships.
   */
  @Override
  public void setupDisplay(
      UserServiceSetupDisplayContext<RecordEntitySelection> context,
      UserServiceDisplayConfigurator configurator)
  {
    UserServiceTabbedPane userServiceTabbedPane = configurator.newTabbedPane();
    //main tab
    UserServiceTab mainTab = userServiceTabbedPane.newTab(
        new MainTabLinkConfigPane(this.objectKey));
    
    // The relationship type value is turned into a string and compared case-insensitively with the
    // string form of RelationshipType.LINE; on a match the link style tab is added.
    String relationship = context.getValueContext(this.objectKey).getValue(
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType)
        .toString();
    
    if (relationship.equalsIgnoreCase(RelationshipType.LINE.toString())) {
      //link style tab
      UserServiceTab styleTab = userServiceTabbedPane.newTab(
          DMDVInfoMessages.get_Dmdv_Ui_Html_Graph_Link_Configuration_Link_Style()
              .formatMessage(context.getSession().getLocale()),
          new LinkStyleUserServicePane(this.objectKey));
      
      
      // The main tab comes first and the style tab second.
      userServiceTabbedPane.addAllTabs(mainTab, styleTab);
    } else {
      userServiceTabbedPane.addAllTabs(mainTab);
    }
    configurator.setContent(userServiceTabbedPane);
    
    // The buttons appear on the left in this order: save, save and close, revert, close.
    configurator.setLeftButtons(
        newSaveButton(configurator), 
        newSaveCloseButton(configurator), 
        newRevertButton(configurator),
        newCloseButton(configurator));
  }
  
  private UIButtonSpecNavigation newCloseButton(
      UserServiceDisplayConfigurator configurator)
  {
    // Close passes isSave false and isClose true, so it saves nothing and hands the default link
    // style to the parent.
    UIButtonSpecNavigation revertButton = configurator.newActionButton("Close",new LinkConfigurationSaveCloseEvent(this.objectKey,false,true));
    revertButton.setRelief(UIButtonRelief.EMBOSSED);
    return revertButton;
  }

  private UIButtonSpecNavigation newRevertButton(
      UserServiceDisplayConfigurator configurator)
  {
    // Revert is the configurator's built-in button and carries no custom event.
    UIButtonSpecNavigation revertButton = configurator.newRevertButton();
    revertButton.setRelief(UIButtonRelief.EMBOSSED);
    return revertButton;
  }

  private UIButtonSpecSubmit newSaveButton(UserServiceDisplayConfigurator configurator)
  {
    UIButtonSpecSubmit saveButton = configurator
        .newSaveButton(new LinkConfigurationSaveCloseEvent(this.objectKey,true,false));
    // Plain save passes flags (true,false), so a successful save keeps the editor open.
    saveButton.setDefaultButton(true);
    saveButton.setRelief(UIButtonRelief.EMBOSSED);
    return saveButton;
  }
  
  private UIButtonSpecSubmit newSaveCloseButton(UserServiceDisplayConfigurator configurator)
  {
    UIButtonSpecSubmit saveButton = configurator.newSaveCloseButton(new LinkConfigurationSaveCloseEvent(this.objectKey,true,true));
    // Save and close passes flags (true,true): it saves first, and closes only if the save
    // succeeded.
    saveButton.setDefaultButton(true);
    saveButton.setRelief(UIButtonRelief.EMBOSSED);
    return saveButton;
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(
      UserServiceProcessEventOutcomeContext<RecordEntitySelection> context,
      UserServiceEventOutcome anEventOutcomeToProcess)
  {
    return anEventOutcomeToProcess;
  }

  @Override
  public void validate(UserServiceValidateContext<RecordEntitySelection> context)
  {
    // Nothing to do
  }
}
