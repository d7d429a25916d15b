/*
 * REST endpoints read, reset and save the graph template for one schema location, handing the work
 * to a template service. The current-template and save endpoints pick the schema location the same
 * way. When the session runs from graph configuration, they use the "selectedSchemaLocation"
 * session attribute; otherwise they use the current dataset's schema location. Both copies of this
 * logic must stay in step, or a saved template would not be found on read. The default-template
 * endpoint needs no session or dataset.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.rest.graphmodel.GraphModelTemplateController;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelTemplateService;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.GraphModelTemplateServiceImpl;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 *
 * DMDV jaxrs rest services for graph configuration template.
 *
 */

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/ebx-userservice-controller/graphModel/graphTemplate")
public final class GraphModelTemplateControllerImpl implements GraphModelTemplateController
{
    @Context
    private SessionContext sessionContext;
    
    /**
     * Created with the controller; all three endpoints delegate to this single instance.
     */
    private GraphModelTemplateService graphModelTemplateService = new GraphModelTemplateServiceImpl();

    public GraphModelTemplateControllerImpl()
    {
    }
    
    @Override
    @GET
    @Path("/getCurrentTemplate")
    public ResponseData<GraphModelTemplateBean> getCurrentTemplate()
    {
        final Session session = this.sessionContext.getSession();
        // Fetched before the branch, but only the non-configuration branch below uses it.
        final Adaptation currentAdaptation = SessionContextUtil.getInstance()
                .getCurrentDataset(session);
        
        final boolean isFromDataConfig = DataAccess.getInstance()
                .isRunFromGraphConfig(session);
        final String schemaLocation;
        if (isFromDataConfig)
        {
            // The attribute is cast to String, so whatever was stored under this key must be a
            // String or the cast fails.
            schemaLocation = (String) session.getAttribute("selectedSchemaLocation");
        }
        else
        {
            // Dereferences the current dataset, so on this branch a dataset must be selected in
            // the session.
            schemaLocation = currentAdaptation.getSchemaLocation().format();
        }
        
        // Wraps the service result in a success response with no message; exceptions from the
        // service are not caught here.
        return new ResponseData<>(true, null,
                graphModelTemplateService.getCurrentTemplate(schemaLocation, session));
    }
    
    @GET
    @Path("/getDefaultTemplate")
    public ResponseData<GraphModelTemplateBean> getDefaultTemplate()
    {
        // The default template ignores the session, so it is the same for every user and dataset.
        return new ResponseData<>(true, null, graphModelTemplateService.getDefaultTemplate());
    }

    @Override
    @POST
    @Path("/save")
    public boolean saveTemplate(GraphModelTemplateBean templateParam)
    {
        final Session session = this.sessionContext.getSession();
        final Adaptation currentAdaptation = SessionContextUtil.getInstance()
                .getCurrentDataset(session);
        
        final boolean isFromDataConfig = DataAccess.getInstance()
                .isRunFromGraphConfig(session);
        // The same resolution as getCurrentTemplate, so a template saved here is stored under the
        // key that the read endpoint looks up.
        final String schemaLocation;
        if (isFromDataConfig)
        {
            schemaLocation = (String) session.getAttribute("selectedSchemaLocation");
        }
        else
        {
            schemaLocation = currentAdaptation.getSchemaLocation().format();
        }

        graphModelTemplateService.saveTemplate(templateParam, schemaLocation, session);
        // True is returned once the service call returns; a failing save shows up as a propagated
        // exception, not as false.
        return true;
    }
}
