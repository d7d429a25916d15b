/*
 * Shows the main tab of a link configuration form for the object given at construction. The
 * foreign key, relationship type, target table and source table fields are built as widgets with
 * their editors disabled, so they can be seen but not edited. The fields from orientation through
 * path are added as ordinary editable rows. All rows sit inside one start/end table-form-row pair,
 * opened after the writer's current object is set to the key.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

class MainTabLinkConfigPane implements UserServicePane
{
    /**
     * Key that selects which object's values the field paths below read and write.
     */
    private final ObjectKey objectKey;
    
    
    
    public MainTabLinkConfigPane(ObjectKey objectKey)
    {
        this.objectKey = objectKey;
    }
    
    
    
    @Override
    public void writePane(UserServicePaneContext aContext, UserServicePaneWriter aWriter)
    {
        aWriter.setCurrentObject(objectKey);
        aWriter.startTableFormRow();
        // A read-only field needs an explicit widget: newBestMatching builds one for the path, so
        // setEditorDisabled can be called on it before the row is added.
        UIWidget fkWidget = aWriter.newBestMatching(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration);
        fkWidget.setEditorDisabled(true);
        aWriter.addFormRow(fkWidget);
        UIWidget relationShip = aWriter.newBestMatching(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType);
        relationShip.setEditorDisabled(true);
        aWriter.addFormRow(relationShip);
        UIWidget targetTableWidget = aWriter.newBestMatching(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
        targetTableWidget.setEditorDisabled(true);
        aWriter.addFormRow(targetTableWidget);
        UIWidget sourceTableWidget = aWriter.newBestMatching(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
        sourceTableWidget.setEditorDisabled(true);
        aWriter.addFormRow(sourceTableWidget);
        
        // A row added from a bare path gets the default widget, which stays editable.
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkOrientation);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._AutomaticDisplay);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Filter);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ContextMenuLabel);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LocalizedLabel);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ProgrammaticLabel);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);
        
        aWriter.endTableFormRow();
    }
}
