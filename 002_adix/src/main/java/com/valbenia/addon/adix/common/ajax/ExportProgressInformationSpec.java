/*
 * Extends the progress spec with the export type and the reference table context mapping computed
 * for an export.
 */
package com.valbenia.addon.adix.common.ajax;

import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.exports.bean.ReferenceTableContextMapping;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;

public final class ExportProgressInformationSpec extends ProgressInformationSpec {

	private ExportType exportType;
	private ReferenceTableContextMapping referenceTableContexts;

	/**
	 * @return the exportType
	 */
	public ExportType getExportType() {
		return exportType;
	}

	/**
	 * @param exportType
	 *            the exportType to set
	 */
	public void setExportType(ExportType exportType) {
		this.exportType = exportType;
	}

	/**
	 * @return the referenceTableContexts
	 */
	public ReferenceTableContextMapping getReferenceTableContextMapping() {
		return referenceTableContexts;
	}

	/**
	 * Builds the mapping from the given data access together with the form handling and mapping
	 * this spec holds at call time; the form handling is cast to ExportFormHandling, so it has to
	 * be of that type.
	 */
	public void setReferenceTableContextMapping(ExportDataAccess exportDataAccess) {
		this.referenceTableContexts = UIHelper.getReferenceTableContextMapping(exportDataAccess,
				(ExportFormHandling) getFormHandling(), getMapping());
	}

}
