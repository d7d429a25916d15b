package com.valbenia.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceDisplayConfigurator. */
public interface UserServiceDisplayConfigurator extends UserServiceResourceLocator
{
    void setTitle(UIFormLabelSpec title);

    void setTitle(String title);

    void setTitle(UserMessage title);

    void setURLForContextualHelp(String url);

    void setContent(UserServicePane pane);

    void setLeftButtons(UIButtonSpec... buttons);

    void setCenterButtons(UIButtonSpec... buttons);

    void setRightButtons(UIButtonSpec... buttons);

    void setBottomBarDisplayed(boolean displayed);

    void setFileUploadEnabled(boolean enabled);

    void setAlwaysConfirmLeaveEnabled(boolean enabled);

    void setDetectionOfLostModificationDisabled(boolean disabled);

    UserServiceTabbedPane newTabbedPane();

    UserServiceTabbedPane newTabbedPane(String title);

    UIButtonSpecNavigation newCancelButton();

    UIButtonSpecNavigation newCloseButton();

    UIButtonSpecNavigation newRevertButton();

    UIButtonSpecNavigation newNextButton(UserServiceEvent event);

    UIButtonSpecNavigation newActionButton(String label, UserServiceEvent event);

    UIButtonSpecNavigation newActionButton(UserMessage label, UserServiceEvent event);

    UIButtonSpecSubmit newSubmitButton(String label, UserServiceEvent event);

    UIButtonSpecSubmit newSubmitButton(UserMessage label, UserServiceEvent event);

    UIButtonSpecSubmit newSaveButton(UserServiceEvent event);

    UIButtonSpecSubmit newSaveCloseButton(UserServiceEvent event);
}
