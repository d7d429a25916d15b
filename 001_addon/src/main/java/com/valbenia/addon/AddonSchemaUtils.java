/*
 * Answers questions about data models by scanning every dataset of a repository. getAllDatasets
 * walks the dataspace tree from the reference branch and collects each root dataset with its
 * descendants, and getSchemaNode, getUsedSchemas and getAllDatasetsUsingSchema filter that list.
 * Each call walks the whole tree again, so its cost grows with the number of dataspaces and
 * datasets. The remaining methods pass their question straight to the platform's schema, facet,
 * association and repository objects.
 */
package com.valbenia.addon;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.module.ModulesRegister;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.SchemaFacetTableRef;

/**
 * Data models (schemas) of a repository, as its datasets use them.
 */
public final class AddonSchemaUtils
{
    private AddonSchemaUtils()
    {
    }

    /**
     * The root node of the data model, as a dataset of the repository that uses it holds it;
     * <code>null</code> when no dataset uses the data model (it may have been deleted).
     */
    public static SchemaNode getSchemaNode(final SchemaLocation aLocation, final Repository aRepository)
    {
        final List<Adaptation> datasets = getAllDatasetsUsingSchema(aLocation, aRepository);
        // The first matching dataset in walk order wins, so a dataset of the reference branch is
        // preferred when one exists.
        return datasets.isEmpty() ? null : datasets.get(0).getSchemaNode();
    }

    /**
     * A name of the data model that differs from its formatted location: the publication's name
     * for a published data model, the module and the path in it (e.g.
     * "ebx-addon-tese/WEB-INF/ebx/schema/tese.xsd") for one packaged in a module, the formatted
     * location otherwise.
     */
    public static String getSchemaLocationUniqueName(final SchemaLocation aLocation)
    {
        if (aLocation.isPublication())
        {
            return aLocation.getPublicationName();
        }
        if (aLocation.isPackagedInModule())
        {
            final String path = aLocation.getPathInModule();
            // A slash is added only when the path lacks one, so "m" with "WEB-INF/a.xsd" or with
            // "/WEB-INF/a.xsd" both give "m/WEB-INF/a.xsd".
            return aLocation.getModuleName() + (path.startsWith("/") ? "" : "/") + path;
        }
        return aLocation.format();
    }

    /**
     * The data models that the datasets of the repository use (in all dataspaces), each once, in
     * the order they are met; data model variants are left out. The list can be changed.
     */
    public static List<SchemaLocation> getUsedSchemas(final Repository aRepository)
    {
        // A LinkedHashSet drops repeats by SchemaLocation equality while keeping the order of
        // first appearance.
        final Set<SchemaLocation> locations = new LinkedHashSet<>();
        for (final Adaptation dataset : getAllDatasets(aRepository))
        {
            final SchemaLocation location = dataset.getSchemaLocation();
            // Datasets without a location are skipped before isDataModelVariant, which would
            // otherwise be called on null.
            if (location != null && !isDataModelVariant(location))
            {
                locations.add(location);
            }
        }
        return new ArrayList<>(locations);
    }

    /** Whether the data model is packaged in the module of an add-on registered with the platform. */
    public static boolean isAddonSchema(final SchemaLocation aLocation, final Repository aRepository)
    {
        // A registration of any class other than AddonRegistrationListener gives false.
        return aLocation.isPackagedInModule()
            && ModulesRegister.getRegisteredModule(aLocation.getModuleName()) instanceof AddonRegistrationListener;
    }

    /**
     * Whether the location is a data model variant, that is a data model that is neither packaged
     * in a module nor published, but given with a dataset.
     */
    public static boolean isDataModelVariant(final SchemaLocation aLocation)
    {
        return !aLocation.isPackagedInModule() && !aLocation.isPublication();
    }

    /** Whether the node is a complex node whose type is a named complex type. */
    public static boolean isUsingComplexType(final SchemaNode aNode)
    {
        return aNode.isComplex() && aNode.getXsTypeName() != null;
    }

    /**
     * The fields of the referenced table whose values make the label of a referenced record in the
     * locale; empty when the label is computed by a program.
     */
    public static List<Path> getPathsUsedForLabeling(final SchemaFacetTableRef aTableRef, final Locale aLocale)
    {
        return aTableRef.getPathsUsedForLabeling(aLocale);
    }

    /** Reloads the data model, so that the datasets that use it see its last changes. */
    public static void resetSchema(final SchemaLocation aLocation, final Repository aRepository)
    {
        aRepository.resetSchema(aLocation);
    }

    /** The dataspace of the association's target table; <code>null</code> when it is the owner's own. */
    public static HomeKey getTargetHome(final AssociationLink aLink)
    {
        return aLink.getContainerHome();
    }

    /** The dataset of the association's target table; <code>null</code> when it is the owner's own. */
    public static AdaptationReference getTargetContainer(final AssociationLink aLink)
    {
        return aLink.getContainerReference();
    }

    /** The datasets of the repository (in all dataspaces) that use the data model. */
    public static List<Adaptation> getAllDatasetsUsingSchema(final SchemaLocation aLocation, final Repository aRepository)
    {
        final List<Adaptation> datasets = new ArrayList<>();
        for (final Adaptation dataset : getAllDatasets(aRepository))
        {
            // Calling equals on the given location lets datasets with no location simply fail to
            // match; the given location itself must not be null.
            if (aLocation.equals(dataset.getSchemaLocation()))
            {
                datasets.add(dataset);
            }
        }
        return datasets;
    }

    private static List<Adaptation> getAllDatasets(final Repository aRepository)
    {
        final List<Adaptation> datasets = new ArrayList<>();
        // Serves both as the list of dataspaces found and as the queue still to visit. The index
        // loop re-reads size on each turn, so dataspaces appended below are visited too, which a
        // for-each over a growing ArrayList would not allow.
        final List<AdaptationHome> homes = new ArrayList<>();
        homes.add(aRepository.getReferenceBranch());
        for (int i = 0; i < homes.size(); i++)
        {
            final AdaptationHome home = homes.get(i);
            // Child branches are queued directly. A version itself is never queued, so only the
            // datasets of branches are collected, not those of versions.
            homes.addAll(home.getBranchChildren());
            // the branches made from a branch hang under its versions
            for (final AdaptationHome version : home.getVersionChildren())
            {
                homes.addAll(version.getBranchChildren());
            }
            // Each root is added before its descendants, so a parent dataset precedes its children
            // within a dataspace.
            for (final Adaptation root : home.findAllRoots())
            {
                datasets.add(root);
                datasets.addAll(home.findAllDescendants(root));
            }
        }
        return datasets;
    }
}
