package com.valbenia.addon.adix.dataexchange.controller.common;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.ConversionException;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeConstants;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetMinLength;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A ValidationDataUtils is an util class to handle validate data methods. */
public final class ValidationDataUtils {
  
  /**
   * The class holds no state, so one shared instance serves all callers.
   */
  private static final ValidationDataUtils INSTANCE = new ValidationDataUtils();

  private ValidationDataUtils(){
  }
  
  /**
   * Get the instance of ValidationDataUtils.
   *
   * @return the singleton instance
   */
  public static ValidationDataUtils getInstance() {
    return INSTANCE;
  }
  
  /**
   * Valid initial object data to pure data.
   *
   * @param node the node
   * @param data the data
   * @return the object
   * @throws DataExchangeException the data exchange exception
   */
  public Object validCellDataToPureData(Node node, Object data) throws DataExchangeException {
    // The missing check runs first, so empty values never reach length or type conversion.
    validDataMissing(node, data);
    return validData(node, data);
  }
  
  /**
   * Valid data missing.
   *
   * @param node the node
   * @param data the data
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private void validDataMissing(Node node, Object data) throws DataExchangeRowErrorException {
    // Null and empty text both count as missing. A primary key gets code -7 and any other column
    // gets -5. Both codes are rendered with the same mandatory-missing message in
    // buildErrorMessagess.
    if (data == null || AddonStringUtils.isEmpty(data.toString())) {
      if(node.isPrimaryKey()){
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_PK_MISSING), DataExchangeErrorMessages.get_Import_Message_MandatoryMissing(node.getLabel()));
      }else{
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_NOT_PK_EMPTY), DataExchangeErrorMessages.get_Import_Message_MandatoryMissing(node.getLabel()));
      }
    }
  }  
  
  /**
   * Valid data.
   *
   * @param node the node
   * @param data the data
   * @return the object
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private Object validData(Node node, Object data) throws DataExchangeRowErrorException{
    if(node.isList()){
      List<Object> pureDataList = new ArrayList<Object>();        
      List<Object> dataList;
      if(List.class.isInstance(data)){
        dataList = (ArrayList<Object>) data;
      }else{
        dataList = new ArrayList<Object>();
        dataList.add(data);
      }
      for(Object value : dataList){
        // Empty list elements are kept as "" so that positions are preserved. They skip the length
        // and type checks.
        String aValue = value == null ? "" : value.toString();
        if(AddonStringUtils.isEmpty(aValue)){
          pureDataList.add("");
          continue;
        }
        // Length is measured on the raw text before conversion, so "007" has length 3 even though
        // it converts to 7.
        validDataLength(node, value); 
        pureDataList.add(validDataType(node, value));
      }
      return pureDataList;
    }else{
      // A list given for a single-valued node is a wrong-type error (code -2).
      if(List.class.isInstance(data)){
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Message_WrongDataType(node.getLabel()));
      }else{
        validDataLength(node, data);
        return validDataType(node, data);
      }
    }
  }  
  
  /**
   * Valid data type.
   *
   * @param node the node
   * @param data the initial data cell
   * @return the data object cell
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  @SuppressWarnings("unchecked")
  private Object validDataType(Node node, Object data) throws DataExchangeRowErrorException{
    Object validData = null;
    SchemaNode column = node.getSchemaNode();
    // Conversion is chosen by the column's Java class. Classes not listed here go through the
    // schema's own parseXsString.
    if (Integer.class.isAssignableFrom(column.getOccurrencesJavaClass())) {
      validData = validNumericFormat(data, false);
    } else if (BigDecimal.class.isAssignableFrom(column.getOccurrencesJavaClass())) {
      validData = validNumericFormat(data, true);
    } else if (Boolean.class.isAssignableFrom(column.getOccurrencesJavaClass())) {
      validData = validBooleanFormat(data);
    } else if (Date.class.isAssignableFrom(column.getOccurrencesJavaClass())) {
      // Date, date-time and time columns all share the Date class. The node flags decide which
      // text format is expected.
      if(node.isDate()){
        validData = validDate(data);
      }else if(node.isDateTime()){
        validData = validDateTime(data);
      }else if(node.isTime()){
        validData = validTime(data);
      }else{
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
      }
    } else {
      try{
        validData = column.parseXsString(data == null ? "" : data.toString());
      }catch(ClassCastException ex){
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Message_WrongDataType(node.getLabel()));
      }catch(ConversionException ex){
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Message_WrongDataType(node.getLabel()));
      }
    }
    return validData;
  }

  /**
   * Valid numeric format. (Integer, BigDecimal)
   *
   * @param data the data
   * @param isBigDecimal whether the target type is BigDecimal
   * @return the number
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private Number validNumericFormat(Object data, boolean isBigDecimal) throws DataExchangeRowErrorException {
    try {
      // A Number input is only cast, not converted, so it must already be of the target class. Any
      // other input is read as a String.
      if(Number.class.isInstance(data)){
        if (isBigDecimal) {
          return (BigDecimal)data;
        } else {
          return (Integer)data;
        }
      }else{
        String validData = (String)data;
        if (isBigDecimal) {
          return toBigDecimal(validData);
        } else {
          BigDecimal num = toBigDecimal(validData);
          BigDecimal scaled = num.setScale(0, RoundingMode.HALF_UP);
          // Only a whole number inside the int range becomes an Integer. For example, "12.0"
          // equals its scale-0 rounding 12 and gives 12. "12.5" rounds to 13, so it differs and is
          // rejected. "2147483648" is above Integer.MAX_VALUE and is rejected. compareTo returns
          // -1, 0 or 1, so "!= 1" means "not greater" and "!= -1" means "not smaller".
          if(num.compareTo(scaled) == 0 && num.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) != 1 && num.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) != -1){
            return Integer.valueOf(num.intValue());
          }else{
            throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
          }
        }
      }
    } catch (NumberFormatException ex) {
      throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
    }
  }
  
  /**
   * To big decimal 
   *
   * @param value the value is string
   * @return the big decimal
   */
  private BigDecimal toBigDecimal(String value) {
    if (AddonStringUtils.isEmpty(value)) {
      return null;
    }
    // The text goes through a double, so "1e3" is accepted as 1000.0 and digits beyond double
    // precision are rounded before the BigDecimal is built. "NaN" or "Infinity" make
    // BigDecimal.valueOf throw NumberFormatException, which the caller maps to code -2. Empty
    // input gives null.
    return BigDecimal.valueOf(Double.valueOf(value));
  }
  
