/*
 * Holds a fixed catalogue of LinkToDocumentation constants. Each is built once, when its enclosing
 * class is initialized, from three arguments: a relative .html path, a second string that is null
 * for whole-page entries, and a boolean flag. The outer class holds two entries with the flag
 * false. The nested classes group entries by the first folder of their path and always pass true.
 * There are no methods and no mutable state. Callers only read the shared static final fields, so
 * renaming a documentation file means editing every constant that repeats its path.
 */
package com.valbenia.addon.tese.help;

import com.valbenia.i18n.LinkToDocumentation;

/**
 * Only static fields live here, so nothing depends on call order. Each nested class is initialized
 * the first time one of its own fields is read, because these initializers are not compile-time
 * constants.
 */
public final class LinksToDocumentationAdvanced
{
  
  
  /**
   * Points at index.html at the root of the documentation tree, with no second string. Its flag is
   * false, unlike every entry in the nested classes, which all pass true.
   */
  public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation (
                                                                                            "index.html" ,
                                                                                          null ,
                                                                                          false );
  
  /**
   * Has the same shape as DOCUMENTATION_INDEX: a root-relative path, this time under license/, a
   * null second string and the flag false.
   */
  public static final LinkToDocumentation LICENCE_LINK = new LinkToDocumentation (
                                                                                    "license/license.html" ,
                                                                                  null ,
                                                                                  false );
  
  // (D)ITA.CONTENT
  
  public final static class CONTENT
    {
    
    /**
     * CONTENT holds a single entry, the index page of the content folder. It passes true where
     * DOCUMENTATION_INDEX passes false, so the two are not interchangeable even though both name
     * an index.html.
     */
    public static final LinkToDocumentation INDEX = 
    new LinkToDocumentation("content/index.html", null, true);
    
    }
  
  // (D)ITA.REFERENCE_GUIDE
  
  public final static class REFERENCE_GUIDE
    {
    
    /**
     * Naming rule used from here to the end of the file: the constant for a whole page is the page
     * file name upper-cased, with a null second string. Each further constant is the page name, an
     * underscore and the second string upper-cased. For example,
     * reference_configuration_domain.html with Fieldb3a_21 gives
     * REFERENCE_CONFIGURATION_DOMAIN_FIELDB3A_21.
     */
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", null, true);
    
