/*
 * Validates and converts imported cell values against schema nodes and turns row errors into
 * localized text. For one cell, validateData runs validCellDataToPureData, which checks mandatory
 * values, then validData, which checks length and converts type. For a foreign key it then runs
 * validateFK, which splits composite keys on "|" and checks each part against its referenced
 * column. Failures are thrown as DEXRowErrorException carrying a RowErrorCode. Callers gather
 * column labels per code with putPrefixErrors and turn the map into one sentence with
 * buildErrorMessages. Separate helpers check a target table's primary key mapping and permissions
 * and coerce values to SQL types for JDBC; the class keeps no state between calls.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.base.text.ConversionException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dex.configuration.ImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetMinLength;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ValidationDataUtils {

  /**
   * The single shared instance; the class has no other fields, so every result depends only on the
   * arguments passed.
   */
  private static final ValidationDataUtils INSTANCE = new ValidationDataUtils();

  /**
   * Mandatory, use the getInstance() FACTORY method only
   */
  private ValidationDataUtils() {
    // does nothing
  }

  /**
   * Internal calls such as getInstance().validCellDataToPureData reach this same object.
   */
  public static ValidationDataUtils getInstance() {
    return ValidationDataUtils.INSTANCE;
  }

  /**
   * Entry point for one cell: checks presence first, then converts through validData. A missing
   * value (null, or empty per AddonStringUtils.isEmpty) on a node that requires validation throws
   * before any conversion. A missing primary key throws only when isCheckEmptyOrNullPrimaryKeys is
   * set; otherwise it passes on to validData like any other value.
   */
  public Object validCellDataToPureData(final Node aNode,
                                        final Object data,
                                        final boolean isIgnoreEmptyORNullValue,
                                        final boolean isCheckEmptyOrNullPrimaryKeys,
                                        final boolean importForced) throws DEXRowErrorException {
    // check missing primary key or foreign key
    if (!aNode.isNotMandatoryValidate()
        && (data == null || AddonStringUtils.isEmpty(data.toString()))) {
      // Every mandatory node that is not a primary key reports ERROR_FK_MISSING;
      // buildErrorMessages renders it with the same mandatory-missing text as ERROR_PK_MISSING.
      if (!aNode.isPrimaryKey()) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_FK_MISSING,
            DataExchangeErrorMessages.get_Import_Message_MandatoryMissing(aNode
                .getLabel()));
      }
      if (isCheckEmptyOrNullPrimaryKeys) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_PK_MISSING,
            DataExchangeErrorMessages.get_Import_Message_MandatoryMissing(aNode
                .getLabel()));
      }
    }

    return validData(aNode, data, isIgnoreEmptyORNullValue, importForced);
  }

  /**
   * Converts a cell value to the node's Java type. For a list node a scalar is wrapped into a
   * one-element list, each element is length-checked and converted, and a new list is returned.
   * For a single-valued node a List input is rejected with ERROR_MULTIPLE_VALUES. Length is
   * checked before type, so for a string-typed node a length error is reported before any parse
   * error.
   */
  private Object validData(final Node aNode,
                           final Object data,
                           final boolean isIgnoreEmptyORNullValue,
                           final boolean importForced) throws DEXRowErrorException {
    if (aNode.isList()) {
      // if data is list
      final List<Object> pureDataList = new ArrayList<>();
      // convert data to list data
      List<Object> dataList;
      // A List is used as given; any other value, null included, becomes a one-element list, so
      // [null] yields an empty result list.
      if (List.class.isInstance(data)) {
        dataList = (List<Object>) data;
      } else {
        dataList = new ArrayList<>();
        dataList.add(data);
      }
      // Used below to wrap each converted element into a fresh occurrence when the node is
      // complex.
      final SchemaNode schemaNode = aNode.getSchemaNode();

      // check if does not ignore white space value data type
      final boolean isApplySpaceValue = isApplySpaceValueBySchemaType(aNode);

      for (final Object value : dataList) {
        // Null elements are dropped, so [null, "a"] yields a list holding only the converted "a".
        if (value == null) {
          continue;
        }
        // An element is kept when it is non-empty, or when isEmpty reports it empty yet it has at
        // least one character (such as " "), the node type keeps spaces and empty values are not
        // ignored; a zero-length string is always dropped.
        final String stringValue = value.toString();
        // check if does not ignore white space value data type
        if (!AddonStringUtils.isEmpty(stringValue)
            || (!isIgnoreEmptyORNullValue && stringValue.length() >= 1 && isApplySpaceValue)) {
          validDataLength(aNode, value, isIgnoreEmptyORNullValue, importForced);
          final Object validData = validDataType(aNode, value);
          // A null conversion result is left out of the list.
          if (validData != null) {
            // For a complex node validDataType returns the value unchanged, and executeWrite
            // copies it into a newly created occurrence, so the list holds occurrence objects
            // instead of raw values.
            if (schemaNode.isComplex()) {
              final Object containObject = schemaNode.createNewOccurrence();
              schemaNode.executeWrite(validData, containObject);
              pureDataList.add(containObject);
            } else {
              pureDataList.add(validData);
            }
          }
        }
      }
      return pureDataList;
    } else {
      // if data is single value
      if (List.class.isInstance(data)) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_MULTIPLE_VALUES,
            DataExchangeErrorMessages
                .get_Import_Message_InvalidInputValue(aNode.getLabel()));
      } else {
        // valid data length
        validDataLength(aNode, data, isIgnoreEmptyORNullValue, importForced);
      }
    }

    // Reached only by the single-value branch, since the list branch returns above.
    return validDataType(aNode, data);
  }

  /**
   * Dispatches on the node's occurrence Java class. Integer, BigDecimal, Boolean and Date each get
   * a dedicated parser that turns null or empty input into null; any other simple type goes
   * through the schema's parseXsString. ClassCastException and ConversionException become
   * ERROR_DATA_TYPE carrying the node label, and the cause is written only to the debug log.
   */
  private Object validDataType(final Node aNode,
                               final Object data) throws DEXRowErrorException {
    final SchemaNode column = aNode.getSchemaNode();
    // Complex nodes and nodes without an occurrence class pass through unconverted.
    if (column.isComplex()) {
      return data;
    }
    final Class occurrencesJavaClass = column.getOccurrencesJavaClass();
    if (occurrencesJavaClass == null) {
      return data;
    }
    // check if data is null or empty
    final boolean nullOrEmptyValue = data == null || AddonStringUtils.isEmpty(data.toString());

    // For an Integer node "7.0" yields 7, while "7.5" raises ERROR_DATA_TYPE in validateScale.
    if (Integer.class.isAssignableFrom(occurrencesJavaClass)) {
      return nullOrEmptyValue ? null : validNumericFormat(data, false);
    } else if (BigDecimal.class.isAssignableFrom(occurrencesJavaClass)) {
      return nullOrEmptyValue ? null : validNumericFormat(data, true);
    } else if (Boolean.class.isAssignableFrom(occurrencesJavaClass)) {
      return nullOrEmptyValue ? null : validBooleanFormat(data);
    } else if (Date.class.isAssignableFrom(occurrencesJavaClass)) {
      // validate data type
      if (!aNode.isDate() && !aNode.isDateTime() && !aNode.isTime()) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
            DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(aNode.getLabel()));
      }
      return nullOrEmptyValue ? null : validDate(column, data);
    } else {
      // XML name node with an empty or white space value: keep the raw string
      if (SchemaTypeName.XS_NAME
          .equals(aNode.getSchemaNode().getXsTypeName())
          && (data == null || AddonStringUtils.isEmpty(data.toString()))) {
        // An XML name value that has characters keeps its raw text, so " " stays " "; null and ""
        // give null.
        return data != null && !"".equals(data) ? data.toString() : (String) null;
      }
      try {
        // "" becomes null; any other value, including a non-String, is parsed from its toString()
        // by the schema node.
        return data != null && !"".equals(data) ? column.parseXsString(data
            .toString()) : null;
      } catch (final ClassCastException cce) {
        if (AdixLogger.getLoggingCategory().isDebug()) {
          AdixLogger.getLoggingCategory().debug(
              DataExchangeErrorMessages
                  .get_Exceptions_UnexpectedErrorOccur(cce));
        }
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
            DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(aNode.getLabel()));
      } catch (final ConversionException ce) {
        if (AdixLogger.getLoggingCategory().isDebug()) {
          AdixLogger.getLoggingCategory().debug(
              DataExchangeErrorMessages
                  .get_Exceptions_UnexpectedErrorOccur(ce));
        }
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
            DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(aNode.getLabel()));
      }
    }
  }

  /**
   * Returns a BigDecimal when isBigDecimal is set, else an Integer that must be whole and within
   * int range. A value that is already a Number goes to convertToNumber; anything else must be a
   * String, or the cast throws ClassCastException. Text such as "abc" makes Double.valueOf throw
   * NumberFormatException; both exceptions are reported as ERROR_DATA_TYPE carrying the raw value.
   */
  private Number validNumericFormat(final Object data, final boolean isBigDecimal)
      throws DEXRowErrorException {
    Number validData;
    try {
      // check if data is already a number
      if (Number.class.isInstance(data)) {
        // Numbers are converted by their boxed type without a round trip through text.
        return convertToNumber(data, isBigDecimal);
      }

      final String stringData = (String) data;

      if (isBigDecimal) {
        // Empty text yields null here, not an error.
        return toBigDecimal(stringData);
      } else {
        final BigDecimal num = toBigDecimal(stringData);
        if (num == null) {
          return null;
        }

        // The original data is passed only for the error message; "2147483648" fails the range
        // test and that text is reported.
        validData = validateScale(data, num);
      }
    } catch (final ClassCastException cce) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(
            DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(cce));
      }
      throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
          DataExchangeErrorMessages
              .get_Import_Message_WrongDataType(data));
    } catch (final NumberFormatException nfe) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(
            DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(nfe));
      }
      throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
          DataExchangeErrorMessages
              .get_Import_Message_WrongDataType(data));
    }
    return validData;
  }

  /**
   * Converts a numeric value to a BigDecimal or to an Integer; a value that does not fit
   * an Integer raises a wrong data type error.
   */
  public Number convertToNumber(final Object data, final boolean isBigDecimal) throws DEXRowErrorException {
    // Null converts to null, matching the empty-input handling of validDataType.
    if (data == null) {
      return null;
    }
    // Long, Float and Double bound for an Integer go through BigDecimal so validateScale can
    // reject fractions and overflow: Long 3000000000 exceeds Integer.MAX_VALUE and raises
    // ERROR_DATA_TYPE, while Double 42.0 becomes 42.
    if (Long.class.isInstance(data)) {
      if (isBigDecimal) {
        return toBigDecimal(((Long) data).longValue());
      }
      return validateScale(data, toBigDecimal(((Long) data).longValue()));
    } else if (Float.class.isInstance(data)) {
      // The float is widened to double before BigDecimal.valueOf, so Float 0.1f gives
      // 0.10000000149011612, the exact value of the widened float.
      final BigDecimal value = toBigDecimal(((Float) data).doubleValue());
      if (isBigDecimal) {
        return value;
      }
      return validateScale(data, value);
    } else if (Double.class.isInstance(data)) {
      final BigDecimal value = toBigDecimal(((Double) data).doubleValue());
      if (isBigDecimal) {
        return value;
      }
      return validateScale(data, value);
    } else if (Byte.class.isInstance(data)) {
      // A Byte always fits an int, so it needs no scale or range check.
      if (isBigDecimal) {
        return toBigDecimal(((Byte) data).doubleValue());
      }
      return ((Byte) data).intValue();
    } else {
      if (isBigDecimal) {
        // With a BigDecimal target, Integer and Short convert exactly, and any other Number not
        // handled above is cast directly. A non-BigDecimal raises ClassCastException, which
        // validNumericFormat reports as a wrong data type.
        if (Integer.class.isInstance(data) || Short.class.isInstance(data)) {
          return toBigDecimal(((Number) data).longValue());
        }
        return (BigDecimal) data;
      }
      // For an Integer target a BigDecimal still needs the whole-number and range check, while
      // Short and Integer already fit.
      if (BigDecimal.class.isInstance(data)) {
        final BigDecimal value = (BigDecimal) data;
        return validateScale(data, value);
      } else if (BigInteger.class.isInstance(data)) {
        return ((BigInteger) data).intValue();
      } else if (Short.class.isInstance(data)) {
        return ((Short) data).intValue();
      } else if (Integer.class.isInstance(data)) {
        return (Integer) data;
      }
    }
    // Reached by any other Number subclass when an Integer is wanted, for example an
    // AtomicInteger.
    throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
        DataExchangeErrorMessages
            .get_Import_Message_WrongDataType(data));
  }

  /**
   * Validate that the big decimal is a whole number within the Integer range
   */
  private Integer validateScale(final Object data, final BigDecimal num) throws DEXRowErrorException {
    // Rounding to zero decimals and comparing with compareTo, which ignores scale, tests for a
    // whole number: 12.00 equals its rounded 12 and passes, 12.5 rounds to 13 and fails. The
    // bounds are inclusive, so exactly 2147483647 and -2147483648 are accepted.
    final BigDecimal scaled = num.setScale(0, RoundingMode.HALF_UP);
    if (num.compareTo(scaled) == 0
        && num.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) != 1
        && num.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) != -1) {
      return num.intValue();
    }
    throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
        DataExchangeErrorMessages
            .get_Import_Message_WrongDataType(data));
  }

  /**
   * Parses the string to a BigDecimal, null if the string is empty
   */
  public BigDecimal toBigDecimal(final String value) {
    // Empty input yields null, which validNumericFormat returns as its result.
    if (AddonStringUtils.isEmpty(value)) {
      return null;
    }
    // Parsing goes through Double.valueOf, which ignores surrounding whitespace and accepts
    // exponent forms, so "1e3" gives 1000.0; the result carries only double precision, and
    // malformed text throws NumberFormatException to the caller.
    return toBigDecimal(Double.valueOf(value).doubleValue());
  }

  private BigDecimal toBigDecimal(double doubleValue) {
    // BigDecimal.valueOf uses Double.toString, so 0.1 stays 0.1 instead of its binary expansion.
    return BigDecimal.valueOf(doubleValue);
  }

  private BigDecimal toBigDecimal(long longValue) {
    // Exact for every long.
    return BigDecimal.valueOf(longValue);
  }

  /**
   * Accepts a Boolean as it is, or a String whose trimmed text is "true" or "false" in any case: "
   * TRUE " gives true, while "1" or "yes" throws ERROR_DATA_TYPE. Any other type fails the String
   * cast and is reported the same way.
   */
  private Boolean validBooleanFormat(final Object data) throws DEXRowErrorException {
    Boolean validData;
    try {
      if (Boolean.class.isInstance(data)) {
        validData = (Boolean) data;
      } else {
        final String boolData = ((String) data).trim();
        if ("true".equalsIgnoreCase(boolData) || "false".equalsIgnoreCase(boolData)) {
          validData = Boolean.valueOf(boolData);
        } else {
          throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
              DataExchangeErrorMessages
                  .get_Import_Message_WrongDataType(data));
        }
      }
    } catch (final ClassCastException cce) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(
            DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(cce));
      }
      throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
          DataExchangeErrorMessages
              .get_Import_Message_WrongDataType(data));
    }

    return validData;
  }

  /**
   * Keeps an existing Date, java.sql subclasses included, unchanged; otherwise parses
   * String.valueOf(data) with the node's own parser and casts the result to Date. Illegal
   * arguments, conversion failures and a parser result that is not a Date all become
   * ERROR_DATA_TYPE carrying the raw value.
   */
  private Date validDate(final SchemaNode node,
                         final Object data) throws DEXRowErrorException {
    Date validData;

    if (Date.class.isInstance(data)) {
      validData = (Date) data;
    } else {
      try {
        validData = (Date) node.parseXsString(String.valueOf(data));
      } catch (final IllegalArgumentException iae) {
        if (AdixLogger.getLoggingCategory().isDebug()) {
          AdixLogger.getLoggingCategory().debug(
              DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(iae));
        }
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
            DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(data));
      } catch (final ClassCastException cce) {
        if (AdixLogger.getLoggingCategory().isDebug()) {
          AdixLogger.getLoggingCategory().debug(
              DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(cce));
        }
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
            DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(data));
      } catch (final ConversionException ce) {
        if (AdixLogger.getLoggingCategory().isDebug()) {
          AdixLogger.getLoggingCategory().debug(
              DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ce));
        }
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
            DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(data));
      }
    }

    return validData;
  }

  /**
   * Valid Min Length, Max Length, Fixed Length.
   */
  public void validDataLength(final Node aNode,
                              final Object data,
                              final boolean isIgnoreEmptyORNullValue,
                              final boolean importForced) throws DEXRowErrorException {
    // Skip when the import is forced or the value is not subject to length checks
    if (importForced
        || data == null
        || data.toString().length() == 0
        || !isApplySpaceValueBySchemaType(aNode)
        || (isIgnoreEmptyORNullValue && AddonStringUtils.isEmpty(
            data.toString()))) {
      // Length facets apply only to the string-like types of isApplySpaceValueBySchemaType, so
      // numbers, booleans and dates are never length-checked; a forced import, a null or
      // zero-length value, or an ignored empty value also returns here.
      return;
    }
    // From here on the value has at least one character and a string-like type.
    final SchemaNode column = aNode.getSchemaNode();

    // Not execute color node type
    if (getInstance().isNotExecuteColorNode(column, data)) {
      // A color value that isEmpty reports as empty despite having characters gets no length
      // check.
      return;
    }

    // For XML Name type: not execute valid data length
    if (getInstance().isNotExecuteXMLNameNode(column, data)) {
      // The same exemption applies to an XML name value that isEmpty reports as empty.
      return;
    }

    // Counts UTF-16 units of toString(), so a character outside the Basic Multilingual Plane
    // counts as two.
    final int dataLength = data.toString().length();
    // Fixed Length
    final SchemaFacetLength columnFixedLength = column.getFacetLength();
    // Facets are checked in the order fixed, max, min, and the first failure throws; all three
    // report the same ERROR_DATA_LENGTH with the node label. A fixed length of 3 rejects both "ab"
    // and "abcd".
    if (columnFixedLength != null) {
      final Integer fixedLengthValue = columnFixedLength.getValue();
      if (fixedLengthValue != null && dataLength != fixedLengthValue.intValue()) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_LENGTH,
            DataExchangeErrorMessages
                .get_Import_Message_InvalidDataLength(aNode
                    .getLabel()));
      }
    }
    // Max Length
    final SchemaFacetMaxLength columnMaxLength = column.getFacetMaxLength();
    if (columnMaxLength != null) {
      final Integer maxLengthValue = columnMaxLength.getValue();
      // With a maximum of 5, "abcdef" (6 characters) fails and exactly 5 characters pass.
      if (maxLengthValue != null && dataLength > maxLengthValue.intValue()) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_LENGTH,
            DataExchangeErrorMessages
                .get_Import_Message_InvalidDataLength(aNode
                    .getLabel()));
      }
    }
    // Min Length
    final SchemaFacetMinLength columnMinLength = column.getFacetMinLength();
    if (columnMinLength != null) {
      final Integer minLengthValue = columnMinLength.getValue();
      // With a minimum of 2, "a" fails.
      if (minLengthValue != null && dataLength < minLengthValue.intValue()) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_LENGTH,
            DataExchangeErrorMessages
                .get_Import_Message_InvalidDataLength(aNode
                    .getLabel()));
      }
    }
  }

  /**
   * Accumulates, per error code, the descriptions of the failing columns of one row. Any existing
   * text for keyError is copied into a new builder followed by ", ", this column's localized text
   * is appended, and the new builder replaces the old map value. Two data-type errors on columns A
   * and B leave "<text for A>, <text for B>" under ERROR_DATA_TYPE; buildErrorMessages reads that
   * comma to pick the plural message.
   */
  public void putPrefixErrors(final String nodeLabel,
                              final String mappedColumnLabel,
                              final Map<RowErrorCode, StringBuilder> prefixErrorMessage,
                              final RowErrorCode keyError,
                              final Locale locale) {
    final StringBuilder txtError = new StringBuilder("");
    if (prefixErrorMessage.containsKey(keyError)) {
      // get prefix history
      txtError.append(prefixErrorMessage.get(keyError));
      txtError.append(",").append(" ");
    }
    // define prefix message and put it to map
    if (AddonStringUtils.isEmpty(mappedColumnLabel)) {
      txtError.append(DataExchangeErrorMessages.get_Import_Message_Column(
          nodeLabel).formatMessage(locale));
    } else {
      txtError
          .append(DataExchangeErrorMessages.get_Import_Message_ColumnMapped(
              nodeLabel, mappedColumnLabel).formatMessage(locale));
    }
    prefixErrorMessage.put(keyError, txtError);
  }

  /**
   * Turns the accumulated map into one localized sentence with one clause per code, in the map's
   * iteration order. Each clause wraps the column list in its code's message: singular when the
   * list has no comma, plural otherwise, so a comma inside a single label also selects the plural.
   * Clauses are joined with "; " and the final "; " becomes "."; an empty map gives "".
   */
  public String buildErrorMessages(final Locale locale,
                                   final Map<RowErrorCode, StringBuilder> prefixErrorMessages) {

    StringBuilder builderErrorMessage = new StringBuilder();
    for (final Map.Entry<RowErrorCode, StringBuilder> entry : prefixErrorMessages.entrySet()) {
      final RowErrorCode iKey = entry.getKey();
      final StringBuilder builder = entry.getValue();
      final int indexOfComma = builder.indexOf(",");
      switch (iKey) {
        case ERROR_DATA_TYPE:
          if (indexOfComma == -1) {
            builderErrorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(builder).formatMessage(
                    locale));
          } else {
            builderErrorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_WrongDataTypes(builder).formatMessage(
                    locale));
          }
          break;

        case ERROR_OVER_MAX_ALLOWABLE_VALUE:
          if (indexOfComma == -1) {
            builderErrorMessage.append(DataExchangeErrorMessages
                .get_Validation_OverMaximumAllowableValue(builder).formatMessage(
                    locale));
          } else {
            builderErrorMessage.append(DataExchangeErrorMessages
                .get_Validation_OverMaximumAllowableValues(builder).formatMessage(
                    locale));
          }
          break;

        case ERROR_EXECUTE_WRITE_GROUP:
          builderErrorMessage.append(
              DataExchangeErrorMessages
                  .get_Import_Message_ErrorWritingDataToComplexNode(
                      builder).formatMessage(locale));
          break;

        case ERROR_DATA_LENGTH:
          if (indexOfComma == -1) {
            builderErrorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_InvalidDataLength(builder).formatMessage(
                    locale));
          } else {
            builderErrorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_InvalidDataLengths(builder).formatMessage(
                    locale));
          }
          break;

        // This text was stored complete, so it is appended without a message wrapper.
        case ERROR_CSV_FORMAT:
          builderErrorMessage.append(builder);
          break;

        case ERROR_MULTIPLE_VALUES:
          if (indexOfComma == -1) {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_InvalidInputValue(builder)
                    .formatMessage(locale));
          } else {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_InvalidInputValues(builder)
                    .formatMessage(locale));
          }
          break;

        case ERROR_PK_MISSING:
        case ERROR_FK_MISSING:
          if (indexOfComma == -1) {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryMissing(builder)
                    .formatMessage(locale));
          } else {
            builderErrorMessage.append(
               DataExchangeErrorMessages
                    .get_Import_Message_MandatoryMissings(builder)
                    .formatMessage(locale));
          }
          break;

        case ERROR_FK_COMPLEX_INVALID_FORMAT_DATA:
          if (indexOfComma == -1) {
            builderErrorMessage.append(
                AdixInfoMessages.get_Import_ImportSimulation_Message_ForeignKeyColumnsInvalidFormatData(
                    builder).formatMessage(locale));
          } else {
            builderErrorMessage.append(
                AdixInfoMessages.get_Import_ImportSimulation_Message_ForeignKeyColumnsInvalidFormatDatas(
                    builder).formatMessage(locale));
          }
          break;

        case ERROR_FK_COMPLEX_EMPTY:
          if (indexOfComma == -1) {
            builderErrorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_ForeignKeyColumnsEmpty(builder).formatMessage(
                    locale));
          } else {
            builderErrorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_ForeignKeyColumnsEmptys(builder).formatMessage(
                    locale));
          }
          break;

        case ERROR_FK_COMPLEX_INVALID_DATA:
          if (indexOfComma == -1) {
            builderErrorMessage.append(
                DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnInvalidData(builder).formatMessage(locale));
          } else {
            builderErrorMessage.append(
                DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(builder).formatMessage(locale));
          }
          break;

        case ERROR_PK_CONTAIN_SPECIAL_CHARACTER:
          if (indexOfComma == -1) {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_PrimaryKeyColumnsContainSpecialCharacter(
                        builder).formatMessage(locale));
          } else {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_PrimaryKeyColumnsContainSpecialCharacters(
                        builder).formatMessage(locale));
          }
          break;

        case ERROR_PK_NO_WRITE_PERMISSION:
          builderErrorMessage.append(
              DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable(
                  builder).formatMessage(locale));
          break;

        case ERROR_PK_NO_WRITE_PERMISSION_WITH_IMPORT_MODE:
          builderErrorMessage.append(builder);
          break;

        case ERROR_PK_NO_TRANSFERRED:
          if (indexOfComma == -1) {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryNoTransferred(builder).formatMessage(
                        locale));
          } else {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryNoTransferreds(builder).formatMessage(
                        locale));
          }
          break;

        case ERROR_PK_NO_CONFIGURATION:
          if (indexOfComma == -1) {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryNoConfigured(builder).formatMessage(
                        locale));
          } else {
            builderErrorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryNoConfigureds(builder).formatMessage(
                        locale));
          }
          break;

        case ERROR_PK_MISSING_AFTER_TRANSFORMATION:
          if (indexOfComma == -1) {
            builderErrorMessage.append(AdixErrorMessages
                .get_Import_ImportSimulation_Message_MandatoryMissingAfterTransformation(
                    builder).formatMessage(locale));
          } else {
            builderErrorMessage.append(AdixErrorMessages
                .get_Import_ImportSimulation_Message_MandatoryMissingAfterTransformations(
                    builder).formatMessage(locale));
          }
          break;

        case ERROR_NON_TERMINAL_NODE:
          builderErrorMessage.append(DataExchangeErrorMessages
              .get_TransferData_NotSupportTransferFormTerminalToNonTerminal(
                  builder).formatMessage(locale));
          break;

        case ERROR_TERMINAL_NODE:
          builderErrorMessage.append(DataExchangeErrorMessages
              .get_TransferData_NotSupportTransferFormNonTerminalToTerminal(
                  builder).formatMessage(locale));
          break;

        case ERROR_TRANSFORMATION:
          builderErrorMessage.append(
              DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(builder).formatMessage(locale));
        // A code without a case appends no text but still receives a "; " separator below.
        default:
          break;
      }
      // Added after every entry, the last one included; the trailing copy is trimmed below.
      builderErrorMessage.append(";").append(" ");
    }
    int length = builderErrorMessage.length();
    // "A; B; " becomes "A; B.". The variable length then drops by 2, one more than the builder
    // shrank, so below it points at the first of two trailing dots.
    if (builderErrorMessage.toString().endsWith("; ")) {
      // Replace the trailing separator with a dot
      builderErrorMessage = builderErrorMessage.replace(length - 2, length, ".");
      length -= 2;
    }
    // A clause that already ended with a period turns "A.; " into "A.."; removing index length-1,
    // here 1, leaves "A.".
    if (builderErrorMessage.toString().endsWith("..")) {
      // replace .. by .
      builderErrorMessage = builderErrorMessage.replace(length - 1, length, "");
    }
    return builderErrorMessage.toString();
  }

  /**
   * Build error messages for simulation
   */
  public String buildErrorMessages(final Locale locale,
                                   final Map<RowErrorCode, StringBuilder> prefixErrorMessages,
                                   final boolean isAdix) {
    // The simulation variant uses simulation wording for mandatory-missing and write-permission
    // errors and renders extra codes such as ERROR_EXCEL_DATA, ERROR_PK_EXIST and the
    // after-transformation errors; without isAdix the plain builder is used.
    if (!isAdix) {
      return buildErrorMessages(locale, prefixErrorMessages);
    }

    RowErrorCode iKey;
    StringBuilder errorMessage = new StringBuilder();
    StringBuilder builder;
    int indexOfComma;
    for (final Map.Entry<RowErrorCode, StringBuilder> entry : prefixErrorMessages.entrySet()) {
      iKey = entry.getKey();
      builder = entry.getValue();
      indexOfComma = builder.indexOf(",");
      switch (iKey) {
        // Only clauses earlier in the map's iteration order are discarded; entries after this one
        // are still appended behind it.
        case ERROR_EXCEL_DATA:
        case ERROR_CSV_FORMAT:
        case ERROR_PK_EXIST:
        case ERROR_PK_NOT_EXIST:
          // these errors replace every message collected so far
          errorMessage.setLength(0);
          errorMessage.append(builder);
          break;

        case ERROR_PK_MISSING:
        case ERROR_FK_MISSING:
          if (indexOfComma == -1) {
            errorMessage.append(
                AdixErrorMessages.get_Import_ImportSimulation_Message_MandatoryMissing(
                    builder).formatMessage(locale));
          } else {
            errorMessage.append(
                AdixErrorMessages.get_Import_ImportSimulation_Message_MandatoryMissings(
                    builder).formatMessage(locale));
          }
          break;

        case ERROR_FK_COMPLEX_INVALID_FORMAT_DATA:
          if (indexOfComma == -1) {
            errorMessage.append(
                AdixInfoMessages.get_Import_ImportSimulation_Message_ForeignKeyColumnsInvalidFormatData(
                    builder).formatMessage(locale));
          } else {
            errorMessage.append(
                AdixInfoMessages.get_Import_ImportSimulation_Message_ForeignKeyColumnsInvalidFormatDatas(
                    builder).formatMessage(locale));
          }
          break;

        case ERROR_FK_COMPLEX_INVALID_DATA:
          if (indexOfComma == -1) {
            errorMessage.append(
                DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnInvalidData(builder).formatMessage(locale));
          } else {
            errorMessage.append(
                DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(builder).formatMessage(locale));
          }
          break;

        case ERROR_FK_COMPLEX_EMPTY:
          if (indexOfComma == -1) {
            errorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_ForeignKeyColumnsEmpty(builder).formatMessage(
                    locale));
          } else {
            errorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_ForeignKeyColumnsEmptys(builder).formatMessage(
                    locale));
          }
        break;
        
        // The after-transformation codes are rendered only in this variant.
        case ERROR_FK_COMPLEX_EMPTY_AFTER_TRANSFORMATION:
          if (indexOfComma == -1) {
            errorMessage.append(AdixInfoMessages
                .get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptyAfterTransformation(builder)
                .formatMessage(locale));
          } else {
            errorMessage
                .append(AdixInfoMessages
                    .get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptyAfterTransformations(builder)
                    .formatMessage(locale));
          }
          break;

        case ERROR_DATA_TYPE:
          if (indexOfComma == -1) {
            errorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(builder).formatMessage(
                    locale));
          } else {
            errorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_WrongDataTypes(builder).formatMessage(
                    locale));
          }
          break;

        case ERROR_DATA_LENGTH:
          if (indexOfComma == -1) {
            errorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_InvalidDataLength(builder).formatMessage(
                    locale));
          } else {
            errorMessage.append(DataExchangeErrorMessages
                .get_Import_Message_InvalidDataLengths(builder).formatMessage(
                    locale));
          }
          break;

        case ERROR_PK_CONTAIN_SPECIAL_CHARACTER:
          if (indexOfComma == -1) {
            errorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_PrimaryKeyColumnsContainSpecialCharacter(
                        builder).formatMessage(locale));
          } else {
            errorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_PrimaryKeyColumnsContainSpecialCharacters(
                        builder).formatMessage(locale));
          }
          break;

        case ERROR_PK_NO_CONFIGURATION:
          if (indexOfComma == -1) {
            errorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryNoConfigured(builder).formatMessage(
                        locale));
          } else {
            errorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryNoConfigureds(builder).formatMessage(
                        locale));
          }
          break;

        case ERROR_PK_NO_TRANSFERRED:
          if (indexOfComma == -1) {
            errorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryNoTransferred(builder).formatMessage(
                        locale));
          } else {
            errorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_MandatoryNoTransferreds(builder).formatMessage(
                        locale));
          }
          break;

        case ERROR_TRANSFORMATION:
          errorMessage.append(
              DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(builder).formatMessage(locale));
          break;

        case ERROR_MULTIPLE_VALUES:
          if (indexOfComma == -1) {
            errorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_InvalidInputValue(builder)
                    .formatMessage(locale));
          } else {
            errorMessage.append(
                DataExchangeErrorMessages
                    .get_Import_Message_InvalidInputValues(builder)
                    .formatMessage(locale));
          }
          break;

        case ERROR_EXECUTE_WRITE_GROUP:
          errorMessage.append(
              DataExchangeErrorMessages
                  .get_Import_Message_ErrorWritingDataToComplexNode(
                      builder).formatMessage(locale));
          break;

        case ERROR_PK_MISSING_AFTER_TRANSFORMATION:
          if (indexOfComma == -1) {
            errorMessage.append(AdixErrorMessages
                .get_Import_ImportSimulation_Message_MandatoryMissingAfterTransformation(
                    builder).formatMessage(locale));
          } else {
            errorMessage.append(AdixErrorMessages
                .get_Import_ImportSimulation_Message_MandatoryMissingAfterTransformations(
                    builder).formatMessage(locale));
          }
          break;

        case ERROR_DATA_TYPE_AFTER_TRANSFORMATION:
          if (indexOfComma == -1) {
            errorMessage.append(AdixErrorMessages
                .get_Import_ImportSimulation_Message_WrongDataTypeAfterTransformation(
                    builder).formatMessage(locale));
          } else {
            errorMessage.append(AdixErrorMessages
                .get_Import_ImportSimulation_Message_WrongDataTypeAfterTransformations(
                    builder).formatMessage(locale));
          }
          break;

        case ERROR_DATA_LENGTH_AFTER_TRANSFORMATION:
          if (indexOfComma == -1) {
            errorMessage.append(AdixErrorMessages
                .get_Import_ImportSimulation_Message_InvalidDataLengthAfterTransformation(
                    builder).formatMessage(locale));
          } else {
            errorMessage.append(AdixErrorMessages
                .get_Import_ImportSimulation_Message_InvalidDataLengthAfterTransformations(
                    builder).formatMessage(locale));
          }
          break;

        case ERROR_NON_TERMINAL_NODE:
          errorMessage.append(DataExchangeErrorMessages
              .get_TransferData_NotSupportTransferFormTerminalToNonTerminal(
                  builder).formatMessage(locale));
          break;

        case ERROR_TERMINAL_NODE:
          errorMessage.append(DataExchangeErrorMessages
              .get_TransferData_NotSupportTransferFormNonTerminalToTerminal(
                  builder).formatMessage(locale));
          break;

        case ERROR_OVER_MAX_ALLOWABLE_VALUE:
          if (indexOfComma == -1) {
            errorMessage.append(DataExchangeErrorMessages
                .get_Validation_OverMaximumAllowableValue(builder).formatMessage(
                    locale));
          } else {
            errorMessage.append(DataExchangeErrorMessages
                .get_Validation_OverMaximumAllowableValues(builder).formatMessage(
                    locale));
          }
          break;

          case ERROR_PK_NO_WRITE_PERMISSION:
            errorMessage.append(
                AdixErrorMessages.get_Import_NoWritePermissionOnTable(
                    builder).formatMessage(locale));
             break;

          case ERROR_PK_NO_WRITE_PERMISSION_WITH_IMPORT_MODE:
            errorMessage.append(builder);
            break;
            
        default:
          break;
      }
      // separator
      errorMessage.append(";").append(" ");
    }
    // Same trailing-separator trimming as in the two-argument buildErrorMessages.
    int length = errorMessage.length();
    if (errorMessage.toString().endsWith("; ")) {
      // Replace the trailing separator with a dot
      errorMessage = errorMessage.replace(length - 2, length, ".");
      length -= 2;
    }
    if (errorMessage.toString().endsWith("..")) {
      // replace .. by .
      errorMessage = errorMessage.replace(length - 1, length, "");
    }
    return errorMessage.toString();
  }

  /**
   * Checks a foreign key cell against the columns it references. Whitespace-only text is an error
   * unless empty values are ignored, and null or "" yield null. Referenced nodes that are both
   * foreign and primary key are skipped; if none remain, the value is returned unchecked. The
   * checks convert nothing: a scalar comes back as given, and a list comes back as a new list
   * without null or ignored empty elements.
   */
  public Object validateFK(final List<Node> allNodeColumns,
                           final Node nodeFK,
                           final Object value,
                           final boolean isIgnoreEmptyOrNullValue,
                           final boolean importForced) throws DEXRowErrorException {
    if (value == null) {
      return null;
    }
    final String stringValue = value.toString();

    if (AddonStringUtils.isEmpty(stringValue)) {
      // length > 0 while isEmpty is true means text such as "  "; "" always gives null.
      if (stringValue.length() > 0 && !isIgnoreEmptyOrNullValue) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_FK_COMPLEX_INVALID_DATA,
            DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(nodeFK.getLabel()));
      }
      return null;
    }

    // The order of this list is matched against the "|"-separated parts in validateDataFK, part i
    // against node i.
    final List<Node> childNodes = CommonUtils.getInstance().getReferenceNodes(allNodeColumns, nodeFK);
    if (childNodes != null && !childNodes.isEmpty()) {
      // Skip the referenced nodes that are both foreign key and primary key
      final List<Node> tmpChildNodes = new ArrayList<>();
      for (final Node tmpNode : childNodes) {
        if (tmpNode.isForeignKey() && tmpNode.isPrimaryKey()) {
          continue;
        }
        tmpChildNodes.add(tmpNode);
      }

      if (tmpChildNodes.isEmpty()) {
        return value;
      }

      // A list value on a non-list node, or a scalar on a list node, falls through to the
      // single-value check below.
      if (nodeFK.isList() && List.class.isInstance(value)) {
        final List<Object> tmpData = new ArrayList<>();
        final List data = (List<Object>) value;
        for (final Object obj : data) {
          if (obj == null) {
            continue;
          }
          final String tmpObj = obj.toString();
          // If tmp data is in valid
          if (AddonStringUtils.isEmpty(tmpObj)) {
            if (isIgnoreEmptyOrNullValue) {
              continue;
            } else {
              throw new DEXRowErrorException(RowErrorCode.ERROR_FK_COMPLEX_INVALID_DATA,
                  DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(nodeFK.getLabel()));
            }
          }
          validateDataFK(nodeFK, obj, tmpChildNodes, isIgnoreEmptyOrNullValue, importForced);
          tmpData.add(obj);
        }
        return tmpData;
      }
      validateDataFK(nodeFK, value, tmpChildNodes, isIgnoreEmptyOrNullValue, importForced);
    }

    return value;
  }

  /**
   * Checks one foreign key value part by part. With more than one referenced column the value is
   * cast to String, split on "|", and must give exactly as many parts; each part is validated
   * against the column at the same index, so "12|abc" checks "12" and "abc". With one column the
   * whole value is validated directly. Results of validData are discarded; only its exceptions
   * matter.
   */
  private void validateDataFK(final Node nodeFK,
                              final Object value,
                              final List<Node> childNodes,
                              final boolean isIgnoreEmptyOrNullValue,
                              final boolean importForced) throws DEXRowErrorException {
    final int size = childNodes.size();

    if (size > 1) {
      final String[] columns = AddonStringUtils.splitByStringSeparator((String) value, "|");

      boolean isAllFieldEmptyData = true;
      String columnValue;
      Node childNode;

      // A part count mismatch, such as "12" for two columns, is ERROR_FK_COMPLEX_INVALID_DATA.
      if (columns.length != size) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_FK_COMPLEX_INVALID_DATA,
            DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(nodeFK.getLabel()));
      }

      // Set by any empty part; if the loop finishes with it set, the empty parts all came before
      // the first non-empty one.
      boolean isFirstFieldEmpty = false;

      for (int i = 0; i < columns.length; i++) {
        columnValue = columns[i];
        childNode = childNodes.get(i);

        if (AddonStringUtils.isEmpty(columnValue)) {
          isFirstFieldEmpty = true;
          // An empty part after a non-empty one fails at once and names that part's column: ["12",
          // ""] fails on the second column.
          if (!isAllFieldEmptyData) {
            throw new DEXRowErrorException(RowErrorCode.ERROR_FK_COMPLEX_INVALID_DATA,
                DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(childNode.getLabel()));
          }
        } else {
          if (isAllFieldEmptyData) {
            isAllFieldEmptyData = false;
          }
          validData(childNode, columnValue, isIgnoreEmptyOrNullValue, importForced);
        }
      }

      // ["", ""] ends here with ERROR_FK_COMPLEX_EMPTY.
      if (isAllFieldEmptyData) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_FK_COMPLEX_EMPTY,
            DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsEmpty(nodeFK.getLabel()));
      }

      // ["", "abc"] ends here, naming the first column.
      if (isFirstFieldEmpty && columns.length > 0) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_FK_COMPLEX_INVALID_DATA,
            DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(childNodes.get(0).getLabel()));
      }
    } else {
      // validateFK calls this only with a non-empty list, so index 0 exists.
      validData(childNodes.get(0), value, isIgnoreEmptyOrNullValue, importForced);
    }
  }

  /**
   * Convert data to list
   */
  public List convertDataToList(final Object value) {
    // if data is null
    if (value == null) {
      // Null stays null rather than becoming an empty list.
      return null;
    }
    // if data is list
    if (List.class.isInstance(value)) {
      // The caller's list itself is returned, not a copy.
      return (List) value;
    }
    final List data = new ArrayList();
    data.add(value);
    return data;
  }

  /**
   * Convert data to list and remove the null, empty data
   */
  public List convertDataToListAndRemoveEmptyData(final Object value) {
    // if data is null
    if (value == null) {
      return null;
    }
    // if data is list
    if (List.class.isInstance(value)) {
      final List<Object> rawData = (List<Object>) value;
      final List data = new ArrayList();
      for (final Object tmpValue : rawData) {
        // An element counts as empty only when its toString() is exactly "", so " " is kept.
        if (tmpValue != null && !"".equals(tmpValue.toString())) {
          data.add(tmpValue);
        }
      }
      return data;
    }
    final List data = new ArrayList();
    // For a single value only the String "" is dropped, and the result is then an empty list, not
    // null.
    if (value != null && !"".equals(value)) {
      data.add(value);
    }
    return data;
  }

  /**
   * Whether white space values are kept for the node, depending on its xsTypeName
   */
  public boolean isApplySpaceValueBySchemaType(final Node node) {
    // These six types keep whitespace-only values in validData and are the only ones
    // length-checked by validDataLength.
    final SchemaTypeName xsTypeName = node.getSchemaNode().getXsTypeName();
    return SchemaTypeName.XS_STRING.equals(xsTypeName)
        || SchemaTypeName.OSD_PASSWORD.equals(xsTypeName)
        || SchemaTypeName.OSD_TEXT.equals(xsTypeName)
        || SchemaTypeName.OSD_STRING_HTML.equals(xsTypeName)
        || SchemaTypeName.OSD_COLOR.equals(xsTypeName)
        // XML Name
        || SchemaTypeName.XS_NAME.equals(xsTypeName);
  }

  private boolean isNotExecuteColorNode(final SchemaNode node,
                                        final Object data) {
    // True only for a color node whose value is null or empty per AddonStringUtils.isEmpty.
    return SchemaTypeName.OSD_COLOR
        .equals(node.getXsTypeName())
        && (data == null || AddonStringUtils.isEmpty(data.toString()));
  }

  private boolean isNotExecuteXMLNameNode(final SchemaNode node,
                                          final Object data) {
    return SchemaTypeName.XS_NAME.equals(node
        .getXsTypeName()) && (data == null || AddonStringUtils.isEmpty(data.toString()));

  }

  /**
   * Validate data
   */
  public Object validateData(final ImportConfigurationSpec configurationSpec,
                             final Node aNode,
                             final Object data,
                             final List<Node> targetNodes) throws DEXRowErrorException {

    // Cell checks and conversion run first, so the foreign key check sees the converted value, for
    // example the list built by validData.
    Object tmpData = data;

    // check tmp data
    tmpData = getInstance().validCellDataToPureData(aNode, tmpData,
        configurationSpec.isEmptyOrNullValueIgnored(),
        configurationSpec.isEmptyOrNullPrimaryKeyChecked(),
        configurationSpec.isImportForced());

    // check if is FK
    if (aNode.isForeignKey()) {
      // targetNodes is the column list searched for the nodes this key references.
      tmpData = getInstance().validateFK(targetNodes, aNode, tmpData,
          configurationSpec.isEmptyOrNullValueIgnored(),
          configurationSpec.isImportForced());
    }

    return tmpData;
  }

  /**
   * Validate the target table: check the permission on the primary keys and that the primary keys are mapped
   * 
   * @param spec EBXTargetTableValidationSpec
   * @throws DataExchangeException
   */
  public void validateEBXTargetTable(final EBXTargetTableValidationSpec spec) throws DataExchangeException {
    final Set<Path> mainTargetFieldPaths = new LinkedHashSet<>();
    // Comma-separated labels of primary keys absent from the field mapping.
    final StringBuilder unmappedPrimaryKey = new StringBuilder();
    // Comma-separated labels of primary keys that cannot be written.
    final StringBuilder invalidPermissionPrimaryKey = new StringBuilder();
    // Stays true while at most one unmapped label has been added and turns false when a second is
    // appended; validatePrimaryKey uses it to choose the singular or plural message.
    boolean unmappedPrimaryKeyExisted = true;

    // The EBX field paths mapped in Field-Mapping
    final Set<Path> fieldMappingPaths = spec.getEBXFieldPathsMappedInFieldMapping();

    // The primary keys of the table must be mapped and writable
    for (final Node targetNode : spec.getFieldNodes()) {
      // Only top-level main columns are examined; nodes with a parent and non-main columns are
      // skipped.
      if (targetNode == null || (!targetNode.isMainColumn() || targetNode.getParentNode() != null)) {
        continue;
      }
      final SchemaNode targetSchemaNode = targetNode.getSchemaNode();
      final Path targetFieldPath = targetSchemaNode.getPathInSchema();
      mainTargetFieldPaths.add(targetFieldPath);

      String targetFieldLabel = targetNode.getLabel();
      if (AddonStringUtils.isEmpty(targetFieldLabel)) {
        // Falls back to the schema node's label for the session when the node carries none.
        targetFieldLabel = targetSchemaNode.getLabel(spec.getSession());
      }

      // Collect the primary keys that are not mapped
      if (targetNode.isPrimaryKey() && !targetSchemaNode.isAutoIncrement()
          && spec.isEmptyOrNullPrimaryKeyChecked()) {
        // An empty mapping set disables this check, so nothing is reported unmapped when no field
        // is mapped; auto-increment keys are never reported.
        if (!fieldMappingPaths.isEmpty()
            && !fieldMappingPaths.contains(targetFieldPath)) {
          if (unmappedPrimaryKey.length() > 0) {
            unmappedPrimaryKey.append(",").append(" ");
            unmappedPrimaryKeyExisted = false;
          }
          unmappedPrimaryKey.append(targetFieldLabel);
        }
      }
      final AccessPermission nodeAccessPermission = targetNode.getPermission();
      // Only primary keys that are not read-write are examined, excluding complex nodes that hold
      // no terminal value.
      if ((nodeAccessPermission == null || !nodeAccessPermission.isReadWrite())
          && !(targetNode.isComplex() && !targetNode.isTerminalValue()) && targetNode.isPrimaryKey()) {
        // The primary key is not writable
        final AccessPermission accessMode = targetSchemaNode.getAccessMode();

        // Hidden or read-only on either the node or the schema level
        if (nodeAccessPermission == null
            || nodeAccessPermission.isHidden()
            || (accessMode != null
                && (accessMode.isHidden() || accessMode.isReadOnly()))) {
          // A null or hidden node permission, or a hidden or read-only schema access mode, is an
          // error in every import mode.
          if (invalidPermissionPrimaryKey.length() > 0) {
            invalidPermissionPrimaryKey.append(",").append(" ");
          }
          invalidPermissionPrimaryKey.append(targetFieldLabel);
        } else if (ImportMode.UPDATE_AND_INSERT == spec.getImportMode()
            || ImportMode.UPDATE_ONLY == spec.getImportMode()) {
          // A read-only primary key is accepted when updating
          spec.getEBXTargetTable().addReadOnlyPrimaryKeyLabel(targetFieldLabel);
        } else {
          // Every import mode other than UPDATE_AND_INSERT and UPDATE_ONLY lands here, so a key
          // without write access is an error.
          if (invalidPermissionPrimaryKey.length() > 0) {
            invalidPermissionPrimaryKey.append(",").append(" ");
          }
          // Append field label have error permission
          invalidPermissionPrimaryKey.append(targetFieldLabel);
        }
      }
    }

    // Throw exception depending on the status of the target table instance
    validatePrimaryKey(spec, unmappedPrimaryKey, invalidPermissionPrimaryKey, unmappedPrimaryKeyExisted);
  }

  /**
   * throw exception about primary key depending on the status of the table instance
   */
  private void validatePrimaryKey(final EBXTargetTableValidationSpec spec,
                                  final StringBuilder unmappedPrimaryKey,
                                  final StringBuilder invalidPermissionPrimaryKey,
                                  final boolean unmappedPrimaryKeyExisted) throws DataExchangeException {
    // Permission errors take precedence: when both lists are filled, only the permission error is
    // thrown.
    if (invalidPermissionPrimaryKey.length() > 0) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(
              invalidPermissionPrimaryKey, spec.getTableLabel()));
    } else if (unmappedPrimaryKey.length() > 0) {
      if (unmappedPrimaryKeyExisted) {
        // SQL imports get wording about SQL mapping; every other service type gets the
        // field-mapping wording.
        if (ServiceType.SQL_IMPORT == spec.getServiceType()) {
          throw new DataExchangeException(
              DataExchangeErrorMessages.get_Import_Message_NoSQLMappingOnPrimaryKeyColumnOfTargetTable(
                  unmappedPrimaryKey, spec.getTableLabel()));
        }
        throw new DataExchangeException(
            DataExchangeErrorMessages.get_Import_Message_NoMappedOnPrimaryKeyColumnOfTargetTable(
                unmappedPrimaryKey, spec.getTableLabel()));
      } else {
        if (ServiceType.SQL_IMPORT == spec.getServiceType()) {
          throw new DataExchangeException(
              DataExchangeErrorMessages.get_Import_Message_NoSQLMappingOnPrimaryKeyColumnsOfTargetTable(
                  unmappedPrimaryKey, spec.getTableLabel()));
        }
        throw new DataExchangeException(
            DataExchangeErrorMessages.get_Import_Message_NoMappedOnPrimaryKeyColumnsOfTargetTable(
                unmappedPrimaryKey, spec.getTableLabel()));
      }
    }
  }

  /**
   * Validate data type
   */
  public Object validDataType(final SchemaNode node,
                              final Object data,
                              final Session session) throws DataExchangeException {
    // Same dispatch as the private validDataType, but failures are DataExchangeException with the
    // label resolved for the session, and there is no date-kind check and no XML name case.
    if (node.isComplex()) {
      return data;
    }
    final Class occurrencesJavaClass = node.getOccurrencesJavaClass();
    if (occurrencesJavaClass == null) {
      return data;
    }

    final boolean emptyNullValue = data == null || AddonStringUtils.isEmpty(data.toString());

    if (Integer.class.isAssignableFrom(occurrencesJavaClass)) {
      return emptyNullValue ? null : validNumericFormat(data, false);
    } else if (BigDecimal.class.isAssignableFrom(occurrencesJavaClass)) {
      return emptyNullValue ? null : validNumericFormat(data, true);
    } else if (Boolean.class.isAssignableFrom(occurrencesJavaClass)) {
      return emptyNullValue ? null : validBooleanFormat(data);
    } else if (Date.class.isAssignableFrom(occurrencesJavaClass)) {
      return emptyNullValue ? null : validDate(node, data);

    } else {
      try {
        // Case: empty space value
        if (data == null
            || (AddonStringUtils.isEmpty(data.toString())
                && data.toString().length() == 0)) {
          // Only null or zero-length text becomes null; whitespace-only text still reaches
          // parseXsString.
          return null;
        }
        return node.parseXsString(data.toString());

      } catch (final Exception e) {
        // Any parse failure is logged at error level before being rethrown as a wrong-data-type
        // error.
        AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
        throw new DataExchangeException(
            DataExchangeErrorMessages.get_Import_Message_WrongDataType(node.getLabel(session)));
      }
    }
  }

  /**
   * Cuts the string at the first occurrence of aCharacter by repeatedly truncating at the last
   * one: "a,b,c" with "," becomes "a,b", then "a", and stops. A string without it comes back
   * unchanged, and ",a" becomes "".
   */
  public String removeRedundantCharacter(final String aString, final String aCharacter) {
    if (aCharacter == null || aString == null) {
      return aString;
    }
    String tmpString = aString;

    int lastIndexOf = tmpString.lastIndexOf(aCharacter);

    while (lastIndexOf >= 0) {
      if (tmpString.length() > 0) {
        tmpString = tmpString.substring(0, lastIndexOf);
      } else {
        return "";
      }
      lastIndexOf = tmpString.lastIndexOf(aCharacter);
    }
    return tmpString;
  }

  /**
   * Coerces a value for a JDBC parameter of the given SQL type. A value already of the matching
   * Java class passes through; others are parsed from their text or converted between related
   * classes. Any failure, including NumberFormatException or IllegalArgumentException from the
   * valueOf parsers, is logged and rethrown as a wrong-data-type DataExchangeException naming the
   * value. Null is returned unchanged.
   */
  public Object validateSQLDataType(final Connection conn,
                                    final Object currentValue,
                                    final SQLDataType sqlDataType,
                                    final boolean isPostgresDB) throws DataExchangeException {
    if (currentValue == null) {
      return currentValue;
    }

    Object tmpValue;
    try {
      switch (sqlDataType) {
        case INTEGER:
          if (Integer.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else {
            // "42" becomes 42, while "42.0" or " 42" throws NumberFormatException because
            // Integer.valueOf neither trims nor accepts decimals.
            tmpValue = Integer.valueOf(currentValue.toString());
          }
          break;
        case BIGINT:
          if (Long.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else {
            tmpValue = Long.valueOf(currentValue.toString());
          }
          break;
        case CHAR:
        case NCHAR:
          if (String.class.isInstance(currentValue)) {
            // CHAR and NCHAR values are trimmed at both ends, while the VARCHAR family keeps them
            // as given.
            tmpValue = ((String) currentValue).trim();
          } else {
            tmpValue = String.valueOf(currentValue).trim();
          }
          break;
        case VARCHAR:
        case NVARCHAR:
        case LONGVARCHAR:
        case LONGNVARCHAR:
          if (String.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else {
            tmpValue = String.valueOf(currentValue);
          }
          break;

        case TINYINT:
        case SMALLINT:
          if (Short.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else {
            // TINYINT and SMALLINT both map to Short; "70000" is beyond the Short range and fails.
            tmpValue = Short.valueOf(currentValue.toString());
          }
          break;

        case REAL:
        case FLOAT:
          if (Float.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else {
            tmpValue = Float.valueOf(currentValue.toString());
          }
          break;

        case DOUBLE:
          if (Double.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else {
            tmpValue = Double.valueOf(currentValue.toString());
          }
          break;

        case DECIMAL:
        case NUMERIC:
          // Byte, Short, Integer and Long convert exactly, while other Number types go through
          // their text as a double, so Float 1.5f gives 1.5. A String is rejected even when it
          // holds digits.
          if (Byte.class.isInstance(currentValue)) {
            tmpValue = BigDecimal.valueOf(((Byte) currentValue).byteValue());
          } else if (Short.class.isInstance(currentValue)) {
            tmpValue = BigDecimal.valueOf(((Short) currentValue).shortValue());
          } else if (Integer.class.isInstance(currentValue)) {
            tmpValue = BigDecimal.valueOf(((Integer) currentValue).intValue());
          } else if (Long.class.isInstance(currentValue)) {
            tmpValue = BigDecimal.valueOf(((Long) currentValue).longValue());
          } else if (BigDecimal.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else if (Number.class.isInstance(currentValue)) {
            tmpValue = BigDecimal.valueOf(Double.valueOf(currentValue.toString()).doubleValue());
          } else {
            throw new DataExchangeException(DataExchangeErrorMessages
                .get_Import_Message_WrongDataType(currentValue));
          }
          break;

        case BIT:
          if (isPostgresDB) {
            // On PostgreSQL a BIT column may hold TRUE or FALSE rather than 1 or 0,
            // so the value is kept as a string
            tmpValue = currentValue.toString();
          } else {
            if (Boolean.class.isInstance(currentValue)) {
              tmpValue = currentValue;
            } else {
              tmpValue = Boolean.valueOf(currentValue.toString());
            }
            // Boolean.valueOf gives true only for "true" in any case, so "1" or "yes" become 0
            // here.
            tmpValue = ((Boolean) tmpValue).booleanValue() ? Integer.valueOf(1) : Integer.valueOf(0);
          }
          break;
        case BOOLEAN:
          if (Boolean.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else {
            tmpValue = Boolean.valueOf(currentValue.toString());
          }
          break;
        case DATE:
          // Time, Timestamp and java.sql.Date all extend java.util.Date, so they are tested before
          // the generic Date branch; text must match the yyyy-[m]m-[d]d form of
          // java.sql.Date.valueOf.
          if (Time.class.isInstance(currentValue)) {
            tmpValue = new java.sql.Date(((Time) currentValue).getTime());
          } else if (Timestamp.class.isInstance(currentValue)) {
            tmpValue = new java.sql.Date(((Timestamp) currentValue).getTime());
          } else if (java.sql.Date.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else if (Date.class.isInstance(currentValue)) {
            tmpValue = new java.sql.Date(((Date) currentValue).getTime());
          } else {
            tmpValue = java.sql.Date.valueOf(String.valueOf(currentValue));
          }
          break;

        case TIME:
          // Text must match the hh:mm:ss form of Time.valueOf.
          if (Time.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else if (Timestamp.class.isInstance(currentValue)) {
            tmpValue = new Time(((Timestamp) currentValue).getTime());
          } else if (java.sql.Date.class.isInstance(currentValue)) {
            tmpValue = new Time(((java.sql.Date) currentValue).getTime());
          } else if (Date.class.isInstance(currentValue)) {
            tmpValue = new Time(((Date) currentValue).getTime());
          } else {
            tmpValue = Time.valueOf(String.valueOf(currentValue));
          }
          break;

        case TIMESTAMP:
          // Text must match the yyyy-[m]m-[d]d hh:mm:ss[.f...] form of Timestamp.valueOf.
          if (Timestamp.class.isInstance(currentValue)) {
            tmpValue = currentValue;
          } else if (Time.class.isInstance(currentValue)) {
            tmpValue = new Timestamp(((Time) currentValue).getTime());
          } else if (java.sql.Date.class.isInstance(currentValue)) {
            tmpValue = new Timestamp(((java.sql.Date) currentValue).getTime());
          } else if (Date.class.isInstance(currentValue)) {
            tmpValue = new Timestamp(((Date) currentValue).getTime());
          } else {
            tmpValue = Timestamp.valueOf(String.valueOf(currentValue));
          }
          break;

        case BINARY:
        case LONGVARBINARY:
        case VARBINARY:
          tmpValue = convertByteArray(currentValue);
          break;

        case SQLXML:
          tmpValue = convertSQLXML(conn, currentValue);
          break;

        default:
          // Other SQL types pass the value through unchanged.
          tmpValue = currentValue;
          break;
      }
    } catch (final Exception e) {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Import_Message_WrongDataType(currentValue));
    }
    return tmpValue;
  }

  /**
   * A byte[] passes through; any other value is written with Java object serialization, so a
   * String becomes its ObjectOutputStream bytes, not its characters. A value that is not
   * Serializable raises an IOException, rethrown as DataExchangeException. Both streams are closed
   * in finally, and an IOException from close propagates as declared.
   */
  private byte[] convertByteArray(final Object value) throws DataExchangeException, IOException {
    if (value == null) {
      return null;
    }

    if (byte[].class.isInstance(value)) {
      return (byte[]) value;
    }
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    ObjectOutput objectOutput = null;
    try {
      objectOutput = new ObjectOutputStream(byteArrayOutputStream);
      objectOutput.writeObject(value);

      return byteArrayOutputStream.toByteArray();
    } catch (final IOException e) {
      throw new DataExchangeException(e);
    } finally {
      if (objectOutput != null) {
        objectOutput.close();
      }
      byteArrayOutputStream.close();
    }
  }

  /**
   * Creates an SQLXML bound to the connection and holding the value's text; the caller receives
   * the object and with it whatever resources the driver ties to it.
   */
  private SQLXML convertSQLXML(final Connection con,
                               final Object value) throws DataExchangeException {
    try {
      final SQLXML sqlXML = con.createSQLXML();
      sqlXML.setString(value == null ? null : value.toString());
      return sqlXML;
    } catch (final SQLException e) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
    }
  }

  /**
   * Reads the whole CLOB line by line and joins the lines without separators, so "a\nb" becomes
   * "ab". A null CLOB or any read error yields "", the error being logged; try-with-resources
   * closes the reader.
   */
  public String convertClobToString(final Clob clb) {
    if (clb == null) {
      return "";
    }

    String lineValue;
    final StringBuilder builder = new StringBuilder();
    try (BufferedReader bufferRead = new BufferedReader(clb.getCharacterStream())) {
      while ((lineValue = bufferRead.readLine()) != null) {
        builder.append(lineValue);
      }
    } catch (final Exception e) {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e), e);
      return "";
    }
    return builder.toString();
  }
}
