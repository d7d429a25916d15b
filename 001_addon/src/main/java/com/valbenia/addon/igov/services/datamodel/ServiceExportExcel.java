/*
 * Contract for a service that turns an export spec into an export result.
 */
package com.valbenia.addon.igov.services.datamodel;

public interface ServiceExportExcel
{
	public ServiceExportExcelResult execute(final ServiceExportExcelSpec spec);
}
