/*
 * Keeps process-wide registries of rule definitions in four static concurrent maps (business
 * rules, context rules, access permission rules, action permission rules), each keyed by the fully
 * qualified runtime class name of the definition object. The add overloads validate a definition
 * and route it to one map, refusing a second registration of the same class name. Lookups read the
 * maps by class name, and the listing methods return sorted copies of the keys. Nothing in this
 * class removes entries, so a registration stays for the life of the class.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Repository for all the rule definitions within the system.
 * <p>
 * This class is internal to the add-on. You should not work with this class directly, use {@link RulesCatalogBridge} instead.
 * 
 */
public final class RulesCatalog
{

    ///////////////////////////
    // State                 //
    ///////////////////////////

    /**
     * Holds all the business rule implementations.
     */
    private static final Map<String, BusinessRuleDefinition>           BUSINESS_RULE_IMPLEMENTATIONS        = new ConcurrentHashMap();

    /**
     * Holds all the context rule implementations.
     */
    private static final Map<String, BusinessRuleDefinition>           CONTEXT_IMPLEMENTATIONS              = new ConcurrentHashMap();

    /**
     * Holds all the access permission rule implementations.
     */
    private static final Map<String, AccessPermissionRuleDefinition>   ACCESS_PERMISSION_RULE_IMPLEMENTATIONS     = new ConcurrentHashMap();

    /**
     * Holds all the action permission rule implementations.
     */
    private static final Map<String, ActionPermissionRuleDefinition>   ACTION_PERMISSION_RULE_IMPLEMENTATIONS     = new ConcurrentHashMap();
    ///////////////////////////
    // CRUD methods          //
    ///////////////////////////

    public final static void add( final BusinessRuleDefinition ruleDef )
            throws OperationException
    {
        // A null definition is ignored without error, so the caller sees the same outcome as a
        // successful registration.
        if( ruleDef == null )
        {
            // Abort processing
            return;
        }

        // The key is the runtime class name, so every instance of one class maps to a single
        // entry; a nested class yields a name such as pkg.Outer$Inner.
        String ruleDefClassName = ruleDef.getClass().getName();
        // Label and rule type are checked before the duplicate test, so an incomplete definition
        // is rejected even when its class is already registered.
        if( ruleDef.getLabel() == null )
        {
            throw OperationException.createError(APIErrorMessages.get_Rpfl_Api_RuleCatalog_LabelMustNotBeNull(ruleDefClassName) );
        }
        if( ruleDef.getRuleType() == null )
        {
            throw OperationException.createError(APIErrorMessages.get_Rpfl_Api_RuleCatalog_TypeMustNotBeNull(ruleDefClassName) );
        }
        // Both the context and business maps are searched, so a class name can sit in only one of
        // them, whichever way isContext answers.
        if( CONTEXT_IMPLEMENTATIONS.containsKey( ruleDefClassName ) || BUSINESS_RULE_IMPLEMENTATIONS.containsKey( ruleDefClassName ) )
        {
            throw OperationException.createError(getErrorMessage_RuleAlreadyExist(ruleDefClassName));
        }
        // isContext alone picks the target map; any definition for which it returns false is
        // stored as a business rule.
        if( ruleDef.isContext() )
        {
            CONTEXT_IMPLEMENTATIONS.put( ruleDefClassName, ruleDef );
        }
        else
        {
            BUSINESS_RULE_IMPLEMENTATIONS.put( ruleDefClassName, ruleDef );
        }
    }

    public final static void add( final AccessPermissionRuleDefinition accessPermissionRuleDef )
            throws OperationException
    {
        if( accessPermissionRuleDef == null )
        {
            // Abort processing
            return;
        }

        String accessPermissionRuleDefClassName = accessPermissionRuleDef.getClass().getName();
        if( accessPermissionRuleDef.getLabel() == null )
        {
            throw OperationException.createError(APIErrorMessages.get_Rpfl_Api_RuleCatalog_LabelMustNotBeNull(accessPermissionRuleDefClassName) );
        }
        // Unlike the business-rule overload, no rule type is required and only this map is
        // searched for duplicates, so the same class name may also appear in another map.
        if( ACCESS_PERMISSION_RULE_IMPLEMENTATIONS.containsKey( accessPermissionRuleDefClassName ) )
        {
            throw OperationException.createError(getErrorMessage_RuleAlreadyExist(accessPermissionRuleDefClassName));
        }

        ACCESS_PERMISSION_RULE_IMPLEMENTATIONS.put( accessPermissionRuleDefClassName, accessPermissionRuleDef );
    }

