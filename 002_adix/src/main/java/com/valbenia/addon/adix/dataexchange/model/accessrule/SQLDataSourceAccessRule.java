/*
 * Lets a path record be edited only when it is an application path of the default SQL application
 * type; the base class hides every other combination.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;

public final class SQLDataSourceAccessRule extends GenericPathTableAccessRule
{
    
    @Override
    protected boolean isReadWrite(final ApplicationType applicationType, final PathType pathType) 
    {
        return applicationType.isDefaultSQL() && pathType.isApplicationPath();
    }
    
}
