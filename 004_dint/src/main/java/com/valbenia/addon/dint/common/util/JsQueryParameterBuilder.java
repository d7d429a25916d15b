/*
 * Accumulates URL query parameters as fragments of a JavaScript string expression, each passing
 * its value through the client-side ebx_encodeQueryParam. The fragments are joined with '+' so
 * they can be concatenated onto a quoted URL prefix in generated script.
 */
package com.valbenia.addon.dint.common.util;

import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This class is reponsible for building params list in URL e.g: "/ebx-addon-dint/chart?param1=value1&param2=value2..."
 * Usage:
 * String url = "'/ebx-addon-dint/chart?'" + new JsQueryParameterBuilder()
 *     .addParam("param1","value1")
 *     .addParam("param2","value1").build();
 *
 */
public class JsQueryParameterBuilder {
    private final String QUERY_FORMAT = "'&%s='+ebx_encodeQueryParam('%s')";
    private final String QUERY_FORMAT_WITH_VARIABLE = "'&%s='+ebx_encodeQueryParam(%s)";
    private final String EMPTY = "";
    private final List<String> params = new ArrayList<>();

    /**
     * @param paramName : param name
     * @param paramValue: param value
     * @return this builder
     */
    public JsQueryParameterBuilder addParam(String paramName, String paramValue) {
        Objects.requireNonNull(paramName);
        // escapeEcmaScript keeps the value inside its single-quoted literal, so it's becomes
        // 'it\'s', and null becomes ''. The name is inserted unescaped.
        String query = paramValue == null ? String.format(QUERY_FORMAT, paramName, EMPTY) : String.format(QUERY_FORMAT, paramName, StringEscapeUtils.escapeEcmaScript(paramValue));
        params.add(query);
        return this;
    }

    /**
     * !important: paramValue is variable name
     *
     * @param paramName : param name
     * @param paramValue : param value
     * @return this builder
     */
    public JsQueryParameterBuilder addParamForVariable(String paramName, String paramValue) {
        Objects.requireNonNull(paramName);
        // The value is emitted unquoted, so the script evaluates it as an expression; null yields
        // an empty argument list.
        String query = paramValue == null ? String.format(QUERY_FORMAT_WITH_VARIABLE, paramName, EMPTY) : String.format(QUERY_FORMAT_WITH_VARIABLE, paramName, paramValue);
        params.add(query);
        return this;
    }

    /**
     * <p> Example param1: value1 ,param2: value2
     * <p> Return: '&param1='+ebx_encodeQueryParam('value1')+'&param2='+ebx_encodeQueryParam('value2')
     *
     * @return all query params joined with '+'
     */
    public String build() {
        // An empty builder yields "". Each fragment starts with '&', so after a "?" prefix the URL
        // reads "?&param1=...".
        return String.join("+", params);
    }
}
