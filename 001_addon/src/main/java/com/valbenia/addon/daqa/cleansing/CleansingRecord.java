/*
 * Wraps one record and a session so a cleansing run can stage its results and write them back.
 * Callers set the metadata fields and fill the additional-values map, then call update. Update
 * runs two separate procedures on the record's home: the first copies each additional value into
 * the record, and the second writes the cleansing metadata group. If the first fails, its result
 * is returned and the second never runs.
 */
package com.valbenia.addon.daqa.cleansing;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.daqa.DaqaMetaDataPaths;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CleansingRecord 
{
	
	private final Session session;
	private final Adaptation record;
	
	public CleansingRecord(final Adaptation record, final Session session)
	{
		this.record = record;
		this.session = session;
	}
	
	public ProcedureResult update()
	{		
		ProgrammaticService ps = ProgrammaticService.createForSession(getSession(), record.getHome());
		Procedure updateAdditionalFields = new Procedure()
		{
			public void execute(ProcedureContext procedureContext) throws Exception
			{
				// The anonymous procedure reads additionalValues when it runs, so the entries in
				// the map at the time update is called are the ones written; an empty map still
				// calls doModifyContent with nothing changed.
				ValueContextForUpdate contextForUpdate = procedureContext.getContext(getRecord().getAdaptationName());
				Iterator<Map.Entry<Path,Object>> valuesIterator = additionalValues.entrySet().iterator();

				while(valuesIterator.hasNext())
				{
					final Map.Entry<Path,Object> entry = valuesIterator.next();
					// setValue takes the value first and the path second, the reverse of the map
					// entry's key-then-value order.
					contextForUpdate.setValue(entry.getValue(), entry.getKey());
				}
				procedureContext.doModifyContent(getRecord(), contextForUpdate);
			}
		};
		
		ProcedureResult result = ps.execute(updateAdditionalFields);
		
		if(result.hasFailed())
		{
			return result;
		}
				
		Procedure updateCleansingMetadata = new Procedure()
		{
			public void execute(ProcedureContext procedureContext) throws Exception
			{				 
				// Saves the current TriggerContextKey session attribute, possibly null, so the
				// finally block can put it back after the metadata write has run under the marker
				// value, even if that write throws.
				String currentTriggerContext = (String)procedureContext.getSession().getAttribute("TriggerContextKey");
				
				procedureContext.getSession().setAttribute("TriggerContextKey", "UpdateCleansingMetaData");
			         
				try
				{
						ValueContextForUpdate contextForUpdate = procedureContext.getContext(getRecord().getAdaptationName());
						
						// The metadata fields are set only when the table's schema has the
						// DaqaMetaData group; otherwise the record is still modified, with no
						// values changed.
						if(getRecord().getContainerTable().getTableNode().getNode(DaqaMetaDataPaths._DaqaMetaData) != null)
						{
							contextForUpdate.setValue(getCleansingState(), DaqaMetaDataPaths._DaqaMetaData_CleansingMetadata_CleansingState);
							contextForUpdate.setValue(getCleansingProcedureCode(), DaqaMetaDataPaths._DaqaMetaData_CleansingMetadata_CleansingProcedureCode);
							contextForUpdate.setValue(getCleansingOperation(), DaqaMetaDataPaths._DaqaMetaData_CleansingMetadata_CleansingOperation);
							contextForUpdate.setValue(getExecutionDate(), DaqaMetaDataPaths._DaqaMetaData_CleansingMetadata_ExecutionDate);
							// The user id comes from the wrapped session, not from the procedure
							// context's session.
							contextForUpdate.setValue(getSession().getUserReference().getUserId(), DaqaMetaDataPaths._DaqaMetaData_CleansingMetadata_User);
							
							// A null field is stored as null; otherwise its path within the record
							// is stored as formatted text.
							final String fieldPath = getField() == null ? null : field.getPathInAdaptation().format();
							contextForUpdate.setValue(fieldPath, DaqaMetaDataPaths._DaqaMetaData_CleansingMetadata_Field);
							contextForUpdate.setValue(isQualityDefect(), DaqaMetaDataPaths._DaqaMetaData_CleansingMetadata_QualityDefect);
						}
						
						procedureContext.doModifyContent(getRecord(), contextForUpdate);
					
				}
				finally
				{
					procedureContext.getSession().setAttribute("TriggerContextKey", currentTriggerContext);
					
				}
			}
		}
		;
		
		return ps.execute(updateCleansingMetadata);
	}

	
	private String cleansingState;
	private String cleansingProcedureCode;
	private String cleansingOperation;
	private Date executionDate;
	private SchemaNode field;
	private boolean qualityDefect;
	
	/**
	 * Starts empty. getAdditionalValues returns this live map for callers to fill, and
	 * setAdditionalValues replaces it, so the map must not be null by the time update runs.
	 */
	private Map<Path,Object> additionalValues = new HashMap<Path,Object>();
	
	public String getCleansingState() {
		return cleansingState;
	}
	
	public void setCleansingState(String cleansingState) {
		this.cleansingState = cleansingState;
	}
	
	public String getCleansingProcedureCode() {
		return cleansingProcedureCode;
	}
	
	public void setCleansingProcedureCode(String cleansingProcedureCode) {
		this.cleansingProcedureCode = cleansingProcedureCode;
	}
	
	public String getCleansingOperation() {
		return cleansingOperation;
	}
	
	public void setCleansingOperation(String cleansingOperation) {
		this.cleansingOperation = cleansingOperation;
	}
	
	public Date getExecutionDate() {
		return executionDate;
	}
	
	public void setExecutionDate(Date executionDate) {
		this.executionDate = executionDate;
	}
	
	public SchemaNode getField() {
		return field;
	}
	
	public void setField(SchemaNode field) {
		this.field = field;
	}
	
	public boolean isQualityDefect() {
		return qualityDefect;
	}
	
	public void setQualityDefect(boolean qualityDefect) {
		this.qualityDefect = qualityDefect;
	}	

	public Session getSession() {
		return session;
	}
	
	public Adaptation getRecord() {
		return record;
	}
	
	public Map<Path, Object> getAdditionalValues() {
		return additionalValues;
	}
	
	public void setAdditionalValues(Map<Path, Object> additionalValues) {
		this.additionalValues = additionalValues;
	}
	
}
