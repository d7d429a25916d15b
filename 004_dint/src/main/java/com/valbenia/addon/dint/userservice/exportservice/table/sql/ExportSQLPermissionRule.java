/*
 * Enables the SQL export service only when the reference configuration has an SQL data source for
 * the selected dataset's data model, and disables it otherwise.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

public final class ExportSQLPermissionRule implements ServicePermissionRule<TableViewEntitySelection> 
{

	@Override
	public UserServicePermission getPermission(ServicePermissionRuleContext<TableViewEntitySelection> context) 
	{
		// The model is looked up by its schema location in string form.
		String schemaLocation = context.getEntitySelection().getDataset().getSchemaLocation().format();
    	if(ReferenceConfigurationReader.getInstance().hasSQLDataSourcesForDataModel(schemaLocation))
    		return UserServicePermission.getEnabled();
    	else 
    		return UserServicePermission.getDisabled();
	}
}
