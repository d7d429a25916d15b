/*
 * Writes one record's changes to an existing table record, optionally keeping the stored values
 * wherever the import supplies none.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.org.apache.commons.lang3.ObjectUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class UpdateForEBX {
    private final boolean ignoreEmptyOrNullValue;
    private final List<Path> fieldPathsExcludePks;

    /**
     * Primary key paths are dropped from the field list and the order is kept; for fields a, b, c
     * and key a, only b and c are checked for empty values later.
     */
    public UpdateForEBX(boolean ignoreEmptyOrNullValue, List<Path> fieldPaths, Path[] pkPaths) {
        this.ignoreEmptyOrNullValue = ignoreEmptyOrNullValue;
        this.fieldPathsExcludePks = new LinkedList<>();
        List<Path> pkPathAsList = Arrays.asList(pkPaths);
        for (Path p : fieldPaths) {
            if (pkPathAsList.contains(p)) {
                continue;
            }
            fieldPathsExcludePks.add(p);
        }
    }

    public final void processUpdate(ProcedureContext procedureContext, ValueContextForUpdate updateContext, Adaptation adaptation)
            throws OperationException {
        // Empty values must be replaced before doModifyContent, otherwise they would overwrite the
        // stored ones.
        if (this.ignoreEmptyOrNullValue) {
            excludeNullValueForContext(updateContext, adaptation);
        }
        procedureContext.doModifyContent(adaptation, updateContext);
    }

    private final void excludeNullValueForContext(ValueContextForUpdate updateContext, Adaptation adaptation) {
        for (Path p : fieldPathsExcludePks) {
            Object value = updateContext.getValue(p);
            // Covers null and empty strings, arrays, collections and maps; such a value is
            // replaced by the one the existing record holds at that path.
            if (ObjectUtils.isEmpty(value)) {
                updateContext.setValue(adaptation.get(p), p);
            }
        }
    }
}
