/*
 * Decides which EBX fields may be mapped as import targets. Computed fields are refused, and so
 * are read-only fields unless they are auto-increment or a primary key. Only fields nested at most
 * one level deep are kept.
 */
package com.valbenia.addon.dint.service.fieldchecker;

import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;

public class EBXFieldImportChecker implements FieldChecker<EBXBaseField>
{
    private final EBXWriteMode ebxWriteMode;

    public EBXFieldImportChecker(EBXWriteMode ebxWriteMode) {
        this.ebxWriteMode = ebxWriteMode;
    }

    @Override
    public boolean isCanLink(EBXBaseField field) {
        if (field.isComputed())
        {
            return false;
        }
        else if ((field.isReadOnly() && !field.getSchemaNode().isAutoIncrement()) &&
            !field.isPrimaryKey())
        {
            // For example, a read-only field that is neither auto-increment nor a primary key
            // lands here, while a read-only primary key falls through to the depth test.
            return false;
        }

        // Accept only simple nested up to a second level of depth
        return field.getNestedMultiLevel() <= 1;
    }

    private boolean isInsertMode() {
        return EBXWriteMode.INSERT_ONLY == ebxWriteMode || EBXWriteMode.REPLACE_ALL_CONTENT == ebxWriteMode;
    }
}
