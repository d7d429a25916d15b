package com.valbenia.addon.tese.help;

import com.valbenia.i18n.LinkToDocumentation;

/**
 * The Class LinksToDocumentation.
 */
public final class LinksToDocumentation {
    
    /** The Constant LICENCE_LINK. */
    public static final LinkToDocumentation LICENCE_LINK = new LinkToDocumentation("license/license.html",
            null,
            false);

    /** The Constant DOCUMENTATION_INDEX. */
    public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation("index.html",
            null,
            false);

    /**
     * The Class RELEASE_NOTES.
     */
    public static final class RELEASE_NOTES {
    
        /** The Constant RELEASE_NOTES. */
        public static final LinkToDocumentation RELEASE_NOTES = new LinkToDocumentation("release_notes/release_notes.html",
                null,
                false);
    
        /** The Constant RELEASE_NOTES_BUG_14213. */
        public static final LinkToDocumentation RELEASE_NOTES_BUG_14213 = new LinkToDocumentation("release_notes/release_notes.html",
                "bug_14213",
                false);
    
        /** The Constant LASTEST_RELEASE_NOTES. */
        public static final LinkToDocumentation LASTEST_RELEASE_NOTES = new LinkToDocumentation("release_notes/lastest_release_notes.html",
                null,
                false);
    
        /** The Constant RELEASE_NOTES_BUG_12526. */
        public static final LinkToDocumentation RELEASE_NOTES_BUG_12526 = new LinkToDocumentation("release_notes/release_notes.html",
                "bug_12526",
                false);
    
        /** The Constant RELEASE_NOTES_BUG_12568. */
        public static final LinkToDocumentation RELEASE_NOTES_BUG_12568 = new LinkToDocumentation("release_notes/release_notes.html",
                "bug_12568",
                false);
    
        /** The Constant RELEASE_NOTES_BUG_12833. */
        public static final LinkToDocumentation RELEASE_NOTES_BUG_12833 = new LinkToDocumentation("release_notes/release_notes.html",
                "bug_12833",
                false);
    }

    /**
     * The Class CONTENT.
     */
    public static final class CONTENT {
    
        /** The Constant INDEX. */
        public static final LinkToDocumentation INDEX = new LinkToDocumentation("content/index.html",
                null,
                false);
    }

    /**
     * The Class USER_GUIDE.
     */
    public static final class USER_GUIDE {
    
        /** The Constant USER_ABOUT_USER_OVERVIEW_TOP. */
        public static final LinkToDocumentation USER_ABOUT_USER_OVERVIEW_TOP = new LinkToDocumentation("user_guide/user_about.html",
                "user_overview_top",
                false);
    
        /** The Constant USER_API. */
        public static final LinkToDocumentation USER_API = new LinkToDocumentation("user_guide/user_api.html",
                null,
                false);
    
        /** The Constant USER_API_API_INFORMATIONSEARCH_TOPPAGE. */
        public static final LinkToDocumentation USER_API_API_INFORMATIONSEARCH_TOPPAGE = new LinkToDocumentation("user_guide/user_api.html",
                "Api_informationSearch_topPage",
                false);
    
        /** The Constant USER_USING_SEARCH_USER_USING_HISTORY. */
        public static final LinkToDocumentation USER_USING_SEARCH_USER_USING_HISTORY = new LinkToDocumentation("user_guide/user_using_search.html",
                "user_using_history",
                false);
    
        /** The Constant USER_KNOWN_LIMITATIONS. */
        public static final LinkToDocumentation USER_KNOWN_LIMITATIONS = new LinkToDocumentation("user_guide/user_known_limitations.html",
                null,
                false);
    
        /** The Constant USER_KNOWN_LIMITATIONS_KNOWNLIMITATIONS_INFORMATIONSEARCH_TOPPAGE. */
        public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_KNOWNLIMITATIONS_INFORMATIONSEARCH_TOPPAGE = new LinkToDocumentation("user_guide/user_known_limitations.html",
                "KnownLimitations_informationSearch_topPage",
                false);
    
        /** The Constant USER_USING_SEARCH. */
        public static final LinkToDocumentation USER_USING_SEARCH = new LinkToDocumentation("user_guide/user_using_search.html",
                null,
                false);
    
        /** The Constant USER_ABOUT. */
        public static final LinkToDocumentation USER_ABOUT = new LinkToDocumentation("user_guide/user_about.html",
                null,
                false);
    
