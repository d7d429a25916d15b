/*
 * Shows the main tab of a table configuration form for the object given at construction. The
 * foreign key, data model and table fields are always read-only. The starting-point flag is
 * read-only only when the session's first selected record belongs to the same table and data model
 * as this configuration, and editable otherwise. The label fields and the two associated link
 * configuration fields follow as editable rows.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.List;

class MainTabUserServicePane implements UserServicePane
{
    private final ObjectKey objectKey;
    
    
    
    public MainTabUserServicePane(ObjectKey objectKey)
    {
        this.objectKey = objectKey;
    }
    
    
    
    @Override
    public void writePane(UserServicePaneContext aContext, UserServicePaneWriter aWriter)
    {
        aWriter.setCurrentObject(objectKey);
        aWriter.startTableFormRow();
        UIWidget fkWidget = aWriter.newBestMatching(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration);
        fkWidget.setEditorDisabled(true);
        aWriter.addFormRow(fkWidget);
        UIWidget dataModelWidget = aWriter.newBestMatching(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
        dataModelWidget.setEditorDisabled(true);
        aWriter.addFormRow(dataModelWidget);
        UIWidget tableWidget = aWriter.newBestMatching(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
        tableWidget.setEditorDisabled(true);
        aWriter.addFormRow(tableWidget);

        // Stays false when the session has no selected records, which leaves the flag editable.
        boolean isMatchWithSetectedTable = false;
        // The selected records come from a session-wide helper, not from this pane's context. A
        // null list and an empty list both count as no selection.
        List<Adaptation>selectedRecord = SessionContextUtil.getInstance().getSelectedRecord(aContext.getSession());
        if(selectedRecord != null && !selectedRecord.isEmpty()) {
            Object dataModel = aContext.getValueContext(objectKey).getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
            Object tablePath = aContext.getValueContext(objectKey).getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
            // Only the first selected record is compared. Its table path and schema location are
            // formatted to strings and must equal the stored table and data model values. For
            // example, a record in another table of the same data model gives false.
            isMatchWithSetectedTable = selectedRecord.get(0).getContainerTable().getTablePath().format().equals(tablePath) 
                    && selectedRecord.get(0).getSchemaLocation().format().equals(dataModel);
        }

        // The starting point flag is read-only for the table of the currently selected record
        if(isMatchWithSetectedTable) {
            UIWidget isStartingTable = aWriter.newBestMatching(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint);
            isStartingTable.setEditorDisabled(true);
            aWriter.addFormRow(isStartingTable);
        } else {
            aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint);
        }

        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._LocalizedLabel);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._ProgrammaticLabel);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._AssLinkConfigurationTargetTable);
        aWriter.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._AssLinkConfigurationSourceTable);
        aWriter.endTableFormRow();
    }
}
