package com.onwbp.adaptation;

import java.util.List;
import java.util.Locale;

import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

/** Stands in for the platform's API: com.onwbp.adaptation.AdaptationHome (a dataspace or a snapshot). */
public interface AdaptationHome
{
    HomeKey getKey();

    Repository getRepository();

    String getLabel(Locale locale);

    String getDescription(Locale locale);

    String getLabelOrName(Locale locale);

    boolean isBranch();

    boolean isVersion();

    boolean isOpen();

    boolean isOpenBranch();

    boolean isBranchReference();

    boolean isInitialVersion();

    boolean isTechnicalBranch();

    boolean isTechnicalVersion();

    /** Whether the dataspace keeps its data in tables of a database. */
    boolean isRelationalMode();

    /** The snapshot a dataspace starts from, or the dataspace a snapshot belongs to. */
    AdaptationHome getParent();

    AdaptationHome getParentBranch();

    List<AdaptationHome> getBranchChildren();

    List<AdaptationHome> getVersionChildren();

    Adaptation findAdaptationOrNull(AdaptationName name);

    List<Adaptation> findAllRoots();

    List<Adaptation> findAllChildren(Adaptation dataset);

    List<Adaptation> findAllDescendants(Adaptation dataset);
}