  /**
   * Valid boolean format.
   *
   * @param data the data
   * @return the boolean
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private Boolean validBooleanFormat(Object data) throws DataExchangeRowErrorException {
    Boolean validData;
    // Only "true" or "false" are accepted, in any letter case; other text is code -2.
    if(Boolean.class.isInstance(data)){
      validData = (Boolean)data;
    }else{
      String boolData = (String)data;
      if ("true".equalsIgnoreCase(boolData)
          || "false".equalsIgnoreCase(boolData)
          ) {
        validData = Boolean.valueOf(boolData);
      } else {
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
      }
    }
    return validData;
  }

  /**
   * Valid date.
   *
   * @param data the data
   * @return the date
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private Date validDate(Object data) throws DataExchangeRowErrorException {
    Date validData;
    if(Date.class.isInstance(data)){
      validData = (Date)data;
    }else{
      validData = parseDate((String)data, "yyyy-MM-dd");
    }
    return validData;
  }

  /**
   * Valid date time.
   *
   * @param data the data
   * @return the date
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private Date validDateTime(Object data) throws DataExchangeRowErrorException {
    Date validData;
    if(Date.class.isInstance(data)){
      validData = (Date)data;
    }else{
      validData = parseDate((String)data, "yyyy-MM-dd'T'HH:mm:ss.SSS");
    }
    return validData;
  }

  /**
   * Valid time.
   *
   * @param data the data
   * @return the date
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private Date validTime(Object data) throws DataExchangeRowErrorException {
    Date validData;
    if(Date.class.isInstance(data)){
      validData = (Date)data;
    }else{
      validData = parseDate((String)data, "HH:mm:ss.SSS");
    }
    return validData;
  }

  /**
   * Parses the date.
   *
   * @param data the data
   * @param pattern the pattern
   * @return the date
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private Date parseDate(String data, String pattern) throws DataExchangeRowErrorException {
    String reformatPattern = reformatDatePattern(pattern);
    // SimpleDateFormat.parse stops at the end of the pattern and ignores trailing text. This
    // whole-string regex match is what rejects extra characters. The match ignores case.
    if(Pattern.compile(reformatPattern, Pattern.CASE_INSENSITIVE).matcher(data).matches()) {
      // A new formatter is built per call, because SimpleDateFormat keeps state while parsing and
      // the singleton may be shared.
      SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);  
      // Non-lenient parsing rejects out-of-range fields, such as a month of 13 or a day of 32,
      // which the digit-count regex lets through.
      dateFormat.setLenient(false);
      try {
        return dateFormat.parse(data);
      } catch (IllegalArgumentException ex) {
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Exceptions_ErrorParsingDate(ex));
      } catch (ParseException ex) {
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Exceptions_ErrorParsingDate(ex));
      }
    }else{
      throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_TYPE), DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
    }
  }

  /**
   * Converts a SimpleDateFormat pattern into a regular expression matching its output.
   * The part between the first pair of quotes is kept literally.
   */
  private String reformatDatePattern(String pattern) {
    // The pattern is split on quotes. Only segment 1, the text inside the first pair of quotes, is
    // copied literally. For example, "yyyy-MM-dd'T'HH:mm:ss.SSS" splits into "yyyy-MM-dd", "T" and
    // "HH:mm:ss.SSS", giving \d{1,4}-\d{1,2}-\d{1,2}T\d{1,2}:\d{1,2}:\d{1,2}.\d{1,3}.
    String [] patts = pattern.split("'");
    StringBuilder format = new StringBuilder();
    for(int i = 0; i < patts.length; i++){
      if(i == 1){
        format.append(patts[i]);
      }else{
        // Each replacement string is written as "\\\\d" in source so that the replacement text
        // produces a literal \d in the regex.
        String reformat = Pattern.compile("w+|d+|H+|h+|m+|s+").matcher(Matcher.quoteReplacement(patts[i])).replaceAll("\\\\d{1,2}");
        reformat = Pattern.compile("D+").matcher(reformat).replaceAll("\\\\d{1,3}"); //1 to 3 numbers days
        reformat = Pattern.compile("W+").matcher(reformat).replaceAll("\\\\d{1}"); //1 numbers
        reformat = Pattern.compile("y+").matcher(reformat).replaceAll("\\\\d{1,4}");
        reformat = Pattern.compile("\\|").matcher(reformat).replaceAll("\\\\|");
        reformat = Pattern.compile("S+").matcher(reformat).replaceAll("\\\\d{1,3}");
        //Month
        Pattern p = Pattern.compile("M+");
        Matcher m = p.matcher(reformat);
        // Each run of M is replaced one at a time according to its length, and the matcher is
        // rebuilt on the new string. M or MM becomes 1-2 digits, MMM becomes exactly three
        // letters, and four to nine Ms become three up to that many letters.
        while (m.find()) {
          int num = m.end() - m.start();
          if(num == 3){
            reformat = m.replaceFirst("[a-zA-Z]{3}");
          }else if(num > 3 && num < 10){
            reformat = m.replaceFirst("[a-zA-Z]{3," + num + "}");
          }else if(num < 3){
            reformat = m.replaceFirst("\\\\d{1,2}");
          }
          m = p.matcher(reformat);
        }
        //Day name in week
        p = Pattern.compile("E+");
        m = p.matcher(reformat);
        // E becomes one letter; a longer run becomes one up to that many letters.
        while (m.find()) {
          int num = m.end() - m.start();
          if(num == 1){
            reformat = m.replaceFirst("[a-zA-Z]{1}");
          }else{
            reformat = m.replaceFirst("[a-zA-Z]{1," + num + "}");
          }
          m = p.matcher(reformat);
        }
        reformat = Pattern.compile("a").matcher(reformat).replaceAll("(AM|PM)");
        format.append(reformat);
      }
    }
    return format.toString();
  }

