package com.valbenia.addon.dataexchange;

/**
 * DataResultListBridge class
 * 
 */
public final class DataResultListBridge
{
	/**
     * Puts the persisted data into the list.
     * 
     * @param dataResults the data result list
     * @param dataResult the data result
     */
    public static void put(final DataResultList dataResults,
			final DataResult dataResult) {
    	// Public entry to the protected put for callers outside this package.
    	dataResults.put(dataResult);
	}
}
