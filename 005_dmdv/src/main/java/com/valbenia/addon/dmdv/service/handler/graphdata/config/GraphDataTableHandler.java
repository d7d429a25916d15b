package com.valbenia.addon.dmdv.service.handler.graphdata.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphStyleBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeTemplateBean;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.TableColor;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

/**
 * Handler to get the data of table: GraphDataTableConfiguration and GraphDataLinkConfiguration
 */
public interface GraphDataTableHandler {
    /**
     * get node color
     * 
     * @param record
     * @return {@link TableColor} get node color of table configuration
     */
    TableColor getColor(Adaptation record);

    /**
     * check record is match table configuration
     * 
     * @param record
     * @param tableConfiguration
     *            specified {@link GraphDataTableConfiguration}
     * @return true if record is match table configuration. Otherwise return false
     */
    boolean isRecordMatchConfiguration(Adaptation record, GraphDataTableConfiguration tableConfiguration);

    /**
     * get table label name
     * 
     * @param tableConfiguration
     *            specified {@link GraphDataTableConfiguration}
     * @param repository
     * @param locale
     * @return table label name
     */
    String getTableLabelName(GraphDataTableConfiguration tableConfiguration, Repository repository, Locale locale);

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
     * check div link configuration for source table
     * 
     * @param sourceRecord
     * @param linkConfiguration
     *            specified {@link GraphDataLinkConfiguration}
     * @return true if div link configuration for source table is valid
     */
    boolean isSourceConfigValid(Adaptation sourceRecord,
            GraphDataLinkConfiguration linkConfiguration);

    /**
     * check div link configuration for target table
     * 
     * @param targetRecord
     * @param linkConfiguration
     *            specified {@link GraphDataLinkConfiguration}
     * @return true if div link configuration for target table is valid
     */
    boolean isTargetConfigValid(Adaptation targetRecord,
            GraphDataLinkConfiguration linkConfiguration);
}
