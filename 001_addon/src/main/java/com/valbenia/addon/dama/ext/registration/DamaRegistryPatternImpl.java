/*
 * Keeps the pattern classes registered with this instance and mirrors each one into the pattern
 * reference table of the configured DAM dataset. It can also turn a stored record back into a live
 * pattern object. Registration checks the in-memory set first, then creates a table record only
 * when none has the same class name. Lookup by id reads the record's class column, loads that
 * class and calls its no-argument constructor.
 */
package com.valbenia.addon.dama.ext.registration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.dama.common.APIConstants;
import com.valbenia.addon.dama.common.ProcedureUtil;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.pattern.DAMAPattern;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.HashSet;
import java.util.Set;

public class DamaRegistryPatternImpl implements DAMAPatternRegistry
{
	/**
	 * Classes registered through this instance; a repeat registration returns early, so the table
	 * is queried once per class.
	 */
	private final Set<Class<? extends DAMAPattern>> listPatternClass = new HashSet<>();

	public final static DAMAPatternRegistry INSTANCE = new DamaRegistryPatternImpl();

	private DamaRegistryPatternImpl()
	{

	}

	@Override
	public void registerDAMAPattern(final Class<? extends DAMAPattern> patternClass) throws OperationException
	{
		
		//Check if the patternClass is existed or not
		if (listPatternClass.contains(patternClass))
		{
			return;
		}
		
		// The table check below still runs, so a class already stored in the table joins the set
		// without a second record being created.
		listPatternClass.add(patternClass);
		
		//Insert to Pattern record table
		this.insertToPatternTable(patternClass);
	}

	private void insertToPatternTable(final Class<? extends DAMAPattern> patternClass) throws OperationException
	{
		final Repository repository = Repository.getDefault();
	
		final AdaptationHome damHome = repository.lookupHome(APIConstants.CONFIGURATION.DAM_HOME);
		final Adaptation damDataSet = damHome.findAdaptationOrNull(APIConstants.CONFIGURATION.DAM_DATASET_NAME);
		
		//Search the pattern table
		final AdaptationTable patternTable = damDataSet.getTable(DrivePaths._ReferenceData_Pattern.getPathInSchema());
		// Matches on the canonical class name, the same value written to the class column below;
		// for example a.b.MyPattern finds only a record whose class is exactly that string.
		Adaptation adaptation = patternTable.lookupFirstRecordMatchingPredicate("./class = '" +  patternClass.getCanonicalName() + "'");
		
		if(adaptation != null)
		{
			return;
		}
		
		// The record is created under a system session rather than the caller's, with
		// ProcedureUtil.execute running the lambda against damHome.
		Session systemSession = AddonSessionUtils.createSessionForSystem(repository); 
		
		//If not exists, create a new record
		ProcedureUtil.execute(systemSession, damHome, (ProcedureContext pContext) -> {
			ValueContextForUpdate valueContextForUpdate = pContext.getContextForNewOccurrence(patternTable);
			
			LabelDescription labelDescription = new LabelDescription();
			// The label is the canonical class name in the session's locale, with an empty
			// description.
			labelDescription.setLocalizedDocumentations(pContext.getSession().getLocale(), patternClass.getCanonicalName(), "");
			
			valueContextForUpdate.setValue(labelDescription, DrivePaths._ReferenceData_Pattern._Name);
			valueContextForUpdate.setValue(patternClass.getCanonicalName(), DrivePaths._ReferenceData_Pattern._Class);

			pContext.doCreateOccurrence(valueContextForUpdate, patternTable);
		});
	}

	@Override
	public DAMAPattern getPattern(Integer patternId) throws DAMException
	{

		// The integer id becomes a primary key through its string form, so 7 is parsed from "7";
		// an id with no record leads to a null result.
		final Adaptation patternRecord = this.getPatternRecord(PrimaryKey.parseString(patternId.toString()));
		
		//Generate DAMAPattern 
		return generateDAMAPatternFromRecord(patternRecord);
	}
	
	private Adaptation getPatternRecord(final PrimaryKey primaryKey)
	{
		final Repository repository = Repository.getDefault();
		final AdaptationHome damHome = repository.lookupHome(APIConstants.CONFIGURATION.DAM_HOME);
		final Adaptation damDataSet = damHome.findAdaptationOrNull(APIConstants.CONFIGURATION.DAM_DATASET_NAME);
		final AdaptationTable patternTable = damDataSet.getTable(DrivePaths._ReferenceData_Pattern.getPathInSchema());

		return patternTable.lookupAdaptationByPrimaryKey(primaryKey);
	}

	@Override
	public Set<Class<? extends DAMAPattern>> getDefinitions()
	{
		// Returns the set itself, so it reflects classes registered after the call.
		return listPatternClass;
	}

	private DAMAPattern generateDAMAPatternFromRecord(final Adaptation patternRecord) throws DAMException
	{
		//Get class information
		if (patternRecord == null || patternRecord.get(DrivePaths._ReferenceData_Pattern._Class) == null)
		{
			// A missing record or an empty class column yields null rather than an exception.
			return null;
		}

		final String className = String.valueOf(patternRecord.get(DrivePaths._ReferenceData_Pattern._Class));

		DAMAPattern damaPattern = null;
		try
		{
			// Any failure, such as an unknown class name, a class that does not implement
			// DAMAPattern or one without an accessible no-argument constructor, is wrapped in a
			// DAMException.
			Class<? extends DAMAPattern> classPattern = Class.forName(className).asSubclass(DAMAPattern.class);
			damaPattern = classPattern.newInstance();
			
			return damaPattern;
		}
		catch (Exception e)
		{
			throw new DAMException(e);
		}
	}
}
