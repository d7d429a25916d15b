/*
 * Defines a closed set of field-type constants, each tying a label used in spreadsheet input to a
 * schema type name, the XSD type text and, for some types, a list of SQL column type names. The
 * static block builds the per-type DDL lists, creates the instances, registers them in
 * ALL_FIELD_TYPES and only then fills the DDL lists, which works because each instance holds the
 * same list object it was given. Three parse methods map a spreadsheet label, a schema type name
 * or a DDL column type back to a constant, and each throws DataModelException when nothing
 * matches. Since the constructor is private, the constants are the only instances, so the
 * is-methods can compare by identity.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.List;

public final class FieldType
{

  /**
   * Registry scanned by both parse overloads and by FieldTypeEnumeration; its order, Boolean first
   * and Color last, is the order in which matches are tried and labels are listed.
   */
  public static final List<FieldType> ALL_FIELD_TYPES;

  /**
   * Column type names per type, shared by reference with the instance built from them; the types
   * given a fresh empty list instead (URI, email address, HTML content, locale, XML name,
   * password, color) never come out of parseDDL.
   */
  private static final List<String> BOOLEAN_DDL;
  private static final List<String> DATE_DDL;
  private static final List<String> TIME_DDL;
  private static final List<String> DATE_TIME_DDL;
  private static final List<String> INT_DDL;
  private static final List<String> DECIMAL_DDL;
  private static final List<String> STRING_DDL;
  private static final List<String> TEXT_DDL;

  /**
   * Label matched case-insensitively by parse(String), e.g. "Date and time".
   */
  private final String valueInExcel;
  private final SchemaTypeName schemaTypeName;
  /**
   * XSD type text, e.g. "xs:dateTime" for DATE_AND_TIME.
   */
  private final String valueInXSD;
  /**
   * Same list object as the matching static DDL list, so entries added later in the static block
   * are visible here.
   */
  private final List<String> valuesInDDLs;

  public static final FieldType URI;

  public static final FieldType BOOLEAN;

  public static final FieldType DATE;

  public static final FieldType DATE_AND_TIME;

  public static final FieldType DECIMAL;

  public static final FieldType EMAIL_ADDRESS;

  public static final FieldType HTML_CONTENT;

  public static final FieldType INTEGER;

  public static final FieldType LOCALE;

  public static final FieldType XML_NAME;

  public static final FieldType PASSWORD;

  public static final FieldType STRING;

  public static final FieldType TEXT;

  public static final FieldType TIME;

  public static final FieldType COLOR;

  static
  {
    ALL_FIELD_TYPES = new ArrayList<>();

    BOOLEAN_DDL = new ArrayList<>();
    DATE_DDL = new ArrayList<>();
    TIME_DDL = new ArrayList<>();
    DATE_TIME_DDL = new ArrayList<>();
    INT_DDL = new ArrayList<>();
    DECIMAL_DDL = new ArrayList<>();
    STRING_DDL = new ArrayList<>();
    TEXT_DDL = new ArrayList<>();

  	// Enumeration values Excel - Schema node - Schema type name
    URI = new FieldType("URI", SchemaTypeName.XS_ANY_URI, "xs:anyURI", new ArrayList<String>());
    BOOLEAN = new FieldType("Boolean", SchemaTypeName.XS_BOOLEAN, "xs:boolean", BOOLEAN_DDL);
    DATE = new FieldType("Date", SchemaTypeName.XS_DATE, "xs:date", DATE_DDL);
    DATE_AND_TIME = new FieldType("Date and time", SchemaTypeName.XS_DATETIME, "xs:dateTime", DATE_TIME_DDL);
    DECIMAL = new FieldType("Decimal", SchemaTypeName.XS_DECIMAL, "xs:decimal", DECIMAL_DDL);
    EMAIL_ADDRESS = new FieldType("Email address", SchemaTypeName.OSD_EMAIL, "osd:email", new ArrayList<String>());
    HTML_CONTENT = new FieldType("HTML content", SchemaTypeName.OSD_STRING_HTML, "osd:html", new ArrayList<String>());
    INTEGER = new FieldType("Integer", SchemaTypeName.XS_INTEGER, "xs:int", INT_DDL);
    LOCALE = new FieldType("Locale", SchemaTypeName.OSD_LOCALE, "osd:locale", new ArrayList<String>());
    XML_NAME = new FieldType("XML name", SchemaTypeName.XS_NAME, "xs:Name", new ArrayList<String>());
    PASSWORD = new FieldType("Password", SchemaTypeName.OSD_PASSWORD,"osd:password", new ArrayList<String>());
    STRING = new FieldType("String", SchemaTypeName.XS_STRING, "xs:string",STRING_DDL);
    TEXT = new FieldType("Text", SchemaTypeName.OSD_TEXT, "osd:text", TEXT_DDL);
    TIME = new FieldType("Time", SchemaTypeName.XS_TIME, "xs:time", TIME_DDL);
    COLOR = new FieldType("Color", SchemaTypeName.OSD_COLOR, "osd:color", new ArrayList<String>());

    // register all field types
    ALL_FIELD_TYPES.add(BOOLEAN);
    ALL_FIELD_TYPES.add(DATE);
    ALL_FIELD_TYPES.add(DATE_AND_TIME);
    ALL_FIELD_TYPES.add(DECIMAL);
    ALL_FIELD_TYPES.add(EMAIL_ADDRESS);
    ALL_FIELD_TYPES.add(HTML_CONTENT);
    ALL_FIELD_TYPES.add(INTEGER);
    ALL_FIELD_TYPES.add(LOCALE);
    ALL_FIELD_TYPES.add(PASSWORD);
    ALL_FIELD_TYPES.add(STRING);
    ALL_FIELD_TYPES.add(TEXT);
    ALL_FIELD_TYPES.add(TIME);
    ALL_FIELD_TYPES.add(URI);
    ALL_FIELD_TYPES.add(XML_NAME);
    ALL_FIELD_TYPES.add(COLOR);

    // These adds run after the constructors, yet each constant sees them because it kept a
    // reference to this very list rather than a copy.
    BOOLEAN_DDL.add("BOOLEAN");

    DATE_DDL.add("DATE");

    TIME_DDL.add("TIME");

    DATE_TIME_DDL.add("SMALLDATETIME");
    DATE_TIME_DDL.add("DATETIME");
    DATE_TIME_DDL.add("DATETIME2");
    DATE_TIME_DDL.add("TIMESTAMP");

    INT_DDL.add("INT");
    INT_DDL.add("SMALLINT");
    INT_DDL.add("INTEGER");
    INT_DDL.add("TINYINT");
    INT_DDL.add("SMALLSERIAL");
    INT_DDL.add("SERIAL");
    INT_DDL.add("NUMBER");

    DECIMAL_DDL.add("FLOAT");
    DECIMAL_DDL.add("DECIMAL");
    DECIMAL_DDL.add("NUMERIC");
    DECIMAL_DDL.add("MONEY");
    DECIMAL_DDL.add("SMALLMONEY");
    DECIMAL_DDL.add("BIGINT");
    DECIMAL_DDL.add("NUMBER(P,S)");
    DECIMAL_DDL.add("BINARY_FLOAT");
    DECIMAL_DDL.add("BINARY_DOUBLE");
    DECIMAL_DDL.add("LONG");
    DECIMAL_DDL.add("BIGSERIAL");
    DECIMAL_DDL.add("REAL");

    STRING_DDL.add("CHAR");
    STRING_DDL.add("VARCHAR");
    STRING_DDL.add("VARCHAR2");
    STRING_DDL.add("ROWID");
    STRING_DDL.add("BIT");
    STRING_DDL.add("BIT VARYING");
    STRING_DDL.add("BYTEA");
    STRING_DDL.add("CIDR");
    STRING_DDL.add("CHARACTER VARYING");
    STRING_DDL.add("INET");
    STRING_DDL.add("TSQUERY");
    STRING_DDL.add("TSVECTOR");
    STRING_DDL.add("UUID");

    TEXT_DDL.add("TEXT");
    TEXT_DDL.add("NCHAR");
    TEXT_DDL.add("NCHAR2");
    TEXT_DDL.add("NVARCHAR");
    TEXT_DDL.add("NVARCHAR2");
    TEXT_DDL.add("NTEXT");
    TEXT_DDL.add("XML");
    TEXT_DDL.add("UROWID");
    TEXT_DDL.add("JSON");
  }

  /**
   * Keeps the DDL list by reference; the static block relies on this to fill the lists after
   * construction.
   */
  private FieldType(String valueInExcel, SchemaTypeName schemaTypeName, String valueInXSD, List<String> valuesInDDL)
  {
    this.valueInExcel = valueInExcel;
    this.schemaTypeName = schemaTypeName;
    this.valueInXSD = valueInXSD;
    this.valuesInDDLs = valuesInDDL;
  }

  public String getValueInExcel()
  {
    return this.valueInExcel;
  }

  public SchemaTypeName getSchemaTypeName()
  {
    return this.schemaTypeName;
  }

  public String getValueInXSD()
  {
    return this.valueInXSD;
  }

  /**
   * Null or empty input throws before any scan; otherwise the first registered type whose label
   * equals the input ignoring case is returned, so "INTEGER" or "integer" gives INTEGER, while
   * "int" throws because no label is "int".
   */
  public static FieldType parse(String valueInExcel) throws DataModelException
  {
    if (AddonStringUtils.isEmpty(valueInExcel))
    {
      throw new DataModelException(DataModelerErrorMessages.get_Error_UnkownFieldType());
    }

    // for each correspondence, we compare the valueInExcel, case non-sensitive
    for (FieldType fieldType : ALL_FIELD_TYPES)
    {
      if (fieldType != null && fieldType.valueInExcel != null && fieldType.valueInExcel.equalsIgnoreCase(valueInExcel))
      {
        return fieldType;
      }
    }
    // if nothing is found, an error is returned
    throw new DataModelException(DataModelerErrorMessages.get_Error_UnkownFieldType());
  }

  /**
   * Returns the first registered type whose schema type name equals the argument; a null argument
   * matches nothing, because equals(null) is false, and ends in the exception.
   */
  public static FieldType parse(SchemaTypeName value) throws DataModelException
  {
    for (FieldType fieldType: ALL_FIELD_TYPES)
    {
      if (fieldType.getSchemaTypeName().equals(value))
      {
        return fieldType;
      }
    }
    throw new DataModelException(DataModelerErrorMessages.get_Error_UnkownFieldType());
  }
  
  /**
   * Exact, case-sensitive lookup of a column type name: "VARCHAR" gives STRING, but "varchar" or
   * "VARCHAR(255)" throws, and null throws because no list contains null. The lists are tried in a
   * fixed order, but no name appears in two lists, so the order does not change the result;
   * "NUMBER" gives INTEGER, while "NUMBER(P,S)" and "BIGINT" give DECIMAL.
   */
  public static FieldType parseDDL(String valueInDDL) throws DataModelException
  {
    if(BOOLEAN.valuesInDDLs.contains(valueInDDL))
    {
      return BOOLEAN;
    }
    if(DATE.valuesInDDLs.contains(valueInDDL))
    {
      return DATE;
    }
    if(DATE_AND_TIME.valuesInDDLs.contains(valueInDDL))
    {
      return DATE_AND_TIME;
    }
    if(TIME.valuesInDDLs.contains(valueInDDL))
    {
      return TIME;
    }
    if(INTEGER.valuesInDDLs.contains(valueInDDL))
    {
      return INTEGER;
    }
    if(DECIMAL.valuesInDDLs.contains(valueInDDL))
    {
      return DECIMAL;
    }
    if(STRING.valuesInDDLs.contains(valueInDDL))
    {
      return STRING;
    }
    if(TEXT.valuesInDDLs.contains(valueInDDL))
    {
      return TEXT;
    }
    throw new DataModelException(DataModelerErrorMessages.get_Error_UnkownFieldType());
  }

  /**
   * Identity comparison is enough because every FieldType is one of the constants.
   */
  public boolean isHTMLContent()
  {
    return HTML_CONTENT == this;
  }

  public boolean isPassword()
  {
    return PASSWORD == this;
  }
  
  public boolean isText()
  {
    return TEXT == this;
  }
}
