/*
 * Base execution context shared by every transformation kind, generic in its source and target
 * field types; it supplies the source record, both fields, a referenced table and the procedure
 * context.
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.service.ProcedureContext;

public interface TransformationExecutionContext<SC extends Field, TC extends Field> {
   Record<SC> getSourceRecord();

   SC getSourceField();

   TC getTargetField();

   AdaptationTable getReferencedTable();

   ProcedureContext getProcedureContext();
}