        /** The Constant USER_USING_SEARCH_USER_USING_EXECUTION. */
        public static final LinkToDocumentation USER_USING_SEARCH_USER_USING_EXECUTION = new LinkToDocumentation("user_guide/user_using_search.html",
                "user_using_execution",
                false);
    
        /** The Constant USER_USING_SEARCH_USER_USING_TOP. */
        public static final LinkToDocumentation USER_USING_SEARCH_USER_USING_TOP = new LinkToDocumentation("user_guide/user_using_search.html",
                "user_using_top",
                false);
    
        /** The Constant USER_USING_SEARCH_USER_USING_FILTERING. */
        public static final LinkToDocumentation USER_USING_SEARCH_USER_USING_FILTERING = new LinkToDocumentation("user_guide/user_using_search.html",
                "user_using_filtering",
                false);
    
        /** The Constant USER_USING_SEARCH_SEARCHINRESTF31_13. */
        public static final LinkToDocumentation USER_USING_SEARCH_SEARCHINRESTF31_13 = new LinkToDocumentation("user_guide/user_using_search.html",
                "SearchInRestf31_13",
                false);
    
        /** The Constant USER_CONFIGURING. */
        public static final LinkToDocumentation USER_CONFIGURING = new LinkToDocumentation("user_guide/user_configuring.html",
                null,
                false);
    
        /** The Constant USER_CONFIGURING_CONFIGURINGINFORMATIONSEARCH_INFORMATIONSEARCH_TOPPAGE. */
        public static final LinkToDocumentation USER_CONFIGURING_CONFIGURINGINFORMATIONSEARCH_INFORMATIONSEARCH_TOPPAGE = new LinkToDocumentation("user_guide/user_configuring.html",
                "ConfiguringInformationSearch_informationSearch_topPage",
                false);
    
        /** The Constant USER_CONFIGURING_ENABLINGSYNONYMSFORINFORMATIONSEARCH226F_32. */
        public static final LinkToDocumentation USER_CONFIGURING_ENABLINGSYNONYMSFORINFORMATIONSEARCH226F_32 = new LinkToDocumentation("user_guide/user_configuring.html",
                "EnablingSynonymsForInformationSearch226f_32",
                false);
    
        /** The Constant USER_CONFIGURING_EXECUTION239E_27. */
        public static final LinkToDocumentation USER_CONFIGURING_EXECUTION239E_27 = new LinkToDocumentation("user_guide/user_configuring.html",
                "Execution239e_27",
                false);
    
        /** The Constant USER_CONFIGURING_RESULTC2A_29. */
        public static final LinkToDocumentation USER_CONFIGURING_RESULTC2A_29 = new LinkToDocumentation("user_guide/user_configuring.html",
                "Resultc2a_29",
                false);
    
        /** The Constant USER_CONFIGURING_USER_CONFIG_EXECUTION_GROUP. */
        public static final LinkToDocumentation USER_CONFIGURING_USER_CONFIG_EXECUTION_GROUP = new LinkToDocumentation("user_guide/user_configuring.html",
                "user_config_execution_group",
                false);
    
        /** The Constant USER_CONFIGURING_KEYWORD6CD_30. */
        public static final LinkToDocumentation USER_CONFIGURING_KEYWORD6CD_30 = new LinkToDocumentation("user_guide/user_configuring.html",
                "Keyword6cd_30",
                false);
    
        /** The Constant USER_CONFIGURING_ALGORITHMS1BC5_23. */
        public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS1BC5_23 = new LinkToDocumentation("user_guide/user_configuring.html",
                "Algorithms1bc5_23",
                false);
    
        /** The Constant USER_CONFIGURING_SYNONYMMANAGEMENT1B8A_31. */
        public static final LinkToDocumentation USER_CONFIGURING_SYNONYMMANAGEMENT1B8A_31 = new LinkToDocumentation("user_guide/user_configuring.html",
                "SynonymManagement1b8a_31",
                false);
    
        /** The Constant USER_CONFIGURING_SEARCHCRITERIAONMETADATA12D1_26. */
        public static final LinkToDocumentation USER_CONFIGURING_SEARCHCRITERIAONMETADATA12D1_26 = new LinkToDocumentation("user_guide/user_configuring.html",
                "SearchCriteriaOnMetadata12d1_26",
                false);
    
