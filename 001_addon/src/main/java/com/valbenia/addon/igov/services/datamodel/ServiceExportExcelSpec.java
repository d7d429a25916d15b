/*
 * Immutable parameters for an Excel export, built in one of two shapes through its two
 * constructors, which the factory in this package calls. The LIGHT shape holds a single language
 * and context plus a rule flag; the FULL shape holds lists of languages and contexts with their
 * defaults. Each constructor fixes exportType itself and sets the other shape's fields to null or
 * false, so callers should read getExportType before choosing which getters to use.
 */
package com.valbenia.addon.igov.services.datamodel;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.igov.enumerations.ExportExcelOutput;
import com.valbenia.addon.igov.enumerations.ExportType;
import com.valbenia.addon.igov.services.IGovServiceSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

public final class ServiceExportExcelSpec extends IGovServiceSpec
{
	private final ExportExcelOutput outputFileType;
	
	/**
	 * Never passed in but set by whichever constructor runs; it tells which group of fields below
	 * holds values.
	 */
	private final ExportType exportType;
	
	/* Parameters only for ExportType.LIGHT */
	private final Locale   language;
	private final PrimaryKey context;
	private final boolean isIncludeRule;
	
	/* Parameters only for ExportType.FULL */
	private final List<Locale>     languages;
	private final List<PrimaryKey> contexts;
	private final Locale   defaultLanguage;
	private final PrimaryKey defaultContext;
	
	/**
	 * LIGHT shape: getLanguages, getContexts and both default getters return null on a spec built
	 * here.
	 */
	protected ServiceExportExcelSpec(final HomeKey igovRepository, 
									  final PrimaryKey dataModel, 
									  final Locale language, 
									  final PrimaryKey context, 
									  final boolean isIncludeRule, 
									  final ExportExcelOutput outputFileType,
									  final Session session) {
		
		super(igovRepository, dataModel, session);
		
		this.outputFileType = outputFileType;
		this.exportType = ExportType.LIGHT;
		
		this.language = language;
		this.context = context;
		this.isIncludeRule = isIncludeRule;
		
		this.languages = null;
		this.contexts = null;
		this.defaultLanguage = null;
		this.defaultContext = null;
	}
	
	/**
	 * FULL shape: getLanguage and getContext return null and isIncludeRule returns false, whatever
	 * the caller intended.
	 */
	protected ServiceExportExcelSpec(final HomeKey igovRepository, 
									  final PrimaryKey dataModel,
									  final List<Locale> languages, 
									  final List<PrimaryKey> contexts, 
									  final Locale defaultLanguage, 
									  final PrimaryKey defaultContext, 
									  final ExportExcelOutput outputFileType,
									  final Session session) {
		
		super(igovRepository, dataModel, session);
		
		this.languages = languages;
		this.contexts = contexts;
		this.defaultLanguage = defaultLanguage;
		this.defaultContext = defaultContext;
		this.outputFileType = outputFileType;
		this.exportType = ExportType.FULL;
		
		this.language = null;
		this.context = null;
		this.isIncludeRule = false;
	}
	
	public ExportExcelOutput getOutputFileType() {
		return outputFileType;
	}
	
	public ExportType getExportType() {
		return exportType;
	}
	
	public Locale getLanguage() {
		return language;
	}
	
	public PrimaryKey getContext() {
		return context;
	}
	
	public boolean isIncludeRule() {
		return isIncludeRule;
	}
	
	public List<Locale> getLanguages() {
		return languages;
	}
	
	public List<PrimaryKey> getContexts() {
		return contexts;
	}
	
	public Locale getDefaultLanguage() {
		return defaultLanguage;
	}
	
	public PrimaryKey getDefaultContext() {
		return defaultContext;
	}
	
}
