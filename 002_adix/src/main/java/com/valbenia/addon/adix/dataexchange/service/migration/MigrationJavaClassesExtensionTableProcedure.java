/*
 * Migration procedure that scans every record of the transformation function reference table,
 * loads each one as a DEXTransformationFunction bean, and rewrites its Java class when it equals
 * the value in oldJavaClass. The new value is the fully qualified name of
 * AdixTransformerFunctionAdapter. Records that are empty, already hold the new name or hold any
 * other class are left untouched. All privileges are granted on the context before any update, and
 * the request result is closed even if a load or an update throws.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXTransformationFunction;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;

public final class MigrationJavaClassesExtensionTableProcedure extends MigrationDataExchangeProcedure {

	/**
	 * Constructor
	 * 
	 * @param dexDataset
	 */
	public MigrationJavaClassesExtensionTableProcedure(Adaptation dexDataset) {
		super(dexDataset);
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception {

		// Updates in this procedure are made with all privileges enabled on the context.
		pContext.setAllPrivileges(true);

		AdaptationTable table = this.dexDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema());

		RequestResult result = table.createRequest().execute();

		Adaptation record;

		// The target name is taken from the class itself, so it always matches the adapter
		// actually on the classpath.
		String newJavaClass = AdixTransformerFunctionAdapter.class.getName();
		String oldJavaClass = "com.valbenia.addon.adix.dex.apihelper.AdixTransformerFunctionAdapter";

		try {
			while ((record = result.nextAdaptation()) != null) {

				DEXTransformationFunction transformer = DAOBeanFactory.getInstance().loadDAOBean(table, record,
						DEXTransformationFunction.class);

				String currentJavaClass = transformer.getJavaClass();

				// Only an exact equality with oldJavaClass leads to a rewrite; the empty and
				// already-new checks add nothing once that equality holds.
				if (!AddonStringUtils.isEmpty(currentJavaClass) && !newJavaClass.equals(currentJavaClass) && oldJavaClass.equals(currentJavaClass)
						&& transformer != null) {

					transformer.setJavaClass(newJavaClass);
					// Each matching record is written back one at a time through the bean's own
					// update.
					transformer.update(pContext);
				}
			}

		} finally {
			result.close();
		}
	}

}
