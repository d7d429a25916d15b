/*
 * Builds the distance handler that compares query input against a stored value, choosing its shape
 * from that value. A null value or an empty list gives a handler on an empty base. A non-empty
 * list is flattened and each element normalized into a MultipleSearchDistanceHandler. A best-word
 * query splits the value on whitespace into one entry per word, and any other value becomes one
 * DistanceHandler. When the query has a value filter, the filter is applied before the distance's
 * own normalizeValue on each path.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchDistanceObject;
import com.valbenia.addon.tese.core.TeseQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class DistanceHandlerFactory {

    public static DistanceHandler createDistanceHandler(SearchDistance distance, TeseQuery query,
            Object rootOtherValue) {
        // A null value becomes an empty base, which DistanceHandler.getDistance scores 0 only
        // against an empty target.
        if (rootOtherValue == null) {
            return new DistanceHandler("");
        }
        if (List.class.isInstance(rootOtherValue)) {
            if (((List<?>) rootOtherValue).isEmpty()) {
                return new DistanceHandler("");
            }
            // Nested lists are flattened by getListByRecursive, and each element is turned into
            // text with toString before normalization.
            List<Object> rawValues = TeseSearchUtil.getInstance().getListByRecursive(rootOtherValue);
            List<String> handlerLists = new ArrayList<String>();
            for (Object value : rawValues) {
                if (query.hasValueFilter()) {
                    handlerLists.add(
                            distance.normalizeValue(
                                    query.getValueFilter().normalize(
                                            value.toString())));
                } else {
                    handlerLists.add(distance.normalizeValue(value.toString()));
                }
            }
            if (!handlerLists.isEmpty()) {
                return new MultipleSearchDistanceHandler(handlerLists);
            }
            // Reached only when flattening yields no elements; the list's own toString then
            // becomes the single base value.
            return new DistanceHandler(distance.normalizeValue(rootOtherValue.toString()));
        }
        // String-typed columns are formatted with formatToXsString and other types with
        // String.valueOf; for example, "New York" is then split into "New" and "York", and each
        // word goes through normalizeValue on its own.
        if (query.isBestWord()) {
            String value;
            // @formatter:off
            if (String.class.equals(
                    query.getColumn().getOccurrencesJavaClass())) {
                value = query.getColumn().formatToXsString(rootOtherValue);
            } else {
                value = String.valueOf(rootOtherValue);
            }
            // @formatter:on
            if (query.hasValueFilter()) {
                value = query.getValueFilter().normalize(value);
            }
            StringTokenizer st = new StringTokenizer(value);
            List<String> handlerLists = new ArrayList<String>();
            while (st.hasMoreTokens()) {

                handlerLists.add(distance.normalizeValue(st.nextToken()));
            }
            // An empty or all-whitespace value gives an empty handler list here, unlike the list
            // branch, which falls back to a single handler.
            return new MultipleSearchDistanceHandler(handlerLists);
        }
        String value;
        if (query.hasValueFilter()) {
            value = query.getValueFilter().normalize(rootOtherValue.toString());
        } else {
            value = rootOtherValue.toString();
        }
        return new DistanceHandler(distance.normalizeValue(value));
    }


    /**
     * @param distanceObject
     * @param teseQuery
     * @param dataValue
     * @return
     */
    public static DistanceObjectHandler createDistanceObjectHandler(
            SearchDistanceObject distanceObject, TeseQuery teseQuery,
            Object dataValue) {
        // Mirrors the string factory without any normalization: null and empty lists give a
        // handler on a null base, and non-empty lists are flattened into a
        // MultipleDistanceObjectHandler.
        if (dataValue == null) {
            return new DistanceObjectHandler(null);
        }
        if (List.class.isInstance(dataValue)) {
            if (((List<?>) dataValue).isEmpty()) {
                return new DistanceObjectHandler(null);
            }
            return new MultipleDistanceObjectHandler(
                    TeseSearchUtil.getInstance().getListByRecursive(
                            dataValue));
        }
        return new DistanceObjectHandler(dataValue);
    }
}
