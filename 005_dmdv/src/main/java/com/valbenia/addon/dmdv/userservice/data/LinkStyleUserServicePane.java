/*
 * Shows a two-row form with the link-style and programmatic-style fields for the object given at
 * construction. The writer's current object is set first, so the two field paths read and write
 * that object's values.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

class LinkStyleUserServicePane implements UserServicePane
{
    private final ObjectKey objectKey;
    
    
    
    public LinkStyleUserServicePane(ObjectKey objectKey)
    {
        this.objectKey = objectKey;
    }
    
    
    
    @Override
    public void writePane(UserServicePaneContext aContext, UserServicePaneWriter aWriter)
    {
        aWriter.setCurrentObject(objectKey);
        aWriter.startTableFormRow();
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_ProgrammaticStyle);
        aWriter.endTableFormRow();
    }
}
