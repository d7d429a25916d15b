package com.valbenia.addon.dmdv.module.jaxrsconfig;

import com.valbenia.addon.dmdv.common.exception.handler.jaxrs.RestExceptionHandler;
import com.valbenia.addon.dmdv.rest.CommonRESTService;
import com.valbenia.addon.dmdv.rest.graphdata.GraphDataController;
import com.valbenia.addon.dmdv.rest.graphmodel.impl.GraphModelControllerImpl;
import com.valbenia.addon.dmdv.rest.incremental.IncrementalGraphController;
import com.valbenia.rest.RESTApplicationAbstract;

import javax.ws.rs.ApplicationPath;

//  Module-based configuration of the REST application
@ApplicationPath("/rest")
public final class DMDVRestApplication extends RESTApplicationAbstract{

	/**
	 * Registers the packages of the exception handlers and of the REST controllers. A class moved
	 * elsewhere needs its own registration.
	 */
	public DMDVRestApplication() {
		super(cfg -> {
			cfg.addPackages(RestExceptionHandler.class.getPackage());
			cfg.addPackages(CommonRESTService.class.getPackage());
			cfg.addPackages(GraphDataController.class.getPackage());
			cfg.addPackages(GraphModelControllerImpl.class.getPackage());
			cfg.addPackages(IncrementalGraphController.class.getPackage());
		});
	}



}
