package com.valbenia.ui.header;

import com.onwbp.base.text.UserMessage;
import com.valbenia.service.ActionPermission;
import com.valbenia.ui.UIHttpManagerComponent;

/** Stands in for the platform's API: com.valbenia.ui.header.HeaderMenuItem, an item an add-on puts in the header menu. */
public abstract class HeaderMenuItem
{
    public abstract UserMessage getLabel(HeaderMenuItemContext aContext);

    public abstract int getPosition(HeaderMenuItemContext aContext);

    public abstract String getIconSVGPath(HeaderMenuItemContext aContext);

    public abstract ActionPermission getActionPermission(HeaderMenuItemContext aContext);

    public abstract UIHttpManagerComponent getUIHttpManagerComponent(HeaderMenuItemContext aContext);
}
