package com.valbenia.module;

import java.util.Locale;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.Session;
import com.valbenia.staging.StagingElementType;
import com.valbenia.staging.element.HierarchicalStagingServiceProvider;
import com.valbenia.ui.header.HeaderMenuItem;

/** Stands in for the platform's API: com.valbenia.module.RepositoryStartContext, given to a module when the repository starts. */
public interface RepositoryStartContext
{
    Repository getRepository();

    /** The logging category of the module. */
    LoggingCategory getLoggingCategory();

    /** A session of the system user, in the given locale (the default one when null). */
    Session getSystemUserSession(Locale locale);

    /**
     * Runs the procedure in one transaction on the dataspace, as the system user.
     *
     * @throws OperationException when the procedure fails
     */
    void executeProcedure(String label, AdaptationHome home, Procedure procedure) throws OperationException;

    /** Registers the branch and returns its dataspace, created if it does not exist. */
    AdaptationHome registerBranchForAdministration(AdministrationBranch branch);

    /** Includes a JavaScript file of the module's packaged resources in every page. */
    void addPackagedJavaScriptResource(String resourcePath);

    /** Includes a JavaScript file of the module's packaged resources in the pages the condition accepts. */
    void addPackagedJavaScriptResource(String resourcePath, ResourceCondition condition);

    /** Includes a style sheet of the module's packaged resources in the pages the condition accepts. */
    void addPackagedStyleSheetResource(String resourcePath, ResourceCondition condition);

    void addHeaderMenuItem(HeaderMenuItem item);

    /** Registers the staging of elements of the kind, by services the provider gives. */
    <T> void registerHierarchicalStagingService(StagingElementType elementType, HierarchicalStagingServiceProvider<T> provider);
}
