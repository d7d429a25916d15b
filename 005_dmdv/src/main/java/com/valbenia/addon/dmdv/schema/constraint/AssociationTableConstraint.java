/*
 * Checks a value that names a record of the table-configuration table. The value is parsed as a
 * primary key and looked up in that table of the dataset being validated. A missing record adds a
 * not-exist message, and a record found with items in its validation report adds a contains-errors
 * message instead.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class AssociationTableConstraint implements Constraint<Object> {

	@Override
	public void checkOccurrence(Object data, ValueContextForValidation vContext) throws InvalidSchemaException {
		AdaptationTable adaptation = vContext.getAdaptationInstance()
				.getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
		// The value's string form is parsed as a primary key, so it must print in the platform's
		// key format for the lookup to find the record.
		PrimaryKey primaryKey = PrimaryKey.parseString(data.toString());
		Adaptation record = adaptation.lookupAdaptationByPrimaryKey(primaryKey);
		if (record == null) {
			vContext.addMessage(DMDVErrorMessages.get_Graph_Data_Table_Configuration_Table_Not_Exist());
		} else if (record.getValidationReport().hasItems()) {
			vContext.addMessage(DMDVErrorMessages.get_Graph_Data_Table_Configuration_Table_Contain_Errors());
		}
	}

	@Override
	public void setup(ConstraintContext aContext) {
		
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return "";
	}

}
