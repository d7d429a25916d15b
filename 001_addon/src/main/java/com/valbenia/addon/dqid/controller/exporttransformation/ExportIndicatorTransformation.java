/*
 * Formats single cell values while an indicator report is exported. setup keeps the session from
 * the configuration context. execute then runs once per value and picks a format from the label of
 * the source column. Percentage columns use the percentage type with an empty pattern. Interval
 * columns use the interval type with a pattern read from the exported record. A null input, or any
 * other column, passes through unchanged. setup must run before execute so that formatting gets a
 * session.
 */
package com.valbenia.addon.dqid.controller.exporttransformation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ExportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dqid.common.FormatDataPolicy;
import com.valbenia.addon.dqid.common.SchemaTypeNameExtension;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.service.Session;

import java.util.Arrays;
import java.util.List;

/** Formats the percentage and interval columns of an Insight report on export. */
public final class ExportIndicatorTransformation
    implements Transformation<ExportTransformationExecutionContext> {

  /**
   * Labels must match exactly and case-sensitively, so a column whose label differs from these
   * strings is left unformatted.
   */
  private final List<String> intervalFields =
      Arrays.asList("Interval 1", "Interval 2", "Interval 3", "Interval 4", "Interval 5");
  private final List<String> percentageFields =
      Arrays.asList("Percentage 1", "Percentage 2", "Percentage 3", "Percentage 4", "Percentage 5");
  // setup
  private Session session;

  @Override
  public void setup(final TransformationConfigurationContext configurationContext)
      throws DataExchangeException {
    // Later execute calls on this instance use this session for formatting.
    this.session = configurationContext.getSession();
  }

  @Override
  public Object execute(final ExportTransformationExecutionContext executionContext)
      throws DataExchangeException {

    Object value = executionContext.getInputValue();
    if (value == null) {
      // This return comes before the label lookup, so the formatter never receives a null value.
      return null;
    }

    String columnTitle = executionContext.getSourceField().getLabel();
    if (percentageFields.contains(columnTitle)) {
      value =
          FormatDataPolicy.formatParameterValue(
              value, SchemaTypeNameExtension.PERCENTAGE, "", this.session);
    } else if (intervalFields.contains(columnTitle)) {
      // The interval pattern is read per record from the row being exported, so different rows may
      // format their intervals differently.
      Adaptation sourceAdaptation = executionContext.getSourceAdaptation();
      String intervalFormat =
          sourceAdaptation.getString(DQIdReportingPaths._FlatResult._IntervalFormat);
      value =
          FormatDataPolicy.formatParameterValue(
              value, SchemaTypeNameExtension.INTERVAL, intervalFormat, this.session);
    }
    // Unmatched columns get back the same input object, not a copy.
    return value;
  }
}
