/*
 * Provides REST endpoints under /mapping for a mapping UI. GET calls list dataspaces, datasets,
 * tables and fields through a new EBXSchemaService, and return the graphical mapping kept in the
 * session. The save and update endpoints receive raw JSON and build a RestTemplateAction lambda
 * that parses the mapping and calls UserTemplateService for table templates or
 * DatasetTemplateService for dataset templates. The lambda is not run here; it goes with the JSON
 * to RestSaveTemplateService or RestUpdateTemplateService, whose persist produces the ResponeData.
 */
package com.valbenia.addon.dint.controller;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.LabelValueBean;
import com.valbenia.addon.dint.dto.MappingDTO;
import com.valbenia.addon.dint.dto.ResponeData;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.rest.RestSaveTemplateService;
import com.valbenia.addon.dint.service.rest.RestTemplateAction;
import com.valbenia.addon.dint.service.rest.RestUpdateTemplateService;
import com.valbenia.addon.dint.service.schema.EBXSchemaService;
import com.valbenia.addon.dint.service.usertemplate.DatasetTemplateService;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.userservice.SessionParamObject;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIResourceLocator;

import java.util.List;
import java.util.Optional;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path("/mapping")
public final class MappingController {
    // Sub-path constants used by both the @Path annotations and the URL helpers below, so changing
    // a value moves both together.
    public static final String FIND_DATASPACES = "/findDataspaces";
    public static final String FIND_DATASETS = "/findDatasets";
    public static final String FIND_TABLES = "/findTables";
    public static final String FIND_FIELDS = "/findFields";
    public static final String FIND_SOURCE_FIELDS = "/findSourceFields";
    public static final String SAVE_USER_TEMPLATE = "/saveUserTemplate";
    public static final String UPDATE_USER_TEMPLATE = "/updateUserTemplate";
    public static final String SAVE_DATASET_TEMPLATE = "/saveDatasetTemplate";
    public static final String UPDATE_DATASET_TEMPLATE = "/updateDatasetTemplate";

    @Context
    private SessionContext sessionContext;

    // Each helper joins the fixed prefix ebx-addon-dint/rest/mapping with a constant such as
    // /saveUserTemplate and lets ResourceLocatorUtil.getURLForRest turn the result into a URL
    // through the given locator.
    public static String getSaveTableTemplateUrl(UIResourceLocator resourceLocator) {
        return ResourceLocatorUtil.getURLForRest(resourceLocator, "ebx-addon-dint/rest/mapping" + SAVE_USER_TEMPLATE);
    }

    public static String getUpdateTableTemplateUrl(UIResourceLocator resourceLocator) {
        return ResourceLocatorUtil.getURLForRest(resourceLocator, "ebx-addon-dint/rest/mapping" + UPDATE_USER_TEMPLATE);
    }

    public static String getSaveDatasetTemplateUrl(UIResourceLocator resourceLocator) {
        return ResourceLocatorUtil.getURLForRest(resourceLocator, "ebx-addon-dint/rest/mapping" + SAVE_DATASET_TEMPLATE);
    }

    public static String getUpdateDatasetTemplateUrl(UIResourceLocator resourceLocator) {
        return ResourceLocatorUtil.getURLForRest(resourceLocator, "ebx-addon-dint/rest/mapping" + UPDATE_DATASET_TEMPLATE);
    }

    // The empty path maps this GET to /mapping itself; the mapping comes from SessionParamObject
    // for the current session, not from the request.
    @GET
    @Path("")
    public MappingDTO getTableMapping() {
        return SessionParamObject.getGraphicalMapping(sessionContext.getSession());
    }

    @GET
    @Path(FIND_DATASPACES)
    public List<LabelValueBean> findDataspaces() {
        Session session = sessionContext.getSession();
        // A new service is created on every call; these query endpoints pass their query
        // parameters straight through, and absent parameters arrive as null.
        EBXSchemaService service = new EBXSchemaService();
        return service.getDataspaces(session);
    }

    @GET
    @Path(FIND_DATASETS)
    public List<LabelValueBean> findDatasets(@QueryParam("dataspace") String dataspace) {
        Session session = sessionContext.getSession();
        EBXSchemaService service = new EBXSchemaService();
        return service.getDatasets(session, dataspace);
    }

    @GET
    @Path(FIND_TABLES)
    public List<LabelValueBean> findTables(@QueryParam("dataspace") String dataspace, @QueryParam("dataset") String dataset) {
        Session session = sessionContext.getSession();
        EBXSchemaService service = new EBXSchemaService();
        return service.getTables(session, dataspace, dataset);
    }

    @GET
    @Path(FIND_SOURCE_FIELDS)
    public List<LabelValueBean> findSourceFields(@QueryParam("dataspace") String dataspace, @QueryParam("dataset") String dataset,
        @QueryParam("table") String table) {
        Session session = sessionContext.getSession();
        EBXSchemaService service = new EBXSchemaService();
        return service.getSourceFields(session, dataspace, dataset, table);
    }

