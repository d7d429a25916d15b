/*
 * Declares the add-on's REST application under the /rest path. Controllers are found by scanning
 * two packages: this module's own package and the package of CommonController.
 */
package com.valbenia.addon.dint.module;

import com.valbenia.addon.dint.controller.CommonController;
import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.rest.annotation.Documentation;

import javax.ws.rs.ApplicationPath;

/**
 * The RESTful application
 *
 */
@ApplicationPath("/rest")
@Documentation("Data Integration REST application")
public final class DintRestApplication extends RESTApplicationAbstract
{

	public DintRestApplication()
	{
		// A controller placed outside these two packages would need another addPackages call here.
		super(cfg -> {
			// scan all sub resources for controllers
			cfg.addPackages(DintRestApplication.class.getPackage());
			cfg.addPackages(CommonController.class.getPackage());
		});
	}
}
