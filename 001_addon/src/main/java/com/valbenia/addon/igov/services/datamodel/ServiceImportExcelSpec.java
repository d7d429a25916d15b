/*
 * Immutable input for an Excel import: the shared repository, data model and session, plus the
 * file to read and whether rules are imported too. The constructor stores its arguments as given
 * and checks none of them, so a null or missing file reaches the service unchanged.
 */
package com.valbenia.addon.igov.services.datamodel;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.igov.services.IGovServiceSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.io.File;

public final class ServiceImportExcelSpec extends IGovServiceSpec
{
	private final File inputFile;
	
	private final boolean isImportRule;

	public ServiceImportExcelSpec(final HomeKey igovRepository, 
			                      final PrimaryKey dataModel,
			                      final File inputFile,
			                      final boolean isImportRule,
			                      final Session session) {
		
		super(igovRepository, dataModel, session);
		
		this.inputFile = inputFile;
		this.isImportRule = isImportRule;
	}
	
	public boolean isImportRule() 
	{
		return isImportRule;
	}
	
	public File getInputFile()
	{
		return inputFile;
	}
}
