package com.valbenia.userservice;

import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.form.UIFormWriter;

/** Stands in for the platform's API: com.valbenia.userservice.UserServicePaneWriter. */
public interface UserServicePaneWriter extends UserServiceWriter, UIFormWriter
{
    void setCurrentObject(ObjectKey objectKey);

    void addPane(UserServicePane pane);

    UIButtonSpecSubmit newSubmitButton(String label, UserServiceEvent event);

    void addButton(UIButtonSpec button);
}
