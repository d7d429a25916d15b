package com.valbenia.addon.daqa;

import com.valbenia.service.Session;

import java.util.List;

/**
 * 
 * Bridge for internal class {@link MatchingPolicyContextChecker}.
 */
public final class MatchingPolicyContextCheckerBridge
{

    /**
     * Setup a matching context checker
     * 
     * @param checker
     *        the matching policy checker
     * @param fieldContexts
     *        all the activated fields from the policy,
     * @param session
     *        the session of the user
     */
    public static void setup( MatchingPolicyContextChecker checker, List < FieldContext > fieldContexts, Session session )
    {
        // Works from outside the package because the bridge shares the checker's package. The
        // protected final setters store the arguments as given, including null.
        checker.setFieldContexts( fieldContexts );
        checker.setSession( session );
    }

}
