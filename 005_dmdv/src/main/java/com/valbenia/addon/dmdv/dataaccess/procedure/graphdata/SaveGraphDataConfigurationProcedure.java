/*
 * Saves a new graph configuration as one procedure. It inserts the configuration record and, when
 * a record was selected, adds a table configuration for that record's table marked as the starting
 * point. It then stores the new configuration's Uuid in the session under a fixed attribute name.
 * The table record is tied to the configuration by its primary key string, while the session holds
 * the Uuid field.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.ConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableStyleDisplayBean;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class SaveGraphDataConfigurationProcedure implements
    Procedure
{
  private final ConfigurationDisplayBean dataConfig;
  /**
   * May be null, and then no starting-point table is added.
   */
  private final Adaptation selectedAdaptation;

  public SaveGraphDataConfigurationProcedure(
      ConfigurationDisplayBean dataConfig,
      Adaptation selectedAdaptation)
  {
    super();
    this.dataConfig = dataConfig;
    this.selectedAdaptation = selectedAdaptation;
  }

  @Override
  public void execute(ProcedureContext pContext)
      throws Exception
  {
    // The configuration must be created first, because its primary key becomes the foreign key of
    // the root table record.
    Adaptation configuration = GraphDataAccessUtil.insertConfiguration(pContext, dataConfig);
    // Check if selectedAdaptation exists
    if (selectedAdaptation != null)
    {
      insertRootTable(pContext, configuration.getOccurrencePrimaryKey().format());
    }
    // The session receives the Uuid field, not the primary key used just above.
    String newConfigKey = configuration.get(DMDVConfigurationPaths._DataConfiguration_Configuration._Uuid).toString();
    pContext.getSession().setAttribute("currentGraphConfigurationKeyAttribute", newConfigKey);
  }
  
  /**
   * Builds a table display bean from the selected record, with the data model from its schema
   * location and the table path from its container table. It adds a default style and passes the
   * bean to the shared insert; the returned key is not used.
   */
  private void insertRootTable(
      ProcedureContext pContext,
      String configKey)
      throws OperationException
  {
    AdaptationTable tableConfigurationTable = ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration
        .getPathInSchema());
    AdaptationTable selectedTable = selectedAdaptation.getContainerTable();
    TableConfigurationDisplayBean configurationTable = new TableConfigurationDisplayBean();
    configurationTable.setDataModel(selectedAdaptation.getSchemaLocation().format());
    configurationTable.setTablePath(selectedTable.getTablePath().format());
    // An empty style bean is needed because convertToTableStyle reads it at once; an unset border
    // style becomes SOLID.
    configurationTable.setStyle(new TableStyleDisplayBean());
    configurationTable.setStartingPoint(true);
    // add table configuration
    GraphDataAccessUtil.addNewTableConfiguration(pContext,
        configKey,
        configurationTable,
        tableConfigurationTable);
  }
}