  /**
   * Valid data length.
   *
   * @param node the node
   * @param data the data
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private void validDataLength(Node node, Object data) throws DataExchangeRowErrorException {
    SchemaNode column = node.getSchemaNode();
    SchemaFacetLength columnFixedLength = column.getFacetLength();
    SchemaFacetMaxLength columnMaxLength = column.getFacetMaxLength();
    SchemaFacetMinLength columnMinLength = column.getFacetMinLength();
    // The fixed, maximum and minimum length facets are checked independently. A facet that is
    // absent or has no value is skipped. All length failures use code -1.
    if ((columnFixedLength != null) 
        && columnFixedLength.getValue() != null
        && data.toString().length() != columnFixedLength.getValue().intValue()) {
      throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_LENGTH), DataExchangeErrorMessages.get_Import_Message_InvalidDataLength(node.getLabel()));
    }
    if ((columnMaxLength != null) 
        && columnMaxLength.getValue() != null
        && data.toString().length() > columnMaxLength.getValue().intValue())  {
      throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_LENGTH), DataExchangeErrorMessages.get_Import_Message_InvalidDataLength(node.getLabel()));
    }
    if ((columnMinLength != null) 
        && columnMinLength.getValue() != null
        && data.toString().length() < columnMinLength.getValue().intValue())  {
      throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_DATA_LENGTH), DataExchangeErrorMessages.get_Import_Message_InvalidDataLength(node.getLabel()));
    }    
  }

  /**
   * Put prefix errors.
   *
   * @param node the node
   * @param mappedColumnLabel the mapped column label
   * @param prefixErrorMessage the prefix error message
   * @param keyError the keyError
   * @param locale the locale
   */
  public void putPrefixErrors(Node node, String mappedColumnLabel, Map<Integer, StringBuilder> prefixErrorMessage, int keyError, Locale locale){
    Integer iKeyError = Integer.valueOf(keyError);
    StringBuilder txtError = new StringBuilder("");
    // Labels collected under the same error code are joined with ", ". The result is one entry per
    // code, which buildErrorMessagess later renders as a single message.
    if(prefixErrorMessage.containsKey(iKeyError)){
      txtError.append(prefixErrorMessage.get(iKeyError));
      txtError.append(",");
      txtError.append(" ");
    }
    if(AddonStringUtils.isEmpty(mappedColumnLabel)){
      txtError.append(DataExchangeErrorMessages.get_Import_Message_Column(node.getLabel()).formatMessage(locale));
    }else{
      txtError.append(DataExchangeErrorMessages.get_Import_Message_ColumnMapped(node.getLabel(), mappedColumnLabel).formatMessage(locale));
    }
    prefixErrorMessage.put(iKeyError, txtError);
  }

