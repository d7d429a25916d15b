/*
 * Collects the add-on's error messages for one resource bundle, pairing each public key constant
 * with a static factory that wraps that key in a new UserMessageRefXML. Every factory names the
 * same bundle through BASE_NAME and the same loader through CLASS_LOADER, and all but
 * get_Exceptions_FileNotFound pass Severity.ERROR explicitly. A factory's parameters are copied,
 * in declared order, into an Object array that travels with the key, while factories without
 * parameters pass an empty array. No state is shared beyond the three static constants, no call
 * order is needed, and each call returns a fresh instance.
 */
package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds only static members and no instance state. Being final it cannot be subclassed, so a new
 * message is added here as one more key constant and factory pair.
 */
public final class DintErrorMessages
{
  /**
   * Bundle base name used by the factories. get_Exceptions_FileNotFound repeats the same text as a
   * literal, so renaming or moving the bundle means editing both places.
   */
  public final static String BASE_NAME = "com.valbenia.addon.dint.i18n.dintErrorMessages";

  /**
   * Evaluated once when the class is initialised and reused by every factory. As a result, each
   * message carries the loader that loaded DintErrorMessages, whichever class calls the factory.
   */
  public final static ClassLoader CLASS_LOADER = DintErrorMessages.class.getClassLoader();

  /**
   * Keys and names follow one pattern: the dotted key's segments are capitalised and joined by
   * underscores after a P. For example, dint.messaging.error.duplicatedProperties becomes
   * PDint_Messaging_Error_DuplicatedProperties, and its factory swaps the P for get_.
   */
  public final static String PDint_Messaging_Error_DuplicatedProperties = "dint.messaging.error.duplicatedProperties";

  /**
   * Takes no arguments, so the reference carries an empty parameter array. A new UserMessageRefXML
   * is allocated on every call rather than cached, so callers may keep or drop the result
   * independently.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_DuplicatedProperties()
  {
    // Every factory passes its arguments in the same order: severity, key constant, bundle name,
    // parameter array, loader. Reading the key through the constant means renaming a key only
    // needs the constant edited.
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_DuplicatedProperties, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Shares its prefix with the key above but is a separate bundle entry, and unlike that one its
   * factory takes a parameter.
   */
  public final static String PDint_Messaging_Error_DuplicatedPropertiesConfiguration = "dint.messaging.error.duplicatedPropertiesConfiguration";

  /**
   * The product value lands at position 0 of the parameter array, so a call with "orders" stores
   * the array {"orders"}.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_DuplicatedPropertiesConfiguration(Object product)
  {
    // The array is built from scratch on each call, so the caller's argument is held by reference
    // inside a new array and nothing is kept between calls.
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_DuplicatedPropertiesConfiguration, BASE_NAME, new Object[] {product}, CLASS_LOADER);
  }

  /**
   * The dint.messaging.error keys from here through PDint_Messaging_Error_TopicDuplicated cover
   * topic, property and service configuration errors. Their factories differ only in the key they
   * wrap and in how many parameters they take.
   */
  public final static String PDint_Messaging_Error_FailedToloadTopic = "dint.messaging.error.failedToloadTopic";

  /**
   * message is typed Object, so whatever the caller hands in, whether text or an exception object,
   * is stored as is. This factory does not turn it into a string.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_FailedToloadTopic(Object message)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_FailedToloadTopic, BASE_NAME, new Object[] {message}, CLASS_LOADER);
  }

  /**
   * A sibling of the topic key above with the same single parameter shape, so callers can switch
   * between the two without changing arguments.
   */
  public final static String PDint_Messaging_Error_InvalidPropertyValue = "dint.messaging.error.invalidPropertyValue";

  /**
   * The value passed becomes the only element of the parameter array, and a primitive argument is
   * autoboxed to its wrapper type before it is stored.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_InvalidPropertyValue(Object message)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_InvalidPropertyValue, BASE_NAME, new Object[] {message}, CLASS_LOADER);
  }

  /**
   * Pairs with PDint_Messaging_Error_DuplicatedPropertiesConfiguration: both take a product
   * parameter, so the two configuration checks can report the same item the same way.
   */
  public final static String PDint_Messaging_Error_LackPropertiesConfiguration = "dint.messaging.error.lackPropertiesConfiguration";

  /**
   * Single-parameter factory; passing null puts a null element at position 0, because Java lets
   * the array hold it and no check is made here.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_LackPropertiesConfiguration(Object product)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_LackPropertiesConfiguration, BASE_NAME, new Object[] {product}, CLASS_LOADER);
  }

  /**
   * First of the preview keys, under dint.messaging.error.preview.
   */
  public final static String PDint_Messaging_Error_Preview_NoDataset = "dint.messaging.error.preview.noDataset";

  /**
   * product is the only value attached to this reference and takes position 0 of the parameter
   * array.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_Preview_NoDataset(Object product)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_Preview_NoDataset, BASE_NAME, new Object[] {product}, CLASS_LOADER);
  }

  /**
   * Second preview key, but unlike the first it carries no parameters.
   */
  public final static String PDint_Messaging_Error_Preview_SelectedRequiredField = "dint.messaging.error.preview.selectedRequiredField";

  /**
   * No-argument factory, so the message text cannot name the field involved because no value
   * accompanies the key.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_Preview_SelectedRequiredField()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_Preview_SelectedRequiredField, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Starts the serviceconfiguration subgroup of messaging keys, whose factories take zero or one
   * identifier.
   */
  public final static String PDint_Messaging_Error_Serviceconfiguration_ApplyModeOnDemand = "dint.messaging.error.serviceconfiguration.applyModeOnDemand";

  /**
   * Builds a parameterless error reference; each call allocates a new empty array as well as a new
   * reference.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_Serviceconfiguration_ApplyModeOnDemand()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_Serviceconfiguration_ApplyModeOnDemand, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Key for a missing connector configuration, identified by the destination passed to its
   * factory.
   */
  public final static String PDint_Messaging_Error_Serviceconfiguration_ConnectorConfigNotFound = "dint.messaging.error.serviceconfiguration.connectorConfigNotFound";

  /**
   * destinationId is stored at position 0 of the parameter array, so a call with "queue-a"
   * produces {"queue-a"}.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_Serviceconfiguration_ConnectorConfigNotFound(Object destinationId)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_Serviceconfiguration_ConnectorConfigNotFound, BASE_NAME, new Object[] {destinationId}, CLASS_LOADER);
  }

  /**
   * Key for a code loading failure, identified by the code key passed to its factory.
   */
  public final static String PDint_Messaging_Error_Serviceconfiguration_LoadCode = "dint.messaging.error.serviceconfiguration.loadCode";

  /**
   * codeKey is the single positional parameter, and any Object is accepted without conversion.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_Serviceconfiguration_LoadCode(Object codeKey)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_Serviceconfiguration_LoadCode, BASE_NAME, new Object[] {codeKey}, CLASS_LOADER);
  }

  /**
   * Counterpart of the connector key above for producer configuration, this time identified by a
   * token.
   */
  public final static String PDint_Messaging_Error_Serviceconfiguration_ProducerConfigNotFound = "dint.messaging.error.serviceconfiguration.producerConfigNotFound";

  /**
   * token becomes element 0 of the parameter array, matching the one-parameter shape of the
   * connector factory.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_Serviceconfiguration_ProducerConfigNotFound(Object token)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_Serviceconfiguration_ProducerConfigNotFound, BASE_NAME, new Object[] {token}, CLASS_LOADER);
  }

  public final static String PDint_Messaging_Error_Serviceconfiguration_TopicIsEmpty = "dint.messaging.error.serviceconfiguration.topicIsEmpty";

  /**
   * Takes nothing, so a caller reporting an empty topic cannot attach the topic's context through
   * this message.
   */
  public final static UserMessageRef get_Dint_Messaging_Error_Serviceconfiguration_TopicIsEmpty()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_Serviceconfiguration_TopicIsEmpty, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Last of the messaging keys, and it has no parameters.
   */
  public final static String PDint_Messaging_Error_TopicDuplicated = "dint.messaging.error.topicDuplicated";

  public final static UserMessageRef get_Dint_Messaging_Error_TopicDuplicated()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Messaging_Error_TopicDuplicated, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The dint.permission.table keys each take a single identifier, either the table's or the
   * user's.
   */
  public final static String PDint_Permission_Table_ImportReadonlyTable = "dint.permission.table.importReadonlyTable";

