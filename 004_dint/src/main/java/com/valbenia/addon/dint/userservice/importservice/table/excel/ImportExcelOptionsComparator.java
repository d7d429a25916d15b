/*
 * Decides whether the Excel import options in a user-service event differ from the settings stored
 * in the linked user template in any way that alters the parsed structure. It reads the option,
 * deletes its uploaded file, loads the template and then compares the header flag, start line and
 * start column. Case sensitivity counts only when the template says the first row holds headers.
 * With no template UUID it always reports no change.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.userservice.DataTransferOptionsComparator;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.userservice.UserServiceEventContext;

/**
 * The OptionsComparator is used to compare the Excel import options with the ones stored
 * in the user template, to determine whether or not the structure changed.
 *
 */
public final class ImportExcelOptionsComparator implements DataTransferOptionsComparator
{
	@Override
	public boolean isStructureOptionsChanged(UserServiceEventContext context)
	{
		final ImportExcelOption option;
		try
		{
			option = ImportExcelOptionConfiguration.getInstance().getOption(context);
			option.getFile().delete();
		}
		catch (DataIntegrationException ex)
		{
			// The checked exception is wrapped unchecked because the overridden interface method
			// declares no checked exception.
			throw new RuntimeException(ex);
		}

		String userTemplateUuid = option.getUserTemplateUuid();
		if (userTemplateUuid == null)
			return false;

		UserTemplate usertemplate = UserTemplateLoader.load(userTemplateUuid);
		ExcelOption excelOption = usertemplate.getExcelOption();

		final boolean firstRowContainHeader = excelOption.isFirstRowContainHeader();
		boolean optionHeaderChanged = firstRowContainHeader != option.isFirstRowHeader();
		if (optionHeaderChanged)
			return true;

		if (excelOption.getStartLine() != option.getStartLine())
			return true;

		if (excelOption.getStartColumn() != option.getStartColumn())
			return true;

		boolean caseSensitiveChanged = excelOption.isCaseSensitiveCompareHeader() != option
			.isCaseSensitiveCompareHeader();
		// Case sensitivity affects only header matching, so it counts only when the template says
		// row one holds headers: template header true and case flag changed gives true, template
		// header false gives false.
		return firstRowContainHeader && caseSensitiveChanged;
	}
}