        /** The Constant USER_CONFIGURING_CONFIGURATION1858_18. */
        public static final LinkToDocumentation USER_CONFIGURING_CONFIGURATION1858_18 = new LinkToDocumentation("user_guide/user_configuring.html",
                "Configuration1858_18",
                false);
    
        /** The Constant USER_CONFIGURING_USERPREFERENCE9AC_28. */
        public static final LinkToDocumentation USER_CONFIGURING_USERPREFERENCE9AC_28 = new LinkToDocumentation("user_guide/user_configuring.html",
                "UserPreference9ac_28",
                false);
    
        /** The Constant USER_CONFIGURING_POPULATESYNONYMGROUPC18_35. */
        public static final LinkToDocumentation USER_CONFIGURING_POPULATESYNONYMGROUPC18_35 = new LinkToDocumentation("user_guide/user_configuring.html",
                "PopulateSynonymGroupc18_35",
                false);
    
        /** The Constant USER_CONFIGURING_GLOBALVIEW23EB_17. */
        public static final LinkToDocumentation USER_CONFIGURING_GLOBALVIEW23EB_17 = new LinkToDocumentation("user_guide/user_configuring.html",
                "GlobalView23eb_17",
                false);
    
        /** The Constant USER_CONFIGURING_SAMPLE. */
        public static final LinkToDocumentation USER_CONFIGURING_SAMPLE = new LinkToDocumentation("user_guide/user_configuring_sample.html",
                null,
                false);
    
        /** The Constant USER_CONFIGURING_SAMPLE_SEARCHSENSITIVITY2675_14. */
        public static final LinkToDocumentation USER_CONFIGURING_SAMPLE_SEARCHSENSITIVITY2675_14 = new LinkToDocumentation("user_guide/user_configuring_sample.html",
                "SearchSensitivity2675_14",
                false);
    
        /** The Constant USER_CONFIGURING_SYNONYMS. */
        public static final LinkToDocumentation USER_CONFIGURING_SYNONYMS = new LinkToDocumentation("user_guide/user_configuring_synonyms.html",
                null,
                false);
    
        /** The Constant USER_CONFIGURING_ALGORITHMS. */
        public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS = new LinkToDocumentation("user_guide/user_configuring_algorithms.html",
                null,
                false);
    
        /** The Constant USER_CONFIGURING_EXTENDING_EBX_USER_CONFIGURING_EXTENDING_TOP. */
        public static final LinkToDocumentation USER_CONFIGURING_EXTENDING_EBX_USER_CONFIGURING_EXTENDING_TOP = new LinkToDocumentation("user_guide/user_configuring_extending_ebx.html",
                "user_configuring_extending_top",
                false);
    
        /** The Constant USER_CONFIGURING_OVERVIEW. */
        public static final LinkToDocumentation USER_CONFIGURING_OVERVIEW = new LinkToDocumentation("user_guide/user_configuring_overview.html",
                null,
                false);
    
        /** The Constant USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_JAPANESE_ALGORITHMS. */
        public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_JAPANESE_ALGORITHMS = new LinkToDocumentation("user_guide/user_configuring_algorithms.html",
                "user_configuring_japanese_algorithms",
                false);
    
        /** The Constant USER_CONFIGURING_SYNONYMS_USER_CONFIGURING_SYNONYMS_TOP. */
        public static final LinkToDocumentation USER_CONFIGURING_SYNONYMS_USER_CONFIGURING_SYNONYMS_TOP = new LinkToDocumentation("user_guide/user_configuring_synonyms.html",
                "user_configuring_synonyms_top",
                false);
    
        /** The Constant USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_TOP. */
        public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_TOP = new LinkToDocumentation("user_guide/user_configuring_algorithms.html",
                "user_configuring_algorithms_top",
                false);
    
        /** The Constant USER_CONFIGURING_PREFERENCES_USER_CONFIGURING_PREFERENCES_TOP. */
        public static final LinkToDocumentation USER_CONFIGURING_PREFERENCES_USER_CONFIGURING_PREFERENCES_TOP = new LinkToDocumentation("user_guide/user_configuring_preferences.html",
                "user_configuring_preferences_top",
                false);
    
        /** The Constant USER_CONFIGURING_EXTENDING_EBX. */
        public static final LinkToDocumentation USER_CONFIGURING_EXTENDING_EBX = new LinkToDocumentation("user_guide/user_configuring_extending_ebx.html",
                null,
                false);
    
