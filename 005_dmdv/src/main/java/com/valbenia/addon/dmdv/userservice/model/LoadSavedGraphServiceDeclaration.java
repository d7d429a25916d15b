/*
 * Declares a dataset-level service that reopens a user's saved graph. It creates a
 * LoadSavedGraphUserService, offers it as a perspective action, supplies its label and key, and
 * installs a permission rule. The rule enables the service only when the dataset is not a history,
 * its dataspace is open, the session passes the PermissionUtils dataset check, and a saved graph
 * exists for the current user. Every other case, including any exception during the checks,
 * disables it.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelGeneralService;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.GraphModelGeneralServiceImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

public final class LoadSavedGraphServiceDeclaration implements UserServiceDeclaration.OnDataset
{

	@Override
	public UserService<DatasetEntitySelection> createUserService()
	{
		// Returns a new service instance on each call, typed for a dataset selection.
		return new LoadSavedGraphUserService<DatasetEntitySelection>();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext webComponentContext)
	{
		webComponentContext.setAvailableAsPerspectiveAction(true);
	}

	@Override
    public void defineProperties(UserServicePropertiesDefinitionContext propertyMap) 
    {   
        propertyMap.setLabel(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Title_Load_Saved_Graph());
    }
	
	@Override
	public ServiceKey getServiceKey()
	{
		return DMDVAPIConstants.LOAD_SAVED_GRAPH_SERVICE_KEY;
	}

	@Override
	public void defineActivation(ActivationContextOnDataset inputActivationContext)
	{
		inputActivationContext.setPermissionRule(new ServicePermissionRule<DatasetEntitySelection>()
		{
			@Override
			public UserServicePermission getPermission(ServicePermissionRuleContext<DatasetEntitySelection> inputPermissionRuleContext)
			{
				Adaptation selectedDataset = inputPermissionRuleContext.getEntitySelection().getDataset();
				Session currentSession = inputPermissionRuleContext.getSession();

				// History datasets are disabled at once, before any permission or saved-graph
				// lookup.
				if (selectedDataset.isHistory())
				{
					return UserServicePermission.getDisabled();
				}
				else
				{
					try
					{
						// Starts as denied, so when the dataspace is not open no check runs and
						// the service ends up disabled.
						boolean datasetAccessDenied = true;

						// if the dataspace is not open, do not perform permission checks
						AdaptationHome dataspace = selectedDataset.getHome();

						if (dataspace.isOpen())
							datasetAccessDenied = !PermissionUtils.hasDatasetPermission(selectedDataset, currentSession);
						// check whether the current user has a saved graph
						GraphModelGeneralService graphModelService = new GraphModelGeneralServiceImpl();

						// Passes the session, the dataset and the label of the session user's
						// reference to the saved-graph lookup.
						boolean hasSavedGraph = graphModelService.hasSavedGraph(currentSession, selectedDataset,
								currentSession.getUserReference().getLabel());

						// Example: an open dataspace, a granted permission and a saved graph give
						// false || false, so the service is enabled; lacking either the permission
						// or a graph disables it.
						return (datasetAccessDenied || !hasSavedGraph) ? UserServicePermission.getDisabled() : UserServicePermission.getEnabled();
					}
					catch (Exception e)
					{
						// Any failure in the checks is logged, and the service is disabled rather
						// than left available.
						DMDVLogger.logException(e);
						return UserServicePermission.getDisabled();
					}
				}
			}
		});
	}
}
