/*
 * Builds error message references for the add-on. Each public static factory pairs one string key
 * constant with a freshly allocated parameter array and passes both, together with BASE_NAME and
 * CLASS_LOADER, to a UserMessageRefXML constructor. The two static finals BASE_NAME and
 * CLASS_LOADER are the only shared state, and every factory reads them but never writes them, so
 * the methods need no setup and no particular call order. Factories that take arguments copy them
 * into the array in declaration order. The two factories that take a Throwable use the constructor
 * form that receives the exception where the others pass Severity.ERROR.
 */
package com.valbenia.addon.dmdv.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Has no instance fields and every member is static. Adding a message means adding a key constant
 * plus a factory that passes the same BASE_NAME and CLASS_LOADER.
 */
public class DMDVErrorMessages
{
  /**
   * Base name handed to every message reference. No factory accepts another base name, so changing
   * this value changes the pairing for every key below at once.
   */
  public static final String BASE_NAME = "com.valbenia.addon.dmdv.i18n.dmdvErrorMessages";

  /**
   * Captured once, when the class is initialised, from this class itself. Every reference
   * therefore carries the loader that loaded this add-on class, not one chosen by the caller.
   */
  public static final ClassLoader CLASS_LOADER = DMDVErrorMessages.class.getClassLoader();

  /**
   * Key for a message whose factory passes an empty parameter array, so callers supply no values.
   */
  public static final String PAddon_Invalid_Licensekey_Error = "addon.invalid.licensekey.error";

