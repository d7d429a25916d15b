/*
 * Decides whether the target chosen in the transfer form departs from the first target saved in
 * the loaded user template. It reads the form values and reloads the template by UUID on every
 * call, and it keeps no state.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.userservice.DataTransferOptionsComparator;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.userservice.UserServiceEventContext;

/**
 * Compares the selected target table and schema location with the target saved in the loaded user template.
 */
public final class EBXTransferOptionsComparator implements DataTransferOptionsComparator {

	@Override
	public boolean isStructureOptionsChanged(UserServiceEventContext context) {
		ValueContextForInputValidation valueContext = context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY);
		
		String userTemplateUuid = (String) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		// With no template selected there is nothing to compare against, so nothing counts as
		// changed.
		if (userTemplateUuid == null) {
			return false;
		}
		UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);

		EBXTransferOption option = userTemplate.getEbxTransferOption();
		final String targetTable = (String) valueContext.getValue(UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH);
		// A different table name is enough to count as changed, whatever the dataspace and dataset
		// are.
		if(!option.getTargets().get(0).getTable().equals(targetTable)) {
			return true;
		}
		final String targetDataspace = (String) valueContext.getValue(UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH);
		final String targetDataset = (String) valueContext.getValue(UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH);
		
		SchemaLocation selectedSchemaLocation = EBXContainerReader.getSchemaLocation(targetDataspace, targetDataset);
		SchemaLocation savedSchemaLocation = EBXContainerReader.getSchemaLocation(option.getTargets().get(0).getDataspace(), option.getTargets().get(0).getDataset());
		
		// The result is true only when both locations resolve and differ. Example: the same table
		// in another dataset built on the same schema location gives false, and an unresolved
		// location on either side also gives false.
		return selectedSchemaLocation != null && savedSchemaLocation != null && !selectedSchemaLocation.equals(savedSchemaLocation);
	}
}
