/*
 * Exposes JSON REST endpoints under /ebx-userservice-controller/graphDataConfig for the graph data
 * configuration UI. Each endpoint reads the session, repository and locale from the injected
 * SessionContext, and most hand the work to GraphDataConfigurationService. The exceptions are
 * getCaller and getStartingTableInfo, which inspect the current dataset or the selected record
 * directly. Several endpoints depend on session state set elsewhere: the current dataset, the
 * selected records, and the currentGraphConfigurationKeyAttribute attribute used when no key is
 * passed. saveGraphConfiguration, getImages and validateLinkConfig report failures through a
 * ResponseData with a success flag and a message instead of throwing.
 */
package com.valbenia.addon.dmdv.rest.graphdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.uibean.ModelInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.ConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.DAMAImagesBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableConfigurationDisplayBean;
import com.valbenia.addon.dmdv.service.business.graphdata.GraphDataConfigurationService;
import com.valbenia.addon.dmdv.service.business.graphdata.impl.GraphDataConfigurationServiceImpl;
import com.valbenia.rest.annotation.Documentation;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/ebx-userservice-controller/graphDataConfig")
@Documentation("DMDV jaxrs rest services for graph data using config")
public final class GraphDataConfigController {

    @Context
    private SessionContext sessionContext;

    /**
     * Created together with the controller, so every request handled by this instance uses the
     * same service object.
     */
    private final GraphDataConfigurationService graphDataConfigService = new GraphDataConfigurationServiceImpl();

    @GET
    @Path("/getCaller")
    public ResponseData<String> getCaller() {
        final Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(this.sessionContext.getSession());
        // A current dataset in the add-on's configuration dataspace is reported as ADMIN, and one
        // in any other dataspace as SERVICE. In both cases the value is the enum constant's
        // toString.
        if (currentAdaptation.getHome().getKey().equals(DMDVAPIConstants.CONFIGURATION.DATASPACE)) {
            return new ResponseData<>(true, null, Caller.ADMIN.toString());
        }
        return new ResponseData<>(true, null, Caller.SERVICE.toString());
    }

    @GET
    @Path("/getAllDataModels")
    public List<ModelInformationBean> getAllDataModels() {
        return graphDataConfigService.getAllDataModels(this.sessionContext.getSession().getLocale());
    }

    @GET
    @Path("/getTables")
    public List<TableInformationBean> getTables(@QueryParam("dataModel") String dataModel) {
        // dataModel comes straight from the query string. It is null when the parameter is
        // omitted, and it is passed on without any check.
        return graphDataConfigService.getTables(dataModel, this.sessionContext.getSession().getLocale());
    }

    @POST
    @Path("/saveGraphConfiguration")
    public ResponseData<ConfigurationDisplayBean> saveGraphConfiguration(ConfigurationDisplayBean inputBean) {
        // Any exception is logged and returned as a failure that carries its message. This
        // includes an IndexOutOfBoundsException from get(0) when nothing is selected.
        try {
            Session session = this.sessionContext.getSession();
            // The configuration is saved against the first selected record in the session. A null
            // result becomes a failure response with no message.
            ConfigurationDisplayBean configuration = graphDataConfigService.saveGraphConfiguration(
                session, this.sessionContext.getRepository(),
                SessionContextUtil.getInstance().getSelectedRecord(session).get(0), inputBean);
            if (configuration == null) {
                return new ResponseData<>(false, null, null);
            } else {
                return new ResponseData<>(true, null, configuration);
            }
        } catch (Exception ex) {
            DMDVLogger.logException(ex);
            return new ResponseData<>(false, ex.getMessage(), null);
        }
    }

    @GET
    @Path("/getStartingTable")
    public ResponseData<TableConfigurationDisplayBean> getStartingTableInfo() {
        Session session = this.sessionContext.getSession();
        // Takes the first selected record. If it is null, the bean keeps its defaults and the
        // client still gets a success response with no table path and no data model.
        Adaptation selectedRecord = SessionContextUtil.getInstance().getSelectedRecord(session).get(0);
        TableConfigurationDisplayBean result = new TableConfigurationDisplayBean();
        if (Objects.nonNull(selectedRecord)) {
            // The record's path in the schema and its schema location are formatted as strings for
            // the client.
            result.setTablePath(selectedRecord.getSchemaNode().getPathInSchema().format());
            result.setDataModel(selectedRecord.getSchemaNode().getSchemaLocation().format());
        }
        return new ResponseData<>(true, null, result);
    }

    @GET
    @Path("/getGraphDataConfiguration")
    public ResponseData<ConfigurationDisplayBean> getGraphDataConfiguration(@QueryParam("configurationKey") String configurationKey) {
        // An empty or missing key falls back to the key stored in the session attribute. The cast
        // assumes that attribute holds a String, and the value may still be null.
        if (StringUtils.isEmpty(configurationKey)) {
            configurationKey = (String) this.sessionContext.getSession()
                .getAttribute("currentGraphConfigurationKeyAttribute");
        }
        return graphDataConfigService.getGraphDataConfiguration(configurationKey, this.sessionContext.getRepository(),
            this.sessionContext.getSession(), this.sessionContext.getSession().getLocale());
    }

    @GET
    @Path("/getDataModelsOfConfiguration")
    public Set<ModelInformationBean> getDataModelsOfConfiguration(@QueryParam("configurationKey") String configurationKey) {
        // Uses the same fallback as getGraphDataConfiguration, and also passes the schema location
        // of the session's current dataset.
        if (StringUtils.isEmpty(configurationKey)) {
            configurationKey = (String) this.sessionContext.getSession()
                .getAttribute("currentGraphConfigurationKeyAttribute");
        }
        return graphDataConfigService.getDataModelsOfConfiguration(configurationKey,
            SessionContextUtil.getInstance().getCurrentDataset(this.sessionContext.getSession()).getSchemaLocation(),
            this.sessionContext.getRepository(),
            this.sessionContext.getSession().getLocale());
    }

    @POST
    @Path("/getImages")
    public ResponseData<DAMAImagesBean> getImages() {
        // When the dama add-on is disabled, the call returns a localized failure message at once
        // and never reaches the service.
        if (AddonActivation.getActivation("ebx-addon-dama", this.sessionContext.getRepository()).isDisabled()) {
            return new ResponseData<>(false, DMDVErrorMessages.get_Graph_Dama_Is_Not_Actived().formatMessage(this.sessionContext.getLocale()), null);
        }
        try {
            DAMAImagesBean rs = graphDataConfigService.getDAMAImages(this.sessionContext.getSession());
            return new ResponseData<>(true, null, rs);
        } catch (DAMException ex) {
            // A DAMException from the service is logged and turned into a localized "not
            // configured" message. Other exceptions propagate to the caller.
            DMDVLogger.logException(ex);
            return new ResponseData<>(false, DMDVErrorMessages.get_Graph_Dama_Is_Not_Configure().formatMessage(this.sessionContext.getLocale()), null);
        }

    }

    @POST
    @Path("/validateLinkConfig")
    public ResponseData<Boolean> validateLinkConfig(LinkConfigurationDisplayBean linkConfiguration) {
        try {
            // An invalid path is signalled by a DMDVAddonException. Its message goes back to the
            // client along with FALSE, and unlike in saveGraphConfiguration it is not logged.
            graphDataConfigService.validateForeignKeyPath(linkConfiguration, this.sessionContext.getRepository(), this.sessionContext.getSession());
            return new ResponseData<>(true, null, Boolean.TRUE);
        } catch (DMDVAddonException ex) {
            return new ResponseData<>(false, ex.getMessage(), Boolean.FALSE);
        }
    }
}
