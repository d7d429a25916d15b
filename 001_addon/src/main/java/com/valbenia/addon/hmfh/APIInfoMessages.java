/*
 * Supplies information-level user messages for one resource bundle. Each public String constant is
 * a message key, and each get_ method builds a fresh message reference from the matching key, the
 * bundle base name, an empty argument array and this class's loader. The keys form families per
 * business concept (Account, Custom1 to Custom4, Entity, Period, Scenario, Year), each with plain,
 * Description, Hierarchy and Setting variants, plus standalone CustomDimension and Table keys.
 */
package com.valbenia.addon.hmfh;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds only static members, so no instance is ever needed, and none of its fields changes after
 * class initialisation.
 */
public class APIInfoMessages
	{
		/**
		 * The same base-name text is repeated as a literal in every getter below, and the getters
		 * never read this field, so editing one without the others makes them disagree.
		 */
		public static final String						BASE_NAME								=	"com.valbenia.addon.hmfh.APIInfoMessages";
        /**
         * Taken once, at class initialisation, from the loader that loaded this class, and handed
         * to every message reference instead of the caller's loader.
         */
        public static final ClassLoader CLASS_LOADER = APIInfoMessages.class.getClassLoader();
        /**
         * Each key is hmfh.api.businessConcept. followed by the part of the constant name after
         * the PHmfh_Api_BusinessConcept_ prefix; for example, PHmfh_Api_BusinessConcept_Account
         * holds hmfh.api.businessConcept.Account.
         */
        public static final String PHmfh_Api_BusinessConcept_Account = "hmfh.api.businessConcept.Account";
        public static final String PHmfh_Api_BusinessConcept_AccountDescription = "hmfh.api.businessConcept.AccountDescription";
        public static final String PHmfh_Api_BusinessConcept_AccountHierarchy = "hmfh.api.businessConcept.AccountHierarchy";
        public static final String PHmfh_Api_BusinessConcept_AccountSetting = "hmfh.api.businessConcept.AccountSetting";
        /**
         * The four Custom families have the same shape as Account, differing only in the digit in
         * the key.
         */
        public static final String PHmfh_Api_BusinessConcept_Custom1 = "hmfh.api.businessConcept.Custom1";
        public static final String PHmfh_Api_BusinessConcept_Custom1Description = "hmfh.api.businessConcept.Custom1Description";
        public static final String PHmfh_Api_BusinessConcept_Custom1Hierarchy = "hmfh.api.businessConcept.Custom1Hierarchy";
        public static final String PHmfh_Api_BusinessConcept_Custom1Setting = "hmfh.api.businessConcept.Custom1Setting";
        public static final String PHmfh_Api_BusinessConcept_Custom2 = "hmfh.api.businessConcept.Custom2";
        public static final String PHmfh_Api_BusinessConcept_Custom2Description = "hmfh.api.businessConcept.Custom2Description";
        public static final String PHmfh_Api_BusinessConcept_Custom2Hierarchy = "hmfh.api.businessConcept.Custom2Hierarchy";
        public static final String PHmfh_Api_BusinessConcept_Custom2Setting = "hmfh.api.businessConcept.Custom2Setting";
        public static final String PHmfh_Api_BusinessConcept_Custom3 = "hmfh.api.businessConcept.Custom3";
        public static final String PHmfh_Api_BusinessConcept_Custom3Description = "hmfh.api.businessConcept.Custom3Description";
        public static final String PHmfh_Api_BusinessConcept_Custom3Hierarchy = "hmfh.api.businessConcept.Custom3Hierarchy";
        public static final String PHmfh_Api_BusinessConcept_Custom3Setting = "hmfh.api.businessConcept.Custom3Setting";
        public static final String PHmfh_Api_BusinessConcept_Custom4 = "hmfh.api.businessConcept.Custom4";
        public static final String PHmfh_Api_BusinessConcept_Custom4Description = "hmfh.api.businessConcept.Custom4Description";
        public static final String PHmfh_Api_BusinessConcept_Custom4Hierarchy = "hmfh.api.businessConcept.Custom4Hierarchy";
        public static final String PHmfh_Api_BusinessConcept_Custom4Setting = "hmfh.api.businessConcept.Custom4Setting";
        /**
         * CustomDimension stands alone, with no Description, Hierarchy or Setting key beside it.
         */
        public static final String PHmfh_Api_BusinessConcept_CustomDimension = "hmfh.api.businessConcept.CustomDimension";
        public static final String PHmfh_Api_BusinessConcept_Entity = "hmfh.api.businessConcept.Entity";
        public static final String PHmfh_Api_BusinessConcept_EntityDescription = "hmfh.api.businessConcept.EntityDescription";
        public static final String PHmfh_Api_BusinessConcept_EntityHierarchy = "hmfh.api.businessConcept.EntityHierarchy";
        public static final String PHmfh_Api_BusinessConcept_EntitySetting = "hmfh.api.businessConcept.EntitySetting";
        public static final String PHmfh_Api_BusinessConcept_Period = "hmfh.api.businessConcept.Period";
        public static final String PHmfh_Api_BusinessConcept_PeriodDescription = "hmfh.api.businessConcept.PeriodDescription";
        public static final String PHmfh_Api_BusinessConcept_PeriodHierarchy = "hmfh.api.businessConcept.PeriodHierarchy";
        public static final String PHmfh_Api_BusinessConcept_PeriodSetting = "hmfh.api.businessConcept.PeriodSetting";
        public static final String PHmfh_Api_BusinessConcept_Scenario = "hmfh.api.businessConcept.Scenario";
        public static final String PHmfh_Api_BusinessConcept_ScenarioDescription = "hmfh.api.businessConcept.ScenarioDescription";
        public static final String PHmfh_Api_BusinessConcept_ScenarioHierarchy = "hmfh.api.businessConcept.ScenarioHierarchy";
        public static final String PHmfh_Api_BusinessConcept_ScenarioSetting = "hmfh.api.businessConcept.ScenarioSetting";
        /**
         * Table is the other standalone key, with no variants.
         */
        public static final String PHmfh_Api_BusinessConcept_Table = "hmfh.api.businessConcept.Table";
        /**
         * The Year family closes the constants with the same four-key pattern.
         */
        public static final String PHmfh_Api_BusinessConcept_Year = "hmfh.api.businessConcept.Year";
        public static final String PHmfh_Api_BusinessConcept_YearDescription = "hmfh.api.businessConcept.YearDescription";
        public static final String PHmfh_Api_BusinessConcept_YearHierarchy = "hmfh.api.businessConcept.YearHierarchy";
        public static final String PHmfh_Api_BusinessConcept_YearSetting = "hmfh.api.businessConcept.YearSetting";
        /**
         * Each call allocates a fresh empty argument array and a new INFO-severity reference, so
         * two calls never return the same object. The key literal repeats the text of
         * PHmfh_Api_BusinessConcept_Account instead of reading the constant.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Account() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Account", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Built the same way as the Account getter; only the key changes, here to the Description
         * variant paired with PHmfh_Api_BusinessConcept_AccountDescription.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_AccountDescription() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.AccountDescription", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Account Hierarchy message; the empty argument array supplies no substitution values, and
         * the severity stays INFO, as it does in every getter here.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_AccountHierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.AccountHierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Account Setting message; every getter passes the same base name and loader and differs
         * only in the key string.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_AccountSetting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.AccountSetting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Starts the Custom1 family, which repeats the Account pattern of plain, Description,
         * Hierarchy and Setting keys.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom1() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom1", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom1 Description; the literal must stay equal to
         * PHmfh_Api_BusinessConcept_Custom1Description so that code using the constant and code
         * using this getter refer to the same message.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom1Description() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom1Description", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom1 Hierarchy; a new reference is returned on each call rather than a cached one, so
         * keeping it between calls is up to the caller.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom1Hierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom1Hierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom1 Setting closes the first custom family, with INFO severity and no arguments.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom1Setting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom1Setting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom2 family begins; it is identical to Custom1 apart from the digit, giving the key
         * hmfh.api.businessConcept.Custom2 here.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom2() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom2", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom2 Description; the key and base name are passed as literals, so renaming BASE_NAME
         * leaves this getter unchanged.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom2Description() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom2Description", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom2 Hierarchy uses the same five arguments as every getter: severity, key, base
         * name, empty array and class loader.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom2Hierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom2Hierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom2 Setting is the last of the Custom2 family; its key matches
         * PHmfh_Api_BusinessConcept_Custom2Setting.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom2Setting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom2Setting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom3 family begins with the key hmfh.api.businessConcept.Custom3, which matches
         * PHmfh_Api_BusinessConcept_Custom3.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom3() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom3", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom3 Description; the zero-length array is created on each call even though nothing
         * is ever placed in it.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom3Description() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom3Description", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom3 Hierarchy; like its siblings, it carries no parameters, so the message text
         * comes from the key alone.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom3Hierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom3Hierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom3 Setting closes the third custom family.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom3Setting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom3Setting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom4 begins the last numbered custom family; this class defines no key past Custom4.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom4() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom4", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom4 Description, built exactly like the other Description getters, with only the
         * digit in the key changed.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom4Description() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom4Description", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom4 Hierarchy; its key literal pairs with
         * PHmfh_Api_BusinessConcept_Custom4Hierarchy.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom4Hierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom4Hierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Custom4 Setting ends the numbered custom families before the standalone CustomDimension
         * key.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Custom4Setting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Custom4Setting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * CustomDimension has only this plain getter, unlike the four-getter families around it.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_CustomDimension() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.CustomDimension", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Entity family begins; it follows the same plain, Description, Hierarchy and Setting
         * order as Account.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Entity() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Entity", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Entity Description; the key literal matches PHmfh_Api_BusinessConcept_EntityDescription.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_EntityDescription() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.EntityDescription", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Entity Hierarchy; each call builds its own reference, with no shared state between
         * calls.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_EntityHierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.EntityHierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Entity Setting closes the Entity family.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_EntitySetting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.EntitySetting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Period family begins, using the key hmfh.api.businessConcept.Period.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Period() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Period", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Period Description, with INFO severity and no arguments, like every other getter.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_PeriodDescription() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.PeriodDescription", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Period Hierarchy; its literal must track PHmfh_Api_BusinessConcept_PeriodHierarchy if
         * either changes.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_PeriodHierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.PeriodHierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Period Setting closes the Period family.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_PeriodSetting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.PeriodSetting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Scenario family begins with the same four-getter pattern.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Scenario() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Scenario", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Scenario Description; the base-name literal here is the same text as BASE_NAME.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_ScenarioDescription() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.ScenarioDescription", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Scenario Hierarchy, paired with PHmfh_Api_BusinessConcept_ScenarioHierarchy.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_ScenarioHierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.ScenarioHierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Scenario Setting closes the Scenario family.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_ScenarioSetting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.ScenarioSetting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Table is a standalone getter like CustomDimension, with no Description, Hierarchy or
         * Setting counterpart.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Table() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Table", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Year family begins; it is the last family in the class.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_Year() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.Year", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Year Description; its key literal matches PHmfh_Api_BusinessConcept_YearDescription.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_YearDescription() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.YearDescription", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Year Hierarchy; it is built from the same base name and loader as every other getter.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_YearHierarchy() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.YearHierarchy", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

        /**
         * Last getter. Adding a key means adding both a constant above and a getter of this shape
         * that repeats the same key literal.
         */
        public static UserMessageRef get_Hmfh_Api_BusinessConcept_YearSetting() {
            Object[] ps = new Object[0];
            return new UserMessageRefXML(Severity.INFO, "hmfh.api.businessConcept.YearSetting", "com.valbenia.addon.hmfh.APIInfoMessages", ps, CLASS_LOADER);
        }

    }
