package com.valbenia.addon.daqa;

import com.valbenia.addon.daqa.common.SchemaHelper;
import com.valbenia.addon.tese.SynonymGroup;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Class for replacing synonyms with the shortest synonym of their group. </b>
 * 
 */
public final class RemoveValueSynonymFilter extends MatchingFieldValueFilter {
	
	/** Synonym groups to be replaced */
	private final List<SynonymGroup> synonymGroups;
	
	/** Case insensitive mode flag */
	private final boolean isCaseInsensitive;

	/**
	 * Value <code>RemoveValueSynonymFilter</code> constructor
	 * 
	 * @param synonymGroups Synonym groups to replace
	 * @param isCaseInsensitive Case insensitive boolean flag
	 */
	public RemoveValueSynonymFilter(List<SynonymGroup> synonymGroups, boolean isCaseInsensitive) {
		this.synonymGroups = synonymGroups;
		this.isCaseInsensitive = isCaseInsensitive;
	}

	/** {@inheritDoc} */
	@Override
	public String normalize( String source )
	{
        // Checks that value is not null or empty
        if( AddonStringUtils.isEmpty( source ) )
        {
            return source;
        }
        String normalizedValue = source;
        // With null or empty groups the input is returned unchanged. Whitespace is then neither
        // trimmed nor collapsed.
        if ( this.synonymGroups != null && !this.synonymGroups.isEmpty() )
        {
            SchemaHelper schemaInstance = SchemaHelper.getInstance();
        	// For each group list of synonyms
            for ( SynonymGroup synonymsGroup : this.synonymGroups )
            {
            	List<String> synonyms = synonymsGroup.getSynonyms();
            	// Groups that are null or empty are skipped. This keeps the get(0) in
            	// getShortestSynonymValue from running on an empty list.
            	if ( synonyms != null && !synonyms.isEmpty() )
            	{
                	String shortestSynonym = getShortestSynonymValue( synonyms );
                	// For each value of synonym list, longest first so a shorter synonym is not replaced inside a longer one
                	List<String> orderedSynonyms = new ArrayList<String>( synonyms );
                	orderedSynonyms.sort( ( a, b ) -> Integer.compare( b.length(), a.length() ) );
                	for ( String synonym : orderedSynonyms )
                	{
                        // If in case insensitive mode then prepend "(?i)" to found synonym
                        String synonymCaseSensitive = isCaseInsensitive ? ("(?i)" + schemaInstance.getNormalizeValueFilter( synonym ) ) : schemaInstance.getNormalizeValueFilter( synonym );
                    	 // Replace each synonymValue in the list with the shortest Synonym Value in the list
                        normalizedValue = normalizedValue.replaceAll( synonymCaseSensitive, shortestSynonym );
                	}
                }
        	}
        	return normalizedValue.trim().replaceAll( "\\s+", " " );
        }
        return normalizedValue;
    }

    /**
     * Method to get the shortest synonym value present in the given list
     * 
     * @param synonyms Synonyms List
     * @return Shortest string 
     */
    private String getShortestSynonymValue( List<String> synonyms )
    {
    	// The caller guarantees a non-empty list. Because the comparison is strict, a tie keeps
    	// the earlier entry. For ["Road", "Rd", "Av"], "Rd" is chosen.
    	String shortestString = synonyms.get( 0 );
    	for ( String value : synonyms )
    	{
    		if ( value.length() < shortestString.length() )
    		{
    			shortestString = value;
    		}
    	}
		return SchemaHelper.getInstance().getNormalizeValueFilter( shortestString );
    }
}
