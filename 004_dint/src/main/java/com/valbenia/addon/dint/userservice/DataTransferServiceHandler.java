package com.valbenia.addon.dint.userservice;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Position;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.PositionDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationCategoryDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationDTOFactory;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.usertemplate.KeyGeneratorService;
import com.valbenia.addon.dint.service.usertemplate.LinkService;
import com.valbenia.addon.dint.service.usertemplate.TransformDTOMaker;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Service handler to call import/export
 *
 *
 * @param <T> Import or Export Option
 */
public abstract class DataTransferServiceHandler<T>
{

  private final AdaptationTable adaptationTable;
  private final Session session;
  /**
   * Filled by subclasses through addUnsupportedDataTypes and read by getWarningDatatypeMessages.
   * Duplicates collapse.
   */
  private final Set<DataType> unsupportedDataTypes = new HashSet<>();

  /**
   * Starts as a fresh instance, so getProcessInformation() is non-null until a caller sets null.
   */
  private ProcessInformationManagement processInformation = new ProcessInformationManagement();
  private TableMappingResult result;

  private UserMessage errorMessage;

  /**
   * {@link DataIntegrationExecutionResults} of last execution
   */
  private DataIntegrationExecutionResults executionResults;

  protected DataTransferServiceHandler(AdaptationTable adaptationTable, Session session)
  {
    // Both are required; a null table or session throws NullPointerException here.
    Objects.requireNonNull(adaptationTable);
    Objects.requireNonNull(session);
    this.adaptationTable = adaptationTable;
    this.session = session;
  }

  /**
   * Return {@link UserMessage} of error in the service execution.
   * 
   * @return user message of error
   */
  public final UserMessage getErrorMessage()
  {
    return this.errorMessage;
  }

