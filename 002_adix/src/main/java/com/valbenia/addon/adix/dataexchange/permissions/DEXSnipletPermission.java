/*
 * Shows the snippet service only while the session carries a downloading parameter, regardless of
 * which node or adaptation is asked about.
 */
package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * Check permission for snippet
 *
 */
public final class DEXSnipletPermission implements ServicePermission
{
	@Override
	  public ActionPermission getPermission(
	    final SchemaNode   aNode,
	    final Adaptation   aDatasetOrRecord,
	    final Session      aSession)
	  {
		  try
			{
				// Enabled only while the downloading parameter is present
				Object strCmd = AddonWebComponentUtils.getSpecificParameterValue(aSession, "downloading");
				// Only the parameter's presence is tested and its value is not inspected, so any
				// non-null value enables the service.
				if(strCmd == null) return ActionPermission.getHidden();

				return ActionPermission.getEnabled();
			}
			catch(Throwable t)
			{
				if(AdixLogger.getLoggingCategory().isDebug())
				{
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(t));
				}
			}

		  // Reached only when the parameter lookup throws, which hides the service.
		  return ActionPermission.getHidden();
	  }
}
