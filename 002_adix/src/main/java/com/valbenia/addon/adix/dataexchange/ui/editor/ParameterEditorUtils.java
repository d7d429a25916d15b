package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.ParameterEditor;
import com.valbenia.addon.dex.transformation.ParameterFormatInputContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.form.widget.WidgetListValidationContext;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The class ParameterEditorUtils provides methods to manipulate Type and Input of Parameter
 */
public final class ParameterEditorUtils {

  /** The Constant INSTANCE. */
  private static final ParameterEditorUtils INSTANCE = new ParameterEditorUtils();

  /**
   * Instantiates a new parameter editor utils.
   */
  private ParameterEditorUtils() {
  }

  /**
   * Return the instance of the class ParameterEditorUtils.
   * 
   * @return the instance
   */
  public static ParameterEditorUtils getInstance() {
    // The class holds no state, so one shared instance serves every caller.
    return INSTANCE;
  }

  /**
   * Format input.
   * 
   * @param value the value
   * @param schemaTypeName the schema type name
   * @param locale the user locale
   * @return the string
   * @throws DataExchangeException the data exchange exception
   */
  public String formatInput(String value, SchemaTypeName schemaTypeName, Locale locale)
      throws DataExchangeException {

    // Input that AddonStringUtils.isEmpty reports as empty is returned unchanged, so an empty
    // field never fails type validation here.
    if (AddonStringUtils.isEmpty(value)) {
      return value;
    }

    // Types are compared by identity, so only the SchemaTypeName constants themselves match; any
    // other instance falls through and is returned unformatted.
    if (SchemaTypeName.XS_INTEGER == schemaTypeName || SchemaTypeName.XS_INT == schemaTypeName) {
      return formatInteger(value);
    }
    if (SchemaTypeName.XS_DECIMAL == schemaTypeName) {
      return formatDecimal(value);
    }
    if (SchemaTypeName.XS_BOOLEAN == schemaTypeName) {
      return formatBoolean(value);
    }
    if (SchemaTypeName.XS_DATE == schemaTypeName) {
      return formatDate(value, locale);
    }
    if (SchemaTypeName.XS_DATETIME == schemaTypeName) {
      return formatDatetime(value, locale);
    }
    if (SchemaTypeName.XS_TIME == schemaTypeName) {
      return formatTime(value, locale);
    }
    if (SchemaTypeName.OSD_LOCALE == schemaTypeName) {
      return formatLocale(value);
    }

    // Default, return value as is.
    return value;
  }

  /**
   * Parses the input.
   *
   * @param value the value
   * @param type the type
   * @param locale the user locale
   * @return the object
   * @throws DataExchangeException if a format error occurs
   */
  public Object parseInput(String value, SchemaTypeName type, Locale locale)
      throws DataExchangeException {

    // Unlike formatInput there is no empty check here; each parser handles empty input itself,
    // e.g. parseInteger turns "" into the invalid-integer error.
    if (SchemaTypeName.XS_INTEGER == type || SchemaTypeName.XS_INT == type) {
      return parseInteger(value);
    }
    if (SchemaTypeName.XS_DECIMAL == type) {
      return parseDecimal(value);
    }
    if (SchemaTypeName.XS_BOOLEAN == type) {
      return parseBoolean(value);
    }
    if (SchemaTypeName.XS_DATE == type) {
      return parseDate(value, locale);
    }
    if (SchemaTypeName.XS_DATETIME == type) {
      return parseDatetime(value, locale);
    }
    if (SchemaTypeName.XS_TIME == type) {
      return parseTime(value, locale);
    }
    if (SchemaTypeName.OSD_LOCALE == type) {
      return parseLocale(value);
    }

    // Default, return value as is.
    return value;
  }

