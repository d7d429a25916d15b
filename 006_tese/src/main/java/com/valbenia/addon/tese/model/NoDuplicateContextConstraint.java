/*
 * Rejects a searchable-dataset record whose dataspace, dataset and search template repeat those of
 * another record in the same table. checkOccurrence reads the four fields of the record under
 * validation through parent-relative paths, loads every record of the table into the same small
 * value type, then scans the list. Records with the same code are skipped, so a record is not
 * matched against itself. On the first match one error message is added to the validation context.
 * A null in any compared field makes the comparison false, so incomplete records are never
 * reported as duplicates.
 */
package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class NoDuplicateContextConstraint implements Constraint {

    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------

    /** Constructor */
    public NoDuplicateContextConstraint() {}

    //---------------------------------------------------------------------------
    // OVERRIDE METHODS
    //---------------------------------------------------------------------------

    @Override
    public void checkOccurrence(Object obj, ValueContextForValidation context)
            throws InvalidSchemaException {
        // retrieve the current context item
        final ContextItem currentItem = getCurrentContextItem(context);

        // get all context items
        final List<ContextItem> contextItems = getAllContextItems(context);

        // One message is enough, however many other records match.
        if (checkCurrentItemIncludedInList(currentItem, contextItems)) {
            context.addMessage(TeseErrorMessages.get_Tese_Model_Error_DuplicateContext());
            return;
        }
    }

    @Override
    public void setup(ConstraintContext constraintContext) {}

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
        return "";
    }

    //---------------------------------------------------------------------------
    // PRIVATE METHODS
    //---------------------------------------------------------------------------

    /**
     * Get current context item context item.
     *
     * @param context the context
     * @return the context item
     */
    private ContextItem getCurrentContextItem(ValueContextForValidation context) {
        // Values come from the record under validation, one level up from the validated node, not
        // from the table scan.
        final String currentCode = (String) context.getValue(
                Path.PARENT.add(TeseInformationSearchPaths._SearchableDataset._Code)
        );
        final String currentDataspace = (String) context.getValue(
                Path.PARENT.add(TeseInformationSearchPaths._SearchableDataset._Dataspace)
        );
        final String currentDataset = (String) context.getValue(
                Path.PARENT.add(TeseInformationSearchPaths._SearchableDataset._Dataset)
        );
        final String searchTemplate = (String) context.getValue(
                Path.PARENT.add(TeseInformationSearchPaths._SearchableDataset._SearchTemplate)
        );

        return new ContextItem(currentCode, currentDataspace, currentDataset, searchTemplate);
    }

    /**
     * Get all context items list.
     *
     * @param context the context
     * @return the list
     */
    private List<ContextItem> getAllContextItems(ValueContextForValidation context) {
        final List<ContextItem> allContextItems = new ArrayList<>();
        final AdaptationTable contextTable = context.getAdaptationTable();
        // A null request means every record of the table is read, so each validation costs one
        // full pass over the table.
        final RequestResult results = contextTable.createRequestResult(null);

        try {
            Adaptation contextTableItem;
            while ((contextTableItem = results.nextAdaptation()) != null) {
                String code = contextTableItem.getString(TeseInformationSearchPaths._SearchableDataset._Code);
                String dataspace = contextTableItem.getString(TeseInformationSearchPaths._SearchableDataset._Dataspace);
                String dataset = contextTableItem.getString(TeseInformationSearchPaths._SearchableDataset._Dataset);
                String searchTemplate = contextTableItem.getString(TeseInformationSearchPaths._SearchableDataset._SearchTemplate);
                ContextItem contextItem = new ContextItem(code, dataspace, dataset, searchTemplate);
                allContextItems.add(contextItem);
            }
        } finally {
            // Closed in finally so the result is released even when reading a record throws.
            results.close();
        }

        return allContextItems;
    }
    
    /**
     * Check current item included in list boolean.
     *
     * @param currentContextItem the current context item
     * @param allContextItems    the all context items
     * @return the boolean
     */
    private boolean checkCurrentItemIncludedInList(ContextItem currentContextItem, List<ContextItem> allContextItems) {
        for (ContextItem item : allContextItems) {
            // A matching code marks the table copy of the record being validated; skipping it
            // keeps a record from flagging itself, so two records sharing a code are never
            // compared.
            if (item.getCode().equals(currentContextItem.getCode())) {
                continue;
            }

            // Example: current (A, ds1, s1, t1) against stored (B, ds1, s1, t1) matches; against
            // (B, ds1, s1, null) it does not.
            if (item.equals(currentContextItem)) {
                return true;
            }
        }

        return false;
    }

    //---------------------------------------------------------------------------
    // INNER CLASSES
    //---------------------------------------------------------------------------

    /** The type Context item. */
    private static class ContextItem {
        private final String code;
        private final String dataspace;
        private final String dataset;
        private final String searchTemplate;

        /**
         * Instantiates a new Context item.
         *
         * @param code           the code
         * @param dataspace      the dataspace
         * @param dataset        the dataset
         * @param searchTemplate the search template
         */
        public ContextItem(String code, String dataspace, String dataset, String searchTemplate) {
            this.code = code;
            this.dataspace = dataspace;
            this.dataset = dataset;
            this.searchTemplate = searchTemplate;
        }

        /**
         * Gets code.
         *
         * @return the code
         */
        public String getCode() {
            return code;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            // The cast assumes the argument is a ContextItem, which is all
            // checkCurrentItemIncludedInList passes.
            ContextItem comparingObject = (ContextItem) obj;
            // A null in any compared field on either side yields false; the code field is never
            // compared here.
            if (comparingObject.dataspace == null
                    ||  dataspace == null
                    ||  dataset == null) {
                return false;
            }

            if (comparingObject.dataset == null
                    ||  comparingObject.searchTemplate == null
                    ||  searchTemplate == null) {
                return false;
            }

            // Exact, case-sensitive comparison of the three fields; for example "ds1" and "DS1"
            // count as different.
            return dataspace.equals(comparingObject.dataspace)
                    &&  dataset.equals(comparingObject.dataset)
                    &&  searchTemplate.equals(comparingObject.searchTemplate);
        }

        @Override
        public int hashCode() {
            // Uses the same three fields equals compares, so equal items hash alike.
            int hashCode = 1;
            hashCode = hashCode * 37 + this.dataspace.hashCode();
            hashCode = hashCode * 37 + this.dataset.hashCode();
            hashCode = hashCode * 37 + this.searchTemplate.hashCode();
            return hashCode;
        }
    }
}
