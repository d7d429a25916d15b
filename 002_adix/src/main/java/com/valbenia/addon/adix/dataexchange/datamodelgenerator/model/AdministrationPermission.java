/*
 * Decides whether the data modeler service is shown for a dataset or record in the current
 * session. The service is hidden for a null or historical dataset, or outside an open branch. It
 * is enabled when the permission table has no records at all. Otherwise it is enabled only when
 * some record matches the session's user id as profile with the data-modeler flag set. Any
 * throwable is logged and the service is hidden.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLPermissionDAOBean;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * {@link AdministrationPermission} is used to define the permission of the Data Modeler Extension.
 * <BR/>
 * The service is hidden outside an open branch. When no permission is defined it is enabled;
 * otherwise it is enabled only when the user's profile has the data modeler available.
 */
public final class AdministrationPermission implements ServicePermission
{
	@Override
	public ActionPermission getPermission(SchemaNode node, Adaptation aHome, Session aSession)
	{
		try
		{
			if (aHome == null || aHome.isHistory() || !aHome.getHome().isOpenBranch())
			{
				return ActionPermission.getHidden();
			}

			DMLPermissionDAOBean theDMLPermission;
			// For a record, the permission lookup runs against the dataset that contains it, so
			// records and datasets get the same answer.
			if (aHome.isTableOccurrence())
			{
				theDMLPermission = new DMLPermissionDAOBean(aHome.getContainer());
			}
			else
			{
				theDMLPermission = new DMLPermissionDAOBean(aHome);
			}
			RequestResult theRequestResult = theDMLPermission.getRequestResult();
			// No permission records means no restriction.
			if (DMLUtils.getInstance().isResultEmpty(theRequestResult))
			{
				return ActionPermission.getEnabled();
			}

			String theUserId = aSession.getUserReference().getUserId();
			theDMLPermission.setUserProfile(theUserId);
			theDMLPermission.setDataModelerAvailable(true);
			// The two setters above supply the values for these two paths, so they must run before
			// the predicate is built.
			StringBuilder thePredicate = theDMLPermission.createSimpleRequest(DataModelPaths._Permission_Permission._UserProfile,
					DataModelPaths._Permission_Permission._IsDataModelerAvailable);

			RequestResult theRequestResult1 = theDMLPermission.getRequestResult(thePredicate);
			if (DMLUtils.getInstance().isResultEmpty(theRequestResult1))
			{
				return ActionPermission.getHidden();
			}

			return ActionPermission.getEnabled();
		}
		catch (Throwable e)
		{
			// Errors are logged with their stack trace, and control falls through to the hidden
			// result below.
			AdixLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(e), e);
		}

		return ActionPermission.getHidden();
	}

}
