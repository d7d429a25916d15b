/*
 * Describes a TESE index on one single-valued field for one locale and one search algorithm, and
 * creates the in-memory table index from it. The index name joins the field path, the locale and
 * the algorithm name, so each combination gets its own name.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.algorithm.SearchAlgorithm;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

import java.util.Locale;

/*
 * Definition of the in memory index.
 * 
 */
public final class TeseTableIndexDefinition extends AddonTableIndexDefinition {

    private final SearchAlgorithm algorithm;
    private final Locale locale;
    private final SchemaNode schemaNode;

    /**
     * Create a new Table index definition for TESE
     */
    public TeseTableIndexDefinition(SchemaNode schemaNode, SearchAlgorithm algorithm, Locale locale) {
        // For example, a path formatting as /name with locale fr_FR and algorithm name Levenshtein
        // gives "/name_fr_FR_Levenshtein".
        super("ebx-addon-tese", schemaNode.getPathInAdaptation().format() + "_" + locale.toString() + "_" + algorithm.getAlgorithmName());
        this.algorithm = algorithm;
        this.locale = locale;

        // A max occurs above 1 means a list field. The in-memory index keeps a single value per
        // primary key, so such fields are refused.
        if (schemaNode.getMaxOccurs() > 1) {
            throw new IllegalArgumentException("SchemaNode is multi occurs.");
        }
        this.schemaNode = schemaNode;

    }

    @Override
    public AddonTableIndex newTableIndex(AdaptationTable aTable) {
        // Each table gets its own instance, which loadIndex and the change handlers then fill.
        return new TeseTableIndexInMemory(aTable, this);
    }

    @Override
    public Object toStringDetail() {
        return "Index for Tese and Algorithm: " + algorithm;
    }

    public SchemaNode getSchemaNode() {
        return schemaNode;
    }

    public SearchAlgorithm getAlgorithm() {
        return algorithm;
    }

    public Locale getLocale() {
        return locale;
    }

}
