/*
 * Finds the graph configuration record for a data model in the add-on's configuration dataset,
 * creating it through a procedure when absent, and resolves the template record that a
 * configuration points to. Both public methods go through the same private lookup, which queries
 * the configuration table by whether the schema is packaged in a module and by its formatted
 * location. The class is a singleton reached through GRAPH_MODEL_CONFIG or getInstance.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.config.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel.NewGraphConfigurationProcedure;
import com.valbenia.addon.dmdv.service.handler.graphmodel.config.GraphModelConfigHandler;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

@SuppressWarnings("java:S6548")
public final class GraphModelConfigHandlerImpl implements GraphModelConfigHandler {

    /**
     * Only instance, since the constructor is private; the class keeps no per-call state, so
     * callers can share it.
     */
    public static final GraphModelConfigHandlerImpl GRAPH_MODEL_CONFIG = new GraphModelConfigHandlerImpl();

    public static GraphModelConfigHandlerImpl getInstance() {
        return GRAPH_MODEL_CONFIG;
    }

    private GraphModelConfigHandlerImpl() {}

    @Override
    public Adaptation getOrCreateGraphConfigurationRecord(Repository repo, Adaptation datamodel, Session session) {
        // An existing record is returned as is, so repeated calls for the same data model do not
        // create a second record.
        Adaptation returnRecord = this.getGraphConfigurationRecord(datamodel.getSchemaLocation());

        if (returnRecord != null) {
            return returnRecord;
        }

        // The procedure runs in the configuration dataspace under the caller's session; its
        // created record is read back only after execute has returned.
        NewGraphConfigurationProcedure newRecordProcedure = new NewGraphConfigurationProcedure(datamodel);
        ProgrammaticService.createForSession(session, repo.lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE))
                .execute(newRecordProcedure);
        returnRecord = newRecordProcedure.getCreatedAdaptation();

        return returnRecord;
    }

    private Adaptation getGraphConfigurationRecord(SchemaLocation schemaLocation) {
        Adaptation dmdvDatasetConfiguration = ConfigUtils.getDatasetConfig();
        AdaptationTable graphConfigurationTable = dmdvDatasetConfiguration
                .getTable(DMDVConfigurationPaths._DataModelConfiguration_Configuration.getPathInSchema());

        // The query matches on an embedded flag, which is the negation of module packaging, and on
        // the formatted location; both fill the request template as strings, in that order.
        boolean isEmbedded = !schemaLocation.isPackagedInModule();
        RequestResult whereClauseRequestResult = graphConfigurationTable
                .createRequestResult(DataAccessUtils.getInstance().formatRequest(DMDVRequestManager.GET_GRAPH_MODEL_CONFIGURATION_BY_MODEL,
                        new String[] { Boolean.toString(isEmbedded), schemaLocation.format() }));
        // Callers test this result for null and treat null as no configuration found.
        return DataAccessUtils.getInstance().getAdaptation(whereClauseRequestResult);
    }

    @Override
    public Adaptation getGraphTemplateRecord(SchemaLocation schemaLocation) {
        Adaptation graphConfigRecord = this.getGraphConfigurationRecord(schemaLocation);
        if (graphConfigRecord == null) {
            return null;
        }

        // The Templates field holds the template's primary key as a string; a missing or empty
        // value means no template is assigned, so null is returned.
        String graphTemplate = graphConfigRecord.getString(DMDVConfigurationPaths._DataModelConfiguration_Configuration._Templates);
        if (AddonStringUtils.isEmpty(graphTemplate)) {
            return null;
        }

        Adaptation dmdvDatasetConfiguration = ConfigUtils.getDatasetConfig();
        AdaptationTable graphTemTable = dmdvDatasetConfiguration
                .getTable(DMDVConfigurationPaths._DataModelConfiguration_Templates.getPathInSchema());

        // The key string is parsed back into a primary key and looked up in the templates table of
        // the same configuration dataset.
        return graphTemTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(graphTemplate));
    }
}
