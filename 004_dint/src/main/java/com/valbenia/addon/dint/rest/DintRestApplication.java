/*
 * Registers the Data Integration REST application under the "/rest" path by giving the base
 * application a configuration callback. The callback adds three packages: this class's own and
 * those holding CommonController and MessagingConnectorController.
 */
package com.valbenia.addon.dint.rest;

import com.valbenia.addon.dint.controller.CommonController;
import com.valbenia.addon.dint.controller.MessagingConnectorController;
import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.rest.annotation.Documentation;

import javax.ws.rs.ApplicationPath;

/**
 * Custom REST Application registering the Data Integration controllers.
 *
 */
@ApplicationPath("/rest")
@Documentation("Data Integration REST application")
public final class DintRestApplication extends RESTApplicationAbstract
{
  public DintRestApplication()
  {
    // Package registration is passed as a lambda to the superclass constructor, so a controller in
    // any other package has to be added here with another addPackages call.
    super(cfg -> {
      cfg.addPackages(DintRestApplication.class.getPackage());
      cfg.addPackages(CommonController.class.getPackage());
      cfg.addPackages(MessagingConnectorController.class.getPackage());
    });
  }
}
