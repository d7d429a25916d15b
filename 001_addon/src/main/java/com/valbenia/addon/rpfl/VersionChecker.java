package com.valbenia.addon.rpfl;

/**
 * Utility class used to check if the Java API used by the add-on corresponds to the API of the web application.
 */
public final class VersionChecker
{
    /**
     * Compare the value given in parameter to the expected build number.
     * @param webAppBuildNumber contains the value to be checked. Here we expect "buildApi:buildApp".
     * @return true if the value correspond to the expected version, false otherwise.
     */
    public static boolean check( final String webAppBuildNumber)
    {
        final String buildApi = getExpectedBuildNumber();
        // Exact, case-sensitive string equality; any other value, including null, returns false.
        return buildApi.equals(webAppBuildNumber);
    }

    /**
     * Returns the expected build number.
     * @return the expected build number.
     */
    public static String getExpectedBuildNumber()
    {
        // Format is "buildApi:buildApp"; the web application must report exactly this string for
        // check to pass.
        return "0011:0001";
    }
}
