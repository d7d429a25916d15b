package com.valbenia.addon.rpfl;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;

/**
 * Façade to {@link RulesCatalog}.
 *  
 */
public final class RulesCatalogBridge
{
    ///////////////////////////
    // Methods               //
    ///////////////////////////

    /**
     * Returns a registered definition ({@link BusinessRuleDefinition}, {@link AccessPermissionRuleDefinition} or {@link ActionPermissionRuleDefinition}) given a rule implementation class name in parameter
     * (or null if no implementation found for the given class name).
     */
    public static RuleDefinition getCommonRuleDefinition( final String className )
    {
        // Names rejected by AddonStringUtils.isEmpty return null without a catalog lookup, the
        // same result as an unregistered name.
        if( AddonStringUtils.isEmpty(className) )
        {
            return null;
        }
        return RulesCatalog.getCommonRuleDefinition( className );
    }
    
    /**
     * Return the sorted class name list of all registered context rules. 
     */
    public static List<String> getContextImplementations()
    {
        // The catalog builds a new sorted list on each call, so the caller owns the returned list.
        return RulesCatalog.getContextImplementations();
    }
    
    /**
     * Returns a registered {@link com.valbenia.addon.rpfl.BusinessRuleDefinition} given a context implementation class name in parameter 
     * (or null if no implementation found for the given class name).
     */
    public static BusinessRuleDefinition getDefinitionForContext( final String className ) 
    {
        // Same short-circuit as above; only context registrations are searched, so a business rule
        // class name gives null here.
        if( AddonStringUtils.isEmpty(className) )
        {
            return null;
        }
        return RulesCatalog.getDefinitionForContext( className );                
    }

    /**
     * Returns a registered definition ({@link BusinessRuleDefinition}) given a business rule implementation class name in parameter 
     * (or null if no implementation found for the given class name).
     */
    public static BusinessRuleDefinition getDefinitionForBusinessRule( final String className )
    {
        // Only business rule registrations are searched; a context class name gives null.
        if( AddonStringUtils.isEmpty(className) )
        {
            return null;
        }
        return RulesCatalog.getDefinitionForBusinessRule( className );
    }

    /**
     * Returns a registered definition ({@link AccessPermissionRuleDefinition}) given an access permission implementation class name in parameter 
     * (or null if no implementation found for the given class name).
     */
    public static AccessPermissionRuleDefinition getDefinitionForAccessPermissionRule( final String className )
    {
        if( AddonStringUtils.isEmpty(className) )
        {
            return null;
        }
        return RulesCatalog.getDefinitionForAccessPermissionRule( className );
    }
    
    /**
     * Returns a registered definition ({@link ActionPermissionRuleDefinition}) given an action permission implementation class name in parameter 
     * (or null if no implementation found for the given class name).
     */
    public static ActionPermissionRuleDefinition getDefinitionForActionPermissionRule( final String className )
    {
        if( AddonStringUtils.isEmpty(className) )
        {
            return null;
        }
        return RulesCatalog.getDefinitionForActionPermissionRule( className );
    }

    
    /**
     * Return the sorted class name list of all registered business rules. 
     */
    public static List<String> getRuleImplementations()
    {
        // Context rules are excluded; they are listed by getContextImplementations.
        return RulesCatalog.getRuleImplementations();
    }

    /**
     * Return the sorted class name list of all registered access and action permission rules. 
     */
    public static List<String> getAllPermissionRuleImplementations()
    {
        // Access and action names are merged and sorted together, so the list does not show which
        // kind each name is.
        return RulesCatalog.getAllPermissionRuleImplementations();
    }
}
