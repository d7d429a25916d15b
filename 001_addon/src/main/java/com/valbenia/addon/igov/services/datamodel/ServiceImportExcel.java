/*
 * Contract for a service that turns an import spec into an import result.
 */
package com.valbenia.addon.igov.services.datamodel;

public interface ServiceImportExcel
{
	public ServiceImportExcelResult execute(final ServiceImportExcelSpec spec);
}
