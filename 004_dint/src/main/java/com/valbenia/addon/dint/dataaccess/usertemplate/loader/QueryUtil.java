package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.schema.Path;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Expressions are built as plain strings, so every literal value must go through the encode
 * helpers before it is joined into a filter.
 */
public class QueryUtil
{

  /**
   *
   * @param table EBX Table to create request on
   * @param predicate Predicate to filter request
   * @return {@link Request} instance in the table with predicate
   */
  public static Request getTableRequest(AdaptationTable table, String predicate)
  {
    Request request = table.createRequest();
    request.setXPathFilter(predicate);
    return request;
  }

  /**
   * Sorting is on one field only, and true asks for ascending order. The filter is set the same
   * way as in getTableRequest.
   */
  public static Request getTableRequestSortByPath(AdaptationTable table, String predicate, Path path)
  {
    Request request = table.createRequest();
    RequestSortCriteria sortCriteria = new RequestSortCriteria();
    sortCriteria.add(path, true);
    request.setXPathFilter(predicate);
    request.setSortCriteria(sortCriteria);
    return request;
  }

  /**
   * Create XPATH filter expression: (field_path = "val1") or (field_path = "val2") or ...
   * If values is empty, the expression checks that the field is null.
   *
   * @param path field {@link Path} to set predicate on
   * @param values collection of values used for filtering
   * @param <T> type of value to create filter
   * @return XPATH filter as {@link String}
   */
  public static <T> String getPredicate(Path path, Collection<T> values)
  {
    // values must not be null, because isEmpty is called on it directly. Each element goes through
    // Objects.toString, so a null element is compared with the text "null".
    if(values.isEmpty())
    {
      return isNullExpression(path);
    }

    List<String> predicates = values.stream().map(value -> equalExpression(path, value)).collect(Collectors.toList());
    return concatExpressionWithOr(predicates);
  }

  /**
   * Create XPATH expression: (field_path != "val1") or (field_path != "val2") or ...
   * If values is empty, the expression checks that the field is null.
   *
   * @param path field {@link Path} to set predicate on
   * @param values collection of values used for filtering
   * @return XPATH filter as {@link String}
   */
  public static String getPredicateNegative(Path path, Collection<Object> values)
  {
    if(values.isEmpty())
    {
      return isNullExpression(path);
    }

    // Same encoding and null rules as getPredicate, but with != for each value.
    List<String> predicates = values.stream().map(value -> notEqualExpression(path, value)).collect(Collectors.toList());
    return concatExpressionWithOr(predicates);
  }

  /**
   * Create an String represents list of filter join with OR from predicateList List
   * @param predicates List of String represent XPath expression used to filter
   * @return String: predicate1 or predicate2 .... or predicateN
   */
  public static String joinPredicateWithOr(Collection<String> predicates) {
    // Unlike concatExpressionWithOr, this adds no brackets. Operands containing "and" therefore
    // bind tighter than the joining "or", so compound operands need concatExpressionWithOr.
    return String.join(" or ", predicates);
  }

  /**
   * @param path field {@link Path} to create filter expression
   * @param value value object to form this expression
   * @return {@link String} formatted filter expression: [field_path] = "[value]"
   */
  public static String equalExpression(Path path, Object value)
  {
    String valueString = XPathExpressionHelper.encodeLiteralStringWithDelimiters(Objects.toString(value));
    return path.format() + " = " + valueString;
  }

  /**
   * @param path field {@link Path} to create filter expression
   * @param value value object to filter field path
   * @return {@link String} formatted filter expression: [field_path] != "[value]"
   */
  public static String notEqualExpression(Path path, Object value)
  {
    String valueString = XPathExpressionHelper.encodeLiteralStringWithDelimiters(Objects.toString(value));
    return path.format() + " != " + valueString;
  }

  /**
   * @param path field {@link Path} to create filter expression
   * @return {@link String} formatted filter expression: osd:is-null([field_path])
   */
  public static String isNullExpression(Path path)
  {
    // For example, ./a gives osd:is-null(./a).
    return "osd:is-null" + encloseInBrackets(path.format());
  }

  /**
   * Concat String list as expression tree with operation OR.
   * Ex with [ "expression1", "expression2", ...]
   * Result is: (expression1) or (expression2) or ...
   *
   * @param expressions list of expressions to concat
   * @return {@link String} concatenation of expressions with OR logical operation.
   */
  public static String concatExpressionWithOr(Collection<String> expressions)
  {
    return concatExpression(" or ", expressions);
  }

  /**
   * Concat String list as expression tree with operation AND.
   * Ex with [ "expression1", "expression2", ...]
   * Result is: (expression1) and (expression2) and ...
   *
   * @param expressions list of expressions to concat
   * @return {@link String} concatenation of expressions with AND logical operation.
   */
  public static String concatExpressionWithAnd(Collection<String> expressions)
  {
    return concatExpression(" and ", expressions);
  }

  /**
   * Concat String collection as expression tree.
   * Ex with [ "expression1", "expression2", ...]
   * Result is: (expression1) logicalOperation (expression2) logicalOperation ...
   *
   * @param logicalOperation operator placed between the expressions
   * @param expressions list of expressions to concat
   * @return {@link String} concatenation of expressions, or an empty string if there are none.
   */
  public static String concatExpression(String logicalOperation, Collection<String> expressions)
  {
    // Null and empty both give an empty string, so a caller combining several results should drop
    // empty parts before joining them.
    if(expressions == null || expressions.isEmpty())
    {
      return "";
    }
    // A single expression is returned without brackets. Only two or more expressions are enclosed.
    if(expressions.size() == 1)
    {
      return expressions.iterator().next();
    }
    // Example with " or " and [a, b]: the builder holds "(a) or (b) or " (14 chars), and cutting
    // the last 4 chars, the trailing operator, leaves "(a) or (b)".
    StringBuilder result = new StringBuilder();
    for (String expression: expressions)
    {
      result.append(encloseInBrackets(expression)).append(logicalOperation);
    }
    return result.substring(0, result.length() - logicalOperation.length());
  }

  /**
   * Enclose input as (inputValue)
   * @param inputValue value to enclose
   * @return enclosed input
   */
  public static String encloseInBrackets(String inputValue)
  {
    return new StringBuilder("(").append(inputValue).append(")").toString();
  }

  /**
   * Create a list containing 1 single object or empty as a Object List (Collection<Object>) type.
   * @param object object to wrap
   * @return if object is null return empty List. Else return just a list containing object.
   */
  public static Collection<Object> convertObjectToList(Object object)
  {
    // Arrays.asList gives a fixed-size list and emptyList an immutable one, so the result cannot
    // grow. The Collection<Object> type fits getPredicateNegative directly.
    return object != null ? Arrays.asList(object) : Collections.emptyList();
  }
}