  /**
   * Package-private, so only code in this package can set the error shown by AbstractResultStep.
   */
  final void setErrorMessage(UserMessage errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public final TableMappingResult getResult()
  {
    return this.result;
  }

  /**
   * Package-private, like setErrorMessage.
   */
  final void setResult(TableMappingResult result)
  {
    this.result = result;
  }

  /**
   * {@link #adaptationTable} label
   * 
   * @return {@link #adaptationTable} label
   */
  public final String getTableLabel()
  {
    return this.adaptationTable.getTableOccurrenceRootNode().getLabel(this.session);
  }

  /**
   * Create the source table based on the current table.
   * 
   * @param option option of data transfer
   * @return table DTO
   * @throws DataIntegrationException
   *    exception to work with with {@link TableDTO}
   */
  public abstract TableDTO createSourceTableDTO(T option) throws DataIntegrationException;

  /**
   * Create the target by loading file
   * 
   * @param option option of data transfer
   * @return table DTO
   * @throws DataIntegrationException
   *    exception to work with with {@link TableDTO}
   */
  public abstract TableDTO createTargetTableDTO(T option) throws DataIntegrationException;

  /**
   * Create data for graphical mapping
   * 
   * @param option option of data transfer
   * @return graphical mapping DTO
   * @throws DataIntegrationException
   *    exception to work with with {@link GraphicalMappingDTO}
   */
  public abstract GraphicalMappingDTO createGraphicalMappingData(T option) throws DataIntegrationException;

  /**
   * Load graphical mapping base on user template 
   * 
   * @param option option of data transfer
   * @param userTemplateUUID user template's uuid
   * @return graphical mapping DTO
   * @throws DataIntegrationException
   *    exception to work with with {@link GraphicalMappingDTO}
   * @see DataTransferOption#getUserTemplateUuid()
   */
  public abstract GraphicalMappingDTO loadGraphicalMapping(T option, String userTemplateUUID)
      throws DataIntegrationException;

  /**
   * Create user template does not include mapping part.
   * 
   * @param option option of data migration
   * @return user template does not include mapping part
   * @throws DataIntegrationException
   *    exception to work with with {@link UserTemplate}
   */
  public abstract UserTemplate createTemplateNotIncludeMapping(T option) throws DataIntegrationException;

  /**
   * Set for the task of analysis progress
   * 
   * @param processInformation
   *    task of analysis progress
   */
  public final void setProcessInformation(ProcessInformationManagement processInformation)
  {
    this.processInformation = processInformation;
  }

  /**
   * Return task of analysis progress
   * 
   * @return task of analysis progress
   */
  public final ProcessInformationManagement getProcessInformation()
  {
    return this.processInformation;
  }

  protected final Request createExportRecordRequest(TableViewEntitySelection entitySelection)
  {
    // The fetch size is set to 1 only to test whether any record is selected.
    Request tableRequest = entitySelection.getSelectedRecords();
    int fetchSize = tableRequest.getFetchSize();
    tableRequest.setFetchSize(1);
    if (EBXContainerReader.getResultSize(tableRequest) == 0)
    {
      // With no selection, the whole filtered view is used instead.
      return entitySelection.getFilteredRecords();
    } else
    {
      // The caller's fetch size is restored. The view's sort order is applied so the records
      // follow the order shown in the table view.
      tableRequest.setFetchSize(fetchSize);
      tableRequest.setSortCriteria(entitySelection.getFilteredRecords().getSortCriteria());
    }
    return tableRequest;
  }

  /**
   * Get the function for this service
   * 
   * @param option option of data transfer
   * @return list transformation joint with category
   */
  public final List<TransformationCategoryDTO> getTransformationCategoryDTO(T option)
  {
    return new TransformationDTOFactory(getSession(), getDataFormatOptions(option)).createTransformationByCategoryDTO(
        getServiceType());
  }

  /**
   * Display warning when datatype is not supported and not compatible import/export
   * Like a custom datatype 
   * 
   * @return warning messages
   */
  public final List<UserMessage> getWarningDatatypeMessages()
  {

    // The data-type warning comes first, then the multi-complex warning. The list is empty when
    // neither applies.
    List<UserMessage> messages = new LinkedList<>();
    // EBXDataType
    List<SchemaNode> unsupportedTypes = EBXSchemaReader.getInstance().getUnsupportedTypes(getAdaptationTable(),
        getSession(), this.unsupportedDataTypes);
    if (!unsupportedTypes.isEmpty())
    {
      messages.add(
          UserMessage.createWarning(createWarningDataTypeMessage(this.session.getLocale(), unsupportedTypes)));
    }

    this.getWarningMultiComplexMessage().ifPresent(m -> messages.add(m));

    return messages;
  }

  /**
   * Get warning message for multi complex data type
   * 
   * @return the warning user message, empty if does not exist warning
   */
  protected Optional<UserMessage> getWarningMultiComplexMessage()
  {
    List<SchemaNode> multiComplexTypes = EBXSchemaReader.getInstance().getMultiComplexSchemaNodes(getAdaptationTable(),
        getSession());
    if (multiComplexTypes.isEmpty())
    {
      // Returning early here also guarantees the builder holds at least ", " before substring
      // trims two characters.
      return Optional.empty();
    }
    StringBuilder builder = new StringBuilder();
    Locale locale = this.session.getLocale();
    for (SchemaNode schemaNode : multiComplexTypes)
    {

      builder.append(EBXLabelUtil.getLabel(schemaNode, locale, false));
      builder.append(",");
      builder.append(" ");

    }
    // Each label is followed by ", " and the last two characters are cut, so "Address, Phones, "
    // becomes "Address, Phones".
    String formatMessage = DintErrorMessages.get_Dint_Service_UnsupportMultiComplex(
        builder.substring(0, builder.length() - 2)).formatMessage(locale);
    return Optional.of(UserMessage.createWarning(formatMessage));
  }

  /**
   * Each entry is written as ", 'label' - type". substring(2) drops the leading ", ", giving
   * "'Price' - Decimal, 'Notes' - Text". The type name without prefix is used when there is no
   * built-in label.
   */
  private String createWarningDataTypeMessage(Locale locale, List<SchemaNode> unsupportedTypes)
  {
    final StringBuilder builder = new StringBuilder();
    for (SchemaNode schemaNode : unsupportedTypes)
    {

      builder.append(", '").append(EBXLabelUtil.getLabel(schemaNode, locale, false)).append("'");

      builder.append(" - ");
      UserMessage builtInTypeLabel = schemaNode.getXsTypeName().getBuiltInTypeLabel();
      builder.append(
          builtInTypeLabel != null ? builtInTypeLabel.formatMessage(this.session.getLocale()) : schemaNode.getXsTypeName().getNameWithoutPrefix());
    }
    return DintInfoMessages.get_Dint_Service_ExportSQL_WarningEBXDataType(builder.substring(2)).formatMessage(locale);
  }

  protected abstract DataFormatOptions getDataFormatOptions(T dataOption);

  /**
   * Method call to match fields for graphical mapping.
   * 
   * @param firstRowHeader true if first row on excel is header
   * @param caseSensitive true if need to compare label case sensitive
   * @return FieldMatcher to use to auto map fields
   */
  protected final FieldMatcher<Field, Field> getFieldMatcher(boolean firstRowHeader, boolean caseSensitive)
  {
    // Without a header row there are no labels, so fields are matched by position. With a header,
    // they are matched by label, with or without case.
    if (!firstRowHeader)
    {
      return FieldMatcher.getMatcherByIndex();
    }

    if (caseSensitive)
    {
      return FieldMatcher.getMatcherByLabel();
    }

    return FieldMatcher.getMatcherByLabelIgnoreCase();
  }

  /**
   * Generate key for source and target of the graphical mapping.
   * 
   * @param defaultGraphicalMapping
   *            the graphical mapping to generate key
   */
  public final void generateDefaultGraphicalMappingWithKey(GraphicalMappingDTO defaultGraphicalMapping)
  {
    // Table types and keys are assigned to both tables before links are built from them. Links are
    // appended to any already in the DTO.
    TableDTO sourceTable = defaultGraphicalMapping.getSourceTable();
    TableDTO targetTable = defaultGraphicalMapping.getTargetTable();

    // generate table type
    sourceTable.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
    targetTable.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());

    // generate key
    KeyGeneratorService.generateKeyForTable(sourceTable);
    KeyGeneratorService.generateKeyForTable(targetTable);

    // create links
    defaultGraphicalMapping.getLinks().addAll(
        LinkService.createLinks(sourceTable, targetTable, defaultGraphicalMapping.isCaseSensitive(),
            defaultGraphicalMapping.isContainHeader()));
  }

