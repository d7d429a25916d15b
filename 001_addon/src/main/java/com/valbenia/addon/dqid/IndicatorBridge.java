package com.valbenia.addon.dqid;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.common.DQIdException;

/**
 * Access static functions to simplify {@link Indicator} management.
 */
public final class IndicatorBridge {

    private IndicatorBridge() {
    }

    /**
     * This function returns the {@link Indicator} associated to the definition.
     *
     * @param indicatorDefinition
     *            The indicator Definition object.
     * @param context
     *            The indicator {@link IndicatorDefinitionContext}.
     * @return The {@link Indicator} associated to the definition.
     */
    public static Indicator setup(final IndicatorDefinition indicatorDefinition, final IndicatorDefinitionContext context) {
        // setup mutates the object returned by getImplementation, and that same object is
        // returned, now bound to this definition and context.
        final Indicator indicator = indicatorDefinition.getImplementation();
        indicator.setup(indicatorDefinition, context);
        return indicator;
    }

    /**
     * This function loads the primary keys of the different existing {@link IndicatorReport},
     * if the {@link IndicatorDefinitionContext} mentions that only last value needs to be stored.
     *
     * @param indicator
     *            The current {@link Indicator}.
     * @param indicatorExecutionContext
     *            The {@link DECIndicatorExecutionContext} object containing global information about the execution
     *            performed on an {@link DataElementConcept}.
     * @param indicatorReport
     *            The {@link IndicatorReport} report concerned in this program.
     * @param sequenceNumber
     *            The sequence number of the indicator report.
     * @throws DQIdException
     *             If there exists some errors with the sequence number mapper.
     */
    public static void checkStatusImport(final Indicator indicator,
                                         final DECIndicatorExecutionContext indicatorExecutionContext,
                                         final IndicatorReport indicatorReport,
                                         final int sequenceNumber) throws DQIdException {
        // With only the last value kept, the previous report key and its value keys are loaded so
        // the import can reuse existing records for this sequence.
        if (indicator.getIndicatorDefinitionContext().saveLastValueOnlyInIndicatorReportTable()) {
            final IndicatorReportAccessor indicatorReportAccessor = indicator.getIndicatorReportAccessor();
            // This is null when no earlier report exists; it is stored as is and passed on for the
            // value lookup.
            final PrimaryKey indicatorReportPK =
                    indicatorReportAccessor.getPrimaryKeyOrNullOfLatestRecord(indicatorExecutionContext);
            indicatorReport.setPrimaryKeyOfPreviousIndicatorReport(indicatorReportPK);
            // Loads the primary keys of the different existing IndicatorReportPart
            indicatorReport.setPrimaryKeysOfPreviousIndicatorValuesBySequenceAndOrder(sequenceNumber,
                                                                                      indicatorReportAccessor
                                                                                              .getPrimaryKeysOfLatestIndicatorValues(
                                                                                                                                     indicatorReportPK,
                                                                                                                                     indicatorReport,
                                                                                                                                     sequenceNumber));
        } else {
            // Clean the previous indicator report primary key, to be sure we are not updating in the import
            indicatorReport.setPrimaryKeyOfPreviousIndicatorReport(null);
        }
        // Flat data
        if (indicator.getIndicatorDefinitionContext().saveLastValueOnlyInFlatDataTable()) {
            // This is decided independently of the report table flag above. When this flag is
            // false, no flat data key is set or cleared here, unlike the report key, which is
            // reset to null.
            final PrimaryKey bigDataDetailPK =
                    indicator.getFlatDataAccessor().getPrimaryKeyOrNullOfLatestRecord(indicatorExecutionContext, sequenceNumber);
            indicatorReport.setPrimaryKeyOfPreviousReportingRecordBySequence(sequenceNumber, bigDataDetailPK);
        }

    }
}
