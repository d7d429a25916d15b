/*
 * Migration procedure that scans every record of the validator reference table, loads each one as
 * a DEXValidator bean, and replaces a Java class equal to the value in oldJavaClass with the fully
 * qualified name of ValidatorDefinitionAdapter. It follows the same pattern as the transformation
 * function procedure: all privileges are granted first, matching records are updated one by one
 * through the bean, and the request result is closed in a finally block. Records with any other
 * class value are left untouched.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.apihelper.ValidatorDefinitionAdapter;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXValidator;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;

public final class MigrationJavaClassesValidatorTableProcedure extends MigrationDataExchangeProcedure {

	/**
	 * Constructor
	 * 
	 * @param dexDataset
	 */
	public MigrationJavaClassesValidatorTableProcedure(Adaptation dexDataset) {
		super(dexDataset);
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception {

		pContext.setAllPrivileges(true);

		AdaptationTable table = this.dexDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_Validator.getPathInSchema());

		RequestResult result = table.createRequest().execute();

		Adaptation record;

		// The new name comes from the adapter class itself, so it stays correct if that class is
		// renamed or moved.
		String newJavaClass = ValidatorDefinitionAdapter.class.getName();
		String oldJavaClass = "com.valbenia.addon.adix.dex.apihelper.ValidatorDefinitionAdapter";

		try {
			while ((record = result.nextAdaptation()) != null) {

				DEXValidator validator = DAOBeanFactory.getInstance().loadDAOBean(table, record, DEXValidator.class);

				String currentJavaClass = validator.getJavaClass();

				// The record changes only when its current class exactly equals oldJavaClass.
				if (!AddonStringUtils.isEmpty(currentJavaClass) && !newJavaClass.equals(currentJavaClass) && oldJavaClass.equals(currentJavaClass)
						&& validator != null) {

					validator.setJavaClass(newJavaClass);
					validator.update(pContext);
				}
			}

		} finally {
			// Closing the result in finally releases the request even when loading or updating a
			// validator throws.
			result.close();
		}
	}

}