    @GET
    @Path(FIND_FIELDS)
    public List<LabelValueBean> findFields(@QueryParam("dataspace") String dataspace, @QueryParam("dataset") String dataset,
        @QueryParam("table") String table) {
        Session session = sessionContext.getSession();
        EBXSchemaService service = new EBXSchemaService();
        return service.getFields(session, dataspace, dataset, table);
    }

    @POST
    @Path(UPDATE_USER_TEMPLATE)
    public ResponeData updateTableTemplate(@QueryParam("userTemplateUuid") String userTemplateUuid, String dintMappingObject) {
        Session session = sessionContext.getSession();
        // The lambda captures session and userTemplateUuid from this request. Its three parameters
        // are supplied by whoever invokes it, and getGraphicalMappingDTO checks the parsed mapping
        // before the update.
        RestTemplateAction action = (mappingData, userTemplateOption, userTemplate) -> {
            GraphicalMappingDTO graphicalMappingDTO = getGraphicalMappingDTO(mappingData);
            return UserTemplateService.updateUserTemplate(userTemplate, userTemplateUuid, graphicalMappingDTO,
                userTemplateOption, session);
        };

        // The same uuid goes to the service and, through the lambda, to updateUserTemplate.
        RestUpdateTemplateService service = new RestUpdateTemplateService(session, userTemplateUuid, action);
        return service.persist(dintMappingObject);
    }

    @POST
    @Path(UPDATE_DATASET_TEMPLATE)
    public ResponeData updateDatasetTemplate(@QueryParam("userTemplateUuid") String userTemplateUuid, String json) {
        Session session = sessionContext.getSession();
        RestTemplateAction action = (mappingData, userTemplateOption, userTemplate) -> {
            // Unlike getGraphicalMappingDTO, an empty parse result here reaches Optional.get,
            // which throws NoSuchElementException rather than DataIntegrationException.
            DatasetMappingDTO mappingDTOs = JsonUtil.createFromJson(mappingData, DatasetMappingDTO.class).get();
            // The table mappings list becomes an array through a zero-length array argument, which
            // lets toArray allocate one of the right size; an empty list gives an empty array.
            return DatasetTemplateService.updateUserTemplate(userTemplate, userTemplateUuid,
                mappingDTOs.getTableMappings().toArray(new TableMappingDTO[0]), userTemplateOption, session);
        };
        RestUpdateTemplateService service = new RestUpdateTemplateService(session, userTemplateUuid, action);
        return service.persist(json);
    }

    @POST
    @Path(SAVE_DATASET_TEMPLATE)
    public ResponeData saveDatasetTemplate(String json) {
        Session session = sessionContext.getSession();
        RestTemplateAction action = (mappingData, userTemplateOption, userTemplate) -> {
            // Saving differs from updating only in having no uuid:
            // DatasetTemplateService.saveUserTemplate receives the template, the table mappings
            // and the option.
            DatasetMappingDTO mappingDTOs = JsonUtil.createFromJson(mappingData, DatasetMappingDTO.class).get();
            return DatasetTemplateService.saveUserTemplate(userTemplate,
                mappingDTOs.getTableMappings().toArray(new TableMappingDTO[0]), userTemplateOption, session);
        };
        return new RestSaveTemplateService(session, action).persist(json);
    }

    @POST
    @Path(SAVE_USER_TEMPLATE)
    public ResponeData saveTableTemplate(String dintMappingObject) {
        Session session = sessionContext.getSession();
        RestTemplateAction action = (mappingData, userTemplateOption, userTemplate) -> {
            // Table templates take a single GraphicalMappingDTO rather than an array of table
            // mappings.
            GraphicalMappingDTO graphicalMappingDTO = getGraphicalMappingDTO(mappingData);
            return UserTemplateService.saveUserTemplate(userTemplate, graphicalMappingDTO, userTemplateOption, session);
        };
        return new RestSaveTemplateService(session, action).persist(dintMappingObject);
    }

    // Converts any parse failure into DataIntegrationException. The catch also takes the
    // empty-result exception thrown inside the try, so an empty mapping is wrapped a second time,
    // with the first exception as the cause.
    private GraphicalMappingDTO getGraphicalMappingDTO(String mappingJson) throws DataIntegrationException {
        try {
            Optional<GraphicalMappingDTO> mappingDTOOptional = JsonUtil.createFromJson(mappingJson, GraphicalMappingDTO.class);
            if (!mappingDTOOptional.isPresent())
                throw new DataIntegrationException(UserMessage.createError("Graphical mapping is empty"));
            return mappingDTOOptional.get();
        } catch (Exception ex) {
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
        }
    }
}
