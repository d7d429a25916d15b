/*
 * Builds an import or export data access specification from the current service context, working
 * out which dataset and table the service runs on. initalizeSpec relies on getDataset and
 * getCurrentTable, which both branch on whether the current adaptation is a dataset or a record.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * 
 * Factory to initiate Data Access Specification, for either an import or an export.<br>
 * <br>
 * 
 * @see DataAccessSpec
 *
 */
public final class DataAccessSpecFactory {

	private DataAccessSpecFactory() {
	}

	/**
	 * Initialize the specification.
	 * 
	 * @param isImport
	 *            is it a import specification?
	 * @param isMultipleTables
	 *            is it multiple table import?
	 * @param sContext
	 * @return
	 * @throws AdixException
	 */
	public static DataAccessSpec initalizeSpec(final boolean isImport, final boolean isMultipleTables, ServiceContext sContext)
	        throws AdixException {
		// For a multiple-table spec no single table is resolved, and null is passed on as the
		// table.
		AdaptationTable currentTable = null;
		if (isMultipleTables == false) {
			currentTable = getCurrentTable(sContext);
		}
		final Locale locale = sContext.getLocale();
		final Session session = sContext.getSession();
		if (isImport) {
			return new ImportDataAccessSpec(getDataset(sContext), currentTable, locale, session);
		} else {
			return new ExportDataAccessSpec(getDataset(sContext), currentTable, sContext, locale);
		}
	}

	/**
	 * A record yields the dataset that contains its table.
	 */
	public static Adaptation getDataset(final ServiceContext sContext) {
		final Adaptation adaptation = sContext.getCurrentAdaptation();
		if (adaptation.isSchemaInstance()) {
			return adaptation;
		}
		return getCurrentTable(sContext).getContainerAdaptation();
	}

	/**
	 * On a dataset with no current node, the table comes from executing the current request. At
	 * the root node there is no table and null is returned, and at any other node the value at
	 * that schema path is cast to a table. On a record, its container table is returned.
	 */
	public static AdaptationTable getCurrentTable(final ServiceContext sContext) {
		final Adaptation adaptation = sContext.getCurrentAdaptation();
		if (adaptation.isSchemaInstance()) {
			if (sContext.getCurrentNode() == null) {
				final Request request = sContext.getCurrentRequest();
				final RequestResult requestResult = request.execute();
				try {
					return requestResult.getTable();
				} finally {
					requestResult.close();
				}
			} else if (sContext.getCurrentNode().getPathInAdaptation().isRoot()) {
				return null;
			} else {
				return (AdaptationTable) adaptation.get(sContext.getCurrentNode().getPathInSchema());
			}
		} else {
			return adaptation.getContainerTable();
		}
	}

}
