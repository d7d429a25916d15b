/*
 * Warns a user service form when the current session cannot create records in some of the given
 * tables of a dataset. checkCreatePermission sorts each table into one of two lists: tables whose
 * primary key cannot be written, and tables where the create-record action is not allowed. It then
 * attaches one warning per non-empty list to the value context of the stored object key. The
 * context, object key and session are fixed at construction and reused for every check.
 * isInsertMode is a separate helper that tells which write modes insert records.
 */
package com.valbenia.addon.dint.userservice.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;

import java.util.ArrayList;
import java.util.List;

public class UICreateRecordPermissionWarningDisplay {
	
	private final Session session;
	private final UserServiceObjectContextForInputValidation context;
	private final ObjectKey objectKey;
	
	public UICreateRecordPermissionWarningDisplay(UserServiceObjectContextForInputValidation context, ObjectKey objectKey, Session session) {
		
		this.context = context;
		this.objectKey = objectKey;
		this.session = session;
	}
	
	public void checkCreatePermission(Adaptation dataset, List<String> tables) {
		
		List<String> noPermissionWritePKTables = new ArrayList<>();
		List<String> noPermissionCreateRecordTables = new ArrayList<>();

		for (String tablePath : tables) {
			// Null entries in the list are skipped rather than parsed.
			if (null == tablePath) {
				continue;
			}
			AdaptationTable adaptationTable = dataset.getTable(Path.parse(tablePath));
			String tableLabel = adaptationTable.getTableNode().getLabel(session);
			// The else-if means a table without primary key write permission is reported only in
			// that list, and its create-record action is never checked, so each table appears in
			// at most one warning.
			if (!EBXPermissionUtil.hasPermissionToWritePK(adaptationTable, session.getPermissions())) {
				noPermissionWritePKTables.add(tableLabel);
			} else if (!EBXPermissionUtil.hasTableActionPermissionToCreateRecord(adaptationTable, session.getPermissions())){
				noPermissionCreateRecordTables.add(tableLabel);
			}
		}
		
		// The create-record warning is added before the primary key warning; either call adds
		// nothing when its list is empty.
		showWarningMessage(context, objectKey, noPermissionCreateRecordTables, true);	
		
		showWarningMessage(context, objectKey, noPermissionWritePKTables, false);
	}
	
	private void showWarningMessage(UserServiceObjectContextForInputValidation context, ObjectKey objectKey, List<String> tables, boolean noCreatePermission) {

		if (tables.isEmpty()) {
			return;
		}

		UserMessage userMessage = null;
		if (noCreatePermission) {
			// Table labels are joined with a bare comma and no space, so the labels "Orders" and
			// "Items" become "Orders,Items".
			userMessage = DintErrorMessages.get_Dint_Service_Permission_Import_NoCreatingRecordPermissionDataset(
					String.join(",", tables));
		} else {
			userMessage = DintErrorMessages
					.get_Dint_Service_Permission_Import_NoWritePKPermissionDataset(String.join(",", tables));
		}
		userMessage.setSeverity(Severity.WARNING);
		context.getValueContext(objectKey).addMessage(userMessage);
	}
	
	/**
	 * Returns true for INSERT_ONLY, REPLACE_ALL_CONTENT and UPDATE_OR_INSERT, and false for any
	 * other mode, including null.
	 */
	public boolean isInsertMode(EBXWriteMode writeMode) {
		return EBXWriteMode.INSERT_ONLY == writeMode
				|| EBXWriteMode.REPLACE_ALL_CONTENT == writeMode
				|| EBXWriteMode.UPDATE_OR_INSERT == writeMode;
	}
}
