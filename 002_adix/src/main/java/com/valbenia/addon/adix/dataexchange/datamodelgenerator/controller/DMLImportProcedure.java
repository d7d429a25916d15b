package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.core.DMLHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DataModelResultImpl;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelField;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.dml.DataModelTable;
import com.valbenia.addon.dml.SourceStructure;
import com.valbenia.addon.dml.SourceStructureBridge;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Abstract service procedure to import tables and fields from out of repository.
 * <h3>Behaviours</h3>
 * <ul>
 * <li>Progress information and log message</li>
 * </ul>
 **/
public abstract class DMLImportProcedure implements Procedure 
	{
	/** Progress information of import procedure. **/
	protected final DMLGenerateFromFileProgressInformation pi;
	
	/** Supported locales of repository **/
	protected List<Locale> locales= new ArrayList<Locale>();
	
	/**
	 * Constructor of an import procedure.
	 * 
	 * @param pi  Progress information.
	 */
	public DMLImportProcedure(DMLGenerateFromFileProgressInformation pi)
		{
		// Shared progress state. Parse results, the result object and error messages all pass
		// through it.
		this.pi = pi;
		}
	
	/**
	 * Update spec before parsing. Does nothing by default.
	 * @param generateFromFileSpec
	 * @throws DataModelException
	 */
	protected void updateSpec(DMLGenerateFromFileSpec generateFromFileSpec) throws DataModelException
		{
		
		}
	
	/**
	 * Parsing to tables and fields.
	 * 
	 * @param generateFromFileSpec, specification of the import.
	 * 
	 * @return List tables and fields.
	 * 
	 * @throws DataModelException exception occurs during parsing.
	 */
	public abstract SourceStructure parse(DMLGenerateFromFileSpec generateFromFileSpec) throws DataModelException;

	/**
	 * Execute.
	 */
	public final void execute(ProcedureContext procedureContext) throws OperationException
		{
		// Loaded before parse so subclasses can hand the locales to their parsers. It sits outside
		// the try, so a failure here is not recorded in pi.
		locales = procedureContext.getAdaptationHome().getRepository().getLocales();
		try{
			final DMLGenerateFromFileSpec generateFromFileSpec = pi.getDMLGenerateFromFileSpec();
			if(generateFromFileSpec == null)
				{
				throw new DataModelException(DataModelerErrorMessages.get_Generate_Error_GenerateFailed());
				}
			// Runs before getDataModel and parse, so a subclass can adjust the spec that parse
			// then reads.
			updateSpec(generateFromFileSpec);
			
			Adaptation dataModel = generateFromFileSpec.getDataModel();
			SourceStructure sourceStructure = parse(generateFromFileSpec);
			// The data model's primary key is stamped on the parsed structure before any
			// configuration is generated.
			SourceStructureBridge.INSTANCE.setPrimarykey(sourceStructure, dataModel.getOccurrencePrimaryKey());
			// Total is tables plus fields plus 3 fixed steps. For example, 2 tables with 5 and 3
			// fields give 2 + 8 + 3 = 13. Current starts at 1, and the import and validate steps
			// each add one.
			pi.setTotal(getTotalProcess(sourceStructure)  + 3);
			pi.setCurrent(1L);
			
			// Generate configurations.
			importToDataModel(procedureContext, dataModel,sourceStructure);
			
			// Validate configurations.
			validate(dataModel);
			pi.increaseCurrent();
		}catch(OperationException ex){
			// The wrapped message goes only to the progress information and the log. The original
			// OperationException is rethrown unchanged.
			DataModelException exception = new DataModelException(DataModelerErrorMessages.get_Import_Exceptions_ErrorCreatingNewConfigurations(ex));
			this.pi.addErrorMessage(exception.getUserMessage());
			DMLLogger.logException(exception);
			throw ex;
		}catch(DataModelException ex)
			{
			// log exception.
			UserMessage userMessage = ex.getUserMessage();
			this.pi.addErrorMessage(userMessage);
			DMLLogger.logException(ex);		
			
			// Converted because execute may only throw OperationException. The caller sees the
			// same message that was added to pi.
			throw OperationException.createError(userMessage);
			}
		catch(Exception ex)
			{
			// log unexpected exception.
			UserMessageRef errorMessage = DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex);
			this.pi.addErrorMessage(errorMessage);
			DMLLogger.logException(ex);
			
			// Covers runtime exceptions too, so every failure leaves a message in pi before the
			// procedure fails.
			throw OperationException.createError(errorMessage);
			}
		
		}
	
	/**
	 * Get total process(Total of the tables and fields).
	 * @param sourceStructure
	 * @return Total of the tables and fields.
	 */
	private int getTotalProcess(SourceStructure sourceStructure)
		{
		int total = 0;
		List<DataModelTable> tables = sourceStructure.getTables();
		// With no tables the total is 0, so the progress total becomes 3.
		if(tables == null)
			{
			return total;
			}
		
		total += tables.size();
		for(DataModelTable table: tables)
			{
			List<DataModelField> fields = table.getFields();
			// A table with null fields counts as the table alone.
			if(fields != null)
				{
				total += fields.size();
				}
			}
		
		return total;
		}
	
	/*
	 * Generate data model configurations(tables and fields).
	 */
	private void importToDataModel(ProcedureContext procedureContext, Adaptation dataModel,SourceStructure sourceStructure) throws DataModelException, OperationException
		{
		// Permission checks and triggers are switched off on this context before the helper writes
		// any configuration record.
		procedureContext.setAllPrivileges(true);
		procedureContext.setTriggerActivation(false);
		
		DataModelResultImpl result = new DataModelResultImpl();
			
		// Attached before generation so the helper can fill the result through pi.
		this.pi.setDmlResult(result);
		this.pi.increaseCurrent();
		DMLHelper.getInstance().generateBeansToConfiguration(this.pi, procedureContext, dataModel.getContainer(), sourceStructure);
		}
	
	/*
	 * Validate data model configurations(tables and fields).
	 */
	private void validate(Adaptation dataModel)
		{
			// Only computes the report for the table-configuration table. Nothing here inspects
			// it, so the import does not fail on validation errors.
			AdaptationTable table = dataModel.getContainer().getTable(DataModelPaths._Table.getPathInSchema());
			table.getValidationReport();
		}
	}
