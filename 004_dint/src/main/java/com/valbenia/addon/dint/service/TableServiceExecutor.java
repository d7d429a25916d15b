package com.valbenia.addon.dint.service;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.service.Session;

/**
 * Abstract class for executing services at the table level. Extends {@link DINTServiceExecutor} and
 * implements {@link TableExecutionInformation}.
 *
 * @param <T> Type of option used for table-level services.
 */
public abstract class TableServiceExecutor<T> extends DINTServiceExecutor<T>
    implements TableExecutionInformation {

  /**
   * The table this service acts on. It is fixed at construction and stored without a null check.
   */
  private final AdaptationTable adaptationTable;

  /**
   * Constructor for {@code TableServiceExecutor}.
   *
   * @param session The current session object.
   */
  protected TableServiceExecutor(Session session, AdaptationTable adaptationTable) {
    super(session);
    this.adaptationTable = adaptationTable;
  }

  /**
   * Returns the associated instance of {@link AdaptationTable}.
   *
   * @return The corresponding {@link AdaptationTable}.
   */
  protected final AdaptationTable getAdaptationTable() {
    return adaptationTable;
  }

  /**
   * Create source table object from input option
   *
   * @param option option
   */
  protected abstract SourceTable createSourceTable(T option) throws DataIntegrationException;

  /**
   * Create target table object from input option
   *
   * @param option option
   */
  protected abstract TargetTable createTargetTable(T option) throws DataIntegrationException;

  /**
   * Added mapping information for other tables besides source and target table
   *
   * @param option option
   * @param mappingSpec Mapping specify
   */
  protected abstract void addTableMappingForRelatedTable(T option, MappingSpec mappingSpec)
      throws DataIntegrationException;

  /**
   * Load template mapping of table provide by template id
   *
   * @param option option
   * @param templateId Graphical mapping template unique id
   */
  protected abstract GraphicalMappingDTO loadTemplateMapping(T option, String templateId) throws DataIntegrationException;

  /**
   * Created mapping specify from the source and target table
   *
   * @param option option, which specified according to service type
   * @param mappingDTO Mapping information of table
   */
  public MappingSpec createMappingSpec(T option, GraphicalMappingDTO mappingDTO) throws DataIntegrationException {
    // Java evaluates arguments left to right, so the source table is always created before the
    // target table.
    return new MappingSpecCreator(createSourceTable(option), createTargetTable(option)).createMappingSpec(mappingDTO);
  }

  /**
   * Executes the data integration process for a table with a template mapping. Uses a new {@link
   * ProcessInformationManagement} instance by default.
   *
   * @param option DINT service execution information
   * @param templateUuid String template unique ID
   * @param templateConfig Add-on config of template
   * @return Returns the results of the data integration execution.
   */
  public final DataIntegrationExecutionResults executeWithTemplateMapping(T option, String templateUuid,
      TemplateConfig templateConfig) throws DataIntegrationException {
    // Each call gets a fresh ProcessInformationManagement, so no process information is shared
    // between runs.
    return executeWithTemplateMapping(option, templateUuid, templateConfig, new ProcessInformationManagement());
  }

  /**
   * Executes the data integration process for a table with a template mapping. Provides a way to
   * specify custom {@link ProcessInformationManagement}.
   *
   * @param option DINT service execution information
   * @param templateUuid String template unique ID
   * @param templateConfig Add-on config of template
   * @param processInformation Process information of service of Data integration module
   * @return Returns the results of the data integration execution.
   */
  public final DataIntegrationExecutionResults executeWithTemplateMapping(T option, String templateUuid,
      TemplateConfig templateConfig, ProcessInformationManagement processInformation) throws DataIntegrationException {
    // The template is loaded before any checks. A template whose source or target table is gone is
    // rejected by executeWithDTO.
    GraphicalMappingDTO mappingDTO = loadTemplateMapping(option, templateUuid);
    return executeWithDTO(option, mappingDTO, templateConfig, processInformation);
  }

  /**
   * Executes the data integration process for a table with a dint mapping DTO. Uses a new {@link
   * ProcessInformationManagement} instance by default.
   *
   * @param option DINT service execution information
   * @param mappingDTO Mapping information of service
   * @return Returns the results of the data integration execution.
   */
  public final DataIntegrationExecutionResults executeWithDTO(T option, GraphicalMappingDTO mappingDTO,
      TemplateConfig templateConfig) throws DataIntegrationException {
    // Each call gets a fresh ProcessInformationManagement. templateConfig may be null, in which
    // case no template modifiers are applied.
    return executeWithDTO(option, mappingDTO, templateConfig, new ProcessInformationManagement());
  }

  /**
   * Executes the data integration process for a table with a graphical mapping DTO. Provides a way
   * to specify custom {@link ProcessInformationManagement}.
   *
   * @param option DINT service execution information
   * @param mappingDTO Mapping information of service
   * @param templateConfig Add-on config of template
   * @param processInformation Process information for service of Data integration module
   * @return Returns the results of the data integration execution.
   */
  public final DataIntegrationExecutionResults executeWithDTO(T option, GraphicalMappingDTO mappingDTO,
      TemplateConfig templateConfig, ProcessInformationManagement processInformation) throws DataIntegrationException {
    // Rejects the DTO before any mapping spec is built, so a missing source or target table never
    // reaches createMappingSpec.
    if (null == mappingDTO.getSourceTable() || null == mappingDTO.getTargetTable()) {
      throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Mapping_SourceOrTargetTableDeleted());
    }
    MappingSpec mappingSpec = createMappingSpec(option, mappingDTO);
    // Related-table mappings are added before template modifiers run, so selectors can also match
    // those mappings.
    addTableMappingForRelatedTable(option, mappingSpec);
    // A null templateConfig skips modification, and the spec runs as built from the DTO.
    if (templateConfig != null) {
      // Apply table modify for mapping spec
      TableMappingModification.modifyTableMapping(mappingSpec, templateConfig);
    }
    // execute and getDataFormat come from the superclass. The data format is derived from the same
    // option used to build the tables.
    return execute(mappingSpec, getDataFormat(option), processInformation);
  }
}
