package com.valbenia.addon.dmdv.service.handler.graphdata.config;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.graphdata.config.ForeignKeyPath;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphStyleBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeTemplateBean;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.TableColor;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

/**
 * Handler to get the data of configuration: GraphDataConfiguration, GraphDataLinkConfiguration and GraphDataTableConfiguration
 */
public interface GraphDataConfigHandler {

    /**
     * Get configuration by config key
     * 
     * @param configKey
     * @return
     */
    GraphDataConfiguration getConfigurationByConfigKey(String configKey);

    /**
     * Get incoming div link configurations
     * 
     * @param configuration
     *            specified {@link GraphDataConfiguration}
     * @param targetRecord
     * @return list of {@link GraphDataLinkConfiguration}
     */
    List<GraphDataLinkConfiguration> getIncomingLinkConfigurations(GraphDataConfiguration configuration, Adaptation targetRecord);

    /**
     * Get outgoing div link configurations
     * 
     * @param configuration
     *            specified {@link GraphDataConfiguration}
     * @param sourceRecord
     * @return list of {@link GraphDataLinkConfiguration}
     */
    List<GraphDataLinkConfiguration> getOutgoingLinkConfigurations(GraphDataConfiguration configuration, Adaptation sourceRecord);

    /**
     * Get div link configurations
     * 
     * @param configuration
     *            specified {@link GraphDataConfiguration}
     * @param sourceRecord
     * @param targetRecord
     * @return list of {@link GraphDataLinkConfiguration}
     */
    List<GraphDataLinkConfiguration> getLinkConfigurations(GraphDataConfiguration configuration, Adaptation sourceRecord,
            Adaptation targetRecord);

    /**
     * get node color
     * 
     * @param configuration
     *            specified {@link GraphDataConfiguration}
     * @param record
     *            specified {@link Adaptation} record
     */
    TableColor getNodeColor(GraphDataConfiguration configuration, Adaptation record);

    /**
     * get table label name
     * 
     * @param configuration
     * @param tableConfiguration
     * @param repository
     * @param locale
     * @return tablelabel {@link String}
     */
    String getTableLabelName(GraphDataConfiguration configuration, GraphDataTableConfiguration tableConfiguration,
            Repository repository, Locale locale);

    /**
     * get template list {@link NodeTemplateBean} for configuration
     * 
     * @param configuration
     *            specified {@link GraphDataConfiguration}
     * @return list of {@link NodeTemplateBean}
     */
    List<NodeTemplateBean> getGraphTemplate(GraphDataConfiguration configuration);

    /**
     * get style configuration {@link GraphStyleBean} for configuration
     * 
     * @param session
     * @param locale
     * @param configuration
     *            specified {@link GraphDataConfiguration}
     * @return style configuration {@link GraphStyleBean}
     */
    GraphStyleBean getGraphStyle(Session session, Locale locale, GraphDataConfiguration configuration);

    /**
     * get selected configuration by graph data table configuration name
     * 
     * @param tableName
     *            specified graph data table configuration
     * @return selected configuration
     */
    String getSelectedConfigurationByName(String tableName);

    /**
     * get matched graph data graph configuration by graph data table configuration
     * 
     * @param adaptationTable
     *            specified {@link AdaptationTable}
     * @param locale
     * 
     * @return list of {@link DMDVRecord}
     */
    List<DMDVRecord> getGraphConfiguration(AdaptationTable adaptationTable, Locale locale);

    /**
     * get matched graph data table configurations
     * 
     * @param table
     * @param roleID
     * @param profileID
     * @return list of {@link Adaptation}
     */
    List<Adaptation> getTableConfigurations(SchemaNode table, String roleID, String profileID);

    /**
     * get matched graph data table configurations
     * 
     * @param entityLabel
     * @return List<Adaptation>
     */
    List<Adaptation> getTableConfigurations(AdaptationTable entityLabel);

    /**
     * get list of foreign key path
     * 
     * @param hierarchy
     * @param startingNode
     */
    public List<List<ForeignKeyPath>> getForeignKeysPath(SchemaNode hierarchy, SchemaNode startingNode);

    /**
     * is valid configuration
     * 
     * @param configKey
     *            configuration key
     * @param graphDataGraphTable
     * @return true if configuration is valid
     */
    boolean isValidConfig(String configKey, AdaptationTable graphDataGraphTable);

    /**
     * is exist foreign key path
     * 
     * @param sourceNode
     * @param targetNode
     * @return true if exist foreign key path
     */
    boolean isExistForeignKeyPath(SchemaNode sourceNode, SchemaNode targetNode);
}
