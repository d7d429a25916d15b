package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import java.util.ArrayList;
import java.util.List;

/**
 * List of regex rules to convert original SQL field type into other (Oracle)
 * 
 * 
 */
public final class SQLRuleFormats {

  /**
   * Rules for column types. The static block below fills this list once, in a fixed order.
   */
  public final static List<SQLRuleFormats> SQL_DATA_TYPES_RULES =
      new ArrayList<SQLRuleFormats>();
  /**
   * Holds only DOUBLE_QUOTE, which strips every double quote from the text.
   */
  public final static List<SQLRuleFormats> SQL_STRUCTURE_RULES =
      new ArrayList<SQLRuleFormats>();
  /**
   * Case is handled by per-letter character classes, so "Varchar" and "VARCHAR" match without
   * flags.
   */
  private final String regex;
  private final String valueReplacement;
  // Used to remove double quote("). Could be interpreted like [key word]. This rule need to be done
  // firstly
  private final static SQLRuleFormats DOUBLE_QUOTE = new SQLRuleFormats("\"", "");
  /**
   * Strips every square bracket, so "[int]" becomes "int". It is not added to either list.
   */
  public final static SQLRuleFormats SQUARE_BRACKET = new SQLRuleFormats("(\\[|\\])", "");
  // Used to convert [Varchar] to VARCHAR(255)
  private static SQLRuleFormats VARCHAR = new SQLRuleFormats(
      "\\[[vV][aA][rR][cC][hH][aA][rR]\\]\\(+[0-9]{1,4}+\\s*+[a-zA-Z]{0,4}\\)", "VARCHAR(255)");
  // Used to convert [Varchar2] to VARCHAR2(255)
  private static SQLRuleFormats VARCHAR2 = new SQLRuleFormats(
      "[vV][aA][rR][cC][hH][aA][rR]2\\(+[0-9]{1,4}+\\s*+[a-zA-Z]{0,4}\\)", "VARCHAR2(255)");
  // Used to convert [Date] to Date
  private static SQLRuleFormats DATE =
      new SQLRuleFormats("\\[+\\s*+[dD][aA][tT][eE]+\\s*+\\]", "DATE");
  // Used to convert [char] to CHAR(255)
  private static SQLRuleFormats CHAR =
      new SQLRuleFormats("\\[{0,1}[cC][hH][aA][rR]\\]{0,1}\\(+[0-9]{1,4}+\\s*+[a-zA-Z]{0,4}\\)",
          "CHAR(255)");

  // Used to convert [bit] [bit varying]to VARCHAR2(255)
  private static SQLRuleFormats BIT_VARYING = new SQLRuleFormats(
      "[bB][iI][tT]+\\s*+([vV][aA][rR][yY][iI][nN][gG])?+\\s*+(\\(+\\s*+[0-9]*+\\))?",
      "VARCHAR2(255)");

  // Used to convert [character ] to VARCHAR2(255)
  private static SQLRuleFormats CHARACTER = new SQLRuleFormats(
      "[cC][hH][aA][rR][aA][cC][tT][eE][rR]\\(+\\s*+[0-9]{1,4}+\\s*+\\)", "VARCHAR2(255)");

  // Used to convert [timestamp ... time zone] to TIMESTAMP(9)
  private static SQLRuleFormats TIME_STAMP = new SQLRuleFormats(
      "[tT][iI][mM][eE][sS][tT][aA][mM][pP]+\\s*+(\\(+\\s*+[0-9]{1}+\\))?+\\s*+[wW][iI][tT][hH]+([oO][uU][tT])?+\\s*+([lL][oO][cC][aA][lL])?+\\s*+[tT][iI][mM][eE]+\\s*+[zZ][oO][nN][eE]",
      "TIMESTAMP(9)");

  // Used to convert [time ... time zone] to TIME(9)
  private static SQLRuleFormats TIME = new SQLRuleFormats(
      "[tT][iI][mM][eE]+\\s*+(\\(+\\s*+[0-9]{1}+\\))?+\\s*+[wW][iI][tT][hH]+([oO][uU][tT])?+\\s*+([lL][oO][cC][aA][lL])?+\\s*+[tT][iI][mM][eE]+\\s*+[zZ][oO][nN][eE]",
      "TIME(9)");

  // Used to convert [number] to NUMBER(9, 0)
  private static SQLRuleFormats NUMBER = new SQLRuleFormats(
      "[nN][uU][mM][bB][eE][rR]\\(((\\*+\\s*+\\,+\\s*+[0-9]{1})|((\\*|[0-9]{1})+\\s*+\\,+\\s*+[-][0-9]))+\\)",
      "NUMBER(9, 0)");

  // Used to convert [double precision] to NUMBER(9, 0)
  private static SQLRuleFormats DOUBLE_PRECISION = new SQLRuleFormats(
      "[dD][oO][uU][bB][lL][eE]+\\s*+[pP][rR][eE][cC][iI][sS][iI][oO][nN]", "NUMBER(9, 0)");

  // Used to convert [xml] to TEXT
  private static SQLRuleFormats XML = new SQLRuleFormats("[xX][mM][lL]", "TEXT");

  static {
    // sort of transfer rule are very important
    // check double quote
    SQL_STRUCTURE_RULES.add(DOUBLE_QUOTE);
    // check Data type and length
    SQL_DATA_TYPES_RULES.add(VARCHAR2);
    // CHAR's brackets are optional, so its pattern also matches the "char](n)" tail of
    // "[varchar](n)". Both varchar rules therefore come before it.
    SQL_DATA_TYPES_RULES.add(VARCHAR);
    SQL_DATA_TYPES_RULES.add(CHAR);
    SQL_DATA_TYPES_RULES.add(DATE);
    // Matches "bit", "bit varying" and "bit(8)", all mapped to VARCHAR2(255).
    SQL_DATA_TYPES_RULES.add(BIT_VARYING);
    SQL_DATA_TYPES_RULES.add(CHARACTER);
    // TIME needs "with" right after "time" or its precision, so it never matches inside "timestamp
    // with time zone".
    SQL_DATA_TYPES_RULES.add(TIME);
    SQL_DATA_TYPES_RULES.add(TIME_STAMP);
    // Only "number(*, 2)" or a negative scale such as "number(10, -2)" match. Plain "number" and
    // "number(10, 2)" are left as they are.
    SQL_DATA_TYPES_RULES.add(NUMBER);
    SQL_DATA_TYPES_RULES.add(DOUBLE_PRECISION);
    SQL_DATA_TYPES_RULES.add(XML);
  }

  /***
   * The constructor of SQLRuleFormats
   * 
   * @param ruleCondition the regex matching the original sql field type
   * @param candidateFormatByRuleCondition the replacement value
   */
  private SQLRuleFormats(String ruleCondition, String candidateFormatByRuleCondition) {
    this.regex = ruleCondition;
    this.valueReplacement = candidateFormatByRuleCondition;
  }

  /***
   * Retrieves the rule condition
   * 
   * @return the regex of the rule
   */
  public String getRegex() {
    return this.regex;
  }

  /***
   * Retrieves the format to convert when the original sql field type match the the condition
   * 
   * @return the replacement value
   */
  public String getValueReplacement() {
    return this.valueReplacement;
  }

}
