/*
 * Configuration spec for generating or deleting items, extending the default spec with which model
 * the action targets. Built from a dataset and a session, it leaves the action empty until
 * initializeGenerationDeletionActionType sets it. Built from a request, it either parses an
 * explicit action parameter or deduces the action from two option parameters.
 */
package com.valbenia.addon.adix.core.administrationspec;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the class that contains some specific fields for Item generation configuration<br>
 */
public final class AdministrationItemConfigurationSpec extends DefaultConfigurationSpec
{

    /** Type of the generated item (data model item / semantic model item)*/
    private GenerationDeletionActionType actionType;

    /**
     * This constructor is used when editing a page.
     *
     * @param currentDataset
     *            : the current dataset to work on
     *
     * @param session
     *            : the session linked to this transaction
     */
    public AdministrationItemConfigurationSpec(
        final Adaptation currentDataset,
        final Session session)
    {
        // The action type stays null on this path until initializeGenerationDeletionActionType is
        // called.
        super(currentDataset, session);
    }


    /**
     * This constructor is used when you just want the spec.
     *
     * @param request
     *            : servlet request
     */
    public AdministrationItemConfigurationSpec(
        final HttpServletRequest request)
    {
        super(request);

        // Step 1: use the "groupGenerateDeleteAction" parameter when it is filled in
        final String type = request.getParameter("groupGenerateDeleteAction");
        // A non-empty explicit action parameter takes precedence over the two option parameters.
        if (!AddonStringUtils.isEmpty(type))
        {
            this.actionType = GenerationDeletionActionType.parse(type);
        }
        // Step 2: otherwise deduce the action from the "optObjectClass" and "optTable" parameters
        else
        {
            final String semanticModelAction = request.getParameter("optObjectClass");
            final String dataModelAction = request.getParameter("optTable");
            // Each option counts as checked only when its value equals its own name. For example,
            // optObjectClass=optObjectClass with optTable=optTable gives
            // SEMANTIC_MODEL_AND_DATA_MODEL, and only optTable=optTable gives DATA_MODEL.
            if ("optObjectClass".equals(semanticModelAction) && "optTable".equals(dataModelAction))
            {
                this.actionType = GenerationDeletionActionType.SEMANTIC_MODEL_AND_DATA_MODEL;
            }
            else if ("optObjectClass".equals(semanticModelAction))
            {
                this.actionType = GenerationDeletionActionType.SEMANTIC_MODEL;
            }
            else if ("optTable".equals(dataModelAction))
            {
                this.actionType = GenerationDeletionActionType.DATA_MODEL;

            }
            // This case should no happen at all
            else
            {
                // With neither option checked, this branch still sets UNKNOWN, so the deduction
                // path never leaves the action null.
                this.actionType = GenerationDeletionActionType.UNKNOWN;
            }
        }
    }


    /** initialize the semantic/data model action */
    public void initializeGenerationDeletionActionType(
        final GenerationDeletionActionType actionType)
    {
        // Overwrites whatever action either constructor set.
        this.actionType = actionType;
    }


    /**
     * @return the actionType
     */
    public GenerationDeletionActionType getGenerationDeletionActionType()
    {
        return this.actionType;
    }
}
