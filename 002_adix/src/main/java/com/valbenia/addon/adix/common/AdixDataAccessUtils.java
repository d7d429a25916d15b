/*
 * Resolves the dataset that a table reference points at, checking that its dataspace exists and is
 * open. It also casts session-held form objects to the import or export form types and widens a
 * bare language code to a language_country string. One stateless instance is shared through
 * getInstance.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.Locale;

/**
 * 
 * Utils for data access specification.
 *
 */
public final class AdixDataAccessUtils {

	private static final AdixDataAccessUtils INSTANCE = new AdixDataAccessUtils();

	private AdixDataAccessUtils() {
		super();
	}

	public static AdixDataAccessUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * When the reference names no dataspace, the dataset is looked up in the given home and may
	 * come back null. Otherwise the named dataspace must exist, be open and hold the dataset, or
	 * an AdixException is thrown, so that branch never returns null.
	 */
	public Adaptation getDatasetForTableRef(final AdaptationHome repository, SchemaFacetTableRef tableRef) throws AdixException {
		Adaptation dataset = null;

		if (tableRef.getContainerHome() == null) {
			dataset = repository.findAdaptationOrNull(tableRef.getContainerReference());
		} else {
			AdaptationHome home = repository.getRepository().lookupHome(tableRef.getContainerHome());
			if (home == null) {
				throw new AdixException(AdixErrorMessages.get_Import_DataSpaceNotExist(tableRef.getContainerHome().getName()));
			} else if (!home.isOpen()) {
				throw new AdixException(AdixErrorMessages.get_Import_DataSpaceIsClosed(tableRef.getContainerHome().getName()));
			} else {
				dataset = home.findAdaptationOrNull(tableRef.getContainerReference());
				if (dataset == null) {
					throw new AdixException(AdixErrorMessages.get_Import_DataSetNotExist(tableRef.getContainerReference().getStringName()));
				}
			}
		}
		return dataset;
	}

	public ExportFormHandling getExportFormHandling(Object form) throws AdixException {
		// A null form casts to null without error; any other object of the wrong type becomes an
		// AdixException carrying the cast failure.
		try {
			return (ExportFormHandling) form;
		} catch (ClassCastException ex) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	public ImportFormHandling getImportFormHandling(Object form) throws AdixException {
		try {
			return (ImportFormHandling) form;
		} catch (ClassCastException ex) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	private String getLanguageAndCountry(Locale locale) {
		return locale.getLanguage() + "_" + locale.getCountry(); //$NON-NLS-1$
	}

	/**
	 * Only "en" and "fr" are widened: "en" gives "en_US" and "fr" gives "fr_FR"; any other value,
	 * such as "de" or null, comes back unchanged.
	 */
	public String getLocaleAndCountryFromOnlyLanguage(String value) {
		if (Locale.US.getLanguage().equals(value)) {
			return getLanguageAndCountry(Locale.US);
		}
		if (Locale.FRANCE.getLanguage().equals(value)) {
			return getLanguageAndCountry(Locale.FRANCE);
		}
		return value;
	}

}
