package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaLocation;

/** Stands in for the platform's API: com.valbenia.service.ProcedureContext, the transaction a procedure runs in. */
public interface ProcedureContext
{
    Session getSession();

    AdaptationHome getAdaptationHome();

    boolean isReadOnly();

    /** A context to set the values of a new record of the table. */
    ValueContextForUpdate getContextForNewOccurrence(AdaptationTable table);

    /** A context to update the record of the given name. */
    ValueContextForUpdate getContext(AdaptationName recordName);

    /**
     * A context for the record of the given name in the table, or for a new record when the name is
     * null; a transient context may be given when allowed.
     */
    ValueContextForUpdate getContext(boolean transientAllowed, AdaptationName recordName, AdaptationTable table);

    /** Creates a root dataset of the data model, under the reference, owned by the profile. */
    Adaptation doCreateRoot(SchemaLocation schemaLocation, AdaptationReference datasetReference, Profile owner)
        throws OperationException;

    /** Creates a record of the table with the values of the context (one got from this procedure context). */
    Adaptation doCreateOccurrence(ValueContext valueContext, AdaptationTable table) throws OperationException;

    /** Updates the record with the values of the context (one got from this procedure context). */
    Adaptation doModifyContent(Adaptation record, ValueContext valueContext) throws OperationException;

    void doDelete(AdaptationName recordName, boolean deleteOccultingChildren) throws OperationException;

    void doOccult(Adaptation record) throws OperationException;

    void doImport(ImportSpec importSpec) throws OperationException;

    void setAllPrivileges(boolean allPrivileges);

    void setBlockingConstraintsDisabled(boolean disabled);

    void setTriggerActivation(boolean active);

    int getCommitThreshold();

    void setCommitThreshold(int threshold);

    void setInstanceLabel(Adaptation dataset, UserMessage label) throws OperationException;

    void setInstanceDescription(Adaptation dataset, UserMessage description) throws OperationException;
}
