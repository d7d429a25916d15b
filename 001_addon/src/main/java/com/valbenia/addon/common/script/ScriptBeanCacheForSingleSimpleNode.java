/*
 * Emits one assignment of a simple value, either to a named property of the parent or, in
 * occurrence mode, directly to a list slot. The value is first resolved from a ValueContext if
 * needed. It is then turned into a JavaScript literal chosen by its XML schema type: a date
 * object, a parsed number, a boolean, or an escaped single-quoted string.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class ScriptBeanCacheForSingleSimpleNode extends ScriptBeanCacheForSingleNode {

  private final MessageFormat mf;


  public ScriptBeanCacheForSingleSimpleNode(SchemaNode node,boolean occurence) {
    super(node);
    if(occurence){
      // Occurrence mode: the parent expression is already the slot, giving for example
      // obj['tags'][1]='red'; .
      this.mf = new MessageFormat("{0}={1};");
    }else{
      // Named mode: field "name" and value 'Ann' give obj['name']='Ann'; .
      this.mf = new MessageFormat("{0}[''"+this.fieldName+"'']={1};");
    }
  }


  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.addon.common.script.ScriptBeanCacheForSingleNode#format(java.lang. String,
   * java.lang.Object, java.util.List)
   */
  @Override
  public String format(String parentObject, Object value, List<Integer> indexForPaths) {
    Object actualValue;
    if (ValueContext.class.isInstance(value)) {
      actualValue = ((ValueContext) value).getValue(this.currentNode);
    } else {
      actualValue = value;
    }
    Object[] param = new Object[2];
    param[0] = parentObject;
    param[1] = normalizedValueForScript(actualValue, this.currentNode);
    return this.mf.format(param);
  }

  /**
   * @param value
   * @param aNode
   * @return normalized String for Script according to Normalized Value
   */
  private String normalizedValueForScript(Object value, SchemaNode aNode) {
    SchemaTypeName xsType = aNode.getXsTypeName();
    if (value == null) {
      // A missing value becomes the script literal null, not an empty string.
      return "null";
    }
    if (SchemaTypeName.XS_BOOLEAN.equals(xsType)) {
      return aNode.formatToXsString(value);
    } else if (SchemaTypeName.XS_TIME.equals(xsType) || SchemaTypeName.XS_DATE.equals(xsType)
        || SchemaTypeName.XS_DATETIME.equals(xsType)) {
      Calendar calendar = GregorianCalendar.getInstance();
      // Assumes a java.util.Date for time, date and date-time types; a value of 1000 ms since the
      // epoch gives new Date(1000).
      calendar.setTime((Date) value);
      return "new Date(" + calendar.getTimeInMillis() + ")";
    } else if (SchemaTypeName.XS_DECIMAL.equals(xsType)) {
      // The number travels as a string and is parsed in the script, so 12.5 gives
      // parseFloat('12.5').
      return "parseFloat('" + String.valueOf(value) + "')";
    } else if (SchemaTypeName.XS_INT.equals(xsType) || SchemaTypeName.XS_INTEGER.equals(xsType)) {
      return "parseInt('" + String.valueOf(value) + "')";
    } else if (SchemaTypeName.XS_NAME.equals(xsType) || SchemaTypeName.XS_ANY_URI.equals(xsType)
        || SchemaTypeName.XS_STRING.equals(xsType) || SchemaTypeName.OSD_EMAIL.equals(xsType)
        || SchemaTypeName.OSD_STRING_HTML.equals(xsType) || SchemaTypeName.OSD_TEXT.equals(xsType)) {
      String stringValue = value.toString();
      if (AddonStringUtils.isEmpty(stringValue)) {
        // An empty string is emitted as an empty quoted literal, without escaping.
        return "''";
      }
      return "'" + normalizeStringValueForScript(stringValue) + "'";
    } else {
      String stringValue = value.toString();
      if (AddonStringUtils.isEmpty(stringValue)) {
        return "''";
      }
      return "'" + normalizeStringValueForScript(stringValue) + "'";
    }
  }

  /**
   * Escapes a value so that it can be placed inside a single-quoted script string.
   */
  private String normalizeStringValueForScript(String value) {
    // Backslashes are doubled first, so the backslashes added for quotes and line breaks are not
    // doubled again. For example, it's becomes it\'s and a line feed becomes \n.
    return value.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'").replaceAll("\n", "\\\\n")
        .replaceAll("\r", "\\\\r");
  }

}
