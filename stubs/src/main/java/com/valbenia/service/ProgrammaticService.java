package com.valbenia.service;

import com.onwbp.adaptation.AdaptationHome;

/** Stands in for the platform's API: com.valbenia.service.ProgrammaticService, runs procedures for a session on a dataspace. */
public abstract class ProgrammaticService
{
    /** The host's way to create programmatic services. */
    public interface Factory
    {
        ProgrammaticService createForSession(Session session, AdaptationHome home);
    }

    public static ProgrammaticService createForSession(final Session session, final AdaptationHome home)
    {
        return HostLookup.find(Factory.class).createForSession(session, home);
    }

    /** Runs the procedure in one transaction; a failure is reported in the result. */
    public abstract ProcedureResult execute(Procedure procedure);
}
