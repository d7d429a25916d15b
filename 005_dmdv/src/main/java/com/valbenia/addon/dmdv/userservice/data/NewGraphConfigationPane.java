/*
 * Shows the form for a new graph configuration: name, graph orientation, link routing and
 * highlight color. These are read from the object named "NewGraphConfigurationInfo". That name
 * matches the key under which NewGraphConfigurationService registers a new configuration-table
 * record, so the two must change together.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

class NewGraphConfigationPane implements UserServicePane
{
    @Override
    public void writePane(UserServicePaneContext aContext, UserServicePaneWriter aWriter)
    {
        aWriter.setCurrentObject(ObjectKey.forName("NewGraphConfigurationInfo"));
        aWriter.startTableFormRow();
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_Configuration._Name);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_Configuration._LinkRouting);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_Configuration._HighlightColor);
        aWriter.endTableFormRow();
    }
}
