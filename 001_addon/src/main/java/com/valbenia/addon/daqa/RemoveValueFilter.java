package com.valbenia.addon.daqa;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;

/**
 * <p><b>Class for removing the defined list of values from the compare values provider. </b> 
 */
public final class RemoveValueFilter extends MatchingFieldValueFilter {
    
	/** {@inheritDoc} */
	@Override
	public String normalize( String value )
	{
		 // Checks that value is not null or empty
		if( AddonStringUtils.isEmpty( value )  )
		{
			// Null or empty input comes back unchanged, without trimming or collapsing whitespace.
			return value;
		}
		String normalizedValue = value;

		// Get list of all value to be removed
        List<String> valueToBeRemovedList = getValueFilters();

        // For each entry in list item
        for ( String valueToBeRemoved : valueToBeRemovedList )
        {
            // If in case insensitive mode then prepend "(?i)" to value to be removed
            String valueToBeRemovedCaseSensitive = valueToBeRemoved;
            if ( isCaseInsensitiveMode() )
            {
                valueToBeRemovedCaseSensitive = "(?i)" + valueToBeRemovedCaseSensitive;
            }
            // Each filter value is used as a regular expression, so characters such as '.' match
            // any character. Values are removed in list order.
            normalizedValue = normalizedValue.replaceAll( valueToBeRemovedCaseSensitive, "" );            
        }
        // Trim leading and trailing spaces and collapse inner whitespace
        return normalizedValue.trim().replaceAll( "\\s+", " " );

	}
}