    /**
     * Every entry down to REFERENCE_CONFIGURATION_DOMAIN_REFERENCE_CONFIGURATION_DOMAIN_TOP
     * repeats the same path literal and differs only in the second argument. A page rename must
     * therefore be applied to each of them by hand.
     */
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_CONFIGURINGSEARCHCRITERIAONDATA8FC_19 = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "ConfiguringSearchCriteriaOnData8fc_19", true);
    
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_FIELDB3A_21 = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "Fieldb3a_21", true);
    
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_FILTEREDVALUE1AB1_22 = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "FilteredValue1ab1_22", true);
    
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_FILTEREDVALUEGROUP23AB_25 = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "FilteredValueGroup23ab_25", true);
    
    /**
     * The second string PopulateSynonymGroupc18_35 is also used by
     * USER_GUIDE.USER_CONFIGURING_POPULATESYNONYMGROUPC18_35 with a different page. The two
     * constants are separate objects built by separate constructor calls.
     */
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_POPULATESYNONYMGROUPC18_35 = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "PopulateSynonymGroupc18_35", true);
    
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_SYNONYMGROUPB70_34 = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "SynonymGroupb70_34", true);
    
    /**
     * Entries on a page are laid out by their second string in character-code order, where
     * uppercase letters sort before lowercase. That is why SynonymGroupb70_34 comes before
     * Synonyme70_33: 'G' is below 'e'.
     */
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_SYNONYME70_33 = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "Synonyme70_33", true);
    
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_USINGTABLETOCONFIGURESEARCH1330_20 = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "UsingTableToConfigureSearch1330_20", true);
    
    /**
     * When the second string already begins with the page name, the rule still prefixes the page
     * name. That is why the page name appears twice in this constant and in the _TOP one below.
     */
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_REFERENCE_CONFIGURATION_DOMAIN_ALGORITHMS = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "reference_configuration_domain_algorithms", true);
    
    public static final LinkToDocumentation REFERENCE_CONFIGURATION_DOMAIN_REFERENCE_CONFIGURATION_DOMAIN_TOP = 
    new LinkToDocumentation("reference_guide/reference_configuration_domain.html", "reference_configuration_domain_top", true);
    
    /**
     * Starts the second page in this class. As with the first page, the whole-page entry with a
     * null second string comes before the entries that carry one.
     */
    public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN = 
    new LinkToDocumentation("reference_guide/reference_execution_domain.html", null, true);
    
    public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_DOMAIN_TOP = 
    new LinkToDocumentation("reference_guide/reference_execution_domain.html", "reference_execution_domain_top", true);
    
    /**
     * The four entries on this page all use lowercase second strings, so they follow the plain
     * character order shown in the constructor calls.
     */
    public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_HISTORY_TABLE = 
    new LinkToDocumentation("reference_guide/reference_execution_domain.html", "reference_execution_history_table", true);
    
    public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_OVERVIEW = 
    new LinkToDocumentation("reference_guide/reference_execution_domain.html", "reference_execution_overview", true);
    
    public static final LinkToDocumentation REFERENCE_EXECUTION_DOMAIN_REFERENCE_EXECUTION_USER_PREFERENCE_TABLE = 
    new LinkToDocumentation("reference_guide/reference_execution_domain.html", "reference_execution_user_preference_table", true);
    
    }
  
  // (D)ITA.RELEASE_NOTES
  
  public final static class RELEASE_NOTES
    {
    
    /**
     * This class holds two pages. This page has only a whole-page entry, while release_notes.html
     * below also has targeted entries.
     */
    public static final LinkToDocumentation LASTEST_RELEASE_NOTES = 
    new LinkToDocumentation("release_notes/lastest_release_notes.html", null, true);
    
    public static final LinkToDocumentation RELEASE_NOTES = 
    new LinkToDocumentation("release_notes/release_notes.html", null, true);
    
    /**
     * The remaining entries here share the release_notes.html path and differ only in their second
     * string. The digits in each constant name are copied from that string, not computed.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_12526 = 
    new LinkToDocumentation("release_notes/release_notes.html", "bug_12526", true);
    
    public static final LinkToDocumentation RELEASE_NOTES_BUG_12568 = 
    new LinkToDocumentation("release_notes/release_notes.html", "bug_12568", true);
    
    public static final LinkToDocumentation RELEASE_NOTES_BUG_12833 = 
    new LinkToDocumentation("release_notes/release_notes.html", "bug_12833", true);
    
    public static final LinkToDocumentation RELEASE_NOTES_BUG_14213 = 
    new LinkToDocumentation("release_notes/release_notes.html", "bug_14213", true);
    
    }
  
  // (D)ITA.USER_GUIDE
  
  public final static class USER_GUIDE
    {
    
    /**
     * USER_GUIDE is the largest group. Every page in it has a whole-page constant with a null
     * second string, and each other constant adds a second string to one of those pages.
     */
    public static final LinkToDocumentation USER_ABOUT = 
    new LinkToDocumentation("user_guide/user_about.html", null, true);
    
    public static final LinkToDocumentation USER_ABOUT_USER_OVERVIEW_TOP = 
    new LinkToDocumentation("user_guide/user_about.html", "user_overview_top", true);
    
    public static final LinkToDocumentation USER_API = 
    new LinkToDocumentation("user_guide/user_api.html", null, true);
    
    /**
     * Letter case in the second string is lost in the constant name: Api_informationSearch_topPage
     * becomes API_INFORMATIONSEARCH_TOPPAGE. The exact string has to be read from the constructor
     * call, not rebuilt from the name.
     */
    public static final LinkToDocumentation USER_API_API_INFORMATIONSEARCH_TOPPAGE = 
    new LinkToDocumentation("user_guide/user_api.html", "Api_informationSearch_topPage", true);
    
    public static final LinkToDocumentation USER_CONFIGURING = 
    new LinkToDocumentation("user_guide/user_configuring.html", null, true);
    
    /**
     * Algorithms1bc5_23 is a target inside user_configuring.html. It is not the same as
     * USER_CONFIGURING_ALGORITHMS below, which is the whole user_configuring_algorithms.html page,
     * even though the two names start alike.
     */
    public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS1BC5_23 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "Algorithms1bc5_23", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_CONFIGURATION1858_18 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "Configuration1858_18", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_CONFIGURINGINFORMATIONSEARCH_INFORMATIONSEARCH_TOPPAGE = 
    new LinkToDocumentation("user_guide/user_configuring.html", "ConfiguringInformationSearch_informationSearch_topPage", true);
    
    /**
     * This second string and SynonymManagement1b8a_31 are also paired with
     * user_configuring_synonyms.html further down. Each pairing is its own constant, so editing
     * the path of one page leaves the other untouched.
     */
    public static final LinkToDocumentation USER_CONFIGURING_ENABLINGSYNONYMSFORINFORMATIONSEARCH226F_32 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "EnablingSynonymsForInformationSearch226f_32", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_EXECUTION239E_27 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "Execution239e_27", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_GLOBALVIEW23EB_17 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "GlobalView23eb_17", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_KEYWORD6CD_30 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "Keyword6cd_30", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_POPULATESYNONYMGROUPC18_35 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "PopulateSynonymGroupc18_35", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_RESULTC2A_29 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "Resultc2a_29", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SEARCHCRITERIAONMETADATA12D1_26 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "SearchCriteriaOnMetadata12d1_26", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SYNONYMMANAGEMENT1B8A_31 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "SynonymManagement1b8a_31", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_USERPREFERENCE9AC_28 = 
    new LinkToDocumentation("user_guide/user_configuring.html", "UserPreference9ac_28", true);
    
    /**
     * Last entry for user_configuring.html. Its lowercase second string sorts after every
     * capitalised one in character-code order.
     */
    public static final LinkToDocumentation USER_CONFIGURING_USER_CONFIG_EXECUTION_GROUP = 
    new LinkToDocumentation("user_guide/user_configuring.html", "user_config_execution_group", true);
    
    /**
     * Whole-page entry for user_configuring_algorithms.html. The four entries after it add second
     * strings to the same path.
     */
    public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS = 
    new LinkToDocumentation("user_guide/user_configuring_algorithms.html", null, true);
    
    public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_NUMBER = 
    new LinkToDocumentation("user_guide/user_configuring_algorithms.html", "user_configuring_algorithms_number", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_OVERVIEW = 
    new LinkToDocumentation("user_guide/user_configuring_algorithms.html", "user_configuring_algorithms_overview", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_ALGORITHMS_TOP = 
    new LinkToDocumentation("user_guide/user_configuring_algorithms.html", "user_configuring_algorithms_top", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_ALGORITHMS_USER_CONFIGURING_JAPANESE_ALGORITHMS = 
    new LinkToDocumentation("user_guide/user_configuring_algorithms.html", "user_configuring_japanese_algorithms", true);
    
    /**
     * This page has one whole-page constant and one targeted _TOP constant. The filtering,
     * overview, preferences and webservices pages below use the same pairing.
     */
    public static final LinkToDocumentation USER_CONFIGURING_EXTENDING_EBX = 
    new LinkToDocumentation("user_guide/user_configuring_extending_ebx.html", null, true);
    
    public static final LinkToDocumentation USER_CONFIGURING_EXTENDING_EBX_USER_CONFIGURING_EXTENDING_TOP = 
    new LinkToDocumentation("user_guide/user_configuring_extending_ebx.html", "user_configuring_extending_top", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_FILTERING = 
    new LinkToDocumentation("user_guide/user_configuring_filtering.html", null, true);
    
    public static final LinkToDocumentation USER_CONFIGURING_FILTERING_USER_CONFIGURING_FILTERING_TOP = 
    new LinkToDocumentation("user_guide/user_configuring_filtering.html", "user_configuring_filtering_top", true);
    
    /**
     * USER_CONFIGURING_OVERVIEW names the page user_configuring_overview.html.
     * USER_CONFIGURING_SAMPLE_USER_CONFIGURING_OVERVIEW further down is a different target: a
     * second string on the sample page.
     */
    public static final LinkToDocumentation USER_CONFIGURING_OVERVIEW = 
    new LinkToDocumentation("user_guide/user_configuring_overview.html", null, true);
    
    public static final LinkToDocumentation USER_CONFIGURING_OVERVIEW_USER_CONFIGURING_TOP = 
    new LinkToDocumentation("user_guide/user_configuring_overview.html", "user_configuring_top", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_PREFERENCES = 
    new LinkToDocumentation("user_guide/user_configuring_preferences.html", null, true);
    
    public static final LinkToDocumentation USER_CONFIGURING_PREFERENCES_USER_CONFIGURING_PREFERENCES_TOP = 
    new LinkToDocumentation("user_guide/user_configuring_preferences.html", "user_configuring_preferences_top", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SAMPLE = 
    new LinkToDocumentation("user_guide/user_configuring_sample.html", null, true);
    
    /**
     * user_configuring_sample.html has four targeted entries. As elsewhere, the capitalised second
     * string comes before the lowercase ones.
     */
    public static final LinkToDocumentation USER_CONFIGURING_SAMPLE_SEARCHSENSITIVITY2675_14 = 
    new LinkToDocumentation("user_guide/user_configuring_sample.html", "SearchSensitivity2675_14", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SAMPLE_USER_CONFIGURING_EXAMPLE = 
    new LinkToDocumentation("user_guide/user_configuring_sample.html", "user_configuring_example", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SAMPLE_USER_CONFIGURING_OVERVIEW = 
    new LinkToDocumentation("user_guide/user_configuring_sample.html", "user_configuring_overview", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SAMPLE_USER_CONFIGURING_SAMPLE_OVERVIEW_TOP = 
    new LinkToDocumentation("user_guide/user_configuring_sample.html", "user_configuring_sample_overview_top", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SYNONYMS = 
    new LinkToDocumentation("user_guide/user_configuring_synonyms.html", null, true);
    
    /**
     * Repeats the second strings used earlier with user_configuring.html, now paired with the
     * synonyms page. Choosing the constant therefore decides which page the same target string is
     * combined with.
     */
    public static final LinkToDocumentation USER_CONFIGURING_SYNONYMS_ENABLINGSYNONYMSFORINFORMATIONSEARCH226F_32 = 
    new LinkToDocumentation("user_guide/user_configuring_synonyms.html", "EnablingSynonymsForInformationSearch226f_32", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SYNONYMS_SYNONYMMANAGEMENT1B8A_31 = 
    new LinkToDocumentation("user_guide/user_configuring_synonyms.html", "SynonymManagement1b8a_31", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_SYNONYMS_USER_CONFIGURING_SYNONYMS_TOP = 
    new LinkToDocumentation("user_guide/user_configuring_synonyms.html", "user_configuring_synonyms_top", true);
    
    public static final LinkToDocumentation USER_CONFIGURING_WEBSERVICES = 
    new LinkToDocumentation("user_guide/user_configuring_webservices.html", null, true);
    
    public static final LinkToDocumentation USER_CONFIGURING_WEBSERVICES_USER_CONFIGURING_WEBSERVICES_TOP = 
    new LinkToDocumentation("user_guide/user_configuring_webservices.html", "user_configuring_webservices_top", true);
    
    /**
     * The single targeted entry on this page ends in informationSearch_topPage, like the api and
     * configuring pages. The second string is still written out in full for each page rather than
     * shared.
     */
    public static final LinkToDocumentation USER_KNOWN_LIMITATIONS = 
    new LinkToDocumentation("user_guide/user_known_limitations.html", null, true);
    
    public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_KNOWNLIMITATIONS_INFORMATIONSEARCH_TOPPAGE = 
    new LinkToDocumentation("user_guide/user_known_limitations.html", "KnownLimitations_informationSearch_topPage", true);
    
    /**
     * The five targeted entries after this one all point into user_using_search.html. Only the
     * first of them has a capitalised second string.
     */
    public static final LinkToDocumentation USER_USING_SEARCH = 
    new LinkToDocumentation("user_guide/user_using_search.html", null, true);
    
    public static final LinkToDocumentation USER_USING_SEARCH_SEARCHINRESTF31_13 = 
    new LinkToDocumentation("user_guide/user_using_search.html", "SearchInRestf31_13", true);
    
    public static final LinkToDocumentation USER_USING_SEARCH_USER_USING_EXECUTION = 
    new LinkToDocumentation("user_guide/user_using_search.html", "user_using_execution", true);
    
    public static final LinkToDocumentation USER_USING_SEARCH_USER_USING_FILTERING = 
    new LinkToDocumentation("user_guide/user_using_search.html", "user_using_filtering", true);
    
    public static final LinkToDocumentation USER_USING_SEARCH_USER_USING_HISTORY = 
    new LinkToDocumentation("user_guide/user_using_search.html", "user_using_history", true);
    
    public static final LinkToDocumentation USER_USING_SEARCH_USER_USING_TOP = 
    new LinkToDocumentation("user_guide/user_using_search.html", "user_using_top", true);
    
    }
  
  // (D)ITA.WHATS_NEW
  
  public final static class WHATS_NEW
    {
    
    /**
     * WHATS_NEW follows the same layout: whats_new_features.html with three targeted entries, then
     * a whole-page entry for whats_new_interface.html alone.
     */
    public static final LinkToDocumentation WHATS_NEW_FEATURES = 
    new LinkToDocumentation("whats_new/whats_new_features.html", null, true);
    
    public static final LinkToDocumentation WHATS_NEW_FEATURES_WHATS_NEW_PERMISSIONS = 
    new LinkToDocumentation("whats_new/whats_new_features.html", "whats_new_permissions", true);
    
    public static final LinkToDocumentation WHATS_NEW_FEATURES_WHATS_NEW_SEARCH_HISTORY = 
    new LinkToDocumentation("whats_new/whats_new_features.html", "whats_new_search_history", true);
    
    public static final LinkToDocumentation WHATS_NEW_FEATURES_WHATS_NEW_SEARCH_SORT = 
    new LinkToDocumentation("whats_new/whats_new_features.html", "whats_new_search_sort", true);
    
    /**
     * Last constant in the file. It has no targeted entries after it, so whats_new_interface.html
     * is reachable only as a whole page.
     */
    public static final LinkToDocumentation WHATS_NEW_INTERFACE = 
    new LinkToDocumentation("whats_new/whats_new_interface.html", null, true);
    
    }
  
  }