        /** The Constant USER_CONFIGURING_OVERVIEW_USER_CONFIGURING_TOP. */
        public static final LinkToDocumentation USER_CONFIGURING_OVERVIEW_USER_CONFIGURING_TOP = new LinkToDocumentation("user_guide/user_configuring_overview.html",
                "user_configuring_top",
                false);
    
        /** The Constant USER_CONFIGURING_PREFERENCES. */
        public static final LinkToDocumentation USER_CONFIGURING_PREFERENCES = new LinkToDocumentation("user_guide/user_configuring_preferences.html",
                null,
                false);
    
        /** The Constant USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_NUMBER. */
        public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_NUMBER = new LinkToDocumentation("user_guide/user_configuring_algorithms.html",
                "user_configuring_algorithms_number",
                false);
    
        /** The Constant USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_OVERVIEW. */
        public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_OVERVIEW = new LinkToDocumentation("user_guide/user_configuring_algorithms.html",
                "user_configuring_algorithms_overview",
                false);
    
        /** The Constant USER_CONFIGURING_WEBSERVICES. */
        public static final LinkToDocumentation USER_CONFIGURING_WEBSERVICES = new LinkToDocumentation("user_guide/user_configuring_webservices.html",
                null,
                false);
    
        /** The Constant USER_CONFIGURING_WEBSERVICES_USER_CONFIGURING_WEBSERVICES_TOP. */
        public static final LinkToDocumentation USER_CONFIGURING_WEBSERVICES_USER_CONFIGURING_WEBSERVICES_TOP = new LinkToDocumentation("user_guide/user_configuring_webservices.html",
                "user_configuring_webservices_top",
                false);
    
        /** The Constant USER_CONFIGURING_SAMPLE_USER_CONFIGURING_SAMPLE_OVERVIEW_TOP. */
        public static final LinkToDocumentation USER_CONFIGURING_SAMPLE_USER_CONFIGURING_SAMPLE_OVERVIEW_TOP = new LinkToDocumentation("user_guide/user_configuring_sample.html",
                "user_configuring_sample_overview_top",
                false);
    
        /** The Constant USER_CONFIGURING_SAMPLE_USER_CONFIGURING_OVERVIEW. */
        public static final LinkToDocumentation USER_CONFIGURING_SAMPLE_USER_CONFIGURING_OVERVIEW = new LinkToDocumentation("user_guide/user_configuring_sample.html",
                "user_configuring_overview",
                false);
    
        /** The Constant USER_CONFIGURING_SAMPLE_USER_CONFIGURING_EXAMPLE. */
        public static final LinkToDocumentation USER_CONFIGURING_SAMPLE_USER_CONFIGURING_EXAMPLE = new LinkToDocumentation("user_guide/user_configuring_sample.html",
                "user_configuring_example",
                false);
    
        /** The Constant USER_CONFIGURING_SYNONYMS_ENABLINGSYNONYMSFORINFORMATIONSEARCH226F_32. */
        public static final LinkToDocumentation USER_CONFIGURING_SYNONYMS_ENABLINGSYNONYMSFORINFORMATIONSEARCH226F_32 = new LinkToDocumentation("user_guide/user_configuring_synonyms.html",
                "EnablingSynonymsForInformationSearch226f_32",
                false);
    
        /** The Constant USER_CONFIGURING_SYNONYMS_SYNONYMMANAGEMENT1B8A_31. */
        public static final LinkToDocumentation USER_CONFIGURING_SYNONYMS_SYNONYMMANAGEMENT1B8A_31 = new LinkToDocumentation("user_guide/user_configuring_synonyms.html",
                "SynonymManagement1b8a_31",
                false);
    
        /** The Constant USER_CONFIGURING_FILTERING_USER_CONFIGURING_FILTERING_TOP. */
        public static final LinkToDocumentation USER_CONFIGURING_FILTERING_USER_CONFIGURING_FILTERING_TOP = new LinkToDocumentation("user_guide/user_configuring_filtering.html",
                "user_configuring_filtering_top",
                false);
    
        /** The Constant USER_CONFIGURING_FILTERING. */
        public static final LinkToDocumentation USER_CONFIGURING_FILTERING = new LinkToDocumentation("user_guide/user_configuring_filtering.html",
                null,
                false);
    
    }

    /**
     * The Class WHATS_NEW.
     */
    public static final class WHATS_NEW {
    
