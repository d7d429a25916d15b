package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.dqid.cache.bean.dec.DECBean;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorDefinitionBean;
import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.addon.dqid.model.bean.config.indicator.Indicator_IndicatorDEC;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;

import java.util.HashSet;
import java.util.Set;

/**
 * Used as helper for accessing {@link Indicator} definitions and Data Element Concept intersections from a specific {@link Repository}.
 */
public final class IndicatorConfiguration {

    private final Repository repository;

    private IndicatorConfiguration(final Repository repository) {
        this.repository = repository;
    }

    /**
     * Constructs a {@link IndicatorConfiguration}.
     *
     * @param repository
     *            The Repository containing the D.E.C intersections with {@link Indicator} definitions for the processing.
     * @return A {@link IndicatorConfiguration}.
     */
    public static IndicatorConfiguration getFromRepository(final Repository repository) {
        // No instance is cached; each call wraps the repository in a new helper that looks up the
        // configuration dataset on every query.
        return new IndicatorConfiguration(repository);
    }

    /**
     * Gets the set of {@link Indicator} definitions related to a {@link DataElementConcept}.
     *
     * @param dec
     *            The concerned Data Element Concept
     *
     * @return Set<IndicatorDefinition> The indicator list related to the Data Element Concept.
     */
    public Set<IndicatorDefinition> getIndicatorDefinition(final DataElementConcept dec) {
        if (dec == null) {
            throw new IllegalArgumentException("Data Element Concept cannot be null.");
        }
        // A HashSet drops definitions that compare equal and keeps no order.
        final Set<IndicatorDefinition> result = new HashSet<>();

        // Get Indicators Configuration
        final AdaptationHome configurationHome = this.repository.lookupHome(DQIdAPIConstants.CONFIGURATION.DATASPACE);
        final Adaptation configurationDataset = configurationHome.findAdaptationOrNull(DQIdAPIConstants.CONFIGURATION.DATASET);

        // Get Indicator - IndicatorDEC Configuration Related with entered DEC
        final Indicator_IndicatorDEC indicatorOnDECBean = new Indicator_IndicatorDEC(configurationDataset);
        // The request is built on the field just set, so it selects the IndicatorDEC records
        // linked to this DEC code.
        indicatorOnDECBean.setFKDataElementConcept(dec.getCode());
        final RequestResult results =
                indicatorOnDECBean
                        .getRequestResult(indicatorOnDECBean.createSimpleRequest(DQIdConfigurationPaths._Indicator_IndicatorDec._FKDataElementConcept));
        try {
            Adaptation record = null;
            while ((record = results.nextAdaptation()) != null) {
                // A fresh bean is used per record because load fills the bean from that record.
                final Indicator_IndicatorDEC indicatorOnDEC = new Indicator_IndicatorDEC(configurationDataset);
                indicatorOnDEC.load(record);
                // Get Indicator Definition
                final IndicatorDefinitionBean bean = indicatorOnDEC.getIndicator();
                // Records without an indicator are skipped rather than added as null.
                if (bean == null) {
                    continue;
                }
                result.add(bean.getIndicatorDefinition());
            }
        } finally {
            // The result is closed in finally, so it is released even if loading a record throws.
            results.close();
        }
        return result;
    }