  /**
   * uniqueID is passed as an Object, so the caller decides whether to hand in an identifier object
   * or its text form.
   */
  public final static UserMessageRef get_Dint_Permission_Table_ImportReadonlyTable(Object uniqueID)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Permission_Table_ImportReadonlyTable, BASE_NAME, new Object[] {uniqueID}, CLASS_LOADER);
  }

  /**
   * Second permission key, identifying the refused user rather than the table.
   */
  public final static String PDint_Permission_Table_UserCannotAccessTable = "dint.permission.table.userCannotAccessTable";

  /**
   * username fills position 0; a caller that passes a user object instead of its name stores the
   * object itself.
   */
  public final static UserMessageRef get_Dint_Permission_Table_UserCannotAccessTable(Object username)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Permission_Table_UserCannotAccessTable, BASE_NAME, new Object[] {username}, CLASS_LOADER);
  }

  /**
   * The ten dint.schema.pattern keys from here through PDint_Schema_Pattern_Time_Invalid all have
   * parameterless factories. They pair an exists or invalid outcome with the date, dateTime, time
   * and default variants.
   */
  public final static String PDint_Schema_Pattern_Date_Exists = "dint.schema.pattern.date.exists";

  /**
   * Parameterless, like every other schema pattern factory, so these messages never carry the
   * pattern value that triggered them.
   */
  public final static UserMessageRef get_Dint_Schema_Pattern_Date_Exists()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_Date_Exists, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The invalid counterpart of the date exists key above, with the same empty parameter shape.
   */
  public final static String PDint_Schema_Pattern_Date_Invalid = "dint.schema.pattern.date.invalid";

  public final static UserMessageRef get_Dint_Schema_Pattern_Date_Invalid()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_Date_Invalid, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * dateTime keys sort after the plain date keys because entries follow the ASCII order of their
   * key strings.
   */
  public final static String PDint_Schema_Pattern_DateTime_Exists = "dint.schema.pattern.dateTime.exists";

  public final static UserMessageRef get_Dint_Schema_Pattern_DateTime_Exists()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_DateTime_Exists, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The invalid variant for dateTime patterns, again without parameters.
   */
  public final static String PDint_Schema_Pattern_DateTime_Invalid = "dint.schema.pattern.dateTime.invalid";

  public final static UserMessageRef get_Dint_Schema_Pattern_DateTime_Invalid()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_DateTime_Invalid, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The only schema pattern key about deletion rather than existence or validity.
   */
  public final static String PDint_Schema_Pattern_Default_Delete = "dint.schema.pattern.default.delete";

  public final static UserMessageRef get_Dint_Schema_Pattern_Default_Delete()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_Default_Delete, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The defaultDate, defaultDateTime and defaultTime keys sit together after default.delete
   * because of the same key-string ordering.
   */
  public final static String PDint_Schema_Pattern_DefaultDate_Exists = "dint.schema.pattern.defaultDate.exists";

  public final static UserMessageRef get_Dint_Schema_Pattern_DefaultDate_Exists()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_DefaultDate_Exists, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Like its neighbours it takes no values, so its factory builds the reference from fixed data
   * alone.
   */
  public final static String PDint_Schema_Pattern_DefaultDateTime_Exists = "dint.schema.pattern.defaultDateTime.exists";

  public final static UserMessageRef get_Dint_Schema_Pattern_DefaultDateTime_Exists()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_DefaultDateTime_Exists, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Last of the three default variants.
   */
  public final static String PDint_Schema_Pattern_DefaultTime_Exists = "dint.schema.pattern.defaultTime.exists";

  public final static UserMessageRef get_Dint_Schema_Pattern_DefaultTime_Exists()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_DefaultTime_Exists, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The plain time keys close the schema pattern group, after the default variants, in key order.
   */
  public final static String PDint_Schema_Pattern_Time_Exists = "dint.schema.pattern.time.exists";

  public final static UserMessageRef get_Dint_Schema_Pattern_Time_Exists()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_Time_Exists, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Invalid time pattern key; its factory, like the other nine in this group, uses an empty
   * parameter array.
   */
  public final static String PDint_Schema_Pattern_Time_Invalid = "dint.schema.pattern.time.invalid";

  public final static UserMessageRef get_Dint_Schema_Pattern_Time_Invalid()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Schema_Pattern_Time_Invalid, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Opens the large dint.service family, which runs through
   * PDint_Service_Validation_IncorrectFormat and is split by the segment that follows service.
   */
  public final static String PDint_Service_CanNotOpenExcelFile = "dint.service.canNotOpenExcelFile";

  public final static UserMessageRef get_Dint_Service_CanNotOpenExcelFile()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_CanNotOpenExcelFile, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * CSV validation keys for empty separators take no parameters, so callers cannot say which
   * separator value was checked.
   */
  public final static String PDint_Service_Csv_Validation_FieldSeparatorEmpty = "dint.service.csv.validation.fieldSeparatorEmpty";

  public final static UserMessageRef get_Dint_Service_Csv_Validation_FieldSeparatorEmpty()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Csv_Validation_FieldSeparatorEmpty, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The list separator counterpart of the field separator key above, with the same shape.
   */
  public final static String PDint_Service_Csv_Validation_ListSeparatorEmpty = "dint.service.csv.validation.listSeparatorEmpty";

  public final static UserMessageRef get_Dint_Service_Csv_Validation_ListSeparatorEmpty()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Csv_Validation_ListSeparatorEmpty, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Zip creation and extraction keys both sit under dint.service.dataset, with extraction placed
   * later by key order.
   */
  public final static String PDint_Service_Dataset_Create_Zip_File = "dint.service.dataset.create.zip.file";

  public final static UserMessageRef get_Dint_Service_Dataset_Create_Zip_File()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Create_Zip_File, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * A parameterless key under the dataset export segment whose factory wraps it with
   * Severity.ERROR, just as the factories for the other export keys do.
   */
  public final static String PDint_Service_Dataset_Export_And = "dint.service.dataset.export.and";

  public final static UserMessageRef get_Dint_Service_Dataset_Export_And()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Export_And, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Empty mapping tab keys recur under export, import and transfer, each as its own bundle entry,
   * so each can be worded separately.
   */
  public final static String PDint_Service_Dataset_Export_EmptyMappingTab = "dint.service.dataset.export.emptyMappingTab";

  public final static UserMessageRef get_Dint_Service_Dataset_Export_EmptyMappingTab()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Export_EmptyMappingTab, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * A dataset export key covering mapping tab errors in general, with no values attached.
   */
  public final static String PDint_Service_Dataset_Export_ErrorMappingTabs = "dint.service.dataset.export.errorMappingTabs";

  public final static UserMessageRef get_Dint_Service_Dataset_Export_ErrorMappingTabs()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Export_ErrorMappingTabs, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The source-or-target-deleted key is likewise repeated per operation, here for dataset export.
   */
  public final static String PDint_Service_Dataset_Export_SourceOrTargetDeleted = "dint.service.dataset.export.sourceOrTargetDeleted";

  public final static UserMessageRef get_Dint_Service_Dataset_Export_SourceOrTargetDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Export_SourceOrTargetDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Extraction counterpart of PDint_Service_Dataset_Create_Zip_File, also parameterless.
   */
  public final static String PDint_Service_Dataset_Extract_Zip_File = "dint.service.dataset.extract.zip.file";

  public final static UserMessageRef get_Dint_Service_Dataset_Extract_Zip_File()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Extract_Zip_File, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Import variant of the empty mapping tab key.
   */
  public final static String PDint_Service_Dataset_Import_EmptyMappingTab = "dint.service.dataset.import.emptyMappingTab";

  public final static UserMessageRef get_Dint_Service_Dataset_Import_EmptyMappingTab()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Import_EmptyMappingTab, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The three dint.service.dataset.import.excel.validate keys cover a missing mapping, a
   * duplicated target and an empty target.
   */
  public final static String PDint_Service_Dataset_Import_Excel_Validate_No_Mapping = "dint.service.dataset.import.excel.validate.no.mapping";

  public final static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Validate_No_Mapping()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Import_Excel_Validate_No_Mapping, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Reports a duplicated target without naming it, because its factory takes nothing.
   */
  public final static String PDint_Service_Dataset_Import_Excel_Validate_Target_Duplicated = "dint.service.dataset.import.excel.validate.target.duplicated";

  public final static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Validate_Target_Duplicated()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Import_Excel_Validate_Target_Duplicated, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Reports an empty target, again with no parameters.
   */
  public final static String PDint_Service_Dataset_Import_Excel_Validate_Target_Empty = "dint.service.dataset.import.excel.validate.target.empty";

  public final static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Validate_Target_Empty()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Import_Excel_Validate_Target_Empty, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Rollback key whose factory takes two values, naming the source sheet and the table.
   */
  public final static String PDint_Service_Dataset_Import_Rollback_ErrorFormatOnRecord = "dint.service.dataset.import.rollback.errorFormatOnRecord";

  /**
   * Parameters are positional: ecxelName is element 0 and tableName element 1, so a call with
   * ("data.xlsx", "orders") stores {"data.xlsx", "orders"}. Swapping the arguments swaps the
   * slots.
   */
  public final static UserMessageRef get_Dint_Service_Dataset_Import_Rollback_ErrorFormatOnRecord(Object ecxelName, Object tableName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Import_Rollback_ErrorFormatOnRecord, BASE_NAME, new Object[] {ecxelName,tableName}, CLASS_LOADER);
  }

  /**
   * Generic rollback key for a failed import, with no detail attached.
   */
  public final static String PDint_Service_Dataset_Import_Rollback_FailToImport = "dint.service.dataset.import.rollback.failToImport";

  public final static UserMessageRef get_Dint_Service_Dataset_Import_Rollback_FailToImport()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Import_Rollback_FailToImport, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Dataset import variant of the source-or-target-deleted key.
   */
  public final static String PDint_Service_Dataset_Import_SourceOrTargetDeleted = "dint.service.dataset.import.sourceOrTargetDeleted";

  public final static UserMessageRef get_Dint_Service_Dataset_Import_SourceOrTargetDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Import_SourceOrTargetDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Key under the importCSV segment, which sorts after import because a capital C follows the dot
   * in ASCII order.
   */
  public final static String PDint_Service_Dataset_ImportCSV_UploadFileValidate = "dint.service.dataset.importCSV.uploadFileValidate";

  public final static UserMessageRef get_Dint_Service_Dataset_ImportCSV_UploadFileValidate()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_ImportCSV_UploadFileValidate, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Transfer variant of the empty mapping tab key for datasets.
   */
  public final static String PDint_Service_Dataset_Transfer_EmptyMappingTab = "dint.service.dataset.transfer.emptyMappingTab";

  public final static UserMessageRef get_Dint_Service_Dataset_Transfer_EmptyMappingTab()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Transfer_EmptyMappingTab, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Rollback key for a failed transfer, the parameterless mirror of
   * PDint_Service_Dataset_Import_Rollback_FailToImport.
   */
  public final static String PDint_Service_Dataset_Transfer_Rollback_FailToTransfer = "dint.service.dataset.transfer.rollback.failToTransfer";

  public final static UserMessageRef get_Dint_Service_Dataset_Transfer_Rollback_FailToTransfer()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Transfer_Rollback_FailToTransfer, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Last of the dataset-level source-or-target-deleted keys.
   */
  public final static String PDint_Service_Dataset_Transfer_SourceOrTargetDeleted = "dint.service.dataset.transfer.sourceOrTargetDeleted";

  public final static UserMessageRef get_Dint_Service_Dataset_Transfer_SourceOrTargetDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Dataset_Transfer_SourceOrTargetDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * General service error key with no parameters, usable wherever no more specific key applies.
   */
  public final static String PDint_Service_Error_General = "dint.service.error.general";

  public final static UserMessageRef get_Dint_Service_Error_General()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Error_General, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * A file read failure without a file name. PDint_Service_File_CannotReadFile is the variant that
   * carries one.
   */
  public final static String PDint_Service_Error_ReadFile = "dint.service.error.readFile";

  public final static UserMessageRef get_Dint_Service_Error_ReadFile()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Error_ReadFile, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The Excel keys under dint.service.excel take no parameters.
   */
  public final static String PDint_Service_Excel_BackSlashListSeparator = "dint.service.excel.backSlashListSeparator";

  public final static UserMessageRef get_Dint_Service_Excel_BackSlashListSeparator()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Excel_BackSlashListSeparator, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Incorrect integer value key, again without the offending value.
   */
  public final static String PDint_Service_Excel_IntValueIncorrect = "dint.service.excel.intValueIncorrect";

  public final static UserMessageRef get_Dint_Service_Excel_IntValueIncorrect()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Excel_IntValueIncorrect, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Excel key for an older file format.
   */
  public final static String PDint_Service_Excel_Old_Format = "dint.service.excel.old.format";

  public final static UserMessageRef get_Dint_Service_Excel_Old_Format()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Excel_Old_Format, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Service-level export empty mapping tab key, distinct from the dataset-level one above.
   */
  public final static String PDint_Service_Export_EmptyMappingTab = "dint.service.export.emptyMappingTab";

  public final static UserMessageRef get_Dint_Service_Export_EmptyMappingTab()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Export_EmptyMappingTab, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Excel export key for a row limit, carrying both the table name and the limit.
   */
  public final static String PDint_Service_Export_Excel_ExceedMaxRow = "dint.service.export.excel.exceedMaxRow";

  /**
   * tableDisplayName is element 0 and maxRow element 1. A call with ("Orders", 500) autoboxes 500
   * to an Integer and stores {"Orders", 500}.
   */
  public final static UserMessageRef get_Dint_Service_Export_Excel_ExceedMaxRow(Object tableDisplayName, Object maxRow)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Export_Excel_ExceedMaxRow, BASE_NAME, new Object[] {tableDisplayName,maxRow}, CLASS_LOADER);
  }

  /**
   * Key for exporting several tables to Excel, with no values attached.
   */
  public final static String PDint_Service_Export_Excel_MultiTables = "dint.service.export.excel.multiTables";

  public final static UserMessageRef get_Dint_Service_Export_Excel_MultiTables()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Export_Excel_MultiTables, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Service-level export variant of the source-or-target table deleted key.
   */
  public final static String PDint_Service_Export_SourceOrTargetTableDeleted = "dint.service.export.sourceOrTargetTableDeleted";

  public final static UserMessageRef get_Dint_Service_Export_SourceOrTargetTableDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Export_SourceOrTargetTableDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The dint.service.exportSQL keys run from here to
   * PDint_Service_ExportSQL_TransactionAbortedError, and only some of them carry parameters.
   */
  public final static String PDint_Service_ExportSQL_HasnotUpdatedField = "dint.service.exportSQL.hasnotUpdatedField";

  public final static UserMessageRef get_Dint_Service_ExportSQL_HasnotUpdatedField()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_ExportSQL_HasnotUpdatedField, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Paired with PDint_Service_ExportSQL_TableHasnotPK further down; both are parameterless, so
   * neither names the table.
   */
  public final static String PDint_Service_ExportSQL_NotSupportTableHasnotPK = "dint.service.exportSQL.notSupportTableHasnotPK";

  public final static UserMessageRef get_Dint_Service_ExportSQL_NotSupportTableHasnotPK()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_ExportSQL_NotSupportTableHasnotPK, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Query error key that carries the SQL text itself.
   */
  public final static String PDint_Service_ExportSQL_QuerySQLError = "dint.service.exportSQL.querySQLError";

  /**
   * sql is stored whole at position 0. Whatever string or object the caller passes travels with
   * the reference unchanged.
   */
  public final static UserMessageRef get_Dint_Service_ExportSQL_QuerySQLError(Object sql)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_ExportSQL_QuerySQLError, BASE_NAME, new Object[] {sql}, CLASS_LOADER);
  }

  /**
   * Record-level SQL export error carrying both a message and the SQL.
   */
  public final static String PDint_Service_ExportSQL_RecordHasError = "dint.service.exportSQL.recordHasError";

  /**
   * message comes before sql in the array, the reverse of how some callers might think of them, so
   * a swapped call puts the SQL in slot 0.
   */
  public final static UserMessageRef get_Dint_Service_ExportSQL_RecordHasError(Object message, Object sql)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_ExportSQL_RecordHasError, BASE_NAME, new Object[] {message,sql}, CLASS_LOADER);
  }

  /**
   * Result key for a failed SQL export, with no detail attached.
   */
  public final static String PDint_Service_ExportSQL_Result_FailToExport = "dint.service.exportSQL.result.failToExport";

  public final static UserMessageRef get_Dint_Service_ExportSQL_Result_FailToExport()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_ExportSQL_Result_FailToExport, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The other primary key message for SQL export. It sorts after result.failToExport because its
   * key sorts later.
   */
  public final static String PDint_Service_ExportSQL_TableHasnotPK = "dint.service.exportSQL.tableHasnotPK";

  public final static UserMessageRef get_Dint_Service_ExportSQL_TableHasnotPK()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_ExportSQL_TableHasnotPK, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Transaction abort key that carries a single message value.
   */
  public final static String PDint_Service_ExportSQL_TransactionAbortedError = "dint.service.exportSQL.transactionAbortedError";

  /**
   * message fills element 0; an exception passed here is held as the object, not its text.
   */
  public final static UserMessageRef get_Dint_Service_ExportSQL_TransactionAbortedError(Object message)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_ExportSQL_TransactionAbortedError, BASE_NAME, new Object[] {message}, CLASS_LOADER);
  }

  /**
   * Mandatory field key, identified by the link name passed to its factory.
   */
  public final static String PDint_Service_Field_Mandatory = "dint.service.field.mandatory";

  /**
   * linkName is the only parameter. The same single-parameter shape is used by
   * PDint_Service_UnsupportedTypeWarning.
   */
  public final static UserMessageRef get_Dint_Service_Field_Mandatory(Object linkName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Field_Mandatory, BASE_NAME, new Object[] {linkName}, CLASS_LOADER);
  }

  /**
   * File read failure that names the file, unlike PDint_Service_Error_ReadFile.
   */
  public final static String PDint_Service_File_CannotReadFile = "dint.service.file.cannotReadFile";

  /**
   * fileName becomes element 0 of the parameter array.
   */
  public final static UserMessageRef get_Dint_Service_File_CannotReadFile(Object fileName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_File_CannotReadFile, BASE_NAME, new Object[] {fileName}, CLASS_LOADER);
  }

  /**
   * Graphical mapping key with no parameters.
   */
  public final static String PDint_Service_Graphical_NoMappingFound = "dint.service.graphical.noMappingFound";

  public final static UserMessageRef get_Dint_Service_Graphical_NoMappingFound()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Graphical_NoMappingFound, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * A single key for an incomplete primary key mapping, with no values to identify the columns.
   */
  public final static String PDint_Service_Import_Ebx_Mapping_Pk_Not_Complete = "dint.service.import.ebx.mapping.pk.not.complete";

  public final static UserMessageRef get_Dint_Service_Import_Ebx_Mapping_Pk_Not_Complete()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Ebx_Mapping_Pk_Not_Complete, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Service-level import variant of the empty mapping tab key.
   */
  public final static String PDint_Service_Import_EmptyMappingTab = "dint.service.import.emptyMappingTab";

  public final static UserMessageRef get_Dint_Service_Import_EmptyMappingTab()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_EmptyMappingTab, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Incorrect file format key for import. A zip-specific twin appears later as
   * PDint_Service_Import_Zip_Error_IncorrectFileFormatMessage.
   */
  public final static String PDint_Service_Import_Error_IncorrectFileFormatMessage = "dint.service.import.error.incorrectFileFormatMessage";

  public final static UserMessageRef get_Dint_Service_Import_Error_IncorrectFileFormatMessage()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Error_IncorrectFileFormatMessage, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Excel import key for an empty primary key cell, naming the column.
   */
  public final static String PDint_Service_Import_Excel_EmptyPK = "dint.service.import.excel.emptyPK";

  /**
   * errorColumn goes in slot 0, so a call with "ID" stores {"ID"}.
   */
  public final static UserMessageRef get_Dint_Service_Import_Excel_EmptyPK(Object errorColumn)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Excel_EmptyPK, BASE_NAME, new Object[] {errorColumn}, CLASS_LOADER);
  }

  /**
   * Duplicated primary key key, identified by the single pks argument.
   */
  public final static String PDint_Service_Import_Excel_PkDuplicated = "dint.service.import.excel.pkDuplicated";

  /**
   * pks is one Object, so a collection passed here becomes one array element; its entries are not
   * spread across separate parameter slots.
   */
  public final static UserMessageRef get_Dint_Service_Import_Excel_PkDuplicated(Object pks)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Excel_PkDuplicated, BASE_NAME, new Object[] {pks}, CLASS_LOADER);
  }

  /**
   * Wrong data type key carrying two column details.
   */
  public final static String PDint_Service_Import_Excel_WrongDataType = "dint.service.import.excel.wrongDataType";

  /**
   * columnName is element 0 and columnOracleType element 1; both are stored as given, with no
   * conversion.
   */
  public final static UserMessageRef get_Dint_Service_Import_Excel_WrongDataType(Object columnName, Object columnOracleType)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Excel_WrongDataType, BASE_NAME, new Object[] {columnName,columnOracleType}, CLASS_LOADER);
  }

  /**
   * Foreign key keys for blank and incompletely linked values take no parameters.
   */
  public final static String PDint_Service_Import_ForeignkeyContainBlank = "dint.service.import.foreignkeyContainBlank";

  public final static UserMessageRef get_Dint_Service_Import_ForeignkeyContainBlank()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_ForeignkeyContainBlank, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The incompletely linked variant, which also has no parameters.
   */
  public final static String PDint_Service_Import_ForeignkeyIncompleteLinked = "dint.service.import.foreignkeyIncompleteLinked";

  public final static UserMessageRef get_Dint_Service_Import_ForeignkeyIncompleteLinked()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_ForeignkeyIncompleteLinked, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * An empty-file key under the import.info segment, wrapped with the same Severity.ERROR as its
   * neighbours.
   */
  public final static String PDint_Service_Import_Info_ThereAreNoRecordInTheImportedFile = "dint.service.import.info.thereAreNoRecordInTheImportedFile";

  public final static UserMessageRef get_Dint_Service_Import_Info_ThereAreNoRecordInTheImportedFile()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Info_ThereAreNoRecordInTheImportedFile, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The pk.hidden and pk.readonly keys report primary key visibility problems without naming the
   * field.
   */
  public final static String PDint_Service_Import_Pk_Hidden = "dint.service.import.pk.hidden";

  public final static UserMessageRef get_Dint_Service_Import_Pk_Hidden()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Pk_Hidden, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The read-only counterpart of the hidden key above.
   */
  public final static String PDint_Service_Import_Pk_Readonly = "dint.service.import.pk.readonly";

  public final static UserMessageRef get_Dint_Service_Import_Pk_Readonly()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Pk_Readonly, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Record error key carrying a position and a message.
   */
  public final static String PDint_Service_Import_RecordError = "dint.service.import.recordError";

  /**
   * index is element 0 and errorMessage element 1. An int index such as 7 is autoboxed, giving {7,
   * "text"}.
   */
  public final static UserMessageRef get_Dint_Service_Import_RecordError(Object index, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_RecordError, BASE_NAME, new Object[] {index,errorMessage}, CLASS_LOADER);
  }

  /**
   * The import.result.error keys identify a table or record through uniqueID.
   */
  public final static String PDint_Service_Import_Result_Error_HasnotWritePermissionOnTable = "dint.service.import.result.error.hasnotWritePermissionOnTable";

  /**
   * uniqueID fills the only slot, as in the permission.table factories.
   */
  public final static UserMessageRef get_Dint_Service_Import_Result_Error_HasnotWritePermissionOnTable(Object uniqueID)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Result_Error_HasnotWritePermissionOnTable, BASE_NAME, new Object[] {uniqueID}, CLASS_LOADER);
  }

  /**
   * Empty-or-null primary key result key, again with one identifier.
   */
  public final static String PDint_Service_Import_Result_Error_PrimaryKeyEmptyOrNull = "dint.service.import.result.error.primaryKeyEmptyOrNull";

  public final static UserMessageRef get_Dint_Service_Import_Result_Error_PrimaryKeyEmptyOrNull(Object uniqueID)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Result_Error_PrimaryKeyEmptyOrNull, BASE_NAME, new Object[] {uniqueID}, CLASS_LOADER);
  }

  /**
   * Record-level format failure carrying the identifier and an error message.
   */
  public final static String PDint_Service_Import_Result_ImportRecordFailDueToFormat = "dint.service.import.result.importRecordFailDueToFormat";

  /**
   * uniqueID precedes errorMessage, the same order used by
   * PDint_Service_Transfer_Result_FailedTransfer.
   */
  public final static UserMessageRef get_Dint_Service_Import_Result_ImportRecordFailDueToFormat(Object uniqueID, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Result_ImportRecordFailDueToFormat, BASE_NAME, new Object[] {uniqueID,errorMessage}, CLASS_LOADER);
  }

  /**
   * Table-level failure for missing field write permission, with the same two-parameter shape.
   */
  public final static String PDint_Service_Import_Result_ImportTableFailDueToNotWritePermissionOnFields = "dint.service.import.result.importTableFailDueToNotWritePermissionOnFields";

  /**
   * The two values are stored in the order listed, so callers must pass the identifier first.
   */
  public final static UserMessageRef get_Dint_Service_Import_Result_ImportTableFailDueToNotWritePermissionOnFields(Object uniqueID, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Result_ImportTableFailDueToNotWritePermissionOnFields, BASE_NAME, new Object[] {uniqueID,errorMessage}, CLASS_LOADER);
  }

  /**
   * Service-level import variant of the source-or-target table deleted key.
   */
  public final static String PDint_Service_Import_SourceOrTargetTableDeleted = "dint.service.import.sourceOrTargetTableDeleted";

  public final static UserMessageRef get_Dint_Service_Import_SourceOrTargetTableDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_SourceOrTargetTableDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Zip-specific version of the incorrect file format key.
   */
  public final static String PDint_Service_Import_Zip_Error_IncorrectFileFormatMessage = "dint.service.import.zip.error.incorrectFileFormatMessage";

  public final static UserMessageRef get_Dint_Service_Import_Zip_Error_IncorrectFileFormatMessage()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Zip_Error_IncorrectFileFormatMessage, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The invalid JSON and invalid mode keys carry no parameters.
   */
  public final static String PDint_Service_Invalid_Json = "dint.service.invalid.json";

  public final static UserMessageRef get_Dint_Service_Invalid_Json()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Invalid_Json, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Invalid mode key; its factory builds a parameterless reference.
   */
  public final static String PDint_Service_Invalid_Mode = "dint.service.invalid.mode";

  public final static UserMessageRef get_Dint_Service_Invalid_Mode()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Invalid_Mode, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The dint.service.mapping keys cover empty links, general and tab errors, recursion and deleted
   * tables, all without parameters.
   */
  public final static String PDint_Service_Mapping_EmptyLink = "dint.service.mapping.emptyLink";

  public final static UserMessageRef get_Dint_Service_Mapping_EmptyLink()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Mapping_EmptyLink, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * General mapping error with no values attached.
   */
  public final static String PDint_Service_Mapping_Error = "dint.service.mapping.error";

  public final static UserMessageRef get_Dint_Service_Mapping_Error()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Mapping_Error, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Mapping tab error, distinct from the export-specific
   * PDint_Service_Dataset_Export_ErrorMappingTabs.
   */
  public final static String PDint_Service_Mapping_MappingTabError = "dint.service.mapping.mappingTabError";

  public final static UserMessageRef get_Dint_Service_Mapping_MappingTabError()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Mapping_MappingTabError, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Recursive mapping key with no parameters.
   */
  public final static String PDint_Service_Mapping_RecursiveMapping = "dint.service.mapping.recursiveMapping";

  public final static UserMessageRef get_Dint_Service_Mapping_RecursiveMapping()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Mapping_RecursiveMapping, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Mapping variant of the source-or-target table deleted key.
   */
  public final static String PDint_Service_Mapping_SourceOrTargetTableDeleted = "dint.service.mapping.sourceOrTargetTableDeleted";

  public final static UserMessageRef get_Dint_Service_Mapping_SourceOrTargetTableDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Mapping_SourceOrTargetTableDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The dint.service.permission keys run through PDint_Service_Permission_WritePK. Most are
   * parameterless; a few take a URL, table text or identifier.
   */
  public final static String PDint_Service_Permission_DeactivatedAddon = "dint.service.permission.deactivatedAddon";

  public final static UserMessageRef get_Dint_Service_Permission_DeactivatedAddon()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_DeactivatedAddon, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * A separate bundle entry extending the deactivated add-on key with a cloud segment, so each key
   * can carry its own wording.
   */
  public final static String PDint_Service_Permission_DeactivatedAddon_Cloud = "dint.service.permission.deactivatedAddon.cloud";

  public final static UserMessageRef get_Dint_Service_Permission_DeactivatedAddon_Cloud()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_DeactivatedAddon_Cloud, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Disabled service key that names the table and the dataspace.
   */
  public final static String PDint_Service_Permission_DisabledAddonServiceOnTable = "dint.service.permission.disabledAddonServiceOnTable";

  /**
   * tableText is element 0 and dataspaceURL element 1. Both are typed Object, so a URL object is
   * stored as the object, not its string.
   */
  public final static UserMessageRef get_Dint_Service_Permission_DisabledAddonServiceOnTable(Object tableText, Object dataspaceURL)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_DisabledAddonServiceOnTable, BASE_NAME, new Object[] {tableText,dataspaceURL}, CLASS_LOADER);
  }

  /**
   * Graphical mapping disabled key, parameterless like PDint_Service_Graphical_NoMappingFound.
   */
  public final static String PDint_Service_Permission_GraphicalMappingDisabled = "dint.service.permission.graphicalMappingDisabled";

  public final static UserMessageRef get_Dint_Service_Permission_GraphicalMappingDisabled()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_GraphicalMappingDisabled, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The permission.import keys cover creating, deleting, occulting, overwriting, updating and
   * primary key access during import.
   */
  public final static String PDint_Service_Permission_Import_NoCreatingRecordPermission = "dint.service.permission.import.noCreatingRecordPermission";

  public final static UserMessageRef get_Dint_Service_Permission_Import_NoCreatingRecordPermission()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_NoCreatingRecordPermission, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Dataset-scoped variant of the record creation permission key above, adding the dataset URL.
   */
  public final static String PDint_Service_Permission_Import_NoCreatingRecordPermissionDataset = "dint.service.permission.import.noCreatingRecordPermissionDataset";

  /**
   * datasetURL is the single value and takes slot 0.
   */
  public final static UserMessageRef get_Dint_Service_Permission_Import_NoCreatingRecordPermissionDataset(Object datasetURL)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_NoCreatingRecordPermissionDataset, BASE_NAME, new Object[] {datasetURL}, CLASS_LOADER);
  }

  /**
   * Deleting hidden records is the one deletion key that names its record, through uniqueID.
   */
  public final static String PDint_Service_Permission_Import_NoDeletingHiddenRecordPermission = "dint.service.permission.import.noDeletingHiddenRecordPermission";

  /**
   * uniqueID is stored at position 0, as in the other identifier-taking factories.
   */
  public final static UserMessageRef get_Dint_Service_Permission_Import_NoDeletingHiddenRecordPermission(Object uniqueID)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_NoDeletingHiddenRecordPermission, BASE_NAME, new Object[] {uniqueID}, CLASS_LOADER);
  }

  /**
   * Plain deletion permission key with no identifier.
   */
  public final static String PDint_Service_Permission_Import_NoDeletingRecordPermission = "dint.service.permission.import.noDeletingRecordPermission";

  public final static UserMessageRef get_Dint_Service_Permission_Import_NoDeletingRecordPermission()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_NoDeletingRecordPermission, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Occult record permission key with no parameters.
   */
  public final static String PDint_Service_Permission_Import_NoOccultRecordPermission = "dint.service.permission.import.noOccultRecordPermission";

  public final static UserMessageRef get_Dint_Service_Permission_Import_NoOccultRecordPermission()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_NoOccultRecordPermission, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Inherited record overwrite key with no parameters.
   */
  public final static String PDint_Service_Permission_Import_NoOverwriteInheritedRecordPermission = "dint.service.permission.import.noOverwriteInheritedRecordPermission";

  public final static UserMessageRef get_Dint_Service_Permission_Import_NoOverwriteInheritedRecordPermission()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_NoOverwriteInheritedRecordPermission, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Key for updating hidden or read-only records, parameterless.
   */
  public final static String PDint_Service_Permission_Import_NoUpdatingHiddenReadonlyRecordPermission = "dint.service.permission.import.noUpdatingHiddenReadonlyRecordPermission";

  public final static UserMessageRef get_Dint_Service_Permission_Import_NoUpdatingHiddenReadonlyRecordPermission()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_NoUpdatingHiddenReadonlyRecordPermission, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Dataset-scoped primary key write key, sharing its one-parameter shape with the dataset-scoped
   * record creation key.
   */
  public final static String PDint_Service_Permission_Import_NoWritePKPermissionDataset = "dint.service.permission.import.noWritePKPermissionDataset";

  /**
   * datasetURL fills the only slot.
   */
  public final static UserMessageRef get_Dint_Service_Permission_Import_NoWritePKPermissionDataset(Object datasetURL)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_NoWritePKPermissionDataset, BASE_NAME, new Object[] {datasetURL}, CLASS_LOADER);
  }

  /**
   * Import-scoped primary key read key without parameters.
   */
  public final static String PDint_Service_Permission_Import_ReadPKPermission = "dint.service.permission.import.readPKPermission";

  public final static UserMessageRef get_Dint_Service_Permission_Import_ReadPKPermission()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_Import_ReadPKPermission, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * readWritePK and writePK sit outside the import segment and take no parameters.
   */
  public final static String PDint_Service_Permission_ReadWritePK = "dint.service.permission.readWritePK";

  public final static UserMessageRef get_Dint_Service_Permission_ReadWritePK()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_ReadWritePK, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Last of the permission keys.
   */
  public final static String PDint_Service_Permission_WritePK = "dint.service.permission.writePK";

  public final static UserMessageRef get_Dint_Service_Permission_WritePK()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Permission_WritePK, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The dint.service.sql keys report connection, datasource and table problems.
   */
  public final static String PDint_Service_Sql_CannotGetDatabaseConnection = "dint.service.sql.cannotGetDatabaseConnection";

  public final static UserMessageRef get_Dint_Service_Sql_CannotGetDatabaseConnection()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Sql_CannotGetDatabaseConnection, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Deleted datasource key, parameterless, unlike the isNotExit variant below.
   */
  public final static String PDint_Service_Sql_Datasource_Deleted = "dint.service.sql.datasource.deleted";

  public final static UserMessageRef get_Dint_Service_Sql_Datasource_Deleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Sql_Datasource_Deleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Datasource key that names the datasource.
   */
  public final static String PDint_Service_Sql_Datasource_IsNotExit = "dint.service.sql.datasource.isNotExit";

  /**
   * datasourceName goes to position 0 of the parameter array.
   */
  public final static UserMessageRef get_Dint_Service_Sql_Datasource_IsNotExit(Object datasourceName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Sql_Datasource_IsNotExit, BASE_NAME, new Object[] {datasourceName}, CLASS_LOADER);
  }

  /**
   * Table key that carries a table predicate rather than a name.
   */
  public final static String PDint_Service_Sql_Table_IsNotExit = "dint.service.sql.table.isNotExit";

  /**
   * tablePredicate is stored as passed in slot 0.
   */
  public final static UserMessageRef get_Dint_Service_Sql_Table_IsNotExit(Object tablePredicate)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Sql_Table_IsNotExit, BASE_NAME, new Object[] {tablePredicate}, CLASS_LOADER);
  }

  /**
   * Starts the staging.usertemplate.import keys. ErrorSQL precedes canNotReadFile because a
   * capital E sorts before a lowercase c.
   */
  public final static String PDint_Service_Staging_Usertemplate_Import_ErrorSQL = "dint.service.staging.usertemplate.import.ErrorSQL";

  public final static UserMessageRef get_Dint_Service_Staging_Usertemplate_Import_ErrorSQL()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Staging_Usertemplate_Import_ErrorSQL, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * File read key for staging imports, with no file name.
   */
  public final static String PDint_Service_Staging_Usertemplate_Import_CanNotReadFile = "dint.service.staging.usertemplate.import.canNotReadFile";

  public final static UserMessageRef get_Dint_Service_Staging_Usertemplate_Import_CanNotReadFile()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Staging_Usertemplate_Import_CanNotReadFile, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The customTransform keys cover unreadable and absent custom transform files, without
   * parameters.
   */
  public final static String PDint_Service_Staging_Usertemplate_Import_CustomTransform_CanNotReadFile = "dint.service.staging.usertemplate.import.customTransform.canNotReadFile";

  public final static UserMessageRef get_Dint_Service_Staging_Usertemplate_Import_CustomTransform_CanNotReadFile()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Staging_Usertemplate_Import_CustomTransform_CanNotReadFile, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The absent custom transform variant, also parameterless.
   */
  public final static String PDint_Service_Staging_Usertemplate_Import_CustomTransform_IsNotExit = "dint.service.staging.usertemplate.import.customTransform.isNotExit";

  public final static UserMessageRef get_Dint_Service_Staging_Usertemplate_Import_CustomTransform_IsNotExit()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Staging_Usertemplate_Import_CustomTransform_IsNotExit, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Duplicate name key for staging imports, naming the duplicate.
   */
  public final static String PDint_Service_Staging_Usertemplate_Import_DuplicateName = "dint.service.staging.usertemplate.import.duplicateName";

  /**
   * duplicatedName is element 0, the same shape as PDint_Service_Template_DuplicatedName.
   */
  public final static UserMessageRef get_Dint_Service_Staging_Usertemplate_Import_DuplicateName(Object duplicatedName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Staging_Usertemplate_Import_DuplicateName, BASE_NAME, new Object[] {duplicatedName}, CLASS_LOADER);
  }

  /**
   * File read key under the servicePath segment, with no parameters.
   */
  public final static String PDint_Service_Staging_Usertemplate_Import_ServicePath_CanNotReadFile = "dint.service.staging.usertemplate.import.servicePath.canNotReadFile";

  public final static UserMessageRef get_Dint_Service_Staging_Usertemplate_Import_ServicePath_CanNotReadFile()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Staging_Usertemplate_Import_ServicePath_CanNotReadFile, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The dint.service.template keys cover finding, saving, naming, compatibility, deletion and
   * permission for templates.
   */
  public final static String PDint_Service_Template_CannotFindTemplate = "dint.service.template.cannotFindTemplate";

  /**
   * templateName fills slot 0; the permission key further down uses the same shape.
   */
  public final static UserMessageRef get_Dint_Service_Template_CannotFindTemplate(Object templateName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Template_CannotFindTemplate, BASE_NAME, new Object[] {templateName}, CLASS_LOADER);
  }

  /**
   * Save failure key without the template name.
   * PDint_Service_Usertemplate_ErrorWhenSaveUserTemplate is the variant that names one.
   */
  public final static String PDint_Service_Template_CannotSaveTemplate = "dint.service.template.cannotSaveTemplate";

  public final static UserMessageRef get_Dint_Service_Template_CannotSaveTemplate()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Template_CannotSaveTemplate, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Duplicate template name key, one parameter.
   */
  public final static String PDint_Service_Template_DuplicatedName = "dint.service.template.duplicatedName";

  /**
   * duplicatedName is passed through unchanged at position 0.
   */
  public final static UserMessageRef get_Dint_Service_Template_DuplicatedName(Object duplicatedName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Template_DuplicatedName, BASE_NAME, new Object[] {duplicatedName}, CLASS_LOADER);
  }

  /**
   * A data model compatibility key for templates, without parameters.
   */
  public final static String PDint_Service_Template_SpecNotCompatibleDatamodel = "dint.service.template.specNotCompatibleDatamodel";

  public final static UserMessageRef get_Dint_Service_Template_SpecNotCompatibleDatamodel()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Template_SpecNotCompatibleDatamodel, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Deleted template key, parameterless.
   */
  public final static String PDint_Service_Template_TemplateDeleted = "dint.service.template.templateDeleted";

  public final static UserMessageRef get_Dint_Service_Template_TemplateDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Template_TemplateDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Transfer target dataset key scoped to templates.
   */
  public final static String PDint_Service_Template_Transfer_TargetDatasetInvalid = "dint.service.template.transfer.targetDatasetInvalid";

  public final static UserMessageRef get_Dint_Service_Template_Transfer_TargetDatasetInvalid()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Template_Transfer_TargetDatasetInvalid, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * A separate entry for the template being updated, distinct from
   * PDint_Service_Template_TemplateDeleted.
   */
  public final static String PDint_Service_Template_Update_CurrentTemplateDeleted = "dint.service.template.update.currentTemplateDeleted";

  public final static UserMessageRef get_Dint_Service_Template_Update_CurrentTemplateDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Template_Update_CurrentTemplateDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Template permission key naming the template.
   */
  public final static String PDint_Service_Template_UserHasnotPermissionUseTemplate = "dint.service.template.userHasnotPermissionUseTemplate";

  /**
   * templateName is the only parameter, so the message cannot also name the user.
   */
  public final static UserMessageRef get_Dint_Service_Template_UserHasnotPermissionUseTemplate(Object templateName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Template_UserHasnotPermissionUseTemplate, BASE_NAME, new Object[] {templateName}, CLASS_LOADER);
  }

  /**
   * The dint.service.transfer keys combine a source scope (dataset or table) with a target scope
   * (dataset, dataspace or table).
   */
  public final static String PDint_Service_Transfer_Dataset_Dataset_Error = "dint.service.transfer.dataset.dataset.error";

  /**
   * errorMessage is the single value. The fatal variant below takes none.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Dataset_Dataset_Error(Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Dataset_Dataset_Error, BASE_NAME, new Object[] {errorMessage}, CLASS_LOADER);
  }

  /**
   * Fatal dataset-to-dataset transfer key with no parameters.
   */
  public final static String PDint_Service_Transfer_Dataset_Dataset_Fatal_Error = "dint.service.transfer.dataset.dataset.fatal.error";

  /**
   * No-argument factory, so nothing from the failure travels with this reference.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Dataset_Dataset_Fatal_Error()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Dataset_Dataset_Fatal_Error, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Dataset-to-dataspace error carrying the source dataset and a message.
   */
  public final static String PDint_Service_Transfer_Dataset_Dataspace_Error = "dint.service.transfer.dataset.dataspace.error";

  /**
   * sourceDataset is element 0 and errorMessage element 1.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Dataset_Dataspace_Error(Object sourceDataset, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Dataset_Dataspace_Error, BASE_NAME, new Object[] {sourceDataset,errorMessage}, CLASS_LOADER);
  }

  /**
   * Dataspace-level transfer error with one message parameter.
   */
  public final static String PDint_Service_Transfer_Dataspace_Error = "dint.service.transfer.dataspace.error";

  public final static UserMessageRef get_Dint_Service_Transfer_Dataspace_Error(Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Dataspace_Error, BASE_NAME, new Object[] {errorMessage}, CLASS_LOADER);
  }

  /**
   * The dataspace.fied keys report a duplicated target dataset and mandatory target dataset,
   * dataspace and table fields, all parameterless.
   */
  public final static String PDint_Service_Transfer_Dataspace_Fied_Target_Dataset_Duplicated = "dint.service.transfer.dataspace.fied.target.dataset.duplicated";

  public final static UserMessageRef get_Dint_Service_Transfer_Dataspace_Fied_Target_Dataset_Duplicated()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Dataspace_Fied_Target_Dataset_Duplicated, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Mandatory target dataset key, with no values attached.
   */
  public final static String PDint_Service_Transfer_Dataspace_Fied_Target_Dataset_Mandatory = "dint.service.transfer.dataspace.fied.target.dataset.mandatory";

  public final static UserMessageRef get_Dint_Service_Transfer_Dataspace_Fied_Target_Dataset_Mandatory()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Dataspace_Fied_Target_Dataset_Mandatory, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Mandatory target dataspace key, parameterless.
   */
  public final static String PDint_Service_Transfer_Dataspace_Fied_Target_Dataspace_Mandatory = "dint.service.transfer.dataspace.fied.target.dataspace.mandatory";

  public final static UserMessageRef get_Dint_Service_Transfer_Dataspace_Fied_Target_Dataspace_Mandatory()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Dataspace_Fied_Target_Dataspace_Mandatory, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Mandatory target table key, parameterless.
   */
  public final static String PDint_Service_Transfer_Dataspace_Fied_Target_Table_Mandatory = "dint.service.transfer.dataspace.fied.target.table.mandatory";

  public final static UserMessageRef get_Dint_Service_Transfer_Dataspace_Fied_Target_Table_Mandatory()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Dataspace_Fied_Target_Table_Mandatory, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Service-level transfer empty mapping tab key.
   */
  public final static String PDint_Service_Transfer_EmptyMappingTab = "dint.service.transfer.emptyMappingTab";

  public final static UserMessageRef get_Dint_Service_Transfer_EmptyMappingTab()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_EmptyMappingTab, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Result key for a failed transfer, naming the record and the error.
   */
  public final static String PDint_Service_Transfer_Result_FailedTransfer = "dint.service.transfer.result.failedTransfer";

  /**
   * uniqueID is element 0 and errorMessage element 1; a call with ("r1", "bad value") stores
   * {"r1", "bad value"}.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Result_FailedTransfer(Object uniqueID, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Result_FailedTransfer, BASE_NAME, new Object[] {uniqueID,errorMessage}, CLASS_LOADER);
  }

  /**
   * Service-level transfer variant of the source-or-target table deleted key.
   */
  public final static String PDint_Service_Transfer_SourceOrTargetTableDeleted = "dint.service.transfer.sourceOrTargetTableDeleted";

  public final static UserMessageRef get_Dint_Service_Transfer_SourceOrTargetTableDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_SourceOrTargetTableDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Table-to-dataset error naming the table and the message.
   */
  public final static String PDint_Service_Transfer_Table_Dataset_Error = "dint.service.transfer.table.dataset.error";

  /**
   * table comes first and errorMessage second, the same order as the table-to-dataspace factory.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Table_Dataset_Error(Object table, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Table_Dataset_Error, BASE_NAME, new Object[] {table,errorMessage}, CLASS_LOADER);
  }

  /**
   * Fatal table-to-dataset key. Unlike the dataset fatal key it names both the table and the
   * dataset.
   */
  public final static String PDint_Service_Transfer_Table_Dataset_Fatal_Error = "dint.service.transfer.table.dataset.fatal.error";

  /**
   * table is element 0 and dataset element 1; no error text is carried.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Table_Dataset_Fatal_Error(Object table, Object dataset)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Table_Dataset_Fatal_Error, BASE_NAME, new Object[] {table,dataset}, CLASS_LOADER);
  }

  /**
   * Table-to-dataspace error with table and message.
   */
  public final static String PDint_Service_Transfer_Table_Dataspace_Error = "dint.service.transfer.table.dataspace.error";

  /**
   * Parameter order matches PDint_Service_Transfer_Table_Dataset_Error, so callers can share
   * argument handling.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Table_Dataspace_Error(Object table, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Table_Dataspace_Error, BASE_NAME, new Object[] {table,errorMessage}, CLASS_LOADER);
  }

  /**
   * Table-to-table error with only a message, since source and target are both tables.
   */
  public final static String PDint_Service_Transfer_Table_Table_Error = "dint.service.transfer.table.table.error";

  /**
   * errorMessage is the sole value, stored at position 0.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Table_Table_Error(Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Table_Table_Error, BASE_NAME, new Object[] {errorMessage}, CLASS_LOADER);
  }

  /**
   * The template.missing keys report a missing source or target during transfer.
   */
  public final static String PDint_Service_Transfer_Template_Missing_Source = "dint.service.transfer.template.missing.source";

  /**
   * sourceDatasetDislayName fills slot 0.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Template_Missing_Source(Object sourceDatasetDislayName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Template_Missing_Source, BASE_NAME, new Object[] {sourceDatasetDislayName}, CLASS_LOADER);
  }

  /**
   * Missing target key, the only transfer key with three parameters.
   */
  public final static String PDint_Service_Transfer_Template_Missing_Target = "dint.service.transfer.template.missing.target";

  /**
   * The array keeps the declared order: dataset, table, field. A call with ("ds", "orders", "id")
   * stores {"ds", "orders", "id"}.
   */
  public final static UserMessageRef get_Dint_Service_Transfer_Template_Missing_Target(Object targetDatasetDislayName, Object tableDataModelDisplayName, Object fieldDataModelDisplayName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transfer_Template_Missing_Target, BASE_NAME, new Object[] {targetDatasetDislayName,tableDataModelDisplayName,fieldDataModelDisplayName}, CLASS_LOADER);
  }

  /**
   * The dint.service.transform keys report constant parameter, general and decimal conversion
   * errors.
   */
  public final static String PDint_Service_Transform_Constant_DateTimeParamError = "dint.service.transform.constant.dateTimeParamError";

  /**
   * value is the rejected date-time parameter, stored as passed.
   */
  public final static UserMessageRef get_Dint_Service_Transform_Constant_DateTimeParamError(Object value)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transform_Constant_DateTimeParamError, BASE_NAME, new Object[] {value}, CLASS_LOADER);
  }

  /**
   * General transform error with a position and a message.
   */
  public final static String PDint_Service_Transform_Error = "dint.service.transform.error";

  /**
   * index is element 0 and errorMessage element 1, matching the shape of
   * PDint_Service_Import_RecordError.
   */
  public final static UserMessageRef get_Dint_Service_Transform_Error(Object index, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transform_Error, BASE_NAME, new Object[] {index,errorMessage}, CLASS_LOADER);
  }

  /**
   * String-to-decimal conversion key naming the value.
   */
  public final static String PDint_Service_Transform_StringToDecimal = "dint.service.transform.stringToDecimal";

  /**
   * value is stored without formatting, so a caller passing a number object keeps its type inside
   * the array.
   */
  public final static UserMessageRef get_Dint_Service_Transform_StringToDecimal(Object value)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transform_StringToDecimal, BASE_NAME, new Object[] {value}, CLASS_LOADER);
  }

  /**
   * Key for unsupported multi-complex structures, naming the data model.
   */
  public final static String PDint_Service_UnsupportMultiComplex = "dint.service.unsupportMultiComplex";

  /**
   * dataModel is the single parameter at position 0.
   */
  public final static UserMessageRef get_Dint_Service_UnsupportMultiComplex(Object dataModel)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_UnsupportMultiComplex, BASE_NAME, new Object[] {dataModel}, CLASS_LOADER);
  }

  /**
   * Unsupported type key that takes a link name.
   */
  public final static String PDint_Service_UnsupportedTypeWarning = "dint.service.unsupportedTypeWarning";

  /**
   * Carries linkName at position 0 and is wrapped with Severity.ERROR, like the other factories
   * that pass a severity.
   */
  public final static UserMessageRef get_Dint_Service_UnsupportedTypeWarning(Object linkName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_UnsupportedTypeWarning, BASE_NAME, new Object[] {linkName}, CLASS_LOADER);
  }

  /**
   * The three userNotAllowedToAccess keys each take a template name first, then the object
   * refused.
   */
  public final static String PDint_Service_UserNotAllowedToAccessDataset = "dint.service.userNotAllowedToAccessDataset";

  /**
   * templateName is element 0 and datasetName element 1.
   */
  public final static UserMessageRef get_Dint_Service_UserNotAllowedToAccessDataset(Object templateName, Object datasetName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_UserNotAllowedToAccessDataset, BASE_NAME, new Object[] {templateName,datasetName}, CLASS_LOADER);
  }

  /**
   * Dataspace variant, with the same two-slot shape.
   */
  public final static String PDint_Service_UserNotAllowedToAccessDataspace = "dint.service.userNotAllowedToAccessDataspace";

  /**
   * templateName then dataspaceName, so the message can show which template asked for which
   * dataspace.
   */
  public final static UserMessageRef get_Dint_Service_UserNotAllowedToAccessDataspace(Object templateName, Object dataspaceName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_UserNotAllowedToAccessDataspace, BASE_NAME, new Object[] {templateName,dataspaceName}, CLASS_LOADER);
  }

  /**
   * Template access variant that names a table second.
   */
  public final static String PDint_Service_UserNotAllowedToAccessToTemplate = "dint.service.userNotAllowedToAccessToTemplate";

  /**
   * templateName is element 0 and tableName element 1.
   */
  public final static UserMessageRef get_Dint_Service_UserNotAllowedToAccessToTemplate(Object templateName, Object tableName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_UserNotAllowedToAccessToTemplate, BASE_NAME, new Object[] {templateName,tableName}, CLASS_LOADER);
  }

  /**
   * The dint.service.usertemplate keys cover loading, saving, updating and validating user
   * templates.
   */
  public final static String PDint_Service_Usertemplate_CannotLoadUserTemplate = "dint.service.usertemplate.cannotLoadUserTemplate";

  public final static UserMessageRef get_Dint_Service_Usertemplate_CannotLoadUserTemplate()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_CannotLoadUserTemplate, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Save error key that names the template, unlike PDint_Service_Template_CannotSaveTemplate.
   */
  public final static String PDint_Service_Usertemplate_ErrorWhenSaveUserTemplate = "dint.service.usertemplate.errorWhenSaveUserTemplate";

  /**
   * templateName is stored at position 0.
   */
  public final static UserMessageRef get_Dint_Service_Usertemplate_ErrorWhenSaveUserTemplate(Object templateName)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_ErrorWhenSaveUserTemplate, BASE_NAME, new Object[] {templateName}, CLASS_LOADER);
  }

  /**
   * Load failure key carrying the exception itself.
   */
  public final static String PDint_Service_Usertemplate_FailedToLoadTemplate = "dint.service.usertemplate.failedToLoadTemplate";

  /**
   * exception is typed Object, so the whole exception object, not its message, is placed in slot
   * 0.
   */
  public final static UserMessageRef get_Dint_Service_Usertemplate_FailedToLoadTemplate(Object exception)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_FailedToLoadTemplate, BASE_NAME, new Object[] {exception}, CLASS_LOADER);
  }

  /**
   * Invalid link key, parameterless.
   */
  public final static String PDint_Service_Usertemplate_InvalidLink = "dint.service.usertemplate.invalidLink";

  public final static UserMessageRef get_Dint_Service_Usertemplate_InvalidLink()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_InvalidLink, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The save.emptyField and update.emptyField keys mirror each other, both without parameters.
   */
  public final static String PDint_Service_Usertemplate_Save_EmptyField = "dint.service.usertemplate.save.emptyField";

  public final static UserMessageRef get_Dint_Service_Usertemplate_Save_EmptyField()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_Save_EmptyField, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Save-time source-or-target table deleted key for user templates.
   */
  public final static String PDint_Service_Usertemplate_Save_Error_SourceOrTargetTableDeleted = "dint.service.usertemplate.save.error.sourceOrTargetTableDeleted";

  public final static UserMessageRef get_Dint_Service_Usertemplate_Save_Error_SourceOrTargetTableDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_Save_Error_SourceOrTargetTableDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Update counterpart of the save empty field key.
   */
  public final static String PDint_Service_Usertemplate_Update_EmptyField = "dint.service.usertemplate.update.emptyField";

  public final static UserMessageRef get_Dint_Service_Usertemplate_Update_EmptyField()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_Update_EmptyField, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Generic update failure, parameterless.
   */
  public final static String PDint_Service_Usertemplate_UpdateFail = "dint.service.usertemplate.updateFail";

  public final static UserMessageRef get_Dint_Service_Usertemplate_UpdateFail()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_UpdateFail, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Update failure caused by a deleted source or target table, kept apart from the generic update
   * failure.
   */
  public final static String PDint_Service_Usertemplate_UpdateFailBecauseOfSourceOrTargetTableDeleted = "dint.service.usertemplate.updateFailBecauseOfSourceOrTargetTableDeleted";

  public final static UserMessageRef get_Dint_Service_Usertemplate_UpdateFailBecauseOfSourceOrTargetTableDeleted()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_UpdateFailBecauseOfSourceOrTargetTableDeleted, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The validate keys report a missing port and a missing transform.
   */
  public final static String PDint_Service_Usertemplate_Validate_NoShowPort = "dint.service.usertemplate.validate.noShowPort";

  public final static UserMessageRef get_Dint_Service_Usertemplate_Validate_NoShowPort()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_Validate_NoShowPort, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Transform-not-found key naming the node.
   */
  public final static String PDint_Service_Usertemplate_Validate_TransformNotFound = "dint.service.usertemplate.validate.transformNotFound";

  /**
   * transformNodeId is the single value at position 0.
   */
  public final static UserMessageRef get_Dint_Service_Usertemplate_Validate_TransformNotFound(Object transformNodeId)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Usertemplate_Validate_TransformNotFound, BASE_NAME, new Object[] {transformNodeId}, CLASS_LOADER);
  }

  /**
   * The validation.csv.error keys cover backslashes, duplicated special-character options and new
   * lines, all parameterless.
   */
  public final static String PDint_Service_Validation_Csv_Error_BackSlashNotAllowed = "dint.service.validation.csv.error.backSlashNotAllowed";

  public final static UserMessageRef get_Dint_Service_Validation_Csv_Error_BackSlashNotAllowed()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Validation_Csv_Error_BackSlashNotAllowed, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Duplicated special-character option key, no parameters.
   */
  public final static String PDint_Service_Validation_Csv_Error_DuplicatedOptionsForSpecialCharacter = "dint.service.validation.csv.error.duplicatedOptionsForSpecialCharacter";

  public final static UserMessageRef get_Dint_Service_Validation_Csv_Error_DuplicatedOptionsForSpecialCharacter()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Validation_Csv_Error_DuplicatedOptionsForSpecialCharacter, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * New line key, no parameters.
   */
  public final static String PDint_Service_Validation_Csv_Error_NewLineNotAllowed = "dint.service.validation.csv.error.newLineNotAllowed";

  public final static UserMessageRef get_Dint_Service_Validation_Csv_Error_NewLineNotAllowed()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Validation_Csv_Error_NewLineNotAllowed, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Empty Excel header key with no column named.
   */
  public final static String PDint_Service_Validation_Excel_EmptyHeader = "dint.service.validation.excel.emptyHeader";

  public final static UserMessageRef get_Dint_Service_Validation_Excel_EmptyHeader()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Validation_Excel_EmptyHeader, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Last dint.service key, a general incorrect format message.
   */
  public final static String PDint_Service_Validation_IncorrectFormat = "dint.service.validation.incorrectFormat";

  public final static UserMessageRef get_Dint_Service_Validation_IncorrectFormat()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Service_Validation_IncorrectFormat, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The dint.simulation.validation keys report field, table and unexpected errors.
   */
  public final static String PDint_Simulation_Validation_FieldError = "dint.simulation.validation.fieldError";

  /**
   * The array keeps fieldName, originalValue, errorMessage in that order; a call with ("age",
   * "abc", "not a number") stores exactly those three.
   */
  public final static UserMessageRef get_Dint_Simulation_Validation_FieldError(Object fieldName, Object originalValue, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Simulation_Validation_FieldError, BASE_NAME, new Object[] {fieldName,originalValue,errorMessage}, CLASS_LOADER);
  }

  /**
   * Table-level simulation error. Despite the different key, its factory takes the same three
   * values as the field-level one.
   */
  public final static String PDint_Simulation_Validation_TableError = "dint.simulation.validation.tableError";

  /**
   * Same parameter order as the field factory, so callers can pass identical arguments to either.
   */
  public final static UserMessageRef get_Dint_Simulation_Validation_TableError(Object fieldName, Object originalValue, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Simulation_Validation_TableError, BASE_NAME, new Object[] {fieldName,originalValue,errorMessage}, CLASS_LOADER);
  }

  /**
   * Unexpected simulation error, parameterless.
   */
  public final static String PDint_Simulation_Validation_UnexpectedError = "dint.simulation.validation.unexpectedError";

  public final static UserMessageRef get_Dint_Simulation_Validation_UnexpectedError()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Simulation_Validation_UnexpectedError, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * The dint.transformation keys cover cross-reference parameter and result checks and custom data
   * types.
   */
  public final static String PDint_Transformation_Crossreference_Param_Empty = "dint.transformation.crossreference.param.empty";

  public final static UserMessageRef get_Dint_Transformation_Crossreference_Param_Empty()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Transformation_Crossreference_Param_Empty, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Empty cross-reference result key, parameterless.
   */
  public final static String PDint_Transformation_Crossreference_TargetfField_Result_Empty = "dint.transformation.crossreference.targetfField.result.empty";

  public final static UserMessageRef get_Dint_Transformation_Crossreference_TargetfField_Result_Empty()
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Transformation_Crossreference_TargetfField_Result_Empty, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

  /**
   * Custom transformation key naming the data type.
   */
  public final static String PDint_Transformation_Custom_InvalidGennericDataType = "dint.transformation.custom.invalidGennericDataType";

  /**
   * dataType is stored at position 0 as passed.
   */
  public final static UserMessageRef get_Dint_Transformation_Custom_InvalidGennericDataType(Object dataType)
  {
    return new UserMessageRefXML(Severity.ERROR, PDint_Transformation_Custom_InvalidGennericDataType, BASE_NAME, new Object[] {dataType}, CLASS_LOADER);
  }

  /**
   * The only key outside the dint prefix apart from the option key below, and the only one whose
   * factory takes a Throwable.
   */
  public final static String PExceptions_FileNotFound = "exceptions.fileNotFound";

  /**
   * cause is handed to the reference as is. The parameter array stays empty, so the cause is the
   * only extra data attached.
   */
  public final static UserMessageRef get_Exceptions_FileNotFound(Throwable cause)
  {
    // Unlike every other factory, this call uses the constructor that takes a Throwable in place
    // of a Severity. It also spells the key and bundle name as literals equal to
    // PExceptions_FileNotFound and BASE_NAME, so editing either constant leaves this call
    // unchanged unless the literal is edited too.
    return new UserMessageRefXML("exceptions.fileNotFound", cause, "com.valbenia.addon.dint.i18n.dintErrorMessages", new Object[] {}, CLASS_LOADER);
  }

  /**
   * Last key, sorting after the exceptions key because o follows e. Its factory passes
   * Severity.ERROR like the dint factories.
   */
  public final static String POption_Affecting_Mapping_Waring = "option.affecting.mapping.waring";

  /**
   * No-argument factory that builds a fresh reference from the key, the shared bundle name and the
   * shared loader.
   */
  public final static UserMessageRef get_Option_Affecting_Mapping_Waring()
  {
    return new UserMessageRefXML(Severity.ERROR, POption_Affecting_Mapping_Waring, BASE_NAME, new Object[] {}, CLASS_LOADER);
  }

}
