/*
 * DEC subtype bound to one workflow publication name, with a shared instance whose name is the
 * literal "[none]".
 */
package com.valbenia.addon.dqid.common;

public final class WorkflowDECSubType extends DECSubType
{
    private final String workflowPublicationName;
    public static final WorkflowDECSubType ALL_WORKFLOW_PUBLICATIONS = new WorkflowDECSubType("[none]");

    private WorkflowDECSubType(String workflowPublicationName)
    {
        this.workflowPublicationName = workflowPublicationName;
    }

    @Deprecated
    public boolean isCompatible(String workflowPublicationName)
    {
        return this.workflowPublicationName.equals(workflowPublicationName);
    }

    /**
     * The names must be exactly equal, so ALL_WORKFLOW_PUBLICATIONS matches only the string
     * "[none]", and a null argument gives false.
     */
    protected boolean isWorkflowCompatible(String workflowPublicationName)
    {
        return this.workflowPublicationName.equals(workflowPublicationName);
    }
}
