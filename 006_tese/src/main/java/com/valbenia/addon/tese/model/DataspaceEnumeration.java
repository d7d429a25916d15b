/*
 * Lists the dataspaces a record may choose and shows a chosen one as its full name path. getValues
 * starts at the repository's reference branch and walks down the tree, collecting each accepted
 * branch's key with its full name path in the default locale. It then orders the entries through
 * TeseSearchUtil.sortMap and returns the formatted keys. displayOccurrence parses the stored key,
 * looks the dataspace up and renders its path in the caller's locale, falling back to the raw key.
 * Setup and occurrence checks do nothing.
 */
package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.AddonAdaptationHomeUtil;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DataspaceEnumeration implements ConstraintEnumeration {

    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------

    /** Constructor */
    public DataspaceEnumeration() {}

    //---------------------------------------------------------------------------
    // OVERRIDE METHODS
    //---------------------------------------------------------------------------

    @Override
    public String displayOccurrence(Object value, ValueContext valueContext, Locale locale) throws InvalidSchemaException {
        if (value == null) {
            return "";
        }

        final String homeKey = (String) value;
        final AdaptationHome lookupHome = valueContext.getHome().getRepository().lookupHome(HomeKey.parse(homeKey));

        // A key that no longer matches a dataspace is shown as stored.
        if (lookupHome == null) {
            return (String) value;
        }

        return TeseSearchUtil.getInstance().getFullNamePathFromReference(lookupHome, locale);
    }

    @Override
    public List getValues(ValueContext valueContext) throws InvalidSchemaException {
        // Keyed by home key, so a branch reached twice is kept once; the value is the label the
        // entries are sorted by.
        final Map<HomeKey, String> homeKeys = new HashMap<>();

        final Repository repository = valueContext.getHome().getRepository();
        final AdaptationHome referenceBranch = repository.getReferenceBranch();
        fetchChildrenDataSpaces(referenceBranch, homeKeys);

        final List<Map.Entry<HomeKey, String>> dataspaces =
                TeseSearchUtil.getInstance().sortMap(homeKeys, TeseConstants.DEFAULT_LOCALE);
        final List<String> result = new ArrayList<>();
        for (Map.Entry<HomeKey, String> entry : dataspaces) {
            result.add(entry.getKey().format());
        }

        return result;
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
     * Fetch children data spaces.
     *
     * @param parent   the parent
     * @param homeKeys the home keys
     */
    private void fetchChildrenDataSpaces(AdaptationHome parent, Map<HomeKey, String> homeKeys) {
        // A technical, closed or relational-mode branch is neither listed nor descended into, so
        // its whole subtree is left out even where a child would pass these tests.
        if (parent.isTechnicalBranch()) {
            return;
        }

        if (!parent.isOpenBranch()) {
            return;
        }

        if (AddonAdaptationHomeUtil.isHomeRelationalMode(parent)) {
            return;
        }

        homeKeys.put(parent.getKey(),
                TeseSearchUtil.getInstance().getFullNamePathFromReference(parent, TeseConstants.DEFAULT_LOCALE)
        );

        // Child branches are reached through this branch's version children, not directly from the
        // branch.
        final Iterator<AdaptationHome> chidlVersions = parent.getVersionChildren().iterator();
        while (chidlVersions.hasNext()) {
            // fetch child version
            final AdaptationHome childVersion = chidlVersions.next();
            // Only versions flagged as initial are followed; branches created from any other
            // version of this branch are never listed.
            if (!childVersion.isInitialVersion()) {
                continue;
            }

            final Iterator<AdaptationHome> childBranches = childVersion.getBranchChildren().iterator();
            while (childBranches.hasNext()) {
                final AdaptationHome childBranch = childBranches.next();
                fetchChildrenDataSpaces(childBranch, homeKeys);
            }
        }
    }

}
