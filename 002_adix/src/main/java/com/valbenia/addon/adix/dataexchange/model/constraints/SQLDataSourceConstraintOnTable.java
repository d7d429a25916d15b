/*
 * Prevents one SQL data source name from being linked twice to the same data model. checkRecord
 * reads the name and data model, skips records missing either, and asks the SQL data source reader
 * from the shared DEX cache about an existing match, passing this record's UUID as well. On a
 * match it looks up JNDI information only to get a display name, then attaches an English error to
 * the data-model field. The table-level hooks are empty.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * Checks that a SQL data source with the same name is not already associated with the same
 * data model.
 *
 */
public final class SQLDataSourceConstraintOnTable implements ConstraintOnTableWithRecordLevelCheck {

  /**
   * Left empty; the duplicate search is done by the cached reader from within checkRecord.
   */
  @Override
  public void checkTable(final ValueContextForValidationOnTable context) {}

  @Override
  public void setup(final ConstraintContextOnTable aContext) {
  }

  @Override
  public String toUserDocumentation(final Locale userLanguage, final ValueContext valueContext)
      throws InvalidSchemaException {
    return "";
  }

  @Override
  public void checkRecord(final ValueContextForValidationOnRecord context) {
    final ValueContext valueContext = context.getRecord();

    // This record's data source name is also the key used for the JNDI lookup when building the
    // message.
    final String pkSQLDatasource = (String) valueContext
        .getValue(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name);
    final String publicationName = (String) valueContext
        .getValue(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel);

    // Both values are required before comparing, so a record missing either gets no duplicate
    // error here.
    if (AddonStringUtils.isEmpty(pkSQLDatasource) || AddonStringUtils.isEmpty(publicationName)) {
      return;
    }

    // The root node is kept so the error can be attached to the data-model field, not to the
    // record as a whole.
    final SchemaNode tableOccurrenceRootNode =
        context.getTable().getTableOccurrenceRootNode();
    final DEXSQLDataSourceTableReader dataSourceTableReader =
        DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader();

    // The record's UUID, the data model and the name are all passed to the reader, which decides
    // whether a conflicting data source exists.
    boolean isExistedSQLDataSource = dataSourceTableReader
        .isExistedSQLDataSourceHasSameNameAndSchemaLocation(
            (String) valueContext.getValue(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Uuid),
            publicationName, pkSQLDatasource);
    if (isExistedSQLDataSource) {
      // JNDI information is fetched only after a conflict is found, and is used only to choose the
      // display name.
      DEXJNDIDataSourceInformation jndiDataSourceInformation =
          DEXCacheFactory.getDEXCache().getJNDIDataSourceTableReader()
              .getJNDIDataSourceInformation(pkSQLDatasource);

      // When no JNDI information is found, the raw data source name is shown instead. For example,
      // a key "ds1" with no JNDI entry gives "The selected SQL data source 'ds1' has already been
      // associated with this data model".
      context.addMessage(
          tableOccurrenceRootNode.getNode(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel),
          UserMessage.createError("The selected SQL data source '"
              + (jndiDataSourceInformation == null ? pkSQLDatasource
                  : jndiDataSourceInformation.getName()) + "' has already been associated with this "
                      + "data model"));
    }
  }

}
