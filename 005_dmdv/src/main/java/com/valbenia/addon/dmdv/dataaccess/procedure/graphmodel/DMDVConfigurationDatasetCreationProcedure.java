/*
 * Creates the add-on's configuration dataset at the root, from its configured schema location and
 * dataset name under the administrator profile, then labels it.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

public final class DMDVConfigurationDatasetCreationProcedure implements Procedure
{
	/** {@inheritDoc} */
	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		// All privileges are enabled so that creating the root dataset does not depend on the
		// current session's permissions.
		pContext.setAllPrivileges(true);
		Adaptation dataset = pContext.doCreateRoot(DMDVAPIConstants.CONFIGURATION.SCHEMA_LOCATION,
				DMDVAPIConstants.CONFIGURATION.DATASET, Profile.ADMINISTRATOR);
		// Label and description are set to the same localized message.
		pContext.setInstanceLabel(dataset, DMDVInfoMessages.get_Dmdv_Addon_Dmdv_Configuration());
		pContext.setInstanceDescription(dataset, DMDVInfoMessages.get_Dmdv_Addon_Dmdv_Configuration());
	}
}
