/*
 * Lists the table paths of the data model behind the application interface selected in the current
 * record. getValues reads the foreign key to the application interface, resolves it to an
 * application-by-type entry, finds that entry's data model schema node, and collects that node's
 * table paths. An empty list is returned whenever one of these steps yields nothing.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TableEnumeration implements ConstraintEnumeration {
  @Override
  public void checkOccurrence(Object aValue, ValueContextForValidation aValidationContext)
      throws InvalidSchemaException {}

  @Override
  public void setup(ConstraintContext context) {}

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext ctxt)
      throws InvalidSchemaException {
    return "";
  }

  @Override
  public String displayOccurrence(Object value, ValueContext ctxt, Locale locale)
      throws InvalidSchemaException {
    if (value == null) {
      return "";
    }
    return value.toString();
  }

  @Override
  public List<String> getValues(ValueContext ctxt) throws InvalidSchemaException {
    List<String> returnedValues = new ArrayList<>();
    try {
      // The value is cast to String, so a non-string value raises a ClassCastException that the
      // catch below absorbs, leaving the list empty.
      String fkApplicationInterface =
          (String)
              ctxt.getValue(
                  DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration
                      .getPathInSchema()
                      .add(
                          DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration
                              ._FKApplicationInterface));
      if (AddonStringUtils.isEmpty(fkApplicationInterface)) {
        return returnedValues;
      }
      DEXApplicationByTypeBean ebxApplicationByTypeBean =
          CommonUtils.getInstance().getEBXApplicationByType(fkApplicationInterface);
      if (ebxApplicationByTypeBean == null) {
        return returnedValues;
      }

      SchemaNode dataModelNode =
          AdministrationItemUtils.getDataModelSchemaNodeBasedOnApplicationByType(
              ctxt.getAdaptationInstance(), ebxApplicationByTypeBean.getRootPath());
      if (dataModelNode == null) {
        return returnedValues;
      }
      // Fills returnedValues in place from the data model node.
      AdministrationItemUtils.getEBXTablePaths(dataModelNode, returnedValues);
    } catch (Throwable t) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory()
            .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(t), t);
      }
    }
    return returnedValues;
  }
}
