/*
 * Holds the options of an import or export form as the raw strings the form submits, and turns
 * them into usable settings when read. Most flags are stored as text and read as true only when
 * that text equals one fixed marker word, so null or any other value reads as false. The
 * separator, encoding and delimiter getters put defaults in place of null or empty values. The
 * transformer and validator setters instead resolve a name into a live object when they are
 * called, and can throw AdixException.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.TransformerCatalogBridge;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge;
import com.valbenia.addon.dataexchange.validator.ValidatorDefinition;
import com.valbenia.addon.utils.AddonStringUtils;

public class FormHandling
{
	private String fileName;
	private String filePath = AdixConstants.BLANK_CHARACTER;
	/**
	 * Starts at the marker value, so hasHeader reports true until a setter stores something else;
	 * removeRedundantCharacters below does the same for isRemoveRedundantCharacters.
	 */
	private String columnHeader = "column_header";
	private String removeRedundantCharacters = "removeRedundantCharacters";
	private String useSensitiveComparison = AdixConstants.BLANK_CHARACTER;
	private String separator;
	private String separatorCharacter = ";";
	private String separatorOfListValue;
	private String separatorCharacterOfListValues = "lineReturn";
	private String fileEncoding = "UTF-8";
	private String delimiter = AdixConstants.BLANK_CHARACTER;
	private String stringDelimiter = AdixConstants.BLANK_CHARACTER;
	/**
	 * Created once and final; getTemplateFormat hands out this same instance, so any change made
	 * through it is seen by every later reader of this form.
	 */
	private final TemplateFormat templateFormat = new TemplateFormat();
	private Transformer transformer = null;
	private ValidatorDefinition validatorDefinition = null;
	private String dataPositionOfEachSheet;
	private String deletePreferenceOption;

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName( String fileName )
	{
		this.fileName = fileName;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public void setFilePath( String filePath )
	{
		this.filePath = filePath;
	}

	public String getColumnHeader()
	{
		return columnHeader;
	}

	public void setColumnHeader( String columnHeader )
	{
		this.columnHeader = columnHeader;
	}

	public boolean hasHeader()
	{
		return "column_header".equals(columnHeader);
	}

	public String getRemoveRedundantCharacters()
	{
		return removeRedundantCharacters;
	}

	public void setRemoveRedundantCharacters(String removeRedundantCharacters)
	{
		this.removeRedundantCharacters = removeRedundantCharacters;
	}

	public boolean isRemoveRedundantCharacters()
	{
		return "removeRedundantCharacters".equals(removeRedundantCharacters);
	}

	public String getUseSensitiveComparison()
	{
		return useSensitiveComparison;
	}

	public void setUseSensitiveComparison(String useSensitiveComparison)
	{
		this.useSensitiveComparison = useSensitiveComparison;
	}

	public boolean isUseSensitiveComparison()
	{
		return "useSensitiveComparison".equals(useSensitiveComparison);
	}

	public String getSeparator()
	{
		return separator;
	}

	public void setSeparator( String separator )
	{
		this.separator = separator;
	}

	public String getSeparatorCharacter()
	{
		// The helper maps the separator option to its character. When it returns the option text
		// itself unchanged, the stored custom separatorCharacter is used instead; otherwise the
		// mapped result is returned as it is, which may be null.
		String tmpSeparator = UIBeanHelperUtils.getInstance().getSeparatorCharacter(separator);
		return (tmpSeparator != null && tmpSeparator.equals(separator)) ? separatorCharacter : tmpSeparator;
	}

	public void setSeparatorCharacter(String separatorCharacter)
	{
		// Null resets to the semicolon default, so the custom-character branch of
		// getSeparatorCharacter never yields null.
		if(separatorCharacter == null)
		{
			this.separatorCharacter = ";";
			return;
		}
		
		this.separatorCharacter = separatorCharacter;
	}
	
	public String getSeparatorOfListValue()
	{
		return separatorOfListValue;
	}
	
	public void setSeparatorOfList(String separatorOfList)
	{
		this.separatorOfListValue = separatorOfList;
	}
	
	public String getSeparatorCharacterOfListValues()
	{
		// Known list options map to fixed characters, for example "listTab" gives a tab. Any other
		// value, including null, falls through to the custom separatorCharacterOfListValues, where
		// the word "lineReturn" is still turned into a carriage return, so with nothing set the
		// result is "\r".
		if("listComma".equals(separatorOfListValue))
			return ",";
		else if("lineReturn".equals(separatorOfListValue))
			return "\r";
		else if("listSemicolon".equals(separatorOfListValue))
			return ";";
		else if("listSpace".equals(separatorOfListValue))
			return " ";
		else if("listTab".equals(separatorOfListValue))
			return "\t";
		else
			return "lineReturn".equals(separatorCharacterOfListValues) ? "\r" : separatorCharacterOfListValues;
	}
	
	public void setSeparatorCharacterOfListValues(String listSeparatorCharacter)
	{
		// Null restores the word "lineReturn" rather than a character; the getter translates that
		// word.
		if(listSeparatorCharacter == null)
		{
			this.separatorCharacterOfListValues = "lineReturn";
			return;
		}
		
		this.separatorCharacterOfListValues = listSeparatorCharacter;
	}

	public String getFileEncoding()
	{
		// Whatever AddonStringUtils.isEmpty treats as empty falls back to UTF-8, so storing an
		// empty encoding does not leave readers without one.
		if(AddonStringUtils.isEmpty(fileEncoding))
			return "UTF-8";
		return fileEncoding;
	}

	public void setFileEncoding(String fileEncoding)
	{
		this.fileEncoding = fileEncoding;
	}

	public String getDelimiter()
	{
		return delimiter;
	}

	public void setDelimiter( String delimiter )
	{
		// Null is stored as the blank constant instead, so getDelimiter does not return null after
		// this setter.
		if(delimiter == null)
		{
			this.delimiter = AdixConstants.BLANK_CHARACTER;
			return;
		}
		
		this.delimiter = delimiter;
	}

	public boolean isEmptyDelimiter()
	{
		return AddonStringUtils.isEmpty(delimiter);
	}
	
	public String getNotNullDelimiter()
	{
		// Gives the blank constant whenever AddonStringUtils.isEmpty treats the delimiter as
		// empty, and the stored delimiter otherwise.
		if(isEmptyDelimiter())
			return AdixConstants.BLANK_CHARACTER;
		else
			return delimiter;
	}
	
	/**
	 * Returns a flag, not the text: true only when the stored value is exactly "stringDelimiter".
	 */
	public boolean getStringDelimiter()
	{
		return "stringDelimiter".equals(stringDelimiter);
	}
	
	public void setStringDelimiter(String stringDelimiter)
	{
		this.stringDelimiter = stringDelimiter;
	}

	public TemplateFormat getTemplateFormat()
	{
		return templateFormat;
	}

	public Transformer getTransformer()
	{
		return transformer;
	}

	public void setTransformer(String extension) throws AdixException
	{
		// An empty extension clears the transformer without asking the catalog, so getTransformer
		// then returns null.
		if(AddonStringUtils.isEmpty(extension))
		{
			this.transformer = null;
			return;
		}
		this.transformer = TransformerCatalogBridge.newTransformer(extension);
	}

	public ValidatorDefinition getValidatorDefinition()
	{
		return validatorDefinition;
	}

	public void setValidatorDefinition(String validatorDefinitionClass) throws AdixException
	{
		if(AddonStringUtils.isEmpty(validatorDefinitionClass))
		{
			validatorDefinition = null;
			return;
		}
		
		// The catalog is asked first; only when it has no entry is the name treated as a class
		// name to instantiate reflectively.
		validatorDefinition = ValidatorCatalogBridge.getValidatorDefinition(validatorDefinitionClass);
		
		if (validatorDefinition == null)
		{
			try
			{
				// Needs an accessible no-argument constructor; a class that is not a
				// ValidatorDefinition fails the cast here and is caught by the generic handler
				// below.
				validatorDefinition = (ValidatorDefinition) Class.forName(validatorDefinitionClass).newInstance();
			}
			catch( ClassNotFoundException ex )
			{
				// An unknown class name gives the dedicated cannot-find error; in this and the
				// generic case the field stays null, since the catalog lookup already set it so.
				throw new AdixException(AdixErrorMessages.get_Import_CannotFindValidatorClass());
			}
			catch( Exception ex )
			{
				throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}
	
	public boolean isDataPositionOfEachSheet()
	{
		// True only for the exact, case-sensitive text "EachSheet".
		return "EachSheet".equals(dataPositionOfEachSheet);
	}
	
	public void setDataPositionOfEachSheet(String dataPositionOfEachSheet)
	{
		this.dataPositionOfEachSheet = dataPositionOfEachSheet;
	}

	public boolean isDeletePreferenceOption()
	{
		return "deletePreferenceOption".equals(deletePreferenceOption);
	}

	public void setDeletePreferenceOption(String deletePreferenceOption)
	{
		this.deletePreferenceOption = deletePreferenceOption;
	}
}
