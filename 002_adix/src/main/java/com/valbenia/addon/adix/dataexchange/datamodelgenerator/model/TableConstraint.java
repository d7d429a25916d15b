/*
 * Validates the table-definition records of a data model configuration, for a whole table and for
 * one record at a time. checkTable runs a request over every record of the table and attaches a
 * warning to each record whose table has no primary-key field. checkRecord first clears the
 * record's earlier messages. It then checks, in this order, that the data model reference is set,
 * that the group path and the xsd path are set and lie under the data model's root path, and that
 * a primary-key field exists. The primary-key check searches field records by table reference and
 * primary-key flag.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class TableConstraint implements ConstraintOnTableWithRecordLevelCheck {

  @Override
  public void setup(ConstraintContextOnTable context) {
  }

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext valueContext)
      throws InvalidSchemaException {
    return "";
  }

  @Override
  public void checkTable(ValueContextForValidationOnTable context) {
    AdaptationTable table = context.getTable();
    Adaptation configDataset = table.getContainerAdaptation();
    // The result is closed in the finally block, so it is released even if a check on a record
    // throws.
    RequestResult rs = table.createRequest().execute();
    try {
      Adaptation record;
      while ((record = rs.nextAdaptation()) != null) {
        ValueContext valueContext = record.createValueContext();
        // A null message means either that a primary-key field exists or that the check was
        // skipped because the data model reference or the name is empty. Only non-null messages
        // are turned into warnings.
        UserMessage errMessage = hasPrimaryKeyField(configDataset, table, valueContext);
        if (errMessage != null) {
          errMessage.setSeverity(Severity.WARNING);
          context.addMessage(record, errMessage);
        }
      }
    } finally {
      rs.close();
    }
  }

  @Override
  public void checkRecord(final ValueContextForValidationOnRecord context) {
    ValueContext valueContext = context.getRecord();
    // Clears the messages left by an earlier check of this record, so that only the outcome of
    // this run remains.
    context.removeRecordFromMessages(valueContext);
    Adaptation configDataset = valueContext.getAdaptationInstance();
    SchemaNode tableNode = valueContext.getAdaptationTable().getTableNode();

    /* Verify that FK of data model is defined */
    SchemaNode dataModelField = tableNode.getNode(DataModelPaths._Table._FKDataModel);
    String fkDataModel = (String) valueContext.getValue(dataModelField);
    if (AddonStringUtils.isEmpty(fkDataModel)) {
      context.addMessage(dataModelField,
          DataModelerErrorMessages.get_Validation_MustBeDefineValueForField());
      // Returning here skips the path checks, which need the data model reference to look up the
      // root path.
      return;
    }

    /* Verify the group path */
    SchemaNode groupPathField = tableNode.getNode(DataModelPaths._Table._GroupPath);
    UserMessage groupPathErr =
        validatePath(configDataset, fkDataModel, valueContext, groupPathField);
    if (groupPathErr != null) {
      context.addMessage(groupPathField, groupPathErr);
      // Each check returns on its first error, so a record with several faults shows only the
      // first one found.
      return;
    }

    /* Verify the xsd path */
    SchemaNode xsdPathField = tableNode.getNode(DataModelPaths._Table._XsdPath);
    UserMessage xsdPathErr = validatePath(configDataset, fkDataModel, valueContext, xsdPathField);
    if (xsdPathErr != null) {
      context.addMessage(xsdPathField, xsdPathErr);
      return;
    }

    /* Verify if at least one field is primary key */
    AdaptationTable table = valueContext.getAdaptationTable();
    UserMessage primaryKeyFieldErr = hasPrimaryKeyField(configDataset, table, valueContext);
    if (primaryKeyFieldErr == null) {
      /* Do nothing */
      return;
    } else {
      primaryKeyFieldErr.setSeverity(Severity.WARNING);
      // The message is added without a field node, so the warning is not tied to any one field.
      context.addMessage(primaryKeyFieldErr);
    }
  }

  /**
   * Returns null when the value equals the data model's root path or extends it with
   * slash-separated segments. For example, with root "/root", the value "/root/customer/v1.2"
   * passes, but "/root/1x" fails because each segment must start with a letter or an underscore.
   */
  private UserMessage validatePath(Adaptation configDataset, String fkDataModel,
      ValueContext valueContext, SchemaNode field) {
    String value = (String) valueContext.getValue(field);
    if (AddonStringUtils.isEmpty(value)) {
      return DataModelerErrorMessages.get_Validation_MustBeDefineValueForField();
    }
    String rootPath;
    try {
      rootPath =
          DMLUtils.getInstance().getRootPathOfDataModel(configDataset, fkDataModel);
    } catch (DataModelException ex) {
      // If the root path cannot be found, the exception's own user message is reported as the
      // error for this field.
      return ex.getUserMessage();
    }
    if (rootPath.equals(value)) {
      return null;
    }
    String groupPathOfTable = rootPath + "(/[a-zA-Z_][-a-zA-Z0-9_.]*)*";
    if (value.matches(groupPathOfTable)) {
      return null;
    }
    // The pattern is escaped for HTML before it is put into the message shown to the user.
    return DataModelerErrorMessages
        .get_Validation_ValueOfPathMustBeCorrectWithRule(AddonStringUtils.formatToSafeHtml(groupPathOfTable));
  }

  private UserMessage hasPrimaryKeyField(Adaptation configDataset, AdaptationTable table,
      ValueContext valueContext) {
    String tableName = (String) valueContext.getValue(DataModelPaths._Table._Name);
    if (AddonStringUtils.isEmpty((String) valueContext.getValue(DataModelPaths._Table._FKDataModel))
        || AddonStringUtils.isEmpty(tableName)) {
      /*
       * Stop here. FK Data Model or table name is empty so we can not verify the primary key
       */
      return null;
    }
    // The table record's primary key, formatted as a string, is the value compared against each
    // field record's table reference.
    String fkTable = table.computePrimaryKey(valueContext).format();
    if (hasPrimaryKeyForTable(configDataset, fkTable)) {
      return null;
    }
    return DataModelerErrorMessages.get_Generate_Error_AtLeastOneFieldIsPrimaryKeyForTable(AddonStringUtils.formatToSafeHtml(tableName));
  }

  private boolean hasPrimaryKeyForTable(Adaptation configDataset, String fkTable) {
    DMLFieldDAOBean daoField = new DMLFieldDAOBean(configDataset);
    daoField.setFKTable(fkTable);
    daoField.setIsPrimaryKey(Boolean.TRUE);
    // The request filters on both the table reference and the primary-key flag, so any result
    // means at least one key field is defined.
    RequestResult requestResult = daoField.getRequestResult(daoField.createSimpleRequest(
        DataModelPaths._Field._FKTable,
        DataModelPaths._Field._IsPrimaryKey));
    return !DMLUtils.getInstance().isResultEmpty(requestResult);
  }
}
