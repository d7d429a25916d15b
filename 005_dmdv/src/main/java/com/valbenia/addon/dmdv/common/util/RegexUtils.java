/*
 * Checks and takes apart condition expressions made of field paths, ${...} parameters and
 * XPath-style function calls. Field paths come in two forms: target fields starting with ./ and
 * source fields starting with ../. getErrorMessageFromValidateCondition runs every function check
 * plus the comparison-value check, returning an error message on the first failure or null. Each
 * function check captures the text inside the call's parentheses through getMatchResult, splits it
 * on commas, and requires each argument, except at listed positions, to be a number or quoted
 * literal, or a field path.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dmdv.common.enumeration.RegexPatternType;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexUtils {

    public static final String PARAM = "param";

    /**
     * Lower-case text that removeOperationFromValue searches for; the value is cut at its first
     * occurrence.
     */
    private static final String AND_OPERATOR = "and";
    private static final String OR_OPERATOR = "or";

    /**
     * Each pattern takes the text right after "=", ">" or "<", made only of spaces, word
     * characters, "(" and "-". A field path or quoted string ends the match at once, since ".",
     * "/" and quotes are outside that set: in "./a = ./b" the match after "=" is a single space,
     * which trims to nothing and is skipped.
     */
    private static final Pattern EXTRACT_EQUAL_VALUE_PATTERN = Pattern.compile("(?<==)[\\ \\w\\(\\-]+");
    private static final Pattern EXTRACT_MORE_THAN_VALUE_PATTERN = Pattern.compile("(?<=>)[\\ \\w\\(\\-]+");
    private static final Pattern EXTRACT_LESS_THAN_VALUE_PATTERN = Pattern.compile("(?<=<)[\\ \\w\\(\\-]+");

    /**
     * Group 1 is lazy and ends at the first closing parenthesis, so for round(floor(./a)) it
     * captures floor(./a.
     */
    private static final Pattern VALID_ROUND_PATTERN = Pattern.compile("round\\((.*?)\\)");
    private static final Pattern VALID_CEILING_PATTERN = Pattern.compile("ceiling\\((.*?)\\)");
    private static final Pattern VALID_FLOOR_PATTERN = Pattern.compile("floor\\((.*?)\\)");
    private static final Pattern VALID_TRANSLATE_PATTERN = Pattern.compile("translate\\((.*?)\\)");
    private static final Pattern VALID_NORMALIZE_SPACE_PATTERN = Pattern.compile("normalize-space\\((.*?)\\)");
    private static final Pattern VALID_SUBSTRING_PATTERN = Pattern.compile("substring\\((.*?)\\)");
    private static final Pattern VALID_SUBSTRING_BEFORE_PATTERN = Pattern.compile("substring-before\\((.*?)\\)");
    private static final Pattern VALID_SUBSTRING_AFTER_PATTERN = Pattern.compile("substring-after\\((.*?)\\)");
    private static final Pattern VALID_CONTAINS_PATTERN = Pattern.compile("contains\\((.*?)\\)");
    private static final Pattern VALID_START_WITH_PATTERN = Pattern.compile("starts-with\\((.*?)\\)");
    /**
     * Group 1 is the parameter name without the ${ and }, as used by extractXpathParams and
     * extractXPath.
     */
    public static final Pattern EXTRACT_XPATH_CONDITION_PARAMS_PATTERN = Pattern.compile("\\$\\{(.*?)}");

    private static final Pattern VALID_CONCAT_PATTERN = Pattern.compile("concat\\((.*?)\\)");

    /**
     * Used with String.matches, so the whole string must be an optional minus sign and digits,
     * with an optional fraction that has digits on both sides of the point: "-3" and "2.5" pass,
     * "1." and ".5" fail.
     */
    private static final String VALID_NUMBER = "^(-?\\d+\\.\\d+)$|^(-?\\d+)$";

    /**
     * Whole-string checks for text wrapped in single or double quotes.
     */
    private static final String VALID_QUOTE_STRING = "'(.*?)'";
    private static final String VALID_DOUBLE_QUOTE_STRING = "\"(.*?)\"";

    /**
     * The negative lookbehind keeps "./" from matching inside "../", so "../a" is never read as a
     * target field; the path itself may only hold word characters and slashes.
     */
    private static final String EXTRACT_TARGET_FIELD = "(?<!\\.)\\.\\/[\\w\\/]+";
    private static final String EXTRACT_SOURCE_FIELD = "(?<!\\.)\\.\\.\\/[\\w\\/]+";

    private static final Pattern EXTRACT_TARGET_FIELD_PATTERN = Pattern.compile(EXTRACT_TARGET_FIELD);
    private static final Pattern EXTRACT_SOURCE_FIELD_PATTERN = Pattern.compile(EXTRACT_SOURCE_FIELD);

    /**
     * Non-capturing form of the parameter pattern, so group 0 is the whole ${...} text.
     */
    private static final String EXTRACT_FIELD = "(?:\\$\\{.*?\\})";
    private static final Pattern EXTRACT_FIELD_PATTERN = Pattern.compile(EXTRACT_FIELD);
    public static final Pattern SPECIAL_CHARACTER_PATTERN = Pattern.compile("([<([{\\\\^=$!|]})?*+.>])");

    /**
     * Extract full field string
     *
     */
    public static List<String> extractField(final String condition) {
        // Returns each ${...} occurrence in order, braces included, or an empty list when there is
        // none.
        final List<String> result = new ArrayList<>();
        final Matcher matcher = EXTRACT_FIELD_PATTERN.matcher(condition);
        while (matcher.find()) {
            result.add(matcher.group(0));
        }
        return result;
    }

    /**
     * Extract source field
     *
     */
    public static List<String> extractAllSourceField(final String condition) {
        // Every ../path occurrence, in order of appearance.
        final List<String> result = new ArrayList<>();
        final Matcher matcher = EXTRACT_SOURCE_FIELD_PATTERN.matcher(condition);
        while (matcher.find()) {
            result.add(matcher.group());
        }
        return result;
    }

    /**
     * Is field format
     *
     */
    public static boolean isFieldFormat(final String condition) {
        // target field: ./.../.../
        if (condition.matches(EXTRACT_TARGET_FIELD)) {
            return true;
        }

        // source field: ../.../
        final List<String> sourceFields = extractAllSourceField(condition);
        if (!sourceFields.isEmpty()) {
            final String sourceField = sourceFields.get(0);
            if (sourceField.matches(EXTRACT_SOURCE_FIELD)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Extract target fields
     *
     */
    public static List<String> extractTargetFields(final String query) {
        // All ./path occurrences in order; the lookbehind leaves the tails of "../" paths out.
        final List<String> result = new ArrayList<>();
        final Matcher matcher = EXTRACT_TARGET_FIELD_PATTERN.matcher(query);
        while (matcher.find()) {
            result.add(matcher.group(0));
        }
        return result;
    }

    public static List<String> extractXpathParams(final String query, final RegexPatternType type) {
        final List<String> result = new ArrayList<>();
        final Matcher matcher = EXTRACT_XPATH_CONDITION_PARAMS_PATTERN.matcher(query);
        while (matcher.find()) {
            // CONTENT collects the inner names and ALL the full ${...} text; any other type adds
            // nothing. For "${a} = ${b}", CONTENT gives [a, b].
            if (type == RegexPatternType.CONTENT) {
                result.add(matcher.group(1));
            } else if (type == RegexPatternType.ALL) {
                result.add(matcher.group());
            }
        }
        return result;
    }

    public static String removeOperationFromValue(final String input) {
        String result = input;
        result = result.trim();
        result = result.toLowerCase();

        // Any "(" in the raw input clears the value, so function calls and bracketed text never
        // reach the numeric check.
        if (input.contains("(")) {
            return "";
        }

        // Keeps the text before the first "and", then before the first "or"; for " 12 AND " the
        // result is "12".
        if (result.contains(AND_OPERATOR)) {
            result = result.substring(0, result.indexOf(AND_OPERATOR));
        }

        if (result.contains(OR_OPERATOR)) {
            result = result.substring(0, result.indexOf(OR_OPERATOR));
        }

        result = result.trim();
        return result;
    }

    /**
     * <p>
     * Check value param if the param is a field, we will ignore it
     * </p>
     */
    public static boolean validateValueParam(final String input) {
        // All three operators must pass; a condition without any of them passes because each loop
        // finds nothing.
        return RegexUtils.validateValueParam(input, EXTRACT_EQUAL_VALUE_PATTERN)
            && RegexUtils.validateValueParam(input, EXTRACT_MORE_THAN_VALUE_PATTERN)
            && RegexUtils.validateValueParam(input, EXTRACT_LESS_THAN_VALUE_PATTERN);
    }

    public static boolean validateValueParam(final String input, final Pattern pattern) {
        final Matcher matcher = pattern.matcher(input);
        // Worked example: in "./a = 12 and ./b" the match after "=" is " 12 and ", trimmed to "12
        // and", cut to "12", a valid number. Values left empty after trimming or cutting are
        // skipped, so only a remaining non-numeric value fails.
        while (matcher.find()) {
            String value = matcher.group();
            value = value.trim();
            if (value.length() > 0) {
                value = removeOperationFromValue(value);
                if (value.length() > 0) {
                    if (!RegexUtils.validateNumber(value)) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    public static boolean validateNumber(final String input) {
        return input.matches(VALID_NUMBER);
    }

    public static boolean validateQuoteString(final String input) {
        return input.matches(VALID_QUOTE_STRING);
    }

    public static boolean validateDoubleQuoteString(final String input) {
        return input.matches(VALID_DOUBLE_QUOTE_STRING);
    }

    public static boolean validateString(final String input) {
        // True when the whole input is wrapped in either kind of quote.
        return (RegexUtils.validateQuoteString(input) || RegexUtils.validateDoubleQuoteString(input));
    }

    public static boolean validateRound(final String condition) {
        final Matcher matcher = VALID_ROUND_PATTERN.matcher(condition);
        // The empty list means no argument position is skipped.
        return RegexUtils.validateNumberOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateCeiling(final String condition) {
        final Matcher matcher = VALID_CEILING_PATTERN.matcher(condition);
        return RegexUtils.validateNumberOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateFloor(final String condition) {
        final Matcher matcher = VALID_FLOOR_PATTERN.matcher(condition);
        return RegexUtils.validateNumberOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateTranslate(final String condition) {
        final Matcher matcher = VALID_TRANSLATE_PATTERN.matcher(condition);
        return RegexUtils.validateStringOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateNormalizeSpace(final String condition) {
        final Matcher matcher = VALID_NORMALIZE_SPACE_PATTERN.matcher(condition);
        return RegexUtils.validateStringOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateConcat(final String condition) {
        final Matcher matcher = VALID_CONCAT_PATTERN.matcher(condition);
        return RegexUtils.validateStringOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateSubString(final String condition) {
        final Matcher matcher = VALID_SUBSTRING_PATTERN.matcher(condition);

        // Position 0 is skipped by the number check and positions 1 and 2 by the string check. The
        // first argument must therefore be a string or field and the next two numbers or fields,
        // so substring('abc', 1, 2) passes both passes.
        final List<Integer> uncheckStringPosition = new ArrayList<>(2);
        uncheckStringPosition.add(1);
        uncheckStringPosition.add(2);

        final List<Integer> uncheckNumberPosition = new ArrayList<>(1);
        uncheckNumberPosition.add(0);

        final List<String> matchResult = getMatchResult(matcher);
        // check string param
        if (!validateStringOrParams(matchResult, uncheckStringPosition)) {
            return false;
        }

        // check number
        if (!validateNumberOrParams(matchResult, uncheckNumberPosition)) {
            return false;
        }

        return true;
    }

    public static boolean validateContains(final String condition) {
        final Matcher matcher = VALID_CONTAINS_PATTERN.matcher(condition);
        return RegexUtils.validateStringOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateSubStringAfter(final String condition) {
        final Matcher matcher = VALID_SUBSTRING_AFTER_PATTERN.matcher(condition);
        return RegexUtils.validateStringOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateSubStringBefore(final String condition) {
        final Matcher matcher = VALID_SUBSTRING_BEFORE_PATTERN.matcher(condition);
        return RegexUtils.validateStringOrParams(getMatchResult(matcher), new ArrayList<Integer>(0));
    }

    public static boolean validateStartWithFunction(final String condition) {
        final Matcher matcher = VALID_START_WITH_PATTERN.matcher(condition);

        // The first argument is not checked; only the later arguments must be strings or fields.
        final List<Integer> uncheckPosition = new ArrayList<>(1);
        uncheckPosition.add(0);

        return RegexUtils.validateStringOrParams(getMatchResult(matcher), uncheckPosition);
    }

    public static UserMessage getErrorMessageFromValidateCondition(final String condition) {

        // Stops at the first failing check. A condition that does not use a given function passes
        // that check, because getMatchResult then returns an empty list.
        final boolean notValid =
            !validateStartWithFunction(condition) || !validateSubStringBefore(condition)
                || !validateSubStringAfter(condition) || !validateContains(condition)
                || !validateSubString(condition) || !validateConcat(condition)
                || !validateNormalizeSpace(condition) || !validateTranslate(condition)
                || !validateFloor(condition) || !validateCeiling(condition) || !validateRound(condition)
                || !validateValueParam(condition);

        if (notValid) {
            return DMDVErrorMessages.get_Dmdv_Service_Graph_Data_Link_Invalid_Condition_Normal();
        }

        // null means the condition passed every check.
        return null;
    }

    /**
     * Validate number or xpath params
     *
     */
    public static boolean validateNumberOrParams(final List<String> result, final List<Integer> uncheckPosition) {
        for (final String params : result) {
            // Arguments are split on every comma and trimmed. A position listed in uncheckPosition
            // is accepted as is; any other must be a number or a field path.
            final String[] pramList = params.split(",");
            final int length = pramList.length;

            for (int i = 0; i < length; i++) {
                if (!uncheckPosition.contains(i) && !validateNumber(pramList[i].trim())
                    && !isFieldFormat(pramList[i].trim())) {
                    return false;
                }
            }
        }
        return true;
    }

    public static List<String> getMatchResult(final Matcher matcher) {
        final List<String> result = new ArrayList<>();

        // Consumes the matcher; the pattern passed in must have a capture group 1, holding the
        // text between the call's parentheses.
        while (matcher.find()) {
            result.add(matcher.group(1));
        }

        return result;
    }

    /**
     * Validate string or xpath params
     *
     */
    public static boolean validateStringOrParams(final List<String> result, final List<Integer> uncheckPosition) {
        for (final String params : result) {
            final String[] pramList = params.split(",");
            final int length = pramList.length;

            for (int i = 0; i < length; i++) {
                final String value = pramList[i].trim();
                // Same scheme as the number check, except each argument must be a quoted string or
                // a field path.
                if (!uncheckPosition.contains(i) && !validateString(value) && !isFieldFormat(value)) {
                    return false;
                }
            }
        }

        return true;
    }

    public static String extractXPath(final String query) {
        final Matcher matcher = EXTRACT_XPATH_CONDITION_PARAMS_PATTERN.matcher(query);
        // Only the first parameter's inner name is returned; an empty string means the query has
        // none.
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }
}
