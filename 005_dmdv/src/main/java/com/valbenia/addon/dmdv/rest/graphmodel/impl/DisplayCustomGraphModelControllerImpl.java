/*
 * Exposes a JSON REST endpoint that returns the list of custom graph models. The request is handed
 * straight to a service instance, and its result is returned as the response body.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import com.valbenia.addon.dmdv.rest.graphmodel.DisplayCustomGraphModelController;
import com.valbenia.addon.dmdv.service.business.graphmodel.DisplayCustomGraphModelService;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.DisplayCustomGraphModelServiceImpl;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/ebx-userservice-controller/displayCustomGraphModel")
public final class DisplayCustomGraphModelControllerImpl implements DisplayCustomGraphModelController {

    /**
     * One service instance is created with the controller, and the only endpoint uses it.
     */
    private DisplayCustomGraphModelService displayCustomGraphModelService = new DisplayCustomGraphModelServiceImpl();

    /**
     * Get the list custom graph model
     *
     * @return the list of custom graph models
     */
    @Override
    @GET
    @Path("/selectCustomGraphModel")
    public List<String> getSelectCustomGraphModel() {
        return displayCustomGraphModelService.getSelectCustomGraphModel();
    }

}
