/*
 * Static entry points for building export specs, since the spec's constructors are protected. Each
 * method forwards its arguments unchanged to the matching constructor, which stamps the export
 * type. No argument is checked here, so nulls pass straight through to the spec.
 */
package com.valbenia.addon.igov.services.datamodel;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.igov.enumerations.ExportExcelOutput;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

public final class ServiceExportExcelSpecFactory
{
	/*
	 * LIGHT EXPORT 
	 */
	public static ServiceExportExcelSpec getLightSpec(final HomeKey igovRepository, 
            										   final PrimaryKey dataModel, 
            										   final Locale language, 
            										   final PrimaryKey context, 
            										   final boolean isIncludeRule, 
            										   final ExportExcelOutput outputFileType,
            										   final Session session) {

		// Yields an ExportType.LIGHT spec, on which the list and default getters return null.
		return new ServiceExportExcelSpec(igovRepository, dataModel, language, context, isIncludeRule, outputFileType, session);
	}
	
	/*
	 * FULL EXPORT 
	 */
	public static ServiceExportExcelSpec getFullSpec(final HomeKey igovRepository, 
            										  final PrimaryKey dataModel, 
            										  final List<Locale> languages, 
            										  final List<PrimaryKey> contexts, 
            										  final Locale defaultLanguage, 
            										  final PrimaryKey defaultContext, 
            										  final ExportExcelOutput outputFileType,
            										  final Session session) {

		// Yields an ExportType.FULL spec, on which getLanguage and getContext return null and
		// isIncludeRule returns false.
		return new ServiceExportExcelSpec(igovRepository, dataModel, languages, contexts, defaultLanguage, defaultContext, outputFileType, session);
	}
}