    /**
     * Gets the set of Data Element Concept related to an {@link IndicatorDefinition}.
     *
     * @param indicatorDefinition
     *            The concerned {@link IndicatorDefinition}.
     *
     * @return Set<DataElementConcept> the DEC list related to the definition.
     */
    public Set<DataElementConcept> getDataElementConcepts(final IndicatorDefinition indicatorDefinition) {
        if (indicatorDefinition == null) {
            throw new IllegalArgumentException("Indicator definition cannot be null.");
        }
        final Set<DataElementConcept> decs = new HashSet<>();

        // Get Indicators configuration
        final AdaptationHome configurationHome = this.repository.lookupHome(DQIdAPIConstants.CONFIGURATION.DATASPACE);
        final Adaptation configurationDataset = configurationHome.findAdaptationOrNull(DQIdAPIConstants.CONFIGURATION.DATASET);

        // Get Indicator definition with the entered code
        final AdaptationTable indicatorTable = configurationDataset
                .getTable(DQIdConfigurationPaths._Indicator_Indicator.getPathInSchema());
        // The code is encoded as an XPath string literal with delimiters, so quotes or other
        // special characters in it cannot alter the predicate.
        final RequestResult results = indicatorTable
                .createRequestResult(
                                     DQIdConfigurationPaths._Indicator_Indicator._Implementation_IndicatorDefinition.format() + " = "
                                             + XPathExpressionHelper.encodeLiteralStringWithDelimiters(indicatorDefinition.getCode()));
        // One bean is reused for all indicator records; only its indicator key changes, and each
        // request is built before the next change.
        final Indicator_IndicatorDEC indicatorOnDECBean = new Indicator_IndicatorDEC(configurationDataset);
        try {
            Adaptation indicatorRecord = null;
            while ((indicatorRecord = results.nextAdaptation()) != null) {

                // Get IndicatorOnDEC Bean from indicator
                indicatorOnDECBean.setFKIndicator(indicatorRecord.getOccurrencePrimaryKey().format());
                final RequestResult indicatorDECResults = indicatorOnDECBean
                        .getRequestResult(indicatorOnDECBean.createSimpleRequest(DQIdConfigurationPaths._Indicator_IndicatorDec._FKIndicator));

                // fetchDECs closes each inner result, and decs accumulates DECs across every
                // matching indicator record.
                this.fetchDECs(decs, configurationDataset, indicatorDECResults);

            }
        } finally {
            results.close();
        }
        return decs;
    }

    /**
     * Adds to the caller's set, skips rows with no DEC, and always closes the given result.
     */
    private void fetchDECs(final Set<DataElementConcept> decs, final Adaptation configurationDataset, final RequestResult indicatorDECResults) {
        try {
            Adaptation indicatorDECRecord = null;
            while ((indicatorDECRecord = indicatorDECResults.nextAdaptation()) != null) {
                final Indicator_IndicatorDEC indicatorDEC = new Indicator_IndicatorDEC(configurationDataset);
                indicatorDEC.load(indicatorDECRecord);

                // Get Data Element Concept
                final DECBean decBean = indicatorDEC.getDataElementConcept();
                if (decBean == null) {
                    continue;
                }
                decs.add(decBean);
            }
        } finally {
            indicatorDECResults.close();
        }
    }

    /**
     * Gets the set of Data Element Concept related to a table from {@link SchemaLocation}.
     *
     * @param schemaLocation
     *            The concerned schemaLocation.
     *
     * @return Set<DataElementConcept> the DEC list related to the schemaLocation.
     */
    public Set<DataElementConcept> getDataElementConcepts(final SchemaLocation schemaLocation) {
        if (schemaLocation == null) {
            throw new IllegalArgumentException("SchemaLocation cannot be null.");
        }
        final Set<DataElementConcept> result = new HashSet<>();

        final AdaptationHome configurationHome = this.repository.lookupHome(DQIdAPIConstants.CONFIGURATION.DATASPACE);
        final Adaptation configurationDataset = configurationHome.findAdaptationOrNull(DQIdAPIConstants.CONFIGURATION.DATASET);

        // Get Data Element Concept table
        final AdaptationTable decTable = configurationDataset
                .getTable(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept.getPathInSchema());
        // Every DEC record is read and filtered in memory, because the match depends on the target
        // dataset's schema location.
        final RequestResult results = decTable.createRequest().execute();
        try {
            Adaptation record = null;
            while ((record = results.nextAdaptation()) != null) {
                final DECBean dec = new DECBean(record);

                // Keep only the DECs whose target dataset has the given schema location
                final Adaptation targetDataset = dec.getTargetDataset();
                // DECs with no target dataset never match; the comparison uses the given
                // location's equals.
                if (targetDataset == null || !schemaLocation.equals(targetDataset.getSchemaLocation())) {
                    continue;
                }

                result.add(dec);
            }
        } finally {
            results.close();
        }
        return result;
    }

}
