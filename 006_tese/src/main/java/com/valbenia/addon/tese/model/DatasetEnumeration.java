/*
 * Offers the dataset names a record may choose and turns a stored name into a label for display.
 * Both paths read the sibling dataspace field of the same record, parse it as a home key and look
 * the dataspace up in the repository. getValues walks every root dataset and, recursively, its
 * children, collecting their names and sorting them without regard to case. displayOccurrence
 * falls back to the raw stored name when the dataspace or the dataset can't be found. Setup and
 * occurrence checks do nothing.
 */
package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DatasetEnumeration implements ConstraintEnumeration {

    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------

    /** Constructor */
    public DatasetEnumeration() {}

    //---------------------------------------------------------------------------
    // OVERRIDE METHODS
    //---------------------------------------------------------------------------

    @Override
    public String displayOccurrence(Object value, ValueContext aContext, Locale aLocale)
            throws InvalidSchemaException {
        if (value == null) {
            return "";
        }

        final AdaptationHome homeSelected =
                getSelectedHome(aContext, TeseInformationSearchPaths._SearchableDataset._Dataspace);
        // No dataspace is selected or none matches the key: the stored value is shown unchanged
        // rather than failing.
        if (homeSelected == null) {
            return (String) value;
        }

        final Adaptation adaptation = homeSelected.findAdaptationOrNull(AdaptationName.forName((String) value));
        // The name no longer resolves in that dataspace, so the raw name is shown.
        if (adaptation == null) {
            return (String) value;
        }

        return adaptation.getLabelOrName(aLocale);
    }

    @Override
    public List getValues(ValueContext aContext) throws InvalidSchemaException {
        final AdaptationHome homeSelected =
                getSelectedHome(aContext, TeseInformationSearchPaths._SearchableDataset._Dataspace);
        List<String> datasetNames = new ArrayList<>();
        // Without a dataspace the choice list is empty, not null.
        if (homeSelected == null) {
            return datasetNames;
        }

        final Iterator<Adaptation> ite = homeSelected.findAllRoots().iterator();
        while (ite.hasNext()) {
            fetchAdaptationReferences(homeSelected, ite.next(), datasetNames);
        }

        // Names are compared in lowercase, so "alpha" precedes "Beta", whereas a plain comparison
        // would put "Beta" first because uppercase letters sort lower.
        Collections.sort(datasetNames, new SortIgnoreCase());

        return datasetNames;
    }

    @Override
    public void setup(ConstraintContext constraintContext) {}

    @Override
    public void checkOccurrence(Object object, ValueContextForValidation valueContextForValidation)
            throws InvalidSchemaException {}

    @Override
    public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
        return "";
    }

    //---------------------------------------------------------------------------
    // PRIVATE METHODS
    //---------------------------------------------------------------------------

    /**
     * Gets selected home.
     *
     * @param aContext the a context
     * @param path     the path
     * @return the selected home
     */
    private static AdaptationHome getSelectedHome(ValueContext aContext, Path path) {
        // Path.PARENT steps from this field up to its record, so the dataspace key comes from the
        // sibling field of the same record.
        final String homeKey = (String) aContext.getValue(Path.PARENT.add(path));
        if (homeKey == null) {
            return null;
        }

        return aContext.getHome().getRepository().lookupHome(HomeKey.parse(homeKey));
    }

    /**
     * Fetch adaptation references.
     *
     * @param currentDataspace    the current dataspace
     * @param currentDataSet      the current data set
     * @param datasetNames the dataset names
     */
    private static void fetchAdaptationReferences(
            AdaptationHome currentDataspace,
            Adaptation currentDataSet,
            List<String> datasetNames) {
        // add current record
        datasetNames.add(currentDataSet.getAdaptationName().getStringName());

        // fetch child
        final Iterator<Adaptation> iterator =
                currentDataspace.findAllChildren(currentDataSet).iterator();
        // Depth-first: each child is added right after its parent and before the parent's next
        // sibling; the later sort replaces this order.
        while (iterator.hasNext()) {
            final Adaptation child = iterator.next();
            fetchAdaptationReferences(currentDataspace, child, datasetNames);
        }
    }

    //---------------------------------------------------------------------------
    // INNER CLASSES
    //---------------------------------------------------------------------------

    public final class SortIgnoreCase implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            // The casts assume String elements; getValues only passes lists of dataset names.
            String s1 = (String) o1;
            String s2 = (String) o2;
            // toLowerCase without a locale uses the default locale, so the order of non-ASCII
            // letters can depend on the server setting.
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    }
}
