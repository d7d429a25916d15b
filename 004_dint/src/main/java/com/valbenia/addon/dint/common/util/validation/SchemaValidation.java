/*
 * Checks that a dataspace, dataset or table path given as strings resolves in the repository. Each
 * method returns null when it does, and otherwise the localized error for the first check that
 * fails. The checks run in a fixed order: dataspace, then dataset, then the dataset's severe-error
 * state, then the table node. Each step needs the object found by the one before it. Each method
 * uses its own message variants, so the error names the item being validated.
 */
package com.valbenia.addon.dint.common.util.validation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

public final class SchemaValidation {

	public static UserMessageRef validateDataSpace(Repository repository, String dataSpace) {
		AdaptationHome home = repository.lookupHome(HomeKey.parse(dataSpace));
		if (home == null) {
			return DintErrorMessages.get_Dint_Service_Transfer_Dataspace_Error(dataSpace);
		}
		return null;
	}

	public static UserMessageRef validateDataset(Repository repository, String dataSpace, String dataset) {
		AdaptationHome home = repository.lookupHome(HomeKey.parse(dataSpace));
		if (home == null) {
			return DintErrorMessages.get_Dint_Service_Transfer_Dataset_Dataspace_Error(dataset,dataSpace);
		}
		
		Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(dataset));
		if (adaptation == null) {
			return DintErrorMessages.get_Dint_Service_Transfer_Dataset_Dataset_Error(dataset);
		}
		
		// A dataset that exists but carries a severe validation error is refused as well.
		if (adaptation.hasSevereError()) {
			return DintErrorMessages.get_Dint_Service_Transfer_Dataset_Dataset_Fatal_Error();
		}
		
		return null;
	}

	public static UserMessageRef validateTablePath(Repository repository, String dataSpace, String dataset, String table) {
		AdaptationHome home = repository.lookupHome(HomeKey.parse(dataSpace));
		if (home == null) {
			return DintErrorMessages.get_Dint_Service_Transfer_Table_Dataspace_Error(table,dataSpace);
		}
		
		Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(dataset));
		if (adaptation == null) {
			return DintErrorMessages.get_Dint_Service_Transfer_Table_Dataset_Error(table, dataset);
		}
		
		if (adaptation.hasSevereError()) {
			return DintErrorMessages.get_Dint_Service_Transfer_Table_Dataset_Fatal_Error(table, dataset);
		}
		
		SchemaNode dataModelNode = adaptation.getSchemaNode();
		
		// The table string is parsed as a schema path and must name an existing node in the
		// dataset's data model; a null model node is treated the same as a missing path.
		if (dataModelNode == null || dataModelNode.getNode(Path.parse(table)) == null) {
			return DintErrorMessages.get_Dint_Service_Transfer_Table_Table_Error(table);
		}
		
		return null;
	}

	private SchemaValidation (){ }
}
