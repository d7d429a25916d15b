/*
 * Read-only view of one indicator run: its identifiers and name, when it ran, the fields its
 * results are grouped by, and its results.
 */
package com.valbenia.addon.dpra.indicator;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Manage an indicator execution
 *
 */
public interface IndicatorExecution {
    public String getIndicatorExecutionId();

    public String getIndicatorId();
    
    public String getIndicatorName();

    public LocalDateTime getExecutionDateTime();

    public List<String> getGroupingFields();

    public List<IndicatorExecutionResult> getIndicatorExecutionResults();

}