  /**
   * Set up user template to graphical mapping.
   * 
   * @param graphicalMappingDTO
   *            the graphical mapping to setup user template
   * @param userTemplateUuid
   *            the template uuid to load in graphical mapping
   * @param dataOption
   *            the information about the file
   * @throws DataIntegrationException
   *            if the user template cannot be loaded
   */
  public final void setupUserTemplate(GraphicalMappingDTO graphicalMappingDTO, String userTemplateUuid, DataFormatOptions dataOption) throws DataIntegrationException
  {
    try
    {
      // Only the first visual mapping and its first end table are used. Any failure, such as an
      // unknown uuid or an empty list, is logged and rethrown as DataIntegrationException. The
      // exception carries only the original message, not the cause.
      UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);
      VisualMapping visualMapping = userTemplate.getVisualMappings().get(0);
      TableDTO sourceTable = graphicalMappingDTO.getSourceTable();
      TableDTO targetTable = graphicalMappingDTO.getTargetTable();

      // set key for source table and all its fields
      Set<String> existingSourceKeys = new HashSet<>();
      setKeyForTable(sourceTable, createKeyByPaths(visualMapping.getAllStartAssets()), existingSourceKeys);
      sourceTable.setPosition(createPositionDTO(visualMapping.getStartTable().getPosition()));

      // set key for target table and all its fields
      Set<String> existingTargetKeys = new HashSet<>();
      setKeyForTable(targetTable, createKeyByPaths(visualMapping.getAllEndAssets()), existingTargetKeys);
      targetTable.setPosition(createPositionDTO(visualMapping.getEndTables().get(0).getPosition()));

      // create transformation function
      graphicalMappingDTO.getTransformationFunctions().addAll(
          TransformDTOMaker.createTransformFunctions(visualMapping.getTransforms(), session, dataOption,
              visualMapping.getLinks()));

      // create links
      graphicalMappingDTO.getLinks().addAll(
          LinkService.createLinks(visualMapping.getLinks(), existingSourceKeys, existingTargetKeys));
      // Reached only when every step above succeeded.
      graphicalMappingDTO.setLoadUserTemplate(true);

    } catch (Exception ex)
    {
      DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
      throw new DataIntegrationException(
          DintErrorMessages.get_Dint_Service_Usertemplate_FailedToLoadTemplate(ex.getMessage()));
    }
  }

  private PositionDTO createPositionDTO(Position position)
  {
    // A missing position gives a null position DTO. Coordinates are stored as strings.
    if (position == null)
    {
      return null;
    }

    PositionDTO location = new PositionDTO();
    location.setX(position.getX().toString());
    location.setY(position.getY().toString());
    return location;
  }

  private Map<String, String> createKeyByPaths(List<Asset> assets)
  {
    // Maps asset path to asset uid. With duplicate paths, the last asset wins.
    Map<String, String> keyByPaths = new HashMap<>();
    for (Asset e : assets)
    {
      keyByPaths.put(e.getPath().getPath(), e.getAssetUid());
    }
    return keyByPaths;
  }

  private void setKeyForTable(TableDTO tableDTO, Map<String, String> keyByPaths, Set<String> existingKeys)
  {
    // A key from the template is reused and recorded in existingKeys. A freshly generated key is
    // not recorded.
    String key = keyByPaths.get(tableDTO.getPath());
    if (key == null)
    {
      key = KeyGeneratorService.getKey();
    } else
    {
      existingKeys.add(key);
    }

    tableDTO.setKey(key);
    setKeyForFields(tableDTO.getFields(), keyByPaths, existingKeys);
  }

  private void setKeyForFields(List<FieldDTO> fields, Map<String, String> keyByPaths, Set<String> existingKeys)
  {
    for (FieldDTO field : fields)
    {
      String fieldKey = keyByPaths.get(field.getPath());
      // A field with children always gets a new key, even when the template has one, and that key
      // is not recorded.
      if (field.hasChild() || fieldKey == null)
      {
        fieldKey = KeyGeneratorService.getKey();
      } else
      {
        existingKeys.add(fieldKey);
      }

      field.setKey(fieldKey);
      // The in and out ports are derived from the field key, so they change whenever the key does.
      field.setPortIn(KeyGeneratorService.getInPortForField(fieldKey));
      field.setPortOut(KeyGeneratorService.getOutPortForField(fieldKey));

      if (field.hasChild())
      {
        setKeyForFields(field.getChildFields(), keyByPaths, existingKeys);
      }
    }
  }

  /**
   * Method call to get user template based on the name.
   * 
   * @param templateName
   *            the user template's name
   * @return optional user template loaded by the given name.
   */
  public final Optional<UserTemplate> getTemplate(String templateName)
  {
    // Same lookup as getUserTemplate(String).
    return UserTemplateLoader.loadTableTemplate(getServiceType(), getApplicationType(), this.adaptationTable,
        templateName);
  }

  /**
   * Call {@link UserTemplateLoader#loadTableTemplate(ServiceType, ApplicationType, AdaptationTable, String)}
   * to get user template
   * 
   * @param templateName template name
   * @return optional user template loaded by the given name.
   */
  public final Optional<UserTemplate> getUserTemplate(String templateName)
  {
    return UserTemplateLoader.loadTableTemplate(getServiceType(), getApplicationType(), this.adaptationTable,
        templateName);
  }

  /**
   * Get list of user template
   *  
   * @return list of user template
   */
  public final List<UserTemplate> getUserTemplate()
  {
    // Only templates the session can access are kept, in their loaded order.
    UserTemplateServiceHandler templateServiceHandler = new UserTemplateServiceHandler(session);

    List<UserTemplate> userTemplateWithoutPermission = UserTemplateLoader.loadTableTemplates(getServiceType(),
        getApplicationType(), this.adaptationTable);
    List<UserTemplate> templates = new LinkedList<>();
    for (UserTemplate userTemplate : userTemplateWithoutPermission)
    {
      if (templateServiceHandler.isAccess(userTemplate))
      {
        templates.add(userTemplate);
      }
    }
    return templates;
  }

  /**
   * Get adaptation table
   * 
   * @return the adaptation table
   */
  public final AdaptationTable getAdaptationTable()
  {
    return this.adaptationTable;
  }

  public final Session getSession()
  {
    return this.session;
  }

  /**
   * Add the non-supported datatype per service
   * 
   * @param dataTypes
   *    the non-supported datatype per service
   */
  protected final void addUnsupportedDataTypes(DataType... dataTypes)
  {
    // Calling with no arguments adds nothing. Repeated types are stored once.
    for (DataType dataType : dataTypes)
    {
      this.unsupportedDataTypes.add(dataType);
    }
  }

  protected abstract ServiceType getServiceType();

  protected abstract ApplicationType getApplicationType();

  public abstract T getOption(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
      throws DataIntegrationException;

  /**
   * Return flag to indicate the change of the options choose by the user since last analysis
   * 
   * @param option option of data transfer
   * @param userTemplateUuid user template's uuid
   * @return true if option has changed otherwise <b>false</b>
   */
  public abstract boolean isOptionsChanged(T option, String userTemplateUuid);

  /**
   * Return flag to indicate the difference of 2 options.
   * 
   * @param structureOption options for structure of source and target tables
   * @param option the options to compare.
   * @return <b>true</b> if 2 options are difference, otherwise <b>false</b>
   */
  public abstract boolean isOptionsChanged(T structureOption, T option);

  /**
   * Return flag to indicate that the default user options is changed or not
   * 
   * @param dataOption the previous options
   * @return <b>true</b> if the new options and the previous options are different, otherwise <b>false</b> 
   */
  public abstract boolean isDefaultOptionsChanged(T dataOption);

  /**
   * Set {@link DataIntegrationExecutionResults} of data transfer service
   * 
   * @param executionResults result of latest transfer data 
   */
  public void setExecutionResults(DataIntegrationExecutionResults executionResults)
  {
    this.executionResults = executionResults;
  }

  /**
   * Return {@link DataIntegrationExecutionResults} of data transfer service
   * 
   * @return the executionResults
   */
  public DataIntegrationExecutionResults getExecutionResults()
  {
    return this.executionResults;
  }

  /**
   * Executes transfer service
   * 
   * @param option the transfer option
   * @return result of this execution
   * @throws DataIntegrationException during execution
   */
  public abstract DataIntegrationExecutionResults execute(T option) throws DataIntegrationException;

  /**
   * Execute transfer service with graphical mapping parameters
   * 
   * @param option service options
   * @param graphicalMappingDTO graphical mapping
   * @return result of this execution
   * @throws DataIntegrationException during execution
   */
  public abstract DataIntegrationExecutionResults executeWithGraphicalMappingOption(T option,
      GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException;

}
