package com.valbenia.ui.header;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;

/** Stands in for the platform's API: com.valbenia.ui.header.HeaderMenuItemContext. */
public interface HeaderMenuItemContext
{
    Repository getRepository();

    Session getSession();

    UIHttpManagerComponent createUIHttpManagerComponent();
}
