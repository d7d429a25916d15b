/*
 * Immutable result of an operation: the no-argument constructor marks success with no exception,
 * and the DAMException constructor marks failure and keeps that exception for getException.
 */
package com.valbenia.addon.dama.ext.exception;

public final class OperationExecutionStatus
{
    private final boolean failed;

    private final DAMException damException;

    public OperationExecutionStatus(
            DAMException damException)
    {
        this.failed = true;
        this.damException = damException;
    }

    public OperationExecutionStatus()
    {
        this.failed = false;
        this.damException = null;
    }

    public boolean hasFailed()
    {
        return failed;
    }

    public DAMException getException()
    {
        return damException;
    }

}
