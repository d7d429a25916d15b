/*
 * Decides whether the search service is shown for a node, a dataspace or a repository.
 * Dataset-level checks hide it outside open branches and on tables the session cannot see. The
 * repository check hides it when the user has no search contexts. Any exception is logged and
 * leads to hidden instead of propagating.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.model.ContextObject;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.ServicePermissionOnHome;
import com.valbenia.service.ServicePermissionOnHomeContext;
import com.valbenia.service.Session;

import java.util.HashSet;
import java.util.Set;

public final class  SearchServicesPermissions implements ServicePermission, ServicePermissionOnHome {
	
	public ActionPermission getPermission(SchemaNode node, Adaptation dataset, Session session) {
		try {
			// Hide action out of branch
			if(!dataset.getHome().isOpenBranch()) {
				return ActionPermission.getHidden();
			}
			
			// Only table nodes of dataset instances get the access check; any other node in an
			// open branch falls through to enabled.
			if(dataset.isSchemaInstance() && node.isTableNode()) {
				AccessPermission tablePrmission = session.getPermissions().getNodeAccessPermission(node, dataset);
				if(tablePrmission.isHidden()) {
					return ActionPermission.getHidden();			
				}
				return ActionPermission.getEnabled();			
			}
		} catch (Exception ex) {
			TeseLogger.getLoggingCategory().error(TeseErrorMessages.get_Tese_Error_UnexpectedError().formatMessage(session.getLocale()), ex);
			return ActionPermission.getHidden();
		}
		return ActionPermission.getEnabled();
	}

	public ActionPermission getPermissionOnHome(AdaptationHome aHome, ServicePermissionOnHomeContext aPermissionContext, Session session) {
		return ActionPermission.getEnabled();
	}

	public static ActionPermission checkPermisson(Repository repo, Session session) {
		try {
			Set<ContextObject> contextObjects = new HashSet<ContextObject>();
			// Called with a null query; if no context is found for this session, the entry is
			// hidden.
			TeseSearchUtil.getInstance().getGlobalContexts(contextObjects, session, TeseSearchUtil.getInstance().getConfigurationDataset(repo), null);
			if(contextObjects.isEmpty()) {
				return ActionPermission.getHidden();
			}
			return ActionPermission.getEnabled();
		} catch (Exception ex) {
			TeseLogger.getLoggingCategory().error(TeseErrorMessages.get_Tese_Error_UnexpectedError().formatMessage(session.getLocale()), ex);
			return ActionPermission.getHidden();			
		}
	}

}