  /**
   * Parses the string as an integer.
   * 
   * @param value the integer
   * @return the integer
   * @throws DataExchangeException if a format error occurs
   */
  private Integer parseInteger(String value) throws DataExchangeException {
    try {
      // Non-digits and values outside the int range, e.g. "1.0" or "2147483648", both end as the
      // invalid-integer error.
      return Integer.valueOf(value);
    }
    catch (NumberFormatException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidIntegerValue());
    }
  }

  /**
   * Returns a valid integer or throw an exception.
   * 
   * @param value the integer
   * @return the valid integer as string
   * @throws DataExchangeException if a format error occurs
   */
  private String formatInteger(String value) throws DataExchangeException {
    if (AddonStringUtils.isEmpty(value)) {
      return value;
    }
    // Round-tripping normalizes the text, e.g. "+007" comes back as "7".
    return String.valueOf(parseInteger(value));
  }

  /**
   * Parses the string as an decimal.
   * 
   * @param value the decimal
   * @return the decimal
   * @throws DataExchangeException if a format error occurs
   */
  private BigDecimal parseDecimal(String value) throws DataExchangeException {
    try {
      // Parsing goes through a double, so forms like "1e3" are accepted; "NaN" and "Infinity"
      // parse as doubles but BigDecimal.valueOf rejects them with the same caught exception.
      return BigDecimal.valueOf(Double.valueOf(value));
    }
    catch (NumberFormatException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDecimalValue());
    }
  }

  /**
   * Returns a valid decimal or throw an exception.
   * 
   * @param value the decimal
   * @return the valid decimal as string
   * @throws DataExchangeException if a format error occurs
   */
  private String formatDecimal(String value) throws DataExchangeException {
    if (AddonStringUtils.isEmpty(value)) {
      return value;
    }
    // toPlainString avoids exponent notation, e.g. "1e10" comes back as "10000000000".
    return parseDecimal(value).toPlainString();
  }

  /**
   * Parses the string as a locale.
   * 
   * @param value the locale as string.
   * @return a valid locale
   * @throws DataExchangeException if a format error occurs
   */
  private Locale parseLocale(String value) throws DataExchangeException {
    try {
      // A null result and any exception while parsing both end as the invalid-locale error.
      Locale tmpValue = AddonDisplayPolicy.parseLocaleFromXMLSchemaOrJava(value);
      if (tmpValue == null) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidLocaleValue());
      }
      return tmpValue;
    }
    catch (Exception ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidLocaleValue());
    }
  }

  /**
   * Returns a valid locale or throw an exception.
   * 
   * @param value the locale as string.
   * @return a valid locale as string
   * @throws DataExchangeException if a format error occurs
   */
  private String formatLocale(String value) throws DataExchangeException {
    // The stored form is Locale.toString, with an underscore separator, e.g. "en_US".
    return parseLocale(value).toString();
  }

  /**
   * Parses the string as a date.
   * 
   * @param value a date as string
   * @param locale the user locale
   * @return the date
   * @throws DataExchangeException if a format error occurs
   */
  private Date parseDate(String value, Locale locale) throws DataExchangeException {
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
      // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them into
      // the next year.
      simpleDateFormat.setLenient(false);

      ParsePosition position = new ParsePosition(0);
      Date tmpValue = simpleDateFormat.parse(value, position);
      if (tmpValue == null) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDateValue());
      }
      // parse stops at the first character it cannot use, so trailing text after a valid value
      // would otherwise pass; the whole string must be consumed.
      if (position.getIndex() != value.length()) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDateValue());
      }
      return tmpValue;
    }
    catch (NullPointerException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDateValue());
    }
    catch (IllegalArgumentException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDateValue());
    }
  }

  /**
   * Returns a valid date as string or throw an exception.
   * 
   * @param value a date as string
   * @param locale the user locale
   * @return a valid date
   * @throws DataExchangeException if a format error occurs
   */
  private String formatDate(String value, Locale locale) throws DataExchangeException {
    if (AddonStringUtils.isEmpty(value)) {
      return value;
    }
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
    // Reformatting with the same pattern writes single-digit month or day values as two digits.
    return simpleDateFormat.format(parseDate(value, locale));
  }

  /**
   * Parses the as string as a datetime
   * 
   * @param value a datetime as string value
   * @param locale the user locale
   * @return the datetime
   * @throws DataExchangeException if a format error occurs
   */
  private Date parseDatetime(String value, Locale locale) throws DataExchangeException {
    try {
      // Same strict, whole-string rules as parseDate; the single space between date and time is
      // required.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
      simpleDateFormat.setLenient(false);

      ParsePosition position = new ParsePosition(0);
      Date tmpValue = simpleDateFormat.parse(value, position);
      if (tmpValue == null) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDatetimeValue());
      }
      if (position.getIndex() != value.length()) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDatetimeValue());
      }
      return tmpValue;
    }
    catch (NullPointerException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDatetimeValue());
    }
    catch (IllegalArgumentException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidDatetimeValue());
    }

  }

  /**
   * Returns a valid datetime as string or throws an exception.
   * 
   * @param value a datetime as string value
   * @param locale the user locale
   * @return a valid datetime
   * @throws DataExchangeException if a format error occurs
   */
  private String formatDatetime(String value, Locale locale) throws DataExchangeException {
    if (AddonStringUtils.isEmpty(value)) {
      return value;
    }
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
    return simpleDateFormat.format(parseDatetime(value, locale));
  }

  /**
   * Parses the as string as a time
   * 
   * @param value a time as string value
   * @param locale the user locale
   * @return the time
   * @throws DataExchangeException if a format error occurs
   */
  private Date parseTime(String value, Locale locale) throws DataExchangeException {
    try {
      // Same strict, whole-string rules as parseDate, with the time-only pattern.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", locale);
      simpleDateFormat.setLenient(false);

      ParsePosition position = new ParsePosition(0);
      Date tmpValue = simpleDateFormat.parse(value, position);
      if (tmpValue == null) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidTimeValue());
      }
      if (position.getIndex() != value.length()) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidTimeValue());
      }
      return tmpValue;
    }
    catch (NullPointerException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidTimeValue());
    }
    catch (IllegalArgumentException ex) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidTimeValue());
    }
  }

  /**
   * Returns a valid time as string or throws an exception.
   * 
   * @param value a time as string value
   * @param locale the user locale
   * @return a valid time as string
   * @throws DataExchangeException if a format error occurs
   */
  private String formatTime(String value, Locale locale) throws DataExchangeException {
    if (AddonStringUtils.isEmpty(value)) {
      return value;
    }
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", locale);
    return simpleDateFormat.format(parseTime(value, locale));
  }

  /**
   * Parses the string as a boolean.
   * 
   * @param value a boolean as string value
   * @return a boolean
   * @throws DataExchangeException if a format error occurs
   */
  private Boolean parseBoolean(String value) throws DataExchangeException {
    // "yes" and "no" are matched first, ignoring case; any other text goes to Boolean.valueOf,
    // which gives true only for "true" in any case and false otherwise, so this never throws.
    if ("yes".equalsIgnoreCase(value)) {
      return Boolean.TRUE;
    }
    if ("no".equalsIgnoreCase(value)) {
      return Boolean.FALSE;
    }

    return Boolean.valueOf(value);
  }

  /**
   * Returns a valid boolean as string or throw an exception.
   * 
   * @param value a boolean as string value
   * @return a valid boolean as string value
   * @throws DataExchangeException if a format error occurs
   */
  public String formatBoolean(String value) throws DataExchangeException {
    if (AddonStringUtils.isEmpty(value)) {
      return value;
    }

    // Only "yes" or "no" in any case pass, and the value keeps the case as typed, e.g. "YES" stays
    // "YES"; "true" and "false" are rejected.
    if (!"yes".equalsIgnoreCase(value) && !"no".equalsIgnoreCase(value)) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_Parameters_InvalidBooleanValue());
    }
    return value;
  }

  /**
   * Lists the supported schema types.
   * 
   * @return the schema type names
   */
  public Set<SchemaTypeName> getSchemaTypeNames() {

    // LinkedHashSet keeps DataType declaration order and keeps one entry when several types share
    // a schema type name.
    Set<SchemaTypeName> typeNames = new LinkedHashSet<>();
    for (DataType dataType : DataType.values()) {
      if (dataType != null && dataType.getSchemaTypeName() != null) {
        typeNames.add(dataType.getSchemaTypeName());
      }
    }
    return typeNames;
  }

  /**
   * Return the SchemaTypeName based on the "String" representation of it.
   * 
   * @param typeValue the type value
   * @return the schema type name
   */
  public SchemaTypeName getSchemaTypeName(String typeValue) {
    Set<SchemaTypeName> types = getSchemaTypeNames();

    // Matching is on the unprefixed name and is case-sensitive; an unknown or null name falls back
    // to XS_STRING.
    for (SchemaTypeName typeName : types) {
      if (typeName.getNameWithoutPrefix().equals(typeValue)) {
        return typeName;
      }
    }
    return SchemaTypeName.XS_STRING;
  }

  /**
   * Gets the appropriate {@link ParameterEditor} according to the schema type name of the parameter definition.
   * 
   * @param paramDef The parameter definition. It specifies the editor and helps to know what is the
   *          best best matching editor.
   * @return the best matching {@link ParameterEditor}.
   */
  public ParameterEditor getBestMatchingEditor(ParameterDefinition paramDef) {
    SchemaTypeName type = paramDef.getType();
    return getBestMatchingEditor(type);
  }

  /**
   * Gets the best matching {@link ParameterEditor} according to the schema type name.
   * 
   * @param type The schema type name. It helps to know what is the best matching editor.
   * @return the best matching {@link ParameterEditor}.
   */
  public ParameterEditor getBestMatchingEditor(SchemaTypeName type) {
    // Types are compared by unprefixed name, not identity; any type without its own editor,
    // decimal included, gets the string editor.
    if (SchemaTypeName.OSD_LOCALE.getNameWithoutPrefix().equals(type.getNameWithoutPrefix())) {
      return new LocaleParameterEditor();
    }
    if (SchemaTypeName.XS_INTEGER.getNameWithoutPrefix().equals(type.getNameWithoutPrefix())
        || SchemaTypeName.XS_INT.getNameWithoutPrefix().equals(type.getNameWithoutPrefix())) {
      return new IntegerParameterEditor();
    }
    if (SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix().equals(type.getNameWithoutPrefix())) {
      return new BooleanParameterEditor();
    }
    if (SchemaTypeName.OSD_TEXT.getNameWithoutPrefix().equals(type.getNameWithoutPrefix())) {
      return new TextParameterEditor();
    }
    if (SchemaTypeName.XS_DATE.getNameWithoutPrefix().equals(type.getNameWithoutPrefix())) {
      return new DateParameterEditor();
    }
    if (SchemaTypeName.XS_DATETIME.getNameWithoutPrefix().equals(type.getNameWithoutPrefix())) {
      return new DateTimeParameterEditor();
    }
    if (SchemaTypeName.XS_TIME.getNameWithoutPrefix().equals(type.getNameWithoutPrefix())) {
      return new TimeParameterEditor();
    }
    return new StringParameterEditor();
  }

  /**
   * Formats the parameter input with the appropriate parameter editor.
   * 
   * @param editorContext the editor context
   * @return the parameter bean
   */
  public ParameterBean formatInput(ParameterFormatInputContext editorContext) {
    WidgetListValidationContext context = editorContext.getWidgetListValidationContext();
    ParameterDefinition paramDef = editorContext.getParameterDefinition();

    // The value field is looked up under this parameter's list occurrence, so the index must match
    // the occurrence being validated.
    Path occurencePath = context.getPathForListOccurrence(editorContext.getIndex());
    Path valuePath = occurencePath.add(DEXParameterEditor.PARAMETER_VALUE_PATH);

    String webNameForParamValue = context.getWidgetName(valuePath);

    ParameterBean paramBean = new ParameterBean();
    String paramName = paramDef.getName();
    paramBean.setParameterName(paramName);
    // The description is formatted once in the session locale and stored as plain text.
    paramBean.setDescription(paramDef.getDescription()
        .formatMessage(context.getSession().getLocale()));
    // The type is stored without prefix, the same form getSchemaTypeName(String) looks up.
    paramBean.setType(paramDef.getType().getNameWithoutPrefix());
    // The submitted value takes precedence over the definition's value.
    String paramValue =
      context.getOptionalRequestParameterValue(webNameForParamValue);
    // Only null falls back to the definition; a submitted empty string is kept as the value.
    if (paramValue == null) {
      paramValue = paramDef.getValue();
    }
    paramBean.setValue(paramValue);
    return paramBean;
  }

}
