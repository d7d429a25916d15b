/*
 * Clears the links from transformation-function records to their input and output data. Every
 * record in the transformation-function table is loaded, and a record whose input and output lists
 * are both null or empty is left as is. Any other record has both lists set to null and is
 * updated, then the updated record is loaded into a new bean and its input data read.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXTransformationFunction;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.ProcedureContext;

public final class MigrateDataForTransformationFunctionTableProcedure extends MigrationDataExchangeProcedure {

	public MigrateDataForTransformationFunctionTableProcedure(Adaptation dexDataset) {
		super(dexDataset);
	}

	@Override
	public void execute(ProcedureContext aContext) throws Exception {
		aContext.setAllPrivileges(true);
		AdaptationTable transformationFunctionTable = dexDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema());
        final RequestResult result = transformationFunctionTable.createRequest().execute();
        try {
            Adaptation record;
            while ((record = result.nextAdaptation()) != null) {
            	DEXTransformationFunction bean = new DEXTransformationFunction(dexDataset);
            	bean.load(record);
            	// A record is skipped only when both lists are null or empty. For example, input
            	// empty and output holding one entry still updates, and both lists are cleared.
            	boolean notNeedToUpdate = (bean.getOutputData() == null || bean.getOutputData().isEmpty())
            			&& (bean.getInputData() == null || bean.getInputData().isEmpty());
            	if(notNeedToUpdate) {
            		continue;
            	}
            	
            	// Remove the links to the input and output data
  				bean.setOutputData(null);
  				bean.setInputData(null);
  				
            	Adaptation updatedRecord = bean.update(aContext);
            	DEXTransformationFunction bean2 = new DEXTransformationFunction(dexDataset);
            	bean2.load(updatedRecord);
            	bean2.getInputData();

            }
        }
        finally {
           // The request result is closed in finally even when an update throws.
           result.close();
        }
	}
}
