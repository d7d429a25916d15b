/*
 * Sets up the import-mode field of a service form from the current user's permissions on the
 * selected table. The first restriction found decides the outcome: no right to write primary keys,
 * then no right to create records, then a hidden primary key. Each of these cases fixes a mode and
 * attaches the constraint class for that case. Only a user with none of these restrictions gets
 * the caller's preferred mode.
 */
package com.valbenia.addon.dint.userservice.importservice.table;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.constraint.ImportModeWithCreatePermissionConstraint;
import com.valbenia.addon.dint.userservice.common.constraint.ImportModeWithPKHiddenConstraint;
import com.valbenia.addon.dint.userservice.common.constraint.ImportModeWithWritePKPermissionConstraint;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public class ImportModeOptionConfiguration {

	/**
	 * importMode is used only in the last branch. In every restricted branch the mode is forced to
	 * the value written there, whatever the caller passed.
	 */
	public void configImportMode(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
			BeanDefinition definition, String importMode) {

		AdaptationTable adaptationTable = setupContext.getEntitySelection().getTable();
		Session session = setupContext.getSession();
		
		// The checks run in a fixed order. A user who can write neither keys nor new records gets
		// the write-PK constraint, not the create constraint.
		if (!EBXPermissionUtil.hasPermissionToWritePK(adaptationTable, session.getPermissions())) {
			UIElementConfigurationUtil.configBaseBeanForImportMode(definition, EBXWriteMode.UPDATE_ONLY.toString(),
					ImportModeWithWritePKPermissionConstraint.class);
		} else if (!EBXPermissionUtil.hasTableActionPermissionToCreateRecord(adaptationTable,
				session.getPermissions())) {
			UIElementConfigurationUtil.configBaseBeanForImportMode(definition, EBXWriteMode.UPDATE_ONLY.toString(),
					ImportModeWithCreatePermissionConstraint.class);
		} else{
			// Reached only with both write-PK and create permissions. A hidden key then forces
			// update-or-insert rather than update-only.
			if(EBXSchemaReader.getInstance().hasPKHidden(adaptationTable, session.getPermissions())) {
				UIElementConfigurationUtil.configBaseBeanForImportMode(definition, EBXWriteMode.UPDATE_OR_INSERT.toString(),
						ImportModeWithPKHiddenConstraint.class);
				
			}else {
				UIElementConfigurationUtil.configImportMode(definition, importMode);	
			}
		}

	}
}
