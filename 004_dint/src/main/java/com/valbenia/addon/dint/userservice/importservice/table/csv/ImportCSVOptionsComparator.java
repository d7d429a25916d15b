package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.userservice.DataTransferOptionsComparator;
import com.valbenia.userservice.UserServiceEventContext;

/**
 * Compares the CSV options currently chosen in the service with those saved in the selected user
 * template, to tell whether the structure-affecting settings changed.
 */
public final class ImportCSVOptionsComparator implements DataTransferOptionsComparator
{
	public ImportCSVOptionsComparator() {
		super();
	}
	
	/**
	 * Reads the current option from the event context and deletes its file. It then returns false
	 * when no template is selected; otherwise it loads the template and checks separators,
	 * delimiter and header settings.
	 */
	@Override
	public boolean isStructureOptionsChanged(UserServiceEventContext context)
	{
		ImportCSVOption option;
		try
		{
			option = ImportCSVOptionConfiguration.getInstance().getOption(context);
			option.getFile().delete();
		}
		catch (DataIntegrationException ex)
		{
			// Rethrown unchecked, so callers get a RuntimeException whose cause is the original
			// DataIntegrationException.
			throw new RuntimeException(ex);
		}
		String userTemplateUuid = option.getUserTemplateUuid();
		if(userTemplateUuid == null)
		{
			return false;
		}
		
		UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);
		CSVOption csvOption = userTemplate.getCsvOption();
		// Evaluated left to right with short-circuiting. For example, template field separator ","
		// against option ';' makes equalFieldSeparator false, so true is returned before the other
		// fields are checked.
		return !equalFieldSeparator(csvOption, option.getFieldSeparator()) || !equalListSeparator(csvOption, option.getListSeparator()) || !equalDelimiter(csvOption, option.getDelimiter()) || isCompareRowHeaderChanged(csvOption, option);
	}

	/**
	 * A change in the first-row-header flag decides the result on its own. Otherwise a
	 * case-sensitivity difference counts only when the template's first row holds headers, because
	 * without headers there is nothing to compare by case.
	 */
	private boolean isCompareRowHeaderChanged(CSVOption csvOption, ImportCSVOption option)
	{
		boolean firstRowContainHeader = csvOption.isFirstRowContainHeader();
		boolean optionHeaderChanged = firstRowContainHeader != option.isFirstRowHeader();
		if(optionHeaderChanged)
		{
			return true;
		}
		
		boolean caseSensitiveChanged = csvOption
				.isCaseSensitiveCompareHeader() != option.isCaseSensitiveWhenCompareHeader();
		return firstRowContainHeader && caseSensitiveChanged;
	}

	private boolean equalDelimiter(CSVOption csvOption, char delimiter)
	{
		// The template keeps its delimiter as a String, so the char is converted before equals.
		// This call throws if the template value is null.
		return csvOption.getDelimiter().equals(String.valueOf(delimiter));
	}

	private boolean equalListSeparator(CSVOption csvOption, String listSeparator)
	{
		return csvOption.getListSeparator().equals(listSeparator);
	}

	private boolean equalFieldSeparator(CSVOption csvOption, char fieldSeparator)
	{
		return csvOption.getFieldSeparator().equals(String.valueOf(fieldSeparator));
	}
}
