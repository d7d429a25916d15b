// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

/**
 * The in-memory host's programmatic services: a procedure runs for the session on the dataspace in
 * one transaction ({@link HostProcedureContext#execute}); a failure is undone and reported in the
 * result.
 */
public final class HostProgrammaticService implements ProgrammaticService.Factory
{
    @Override
    public ProgrammaticService createForSession(final Session session, final AdaptationHome home)
    {
        return new ProgrammaticService()
        {
            @Override
            public ProcedureResult execute(final Procedure procedure)
            {
                try
                {
                    HostProcedureContext.execute(session, home, procedure);
                    return new ProcedureResult(null);
                }
                catch (final OperationException e)
                {
                    return new ProcedureResult(e);
                }
            }
        };
    }
}
