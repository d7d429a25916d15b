/*
 * Lets path records of table or field type be edited and hides all others, ignoring the
 * application type; the base class supplies the rest of the flow.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;

public final class PathAccessRule extends GenericPathTableAccessRule
{
    
    @Override
    protected boolean isReadWrite(final ApplicationType applicationType, final PathType pathType) 
    {
        return pathType.isTablePath() || pathType.isFieldPath();
    }
    
}
