/*
 * Record-level check on field records that both the group path and the XSD path are non-empty and
 * are either the root path or a sequence of slash-led segments. checkRecord runs checkPathValue on
 * each of the two fields in turn and attaches a message to every field that fails, so one record
 * can receive two messages.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class HandleGroupPathOfFieldConstraint implements ConstraintOnTableWithRecordLevelCheck
{

  @Override
  public void checkTable(ValueContextForValidationOnTable aContext)
  {

  }

  @Override
  public void checkRecord(ValueContextForValidationOnRecord aContext)
  {

    final ValueContext valueContext = aContext.getRecord();

    // checking grouppath
    final SchemaNode groupPathField = valueContext.getAdaptationTable().getTableNode().getNode(DataModelPaths._Field._GroupPath);
    UserMessage groupPathErr = checkPathValue(valueContext, groupPathField);
    // Only whether a message came back matters; the message attached is built again from the same
    // rule text.
    if (groupPathErr != null)
    {
      aContext.addMessage(groupPathField, DataModelerErrorMessages.get_Validation_ValueOfPathMustBeCorrectWithRule("[/[a-zA-Z_][-a-zA-Z0-9_.]*]*"));
    }

    // checking xsdpath
    final SchemaNode xsdPathField = valueContext.getAdaptationTable().getTableNode().getNode(DataModelPaths._Field._XsdPath);
    UserMessage xsdPathErr = checkPathValue(valueContext, xsdPathField);
    if (xsdPathErr != null)
    {
      aContext.addMessage(xsdPathField, DataModelerErrorMessages.get_Validation_ValueOfPathMustBeCorrectWithRule("[/[a-zA-Z_][-a-zA-Z0-9_.]*]*"));
    }

  }

  /**
   * Cases: null or "" fail; the root path passes; "/address/line_1" passes; "address" (no leading
   * slash), "/1abc" (segment starting with a digit) and "/a/" (empty last segment) fail.
   */
  private UserMessage checkPathValue(ValueContext valueContext, SchemaNode field){
    String value = (String) valueContext.getValue(field);

    // an empty value is rejected; the root path or a well-formed path is accepted
    if (!AddonStringUtils.isEmpty(value))
    {
      if (Path.ROOT.format().equals(value))
      {
        return null;
      }
      // Each segment is a slash, then a letter or underscore, then any letters, digits, '-', '_'
      // or '.'; the pattern alone would accept "", which the emptiness check has already excluded.
      if (value.matches("(/[a-zA-Z_][-a-zA-Z0-9_.]*)*"))
      {
        return null;
      }
    }
    return DataModelerErrorMessages.get_Validation_ValueOfPathMustBeCorrectWithRule("[/[a-zA-Z_][-a-zA-Z0-9_.]*]*");
  }

  @Override
  public void setup(ConstraintContextOnTable aContext)
  {

  }

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
  {
    return "";
  }

}
