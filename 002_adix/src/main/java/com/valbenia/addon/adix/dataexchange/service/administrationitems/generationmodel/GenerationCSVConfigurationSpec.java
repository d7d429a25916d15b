package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationFromFileConfigurationSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;
import com.valbenia.addon.dex.configuration.Separator;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;

import java.util.Collection;

/**
 * Stores the configuration specification that comes from CSV file importer Currently it contains:
 * 1. Information needed for Document Import
 * 2. CSVTable force to be the source table
 *
 */
public final class GenerationCSVConfigurationSpec extends GenerationFromFileConfigurationSpec<CSVTable> {
	/** The name of file encoding property */
	private String fileEncoding;
	/** The name of field separator property */
	private String separator = ";";
	/** The name of String delimiter */
	private boolean delimiterForOnlyString;
	/** delimiter */
	private String delimiter;
	/** Line Returns */
	private LineReturnCharacters lineReturn = LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED;

	/**
	 * Instantiates a new configuration spec
	 *
	 * @param serviceContext
	 */
	public GenerationCSVConfigurationSpec(ServiceContext serviceContext) {

		super(serviceContext);
	}

	/**
	 * Gets the file encoding.
	 *
	 * @return the fileEncoding
	 */
	public String getFileEncoding() {

		// This is null until the setter is called. The setter itself never stores an empty value.
		return fileEncoding;
	}

	/**
	 * Sets the file encoding.
	 *
	 * @param fileEncoding the fileEncoding to set
	 */
	public void setFileEncoding(String fileEncoding) {

		// A null or empty encoding falls back to UTF-8.
		if (AddonStringUtils.isEmpty(fileEncoding)) {
			this.fileEncoding = "UTF-8";
		} else {
			this.fileEncoding = fileEncoding;
		}
	}

	/**
	 * Gets the separator.
	 *
	 * @return the separator
	 */
	public String getSeparator() {

		return separator;
	}

	/**
	 * Sets the separator.
	 *
	 * @param separator the separator to set
	 */
	public void setSeparator(String separator) {

		// A null or empty separator falls back to semicolon. Whitespace is kept as given.
		if (separator == null || "".equals(separator)) {
			this.separator = Separator.SEMICOLON.getSeparatorCharacter();
		}

		else {
			this.separator = separator;
		}
	}

	/**
	 * Gets the delimiterForOnlyString.
	 *
	 * @return the delimiterForOnlyString
	 */
	public boolean isDelimiterForOnlyString() {

		return delimiterForOnlyString;
	}

	/**
	 * Sets the delimiterForStringOnly.
	 *
	 */
	public void setDelimiterForOnlyString(boolean delimiterForOnlyString) {

		this.delimiterForOnlyString = delimiterForOnlyString;
	}

	/**
	 * Gets the delimiter
	 *
	 * @return the delimiter
	 */
	public String getDelimiter() {

		return delimiter;
	}

	/**
	 * Sets the delimiter
	 *
	 */
	public void setDelimiter(String delimiter) {

		// The delimiter is stored as given, even null or empty. The handler substitutes a double
		// quote when isDelimiterEmpty is true.
		this.delimiter = delimiter;
	}

	/**
	 * Checks if is the delimiter character specified
	 *
	 * @return isEmpty -- checks the delimiter charcter
	 */
	public boolean isDelimiterEmpty() {

		return AddonStringUtils.isEmpty(delimiter);
	}

	/**
	 * Gets the user chosen line return character
	 *
	 * @return line return
	 */
	public String getLineReturnCharacter() {

		// The choice is kept as an enum and turned into the actual characters on every read. The
		// default is CR+LF.
		return UIHelper.getLineReturnCharacter(lineReturn);
	}

	/**
	 * Sets the user's choice of line return character
	 *
	 * @param lineReturn the lineReturn to set
	 */
	public void setLineReturn(LineReturnCharacters lineReturn) {

		// Null restores the CR+LF default rather than clearing the choice.
		if (lineReturn == null) {
			this.lineReturn = LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED;
		} else {
			this.lineReturn = lineReturn;
		}
	}

	@Override
	public Collection<CSVTable> getAllTables() throws DataExchangeException {

		// All tables are exactly the source tables. The CSV handler adds one per uploaded file.
		return this.getSourceTables();
	}

	@Override
	public ApplicationType getApplicationType() {

		return ApplicationType.CSV;
	}
}
