package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.Session;

/**
 * Holder of one search context. equals and hashCode look only at dataspace, dataset and search
 * template. Two contexts differing only in title, session or query are equal.
 */
@SuppressWarnings("unused")
public final class ContextObject {

    //---------------------------------------------------------------------------
    // FIELDS
    //---------------------------------------------------------------------------
    private final String customTitle;
    private final AdaptationHome dataspace;
    private final Adaptation dataset;
    private final String searchTemplate;
    private final Session session;
    private final Object query;

    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------

    /**
     * This is the constructor to build this object
     *
     * @param customTitle    is the custom title displayed to users
     * @param dataSpace      is the data space
     * @param dataSet        is the data set
     * @param searchTemplate is the search template
     * @param session        is the session
     * @param query          is the query
     */
    public ContextObject(String customTitle, AdaptationHome dataSpace, Adaptation dataSet, String searchTemplate, Session session, Object query) {
        this.customTitle = customTitle;
        this.dataspace = dataSpace;
        this.dataset = dataSet;
        this.searchTemplate = searchTemplate;
        this.session = session;
        this.query = query;
    }


    //---------------------------------------------------------------------------
    // METHODS
    //---------------------------------------------------------------------------

    // Getters

    /**
     * Gets custom title.
     *
     * @return the custom title
     */
    public String getCustomTitle() {
        return customTitle;
    }

    /**
     * Gets dataspace.
     *
     * @return the dataspace
     */
    public AdaptationHome getDataspace() {
        return dataspace;
    }

    /**
     * Gets dataset.
     *
     * @return the dataset
     */
    public Adaptation getDataset() {
        return dataset;
    }

    /**
     * Gets search template.
     *
     * @return the search template
     */
    public String getSearchTemplate() {
        return searchTemplate;
    }

    /**
     * Gets session.
     *
     * @return the session
     */
    public Session getSession() {
        return session;
    }

    /**
     * Gets query.
     *
     * @return the query
     */
    public Object getQuery() {
        return query;
    }

    // --------------------------------------------------------------------------
    // OVERRIDE METHODS
    // --------------------------------------------------------------------------
    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the three fields that equals compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((dataspace == null) ? 0 : dataspace.getKey().format().hashCode());
        result = prime * result + ((dataset == null) ? 0 : dataset.getAdaptationName().getStringName().hashCode());
        result = prime * result + ((searchTemplate == null) ? 0 : searchTemplate.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class check. Since the class is final, this behaves like instanceof.
        if (getClass() != obj.getClass()) {
            return false;
        }

        ContextObject other = (ContextObject) obj;
        if (dataspace == null) {
            if (other.dataspace != null) {
                return false;
            }
        } else {
            // Dataspaces are compared by formatted key, so two home objects for the same dataspace
            // count as equal.
            if (other.dataspace == null || !dataspace.getKey().format().equals(other.dataspace.getKey().format())) {
                return false;
            }
        }

        if (dataset == null) {
            if (other.dataset != null) {
                return false;
            }
        } else {
            // Datasets are compared with equalsToAdaptation, not with Object.equals.
            if (!dataset.equalsToAdaptation(other.dataset)) {
                return false;
            }
        }

        // A null template equals only another null template.
        if (searchTemplate == null) {
            return other.searchTemplate == null;
        } else {
            return searchTemplate.equals(other.searchTemplate);
        }
    }
}
