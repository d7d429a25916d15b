package com.valbenia.addon.dint.service.fieldchecker;

import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;

/**
 * Restricts the fields that can be mapped for export.
 * 
 * @see FieldChecker
 */
public class EBXFieldExportChecker implements FieldChecker<EBXBaseField>
{
    @Override
    public boolean isCanLink(EBXBaseField field) {
        // Only fields whose nested multi level is 0 or 1 can be linked for export; 2 or more is
        // refused.
        return field.getNestedMultiLevel() <= 1;
    }
}