        /** The Constant WHATS_NEW_FEATURES_WHATS_NEW_PERMISSIONS. */
        public static final LinkToDocumentation WHATS_NEW_FEATURES_WHATS_NEW_PERMISSIONS = new LinkToDocumentation("whats_new/whats_new_features.html",
                "whats_new_permissions",
                false);
    
        /** The Constant WHATS_NEW_INTERFACE. */
        public static final LinkToDocumentation WHATS_NEW_INTERFACE = new LinkToDocumentation("whats_new/whats_new_interface.html",
                null,
                false);
    
        /** The Constant WHATS_NEW_FEATURES_WHATS_NEW_SEARCH_SORT. */
        public static final LinkToDocumentation WHATS_NEW_FEATURES_WHATS_NEW_SEARCH_SORT = new LinkToDocumentation("whats_new/whats_new_features.html",
                "whats_new_search_sort",
                false);
    
        /** The Constant WHATS_NEW_FEATURES. */
        public static final LinkToDocumentation WHATS_NEW_FEATURES = new LinkToDocumentation("whats_new/whats_new_features.html",
                null,
                false);
    
        /** The Constant WHATS_NEW_FEATURES_WHATS_NEW_SEARCH_HISTORY. */
        public static final LinkToDocumentation WHATS_NEW_FEATURES_WHATS_NEW_SEARCH_HISTORY = new LinkToDocumentation("whats_new/whats_new_features.html",
                "whats_new_search_history",
                false);
    }

    
    /**
     * The Class REFERENCE_GUIDE.
     */
    public static final class REFERENCE_GUIDE {
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_REFERENCE_CONFIGURATION_DOMAIN_ALGORITHMS. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_REFERENCE_CONFIGURATION_DOMAIN_ALGORITHMS = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "reference_configuration_domain_algorithms",
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                null,
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_CONFIGURINGSEARCHCRITERIAONDATA8FC_19. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_CONFIGURINGSEARCHCRITERIAONDATA8FC_19 = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "ConfiguringSearchCriteriaOnData8fc_19",
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_USINGTABLETOCONFIGURESEARCH1330_20. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_USINGTABLETOCONFIGURESEARCH1330_20 = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "UsingTableToConfigureSearch1330_20",
                false);
    
        /** The Constant REFERENCE_EXECUTION_DOMAIN. */
        public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN = new LinkToDocumentation("reference_guide/reference_execution_domain.html",
                null,
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_FILTEREDVALUE1AB1_22. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_FILTEREDVALUE1AB1_22 = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "FilteredValue1ab1_22",
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_FIELDB3A_21. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_FIELDB3A_21 = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "Fieldb3a_21",
                false);
    
        /** The Constant REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_OVERVIEW. */
        public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_OVERVIEW = new LinkToDocumentation("reference_guide/reference_execution_domain.html",
                "reference_execution_overview",
                false);
    
        /** The Constant REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_HISTORY_TABLE. */
        public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_HISTORY_TABLE = new LinkToDocumentation("reference_guide/reference_execution_domain.html",
                "reference_execution_history_table",
                false);
    
        /** The Constant REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_USER_PREFERENCE_TABLE. */
        public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_USER_PREFERENCE_TABLE = new LinkToDocumentation("reference_guide/reference_execution_domain.html",
                "reference_execution_user_preference_table",
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_FILTEREDVALUEGROUP23AB_25. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_FILTEREDVALUEGROUP23AB_25 = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "FilteredValueGroup23ab_25",
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_SYNONYME70_33. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_SYNONYME70_33 = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "Synonyme70_33",
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_POPULATESYNONYMGROUPC18_35. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_POPULATESYNONYMGROUPC18_35 = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "PopulateSynonymGroupc18_35",
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_SYNONYMGROUPB70_34. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_SYNONYMGROUPB70_34 = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "SynonymGroupb70_34",
                false);
    
        /** The Constant REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_DOMAIN_TOP. */
        public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_DOMAIN_TOP = new LinkToDocumentation("reference_guide/reference_execution_domain.html",
                "reference_execution_domain_top",
                false);
    
        /** The Constant REFERENCE_CONFIGURATION_DOMAIN_REFERENCE_CONFIGURATION_DOMAIN_TOP. */
        public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_REFERENCE_CONFIGURATION_DOMAIN_TOP = new LinkToDocumentation("reference_guide/reference_configuration_domain.html",
                "reference_configuration_domain_top",
                false);
    
    }

}
