package com.valbenia.schema;

/** Stands in for the platform's API: com.valbenia.schema.ConstraintContext (what a constraint's setup is given). */
public interface ConstraintContext
{
    /** The constraint depends on the value of its own node only. */
    void setDependencyToLocalNode();

    /** The constraint's messages never block a commit. */
    void setBlocksCommitToNever();
}
