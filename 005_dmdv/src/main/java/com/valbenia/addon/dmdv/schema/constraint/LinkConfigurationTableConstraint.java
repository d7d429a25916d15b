/*
 * Table-level check that walks every record of the link-configuration table and checks its target
 * table, source table and path list through GraphDataValidationUtils. Any exception thrown for one
 * record becomes a link-error message on that record, and the loop carries on with the next
 * record.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.GraphDataValidationUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class LinkConfigurationTableConstraint implements ConstraintOnTable {

	@Override
	public void checkTable(ValueContextForValidationOnTable context) {
		Adaptation adaptation;
		
		// The table is taken from the configuration dataset returned by ConfigUtils, not from the
		// validation context passed in.
		AdaptationTable table = ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema());
		RequestResult results = table.createRequest().execute();
		try {
			for (adaptation = results.nextAdaptation(); adaptation != null; adaptation = results.nextAdaptation()) {		
				// The per-record try lets one faulty record be reported without stopping the scan
				// of the rest.
				try {
					Object targetTableId = adaptation.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
					Object sourceTableId = adaptation.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
					// The path field is cast unchecked to a list of GraphDataLinkPathBean; a
					// different content type surfaces only when the list is used, and is then
					// caught below.
					List<GraphDataLinkPathBean> pathList = (List<GraphDataLinkPathBean>) adaptation.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);
					GraphDataValidationUtils.validateRecord(targetTableId, sourceTableId, pathList);
				}
				catch (Exception ex) {
					context.addMessage(adaptation, DMDVErrorMessages.get_Graph_Data_Configuration_Link_Error());
				}
			}
		} finally {
			// Closing in finally releases the request result even when the loop itself throws.
			results.close();
		}
	}

	@Override
	public void setup(ConstraintContextOnTable aContext) {
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

}