    public final static void add( final ActionPermissionRuleDefinition actionPermissionRuleDef )
            throws OperationException
    {
        if( actionPermissionRuleDef == null )
        {
            // Abort processing
            return;
        }

        String actionPermissionRuleDefClassName = actionPermissionRuleDef.getClass().getName();
        if( actionPermissionRuleDef.getLabel() == null )
        {
            throw OperationException.createError(APIErrorMessages.get_Rpfl_Api_RuleCatalog_LabelMustNotBeNull(actionPermissionRuleDefClassName) );
        }
        // Duplicates are looked for only among action permission rules, mirroring the access
        // overload.
        if( ACTION_PERMISSION_RULE_IMPLEMENTATIONS.containsKey( actionPermissionRuleDefClassName ) )
        {
            throw OperationException.createError(getErrorMessage_RuleAlreadyExist(actionPermissionRuleDefClassName));
        }

        ACTION_PERMISSION_RULE_IMPLEMENTATIONS.put( actionPermissionRuleDefClassName, actionPermissionRuleDef );
    }

    /**
     * Shared by all three add overloads so that every duplicate registration produces the same
     * message.
     */
    private static UserMessage getErrorMessage_RuleAlreadyExist(String fullClassNameOfRule) 
    {
        return APIErrorMessages.get_Rpfl_Api_RuleCatalog_RuleAleadyExisted(fullClassNameOfRule);
    }

    ///////////////////////////
    // Methods               //
    ///////////////////////////

    protected static RuleDefinition getCommonRuleDefinition(final String className)
    {
        RuleDefinition ruleDef = null;
        
        // Maps are searched in a fixed order (business, context, access, action) and the first hit
        // wins; a null className makes ConcurrentHashMap.get throw NullPointerException.
        ruleDef = BUSINESS_RULE_IMPLEMENTATIONS.get(className);
        if(ruleDef == null)
        {
            ruleDef = CONTEXT_IMPLEMENTATIONS.get(className);    
        }
        if(ruleDef == null)
        {
            ruleDef = ACCESS_PERMISSION_RULE_IMPLEMENTATIONS.get(className);    
        }        
        if(ruleDef == null)
        {
            ruleDef = ACTION_PERMISSION_RULE_IMPLEMENTATIONS.get(className);    
        }
        return ruleDef;
    }
    
    /**
     * Returns null when the name is unknown or registered only in another map; the same holds for
     * the three getters below.
     */
    protected static BusinessRuleDefinition getDefinitionForContext(final String className) 
    {
        return CONTEXT_IMPLEMENTATIONS.get(className);     
    }

    protected static BusinessRuleDefinition getDefinitionForBusinessRule(final String className) 
    {
        return BUSINESS_RULE_IMPLEMENTATIONS.get(className);     
    }

    protected static AccessPermissionRuleDefinition getDefinitionForAccessPermissionRule(final String className) 
    {
        return ACCESS_PERMISSION_RULE_IMPLEMENTATIONS.get(className);     
    }

    protected static ActionPermissionRuleDefinition getDefinitionForActionPermissionRule(final String className) 
    {
        return ACTION_PERMISSION_RULE_IMPLEMENTATIONS.get(className);     
    }


    protected static List<String> getContextImplementations() 
    {
        // A fresh list is built on each call, so callers may change it without touching the
        // catalog, and it reflects only registrations made so far.
        List<String> contextClass = new ArrayList<String>();
        contextClass.addAll(CONTEXT_IMPLEMENTATIONS.keySet());
        // Natural String order: com.b.Ctx and com.a.Ctx come back as [com.a.Ctx, com.b.Ctx], and
        // uppercase letters sort before lowercase.
        Collections.sort( contextClass );
        return contextClass;
    }

    protected static List<String> getRuleImplementations() 
    {
        List<String> ruleClass = new ArrayList<String>();
        ruleClass.addAll(BUSINESS_RULE_IMPLEMENTATIONS.keySet());
        Collections.sort( ruleClass );
        return ruleClass;
    }

    protected static List<String> getAllPermissionRuleImplementations() 
    {
        List<String> ruleClass = new ArrayList<String>();
        ruleClass.addAll(ACCESS_PERMISSION_RULE_IMPLEMENTATIONS.keySet());
        // Both permission maps are merged before sorting, so a class name registered in both would
        // appear twice in the result.
        ruleClass.addAll(ACTION_PERMISSION_RULE_IMPLEMENTATIONS.keySet());
        Collections.sort( ruleClass );
        return ruleClass;        
    }
    // Private constructor to prevent instantiation
    private RulesCatalog()
    {
    }

}
