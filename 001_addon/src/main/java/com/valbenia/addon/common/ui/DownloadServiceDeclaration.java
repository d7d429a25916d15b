/*
 * Declares DownloadService on datasets under CommonConstant.DOWNLOAD_SERVICE. It is hidden in
 * every location and offered neither as a perspective action nor as a workflow task, so it is
 * reached only through a web component URL such as the one DownloadBoxService builds.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.common.CommonConstant;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class DownloadServiceDeclaration implements UserServiceDeclaration.OnDataset {

	@Override
	public UserService<DatasetEntitySelection> createUserService() {
		// A new service instance is created for each invocation.
		return new DownloadService();
	}

	@Override
	public void declareWebComponent(WebComponentDeclarationContext ctx) {
		ctx.setAvailableAsPerspectiveAction(false);
		ctx.setAvailableAsWorkflowUserTask(false);
	}

	@Override
	public void defineActivation(ActivationContextOnDataset ctx) {
		// Hidden from menus everywhere yet active in every dataspace type, so the built URL works
		// on any dataset.
		ctx.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
		ctx.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
	}

	@Override
	public void defineProperties(UserServicePropertiesDefinitionContext ctx) {

	}

	@Override
	public ServiceKey getServiceKey() {
		// Same key that DownloadBoxService.addJSForStartDownload sets on its web component.
		return CommonConstant.DOWNLOAD_SERVICE;
	}

}
