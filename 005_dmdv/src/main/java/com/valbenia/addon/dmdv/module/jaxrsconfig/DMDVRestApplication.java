package com.valbenia.addon.dmdv.module.jaxrsconfig;

import com.valbenia.addon.dmdv.common.exception.handler.jaxrs.RestExceptionHandler;
import com.valbenia.addon.dmdv.rest.CommonRESTService;
import com.valbenia.rest.RESTApplicationAbstract;

import javax.ws.rs.ApplicationPath;

//  Module-based configuration of the REST application
@ApplicationPath("/rest")
public final class DMDVRestApplication extends RESTApplicationAbstract{

	/**
	 * Registers the packages of the exception handler and the common REST service. A class moved
	 * elsewhere needs its own registration.
	 */
	public DMDVRestApplication() {
		super(cfg -> {
			cfg.addPackages(RestExceptionHandler.class.getPackage());
			cfg.addPackages(CommonRESTService.class.getPackage());
		});
	}



}