  /**
   * Allocates a new array and a new reference on each call, so each call returns a distinct
   * object.
   */
  public static UserMessageRef get_Addon_Invalid_Licensekey_Error()
  {
    // A zero-length array, not null, is passed, which keeps the argument shape identical to the
    // factories that do take values.
    Object[] ps = new Object[0];
    // Severity is fixed at ERROR, as in every factory here that does not take a Throwable. This
    // class offers no way to request another level.
    return new UserMessageRefXML(Severity.ERROR, PAddon_Invalid_Licensekey_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a one-element parameter array, filled from the factory's className argument.
   */
  public static final String PConstraint_Graph_Model_Configuration_Invalid_Class = "constraint.graph.model.configuration.invalid.class";

  /**
   * Declared as Object rather than String, so any value, including null, is stored as given. No
   * check or conversion happens here.
   */
  public static UserMessageRef get_Constraint_Graph_Model_Configuration_Invalid_Class(Object className)
  {
    // The array length equals the argument count. That is one slot for one value, as in every
    // one-argument factory in this class.
    Object[] ps = new Object[1];
    ps[0] = className;
    return new UserMessageRefXML(Severity.ERROR, PConstraint_Graph_Model_Configuration_Invalid_Class, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for the variant that carries a value. The two keys below extend this prefix, but their
   * factories pass no values.
   */
  public static final String PDmdv_Service_Graph_Data_Link_Invalid_Condition = "dmdv.service.graph.data.link.invalid.condition";

  /**
   * Example: passing the string "x" yields a reference whose parameter array is exactly {"x"}.
   */
  public static UserMessageRef get_Dmdv_Service_Graph_Data_Link_Invalid_Condition(Object value)
  {
    Object[] ps = new Object[1];
    ps[0] = value;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Service_Graph_Data_Link_Invalid_Condition, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key extending the previous one with a ".normal" suffix. Its factory takes no arguments.
   */
  public static final String PDmdv_Service_Graph_Data_Link_Invalid_Condition_Normal = "dmdv.service.graph.data.link.invalid.condition.normal";

  public static UserMessageRef get_Dmdv_Service_Graph_Data_Link_Invalid_Condition_Normal()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Service_Graph_Data_Link_Invalid_Condition_Normal, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key extending the same prefix with a ".target" suffix. Its factory also passes an empty array.
   */
  public static final String PDmdv_Service_Graph_Data_Link_Invalid_Condition_Target = "dmdv.service.graph.data.link.invalid.condition.target";

  public static UserMessageRef get_Dmdv_Service_Graph_Data_Link_Invalid_Condition_Target()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Service_Graph_Data_Link_Invalid_Condition_Target, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values. The factory below follows the empty-array pattern.
   */
  public static final String PDmdv_Service_Graph_Data_Must_Select_Record = "dmdv.service.graph.data.must.select.record";

  public static UserMessageRef get_Dmdv_Service_Graph_Data_Must_Select_Record()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Service_Graph_Data_Must_Select_Record, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values, raised as an ERROR like the others.
   */
  public static final String PDmdv_Service_Graph_Model_Has_Errors = "dmdv.service.graph.model.has.errors";

  public static UserMessageRef get_Dmdv_Service_Graph_Model_Has_Errors()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Service_Graph_Model_Has_Errors, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key whose one value is the colour given to the factory below.
   */
  public static final String PDmdv_Service_Graph_Model_Template_Invalid_Color = "dmdv.service.graph.model.template.invalid.color";

  /**
   * The colour argument is placed unchanged into slot 0. Its type and format are not inspected
   * here.
   */
  public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Invalid_Color(Object color)
  {
    Object[] ps = new Object[1];
    ps[0] = color;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Service_Graph_Model_Template_Invalid_Color, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for the first of the two factories that receive a Throwable instead of message values.
   */
  public static final String PDmdv_Service_Graph_Unexpected_Exception_Error = "dmdv.service.graph.unexpected.exception.error";

  /**
   * The exception is handed to the reference itself, not placed among the positional values.
   */
  public static UserMessageRef get_Dmdv_Service_Graph_Unexpected_Exception_Error(Throwable ex)
  {
    // The array stays empty even though an exception is supplied, so ex never appears as a
    // positional value.
    Object[] ps = new Object[0];
    // Uses the constructor form that takes ex where other factories pass Severity.ERROR, so this
    // factory sets no severity of its own.
    return new UserMessageRefXML(PDmdv_Service_Graph_Unexpected_Exception_Error, ex, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values, built by the empty-array pattern.
   */
  public static final String PDmdv_Ui_Html_Text_Service_Not_Available = "dmdv.ui.html.text.service.not.available";

  public static UserMessageRef get_Dmdv_Ui_Html_Text_Service_Not_Available()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Ui_Html_Text_Service_Not_Available, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a general message with no values. Unlike the keys at the two Throwable factories, its
   * factory receives no exception.
   */
  public static final String PDmdv_Unexpected_Error_Message = "dmdv.unexpected.error.message";

  public static UserMessageRef get_Dmdv_Unexpected_Error_Message()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Unexpected_Error_Message, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values, at ERROR severity.
   */
  public static final String PDmdv_Unexpected_Page_Not_Found = "dmdv.unexpected.page.not.found";

  public static UserMessageRef get_Dmdv_Unexpected_Page_Not_Found()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Unexpected_Page_Not_Found, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values, at ERROR severity.
   */
  public static final String PDmdv_Unexpected_Service_Permission = "dmdv.unexpected.service.permission";

  public static UserMessageRef get_Dmdv_Unexpected_Service_Permission()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Unexpected_Service_Permission, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a two-element parameter array.
   */
  public static final String PDmdv_Unexpected_Service_Programmatic_Label = "dmdv.unexpected.service.programmatic.label";

  /**
   * Two-value factory: first lands in slot 0 and second in slot 1, so swapping the arguments swaps
   * their positions.
   */
  public static UserMessageRef get_Dmdv_Unexpected_Service_Programmatic_Label(Object first, Object second)
  {
    // Size two matches the two arguments. Adding a third argument also requires enlarging this
    // array.
    Object[] ps = new Object[2];
    ps[0] = first;
    ps[1] = second;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Unexpected_Service_Programmatic_Label, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values, at ERROR severity.
   */
  public static final String PDmdv_Unexpected_Unauthorized = "dmdv.unexpected.unauthorized";

  public static UserMessageRef get_Dmdv_Unexpected_Unauthorized()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Unexpected_Unauthorized, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a one-element array filled from the factory's value argument.
   */
  public static final String PDmdv_Util_Validate_Configuration_Graphdata = "dmdv.util.validate.configuration.graphdata";

  /**
   * Example: passing 42 stores the Integer 42 at slot 0. No string conversion is done before the
   * reference is built.
   */
  public static UserMessageRef get_Dmdv_Util_Validate_Configuration_Graphdata(Object value)
  {
    Object[] ps = new Object[1];
    ps[0] = value;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Configuration_Graphdata, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PDmdv_Util_Validate_Content_Error = "dmdv.util.validate.content.error";

  public static UserMessageRef get_Dmdv_Util_Validate_Content_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Content_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key whose one value is a dataset name. The next two keys share this one-argument shape.
   */
  public static final String PDmdv_Util_Validate_Dataset_Error = "dmdv.util.validate.dataset.error";

  /**
   * The dataset name goes into slot 0 as given, and null is not rejected.
   */
  public static UserMessageRef get_Dmdv_Util_Validate_Dataset_Error(Object datasetName)
  {
    Object[] ps = new Object[1];
    ps[0] = datasetName;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Dataset_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a one-element array holding a dataset name.
   */
  public static final String PDmdv_Util_Validate_Dataset_Notfound = "dmdv.util.validate.dataset.notfound";

  /**
   * Same one-slot pattern as the factory above, differing only in the key passed.
   */
  public static UserMessageRef get_Dmdv_Util_Validate_Dataset_Notfound(Object datasetName)
  {
    Object[] ps = new Object[1];
    ps[0] = datasetName;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Dataset_Notfound, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a one-element array holding a dataset name.
   */
  public static final String PDmdv_Util_Validate_Dataset_Permission = "dmdv.util.validate.dataset.permission";

  /**
   * Same one-slot pattern, with this permission key.
   */
  public static UserMessageRef get_Dmdv_Util_Validate_Dataset_Permission(Object datasetName)
  {
    Object[] ps = new Object[1];
    ps[0] = datasetName;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Dataset_Permission, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key whose one value is a dataspace name. The next two keys share this shape.
   */
  public static final String PDmdv_Util_Validate_Dataspace_Closed = "dmdv.util.validate.dataspace.closed";

  /**
   * The dataspace name is stored at slot 0 unchanged.
   */
  public static UserMessageRef get_Dmdv_Util_Validate_Dataspace_Closed(Object dataspaceName)
  {
    Object[] ps = new Object[1];
    ps[0] = dataspaceName;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Dataspace_Closed, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a one-element array holding a dataspace name.
   */
  public static final String PDmdv_Util_Validate_Dataspace_Notfound = "dmdv.util.validate.dataspace.notfound";

  public static UserMessageRef get_Dmdv_Util_Validate_Dataspace_Notfound(Object dataspaceName)
  {
    Object[] ps = new Object[1];
    ps[0] = dataspaceName;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Dataspace_Notfound, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a one-element array holding a dataspace name.
   */
  public static final String PDmdv_Util_Validate_Dataspace_Permission = "dmdv.util.validate.dataspace.permission";

  /**
   * Same one-slot pattern as the two dataspace factories above, differing only in the key.
   */
  public static UserMessageRef get_Dmdv_Util_Validate_Dataspace_Permission(Object dataspaceName)
  {
    Object[] ps = new Object[1];
    ps[0] = dataspaceName;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Dataspace_Permission, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key spelled with a camel-case segment, "notStartingPoint". Callers must use this constant
   * rather than retyping the key, to keep that case exact.
   */
  public static final String PDmdv_Util_Validate_Graphdata_NotStartingPoint = "dmdv.util.validate.graphdata.notStartingPoint";

  /**
   * Passes no values, so the message carries nothing about which entry is concerned.
   */
  public static UserMessageRef get_Dmdv_Util_Validate_Graphdata_NotStartingPoint()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Graphdata_NotStartingPoint, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PDmdv_Util_Validate_Graphname = "dmdv.util.validate.graphname";

  public static UserMessageRef get_Dmdv_Util_Validate_Graphname()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Graphname, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key whose one value is a table name. The next key shares this shape.
   */
  public static final String PDmdv_Util_Validate_Table_Notfound = "dmdv.util.validate.table.notfound";

  /**
   * The table name is stored at slot 0 as given.
   */
  public static UserMessageRef get_Dmdv_Util_Validate_Table_Notfound(Object tableName)
  {
    Object[] ps = new Object[1];
    ps[0] = tableName;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Table_Notfound, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a one-element array holding a table name.
   */
  public static final String PDmdv_Util_Validate_Table_Permission = "dmdv.util.validate.table.permission";

  public static UserMessageRef get_Dmdv_Util_Validate_Table_Permission(Object tableName)
  {
    Object[] ps = new Object[1];
    ps[0] = tableName;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Util_Validate_Table_Permission, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a two-element array, filled in argument order.
   */
  public static final String PDmdv_Validation_Field_Unique = "dmdv.validation.field.unique";

  /**
   * Example: calling with "code" and "Products" gives the array {"code", "Products"}, in that
   * order.
   */
  public static UserMessageRef get_Dmdv_Validation_Field_Unique(Object first, Object second)
  {
    // Two slots, one per argument. The order here decides which value each position in the message
    // receives.
    Object[] ps = new Object[2];
    ps[0] = first;
    ps[1] = second;
    return new UserMessageRefXML(Severity.ERROR, PDmdv_Validation_Field_Unique, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values. The key is kept exactly as spelled, since it is matched as a
   * string.
   */
  public static final String PGraph_Dama_Is_Not_Actived = "graph.dama.is.not.actived";

  public static UserMessageRef get_Graph_Dama_Is_Not_Actived()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Dama_Is_Not_Actived, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values, spelled exactly as it must be looked up.
   */
  public static final String PGraph_Dama_Is_Not_Configure = "graph.dama.is.not.configure";

  public static UserMessageRef get_Graph_Dama_Is_Not_Configure()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Dama_Is_Not_Configure, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key with a camel-case "borderWidth" segment. Use the constant so the case is not altered.
   */
  public static final String PGraph_Data_Configuration_BorderWidth_Invalid_Message = "graph.data.configuration.borderWidth.invalid.message";

  public static UserMessageRef get_Graph_Data_Configuration_BorderWidth_Invalid_Message()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_BorderWidth_Invalid_Message, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Can_Not_Delete_Starting = "graph.data.configuration.can.not.delete.starting";

  public static UserMessageRef get_Graph_Data_Configuration_Can_Not_Delete_Starting()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Can_Not_Delete_Starting, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values, at ERROR severity.
   */
  public static final String PGraph_Data_Configuration_Contain_Errors = "graph.data.configuration.contain.errors";

  public static UserMessageRef get_Graph_Data_Configuration_Contain_Errors()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Contain_Errors, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Default_Label_Invalid = "graph.data.configuration.default.label.invalid";

  public static UserMessageRef get_Graph_Data_Configuration_Default_Label_Invalid()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Default_Label_Invalid, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Input_Invalid = "graph.data.configuration.input.invalid";

  public static UserMessageRef get_Graph_Data_Configuration_Input_Invalid()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Input_Invalid, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key paired with a one-element array. It is the only "graph.data.configuration" key here that
   * takes a value besides the table and path keys.
   */
  public static final String PGraph_Data_Configuration_Invalid = "graph.data.configuration.invalid";

  /**
   * The single value is stored at slot 0 without inspection.
   */
  public static UserMessageRef get_Graph_Data_Configuration_Invalid(Object value)
  {
    Object[] ps = new Object[1];
    ps[0] = value;
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Invalid, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values. This and the following link keys all use the empty-array
   * pattern.
   */
  public static final String PGraph_Data_Configuration_Link_Condition_Error = "graph.data.configuration.link.condition.error";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Condition_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Condition_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Link_Configuration_Name_Duplicated = "graph.data.configuration.link.configuration.name.duplicated";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Configuration_Name_Duplicated()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Configuration_Name_Duplicated, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Link_Configuration_Not_Existed = "graph.data.configuration.link.configuration.not.existed";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Configuration_Not_Existed()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Configuration_Not_Existed, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Link_Duplicate = "graph.data.configuration.link.duplicate";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Duplicate()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Duplicate, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Link_Error = "graph.data.configuration.link.error";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values. It differs from the next key only by the ".empty" segment.
   */
  public static final String PGraph_Data_Configuration_Link_Path_Empty_Error = "graph.data.configuration.link.path.empty.error";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Path_Empty_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Path_Empty_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Link_Path_Error = "graph.data.configuration.link.path.error";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Path_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Path_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Link_Source_Error = "graph.data.configuration.link.source.error";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Source_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Source_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Link_Target_Error = "graph.data.configuration.link.target.error";

  public static UserMessageRef get_Graph_Data_Configuration_Link_Target_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Link_Target_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values. It is a sibling of the default-label key above.
   */
  public static final String PGraph_Data_Configuration_Localized_Label_Invalid = "graph.data.configuration.localized.label.invalid";

  public static UserMessageRef get_Graph_Data_Configuration_Localized_Label_Invalid()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Localized_Label_Invalid, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Name_Invalid = "graph.data.configuration.name.invalid";

  public static UserMessageRef get_Graph_Data_Configuration_Name_Invalid()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Name_Invalid, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_No_Link = "graph.data.configuration.no.link";

  public static UserMessageRef get_Graph_Data_Configuration_No_Link()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_No_Link, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Node_Template_Invalid = "graph.data.configuration.node.template.invalid";

  public static UserMessageRef get_Graph_Data_Configuration_Node_Template_Invalid()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Node_Template_Invalid, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Not_Contain_Starting = "graph.data.configuration.not.contain.starting";

  public static UserMessageRef get_Graph_Data_Configuration_Not_Contain_Starting()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Not_Contain_Starting, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Style_Name_Duplicate = "graph.data.configuration.style.name.duplicate";

  public static UserMessageRef get_Graph_Data_Configuration_Style_Name_Duplicate()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Style_Name_Duplicate, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Table_Configuration_Not_Existed = "graph.data.configuration.table.configuration.not.existed";

  public static UserMessageRef get_Graph_Data_Configuration_Table_Configuration_Not_Existed()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Table_Configuration_Not_Existed, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key whose one value is a table name.
   */
  public static final String PGraph_Data_Configuration_Table_Is_Deleted = "graph.data.configuration.table.is.deleted";

  /**
   * The table name is placed at slot 0 unchanged, with no check for null or emptiness.
   */
  public static UserMessageRef get_Graph_Data_Configuration_Table_Is_Deleted(Object tableName)
  {
    Object[] ps = new Object[1];
    ps[0] = tableName;
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Table_Is_Deleted, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values. It is the first of three table URL keys that share this
   * shape.
   */
  public static final String PGraph_Data_Configuration_Table_Url_Cross_Domain_Error = "graph.data.configuration.table.url.cross.domain.error";

  public static UserMessageRef get_Graph_Data_Configuration_Table_Url_Cross_Domain_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Table_Url_Cross_Domain_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Table_Url_Empty_Error = "graph.data.configuration.table.url.empty.error";

  public static UserMessageRef get_Graph_Data_Configuration_Table_Url_Empty_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Table_Url_Empty_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Configuration_Table_Url_Invalid_Error = "graph.data.configuration.table.url.invalid.error";

  public static UserMessageRef get_Graph_Data_Configuration_Table_Url_Invalid_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Table_Url_Invalid_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key whose one value is a path.
   */
  public static final String PGraph_Data_Configuration_Unknown_Path = "graph.data.configuration.unknown.path";

  /**
   * The path object is stored at slot 0 as given, with no string conversion done here.
   */
  public static UserMessageRef get_Graph_Data_Configuration_Unknown_Path(Object path)
  {
    Object[] ps = new Object[1];
    ps[0] = path;
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Configuration_Unknown_Path, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Table_Configuration_Duplicate_Table_Error = "graph.data.table.configuration.duplicate.table.error";

  public static UserMessageRef get_Graph_Data_Table_Configuration_Duplicate_Table_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Table_Configuration_Duplicate_Table_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Table_Configuration_Table_Contain_Errors = "graph.data.table.configuration.table.contain.errors";

  public static UserMessageRef get_Graph_Data_Table_Configuration_Table_Contain_Errors()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Table_Configuration_Table_Contain_Errors, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Data_Table_Configuration_Table_Not_Exist = "graph.data.table.configuration.table.not.exist";

  public static UserMessageRef get_Graph_Data_Table_Configuration_Table_Not_Exist()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Table_Configuration_Table_Not_Exist, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key with a camel-case "noPermission" segment, paired with a two-element array.
   */
  public static final String PGraph_Data_Workflow_Table_NoPermission = "graph.data.workflow.table.noPermission";

  /**
   * Example: calling with "A" and "B" stores "A" at slot 0 and "B" at slot 1.
   */
  public static UserMessageRef get_Graph_Data_Workflow_Table_NoPermission(Object first, Object second)
  {
    // Two slots, matching the two parameters. Argument order fixes their positions.
    Object[] ps = new Object[2];
    ps[0] = first;
    ps[1] = second;
    return new UserMessageRefXML(Severity.ERROR, PGraph_Data_Workflow_Table_NoPermission, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Model_Configuration_Duplicate_Error = "graph.model.configuration.duplicate.error";

  public static UserMessageRef get_Graph_Model_Configuration_Duplicate_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Model_Configuration_Duplicate_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Model_Configuration_Wrong_Publication_Mode_Data_Model_Error = "graph.model.configuration.wrong.publication.mode.data.model.error";

  public static UserMessageRef get_Graph_Model_Configuration_Wrong_Publication_Mode_Data_Model_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Model_Configuration_Wrong_Publication_Mode_Data_Model_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key whose one value is supplied by the caller of the factory below.
   */
  public static final String PGraph_Model_Saved_Graph_Not_Found = "graph.model.saved.graph.not.found";

  /**
   * The value is stored at slot 0 unchanged.
   */
  public static UserMessageRef get_Graph_Model_Saved_Graph_Not_Found(Object value)
  {
    Object[] ps = new Object[1];
    ps[0] = value;
    return new UserMessageRefXML(Severity.ERROR, PGraph_Model_Saved_Graph_Not_Found, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PGraph_Model_Ui_Error_At_Least_One_Node_Must_Be_Visible = "graph.model.ui.error.at.least.one.node.must.be.visible";

  public static UserMessageRef get_Graph_Model_Ui_Error_At_Least_One_Node_Must_Be_Visible()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PGraph_Model_Ui_Error_At_Least_One_Node_Must_Be_Visible, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * The longest key in this class. Referencing the constant avoids retyping it.
   */
  public static final String PService_Graph_Model_Save_Graph_Combination_Of_This_Data_Model_And_Graph_Name_Has_Been_Used = "service.graph.model.save.graph.combination.of.this.data.model.and.graph.name.has.been.used";

  public static UserMessageRef get_Service_Graph_Model_Save_Graph_Combination_Of_This_Data_Model_And_Graph_Name_Has_Been_Used()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PService_Graph_Model_Save_Graph_Combination_Of_This_Data_Model_And_Graph_Name_Has_Been_Used, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values.
   */
  public static final String PService_Graph_Model_Save_Graph_Graph_Name_Is_Mandatory = "service.graph.model.save.graph.graph.name.is.mandatory";

  public static UserMessageRef get_Service_Graph_Model_Save_Graph_Graph_Name_Is_Mandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PService_Graph_Model_Save_Graph_Graph_Name_Is_Mandatory, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key whose one value is a field name.
   */
  public static final String PTriggers_Model_Field_Is_Mandatory = "triggers.model.field.is.mandatory";

  /**
   * The field name is stored at slot 0 as given.
   */
  public static UserMessageRef get_Triggers_Model_Field_Is_Mandatory(Object fieldName)
  {
    Object[] ps = new Object[1];
    ps[0] = fieldName;
    return new UserMessageRefXML(Severity.ERROR, PTriggers_Model_Field_Is_Mandatory, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for a message with no values. Unlike the two exception keys, its factory receives no
   * Throwable.
   */
  public static final String PTriggers_On_Error = "triggers.on.error";

  public static UserMessageRef get_Triggers_On_Error()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PTriggers_On_Error, BASE_NAME, ps, CLASS_LOADER);
  }

  /**
   * Key for the second factory that takes a Throwable. It follows the same pattern as the
   * graph-service exception factory above.
   */
  public static final String PUnexpected_Exception_Error = "unexpected.exception.error";

  /**
   * Takes the exception instead of message values and sets no severity itself.
   */
  public static UserMessageRef get_Unexpected_Exception_Error(Throwable ex)
  {
    // Left empty, as in the other Throwable factory, so ex is never a positional value.
    Object[] ps = new Object[0];
    // Hands ex to the constructor where the other factories pass Severity.ERROR.
    return new UserMessageRefXML(PUnexpected_Exception_Error, ex, BASE_NAME, ps, CLASS_LOADER);
  }

}
