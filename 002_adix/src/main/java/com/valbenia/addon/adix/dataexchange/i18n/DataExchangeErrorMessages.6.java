package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Builds the data-exchange error messages as message references. Each method returns a new
 * reference with ERROR severity, pairing a bundle key with its arguments. The text is looked up
 * from the bundle named by the base-name string; nothing is looked up when the reference is built.
 * The class is final and exposes only static members.
 */
public final class DataExchangeErrorMessages
{
  /**
   * The bundle is resolved through the loader that defined this class, not the caller's. The
   * resource file must therefore be reachable from this class's own loader; if the file is moved
   * somewhere that loader cannot see, every message in this class fails to resolve.
   */
  public static final ClassLoader CLASS_LOADER = DataExchangeErrorMessages.class.getClassLoader();

  // Public Static Methods
  // ---------------------

  public static UserMessageRef get_Validation_InvalidFieldOrder()
  {
    // A zero-length array, not null, marks a message that takes no arguments. The bundle text for
    // this key must then reference no argument positions.
    Object[] ps = new Object[0];
    // The base name starts with a lowercase letter, unlike the class name. Resource lookup is
    // case-sensitive, so renaming this class does not rename the bundle, and this string must
    // follow the actual resource file. The same base name is repeated in every method below, so
    // any change must be made in all of them.
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidFieldOrder", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidInputData()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidInputData", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidOrder(Object order)
  {
    // Each call builds a fresh array, so the returned reference never shares its argument array
    // with another message. The argument is stored exactly as passed, with no conversion or null
    // check.
    Object[] ps = new Object[1];
    ps[0] = order;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidOrder", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_InvalidPath(Object path)
  {
    Object[] ps = new Object[1];
    ps[0] = path;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathCommonApplication()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathCommonApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathCommonTable()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathCommonTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_InvalidPathOfApplication(Object application)
  {
    Object[] ps = new Object[1];
    ps[0] = application;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathOfApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathOfField(Object field)
  {
    Object[] ps = new Object[1];
    ps[0] = field;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathOfField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathOfFieldOrParentField()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathOfFieldOrParentField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_InvalidPathOfTable(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathOfTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathPattern()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathPattern", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_InvalidPathType()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathWithApplicationType()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathWithApplicationType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathWithApplicationTypeOnTable(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathWithApplicationTypeOnTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidReferenceField()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidReferenceField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidSpecification()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidSpecification", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidTableTarget(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidTableTarget", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_InvalidTargetFieldOfFieldMapping(Object sourceTable, Object sourceField, Object targetTable, Object targetField)
  {
    Object[] ps = new Object[4];
    ps[0] = sourceTable;
    ps[1] = sourceField;
    ps[2] = targetTable;
    ps[3] = targetField;
    // The array index is the argument position in the bundle text: 0 is the source table, 1 the
    // source field, 2 the target table and 3 the target field. All four parameters are typed
    // Object, so reordering these assignments still compiles but produces a sentence with the
    // tables and fields in the wrong slots.
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidTargetFieldOfFieldMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_NotYetImplemented()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.notYetImplemented", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_OverMaximumAllowableValue(Object value)
  {
    Object[] ps = new Object[1];
    ps[0] = value;
    // The singular and plural variants use separate keys. Both take a single value at position 0,
    // so the caller alone decides which wording applies.
    return new UserMessageRefXML(Severity.ERROR, "validation.overMaximumAllowableValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_OverMaximumAllowableValues(Object value)
  {
    Object[] ps = new Object[1];
    ps[0] = value;
    return new UserMessageRefXML(Severity.ERROR, "validation.overMaximumAllowableValues", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_Parameters_InvalidBooleanValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidBooleanValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Parameters_InvalidDateValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidDateValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_Parameters_InvalidDatetimeValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidDatetimeValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Parameters_InvalidDecimalValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidDecimalValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Parameters_InvalidIntegerValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidIntegerValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_Parameters_InvalidLocaleValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidLocaleValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_Parameters_InvalidTimeValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidTimeValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_PathIsMandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.pathIsMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_PathOfFieldNotExisted()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.pathOfFieldNotExisted", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_PathTypeIsMandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.pathTypeIsMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_RecordIsUpdated(Object record)
  {
    Object[] ps = new Object[1];
    ps[0] = record;
    return new UserMessageRefXML(Severity.ERROR, "validation.recordIsUpdated", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SameApplicationName(Object applicationName)
  {
    Object[] ps = new Object[1];
    ps[0] = applicationName;
    return new UserMessageRefXML(Severity.ERROR, "validation.sameApplicationName", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SourceIsMandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.sourceIsMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SpecificationClassNotYetSupported(Object className)
  {
    Object[] ps = new Object[1];
    ps[0] = className;
    // The class name is used only as a message argument here; it is neither loaded nor checked by
    // this method.
    return new UserMessageRefXML(Severity.ERROR, "validation.specificationClassNotYetSupported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlAutoIncrementNotSupported(Object name)
  {
    Object[] ps = new Object[1];
    ps[0] = name;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlAutoIncrementNotSupported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  /**
   * Column-level and table-level permission messages use distinct keys. Each takes only the name
   * of the column or table at position 0, and the bundle text supplies which permission is meant.
   */
  public static UserMessageRef get_Validation_SqlColumnHasNotInsertAndUpdatePermission(Object column)
  {
    Object[] ps = new Object[1];
    ps[0] = column;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlColumnHasNotInsertAndUpdatePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlColumnHasNotInsertPermission(Object column)
  {
    Object[] ps = new Object[1];
    ps[0] = column;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlColumnHasNotInsertPermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlColumnHasNotSelectPermission(Object column)
  {
    Object[] ps = new Object[1];
    ps[0] = column;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlColumnHasNotSelectPermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlColumnHasNotUpdatePermission(Object column)
  {
    Object[] ps = new Object[1];
    ps[0] = column;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlColumnHasNotUpdatePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlDataTypeIsUnsupported(Object dataType)
  {
    Object[] ps = new Object[1];
    ps[0] = dataType;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlDataTypeIsUnsupported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlTableOrViewDoesNotExist(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewDoesNotExist", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlTableOrViewHasNotDeletePermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotDeletePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlTableOrViewHasNotInsertAndUpdatePermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotInsertAndUpdatePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlTableOrViewHasNotInsertPermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotInsertPermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlTableOrViewHasNotSelectPermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotSelectPermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlTableOrViewHasNotUpdatePermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotUpdatePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlTableOrViewInformationIsInvalid()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewInformationIsInvalid", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlTableOrViewIsEmpty()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewIsEmpty", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SupportTransformcationCondition_IsNotTerminalNode()
  {
    Object[] ps = new Object[0];
    // The key must match the bundle entry character for character, including its spelling as
    // written here. A mismatch is not caught at compile time and only appears when the message is
    // rendered.
    return new UserMessageRefXML(Severity.ERROR, "validation.supportTransformcationCondition.isNotTerminalNode", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SupportTransformcationCondition_NoCustomizedJavabean()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.supportTransformcationCondition.noCustomizedJavabean", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_TableSourceMappedAnotherTableTarget()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.tableSourceMappedAnotherTableTarget", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_TableTargetMappedAnotherTableSource()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.tableTargetMappedAnotherTableSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_TargetIsMandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.targetIsMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }


  public static UserMessageRef get_Validator_Message_AllRecordsCannotBeImported(Object count, Object total)
  {
    Object[] ps = new Object[2];
    ps[0] = count;
    ps[1] = total;
    // Count goes to position 0 and total to position 1. With count 3 and total 10, the message
    // shows 3 where the text expects the count and 10 where it expects the total. Swapping the two
    // arguments at the call site compiles and silently prints the figures the wrong way round.
    return new UserMessageRefXML(Severity.ERROR, "validator.message.allRecordsCannotBeImported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validator_Message_AllRecordsCannotBeTransferred(Object count, Object total)
  {
    Object[] ps = new Object[2];
    ps[0] = count;
    ps[1] = total;
    return new UserMessageRefXML(Severity.ERROR, "validator.message.allRecordsCannotBeTransferred", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validator_Message_Controller_NotExisted()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validator.message.controller.notExisted", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validator_Message_Error(Object detail)
  {
    Object[] ps = new Object[1];
    ps[0] = detail;
    // The detail is placed at position 0 unchanged; all the surrounding wording comes from the
    // bundle entry for this key.
    return new UserMessageRefXML(Severity.ERROR, "validator.message.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validator_Message_Ignore(Object detail)
  {
    Object[] ps = new Object[1];
    ps[0] = detail;
    // This key carries ERROR severity, like every method in this class. Only the key distinguishes
    // an ignored record from an error, so anything that sorts or filters messages by severity
    // treats the two alike.
    return new UserMessageRefXML(Severity.ERROR, "validator.message.ignore", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
}