  /**
   * Builds the error messagess.
   *
   * @param locale the locale
   * @param prefixErrorMessages the prefix error messages by error code
   * @return the error message
   */
  public String buildErrorMessagess(Locale locale, Map<Integer, StringBuilder> prefixErrorMessages){
    StringBuilder builderErrorMessage = new StringBuilder();
    for(Map.Entry<Integer, StringBuilder> entry : prefixErrorMessages.entrySet()){
      Integer key = entry.getKey();
      StringBuilder builder = entry.getValue();
      int iKey = key.intValue();
      // The plural message is chosen whenever the accumulated labels contain a comma.
      // putPrefixErrors inserts that comma between entries.
      int indexOfComma = builder.indexOf(",");
      switch(iKey){
        case DataExchangeConstants.ROW.ERROR_DATA_LENGTH: // invalid data length
          if(indexOfComma == -1){
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_InvalidDataLength(builder).formatMessage(locale));
          }else{
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_InvalidDataLengths(builder).formatMessage(locale));
          }
          break;
        case DataExchangeConstants.ROW.ERROR_DATA_TYPE: // wrong data type
          if(indexOfComma == -1){
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_WrongDataType(builder).formatMessage(locale));
          }else{
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_WrongDataTypes(builder).formatMessage(locale));
          }
          break;
        case DataExchangeConstants.ROW.ERROR_FK_COMPLEX_EMPTY: // foreign key value empty
          if(indexOfComma == -1){
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsEmpty(builder).formatMessage(locale));
          }else{
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsEmptys(builder).formatMessage(locale));
          }
          break;
        case DataExchangeConstants.ROW.ERROR_FK_COMPLEX_INVALID_DATA: // foreign key column invalid data
          if(indexOfComma == -1){
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnInvalidData(builder).formatMessage(locale));
          }else{
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(builder).formatMessage(locale));
          }
          break;
        case DataExchangeConstants.ROW.ERROR_PK_MISSING: // mandatory primary key value missing
        case DataExchangeConstants.ROW.ERROR_NOT_PK_EMPTY: // mandatory value missing
          if(indexOfComma == -1){
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_MandatoryMissing(builder).formatMessage(locale));
          }else{
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_MandatoryMissings(builder).formatMessage(locale));
          }
          break;
        case DataExchangeConstants.ROW.ERROR_PK_NO_CONFIGURATION: // mandatory not configured
          if(indexOfComma == -1){
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_MandatoryNoConfigured(builder).formatMessage(locale));
          }else{
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_MandatoryNoConfigureds(builder).formatMessage(locale));
          }
          break;
        case DataExchangeConstants.ROW.ERROR_PK_NO_TRANSFERRED: // mandatory not transferred
          if(indexOfComma == -1){
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_MandatoryNoTransferred(builder).formatMessage(locale));
          }else{
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_MandatoryNoTransferreds(builder).formatMessage(locale));
          }
          break;
        case DataExchangeConstants.ROW.ERROR_PK_CONTAIN_SPECIAL_CHARACTER: // primary key contains special characters
          if(indexOfComma == -1){
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_PrimaryKeyColumnsContainSpecialCharacter(builder).formatMessage(locale));
          }else{
            builderErrorMessage.append(DataExchangeErrorMessages.get_Import_Message_PrimaryKeyColumnsContainSpecialCharacters(builder).formatMessage(locale));
          }
          break;
      }
      // Every entry is followed by "; ", and the last one is turned into a final ".". For example,
      // two codes give "X; Y.". A code with no case above adds only the separator.
      builderErrorMessage.append(";");
      builderErrorMessage.append(" ");
    }
    int length = builderErrorMessage.length();
    if("; ".equals(builderErrorMessage.substring(length-2))){
      builderErrorMessage = builderErrorMessage.replace(length-2, length, ".");
    }
    return builderErrorMessage.toString();
  }
  
  /**
   * Validate FK
   *
   * @param allNodeColumns all node columns
   * @param nodeFK the current node
   * @param value the value
   * @return the value, or an empty string if the value is empty
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  public Object validateFK(List<Node> allNodeColumns, Node nodeFK, Object value) throws DataExchangeRowErrorException {
    if (value == null || AddonStringUtils.isEmpty(value.toString())) {
      return "";
    }
    List<Node> childNodes = CommonUtils.getInstance().getReferenceNodes(allNodeColumns, nodeFK);
    // If there are no reference nodes, the value is returned unchanged without any check.
    if(childNodes.isEmpty()){
      return value;
    }
    List<Node> tmpChildNodes = new ArrayList<Node>();
    for(Node tmpNode : childNodes){
      // Child nodes that are both foreign key and primary key are left out. Only the remaining
      // nodes set how many parts the value must have.
      if(!(tmpNode.isForeignKey() && tmpNode.isPrimaryKey())){
        tmpChildNodes.add(tmpNode);
      }
    }
    if(tmpChildNodes.isEmpty()){
      return value;
    }
    // For a list node, each element is checked on its own against the same child nodes.
    if(nodeFK.isList()){
      if(List.class.isInstance(value)){
        List data = (List)value;
        for(Object obj : data){
          validateDataFK(nodeFK, obj, tmpChildNodes);
        }
      }else{
        validateDataFK(nodeFK, value, tmpChildNodes);
      }
    }else{
      validateDataFK(nodeFK, value, tmpChildNodes);
    }
    return value;
  }
  
  /**
   * Validate data FK
   *
   * @param nodeFK the node FK
   * @param value the value
   * @param childNodes the child nodes
   * @throws DataExchangeRowErrorException the data exchange a row exception
   */
  private void validateDataFK(Node nodeFK, Object value, List<Node> childNodes) throws DataExchangeRowErrorException {
    int size = childNodes.size();
    if(size > 1){
      // There must be exactly one "|"-separated part per remaining child node, taken in the same
      // order. For example, with two child nodes, "12|abc" checks "12" against the first node and
      // "abc" against the second.
      String[] columns = AddonStringUtils.splitByStringSeparator((String)value, "|");
      boolean isAllFieldEmptyData = true;
      if(columns.length != size){
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_FK_COMPLEX_INVALID_DATA), DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(nodeFK.getLabel()));
      }
      for(int i = 0; i < columns.length; i++) {
        String columnValue = columns[i];
        Node childNode = childNodes.get(i);
        // An empty part is allowed only while every earlier part was empty too. "|abc" passes, but
        // "12|" fails with code -4. If all parts are empty, code -3 is raised after the loop.
        if(AddonStringUtils.isEmpty(columnValue)) {
          if(!isAllFieldEmptyData){
            throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_FK_COMPLEX_INVALID_DATA), DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsInvalidData(childNode.getLabel()));
          }
        }else{
          if(isAllFieldEmptyData){
            isAllFieldEmptyData = false;
          }
          // validData is called only to check the part; its converted result is dropped, and the
          // missing-value check is not applied here.
          validData(childNode, columnValue);
        }
      }
      if(isAllFieldEmptyData){
        throw new DataExchangeRowErrorException(Integer.valueOf(DataExchangeConstants.ROW.ERROR_FK_COMPLEX_EMPTY), DataExchangeErrorMessages.get_Import_Message_ForeignKeyColumnsEmpty(nodeFK.getLabel()));        
      }
    }else{
      // With a single child node, the whole value is checked against it without splitting.
      validData(childNodes.get(0), value);
    }
  }
  
  /**
   * Invalid no import function for primary key of target table (error no import function)
   *
   * @param currentTable the current table
   * @param dataResult the data result
   * @param node the node
   * @param xmlPath the mapped XML path
   * @param locale the locale
   * @param index the index
   * @param isFirstRecord whether this is the first record
   * @param invalidFieldPath the invalid field paths
   * @return True if error, False if not
   */
  public boolean invalidNoImportFunctionForPrimaryKey(AdaptationTable currentTable, DataResult dataResult, Node node, XMLPath xmlPath, Locale locale, int index, boolean isFirstRecord, Set<String> invalidFieldPath){
    if(xmlPath == null){
      // An unmapped non-auto-increment primary key is an error for the record. An unmapped
      // auto-increment key falls through to the warning below.
      if(node.isPrimaryKey() && !node.getSchemaNode().isAutoIncrement()){
        DataResultBridge.addErrorMessage(dataResult, index, DataExchangeErrorMessages.get_Import_Message_NoMappedOnPrimaryKeyColumnOfTargetTable(node.getLabel(), currentTable.getTableNode().getLabel(locale)));
        return true;
      }
      // The set is checked with the schema path, but the warning shows the adaptation path.
      // Warnings carry no record index and are added only when isFirstRecord is true.
      if(isFirstRecord && !invalidFieldPath.contains(node.getSchemaNode().getPathInSchema().format())){
        DataResultBridge.addWarningMessage(dataResult, DataExchangeInfoMessages.get_Validation_Warning_NoMappedFieldPath(node.getSchemaNode().getPathInAdaptation().format(), currentTable.getTableNode().getLabel(locale)));
      }
    }else{
      if(node.isPrimaryKey()){
        // A mapped auto-increment primary key returns false with no message at all.
        if(node.getSchemaNode().isAutoIncrement()){
          return false;
        }
        DataResultBridge.addErrorMessage(dataResult, index, DataExchangeErrorMessages.get_Import_Message_NoImportOnPrimaryKeyColumnOfTargetTable(node.getLabel(), currentTable.getTableNode().getLabel(locale)));
        return true;
      }else{
        // The field path is shown when it is set; otherwise the full XPath is shown.
        String targetPath = AddonStringUtils.isEmpty(xmlPath.getFieldPath()) ? xmlPath.getFullXPath().toString() : xmlPath.getFieldPath();
        if(isFirstRecord){
          DataResultBridge.addWarningMessage(dataResult, DataExchangeInfoMessages.get_Validation_Warning_NoImportTransformationFunction(node.getLabel(), node.getSchemaNode().getPathInAdaptation().format(), targetPath));
        }
      }
    }
    return false;
  }
  
  /**
   * Invalid write permission.
   *
   * @param currentTable the current table
   * @param dataResult the data result
   * @param node the node
   * @param locale the locale
   * @param index the index
   * @param isFirstRecord whether this is the first record
   * @return true, if Invalid write permission for primary key column
   */
  public boolean invalidPermissionForPrimaryKey(AdaptationTable currentTable, DataResult dataResult, Node node, Locale locale, int index, boolean isFirstRecord){
    // Missing write permission on a primary key is an error for the record. On any other column it
    // is only a warning, given only when isFirstRecord is true, and the method returns false.
    if(node.isPrimaryKey()){
      DataResultBridge.addErrorMessage(dataResult, index, DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(node.getLabel(), currentTable.getTableNode().getLabel(locale)));
      return true;
    }else{
      if(isFirstRecord){
        DataResultBridge.addWarningMessage(dataResult, DataExchangeInfoMessages.get_Validation_Warning_NoPermissionTargetField(node.getLabel(), currentTable.getTableNode().getLabel(locale)));
      }
    }
    return false;
  }

}
