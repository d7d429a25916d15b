/*
 * Callback through which transformation reports a failed record, with its errors and the entry
 * whose table was being produced.
 */
package com.valbenia.addon.dint.service.execution;

import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.transformation.TransformationError;

import java.util.List;

public interface PipelineTransformContext {
    /**
     * The normal context returns false and the simulation context returns true.
     */
    boolean handleFailedTransform(Record rec, List<TransformationError> errorItems, ETLPipelineEntry entry);
}
