/*
 * Tells whether the header-row setting in the form differs from the one saved in the selected user
 * template, returning false when no template is selected.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.userservice.DataTransferOptionsComparator;
import com.valbenia.userservice.UserServiceEventContext;

final public class ExportExcelOptionsComparator implements DataTransferOptionsComparator {

	@Override
	public boolean isStructureOptionsChanged(UserServiceEventContext context) {
		final ExportExcelOptionConfiguration configuration = ExportExcelOptionConfiguration.getInstance();
		// Table and session are passed as null; only the template uuid and header flag are read
		// from the result.
		final ExportExcelOption option = configuration.getOption(context, null, null);
		
		
		String userTemplateUuid = option.getUserTemplateUuid();
		if (userTemplateUuid == null) {
			return false;
		}

		UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);
		
		ExcelOption excelOption = userTemplate.getExcelOption();
		
		// Example: a template saved with a header row and the form box unchecked gives true.
		return excelOption.isFirstRowContainHeader() != option.isIncludeColumnHeader();
	}
	

}
