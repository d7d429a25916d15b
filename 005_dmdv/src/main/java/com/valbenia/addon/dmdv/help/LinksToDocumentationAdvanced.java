/*
 * Holds a fixed catalogue of documentation links, each a LinkToDocumentation built from a relative
 * HTML path, an optional second string and a boolean flag. Two links sit on the outer class, and
 * the rest are grouped into nested classes whose names match the directory prefix of their paths.
 * Callers read the constants directly, for example
 * LinksToDocumentationAdvanced.USER_GUIDE.USER_ABOUT, and nothing here changes them after class
 * initialization. Each nested class is initialized by the JVM only on first access, so using one
 * group does not construct the objects of the others.
 */
package com.valbenia.addon.dmdv.help;

import com.valbenia.i18n.LinkToDocumentation;

/**
 * Only a namespace: it declares no methods, and every member is a static final constant or a
 * static nested class of such constants.
 */
public final class LinksToDocumentationAdvanced
{

    /**
     * The two outer-level links are the only ones built with false as the third argument; every
     * constant inside the nested classes passes true. A null second argument, as here, marks a
     * link to a whole page rather than to a named point within it.
     */
    public final static LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation("index.html",null,false);
    /**
     * The path sits under license/, a directory that no nested group covers, so this link is kept
     * beside the index at the outer level.
     */
    public final static LinkToDocumentation LICENCE_LINK = new LinkToDocumentation("license/license.html",null,false);


    /**
     * Holds one link, to the index page under the content/ directory, apart from the top-level
     * index above.
     */
    public final static class CONTENT {

        /**
         * Differs from DOCUMENTATION_INDEX in both the path prefix (content/index.html versus
         * index.html) and the flag (true versus false).
         */
        public final static LinkToDocumentation INDEX = new LinkToDocumentation("content/index.html",null,true);

     };


    /**
     * Links into the developer_guide/ directory, with pages listed alphabetically by file name. A
     * page with sections first gets a whole-page constant with a null second argument, then one
     * constant per section string.
     */
    public final static class DEVELOPER_GUIDE {

        /**
         * Pages with no section constants, such as this one, are reachable only as a whole page.
         */
        public final static LinkToDocumentation DEV_DATA_VALUE_FILTERING = new LinkToDocumentation("developer_guide/dev_data_value_filtering.html",null,true);
        public final static LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html",null,true);

        /**
         * Section strings are listed in character-code order, so this mixed-case UI_tab entry
         * comes before the lowercase custom_service, filter, overview and top entries. Each name
         * joins the page name and the section string in upper case, which explains the repeated
         * DEV_DATA_VALUE_RELATIONSHIP prefix.
         */
        public final static LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_UI_TAB = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html","dev_data_value_relationship_UI_tab",true);
        public final static LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_CUSTOM_SERVICE = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html","dev_data_value_relationship_custom_service",true);
        public final static LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_FILTER = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html","dev_data_value_relationship_filter",true);
        public final static LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_OVERVIEW = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html","dev_data_value_relationship_overview",true);
        public final static LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_TOP = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html","dev_data_value_relationship_top",true);

        /**
         * The service and UI pages that follow have no section constants, so only their whole-page
         * links exist.
         */
        public final static LinkToDocumentation DEV_DATA_VALUE_SERVICE = new LinkToDocumentation("developer_guide/dev_data_value_service.html",null,true);
        public final static LinkToDocumentation DEV_DATA_VALUE_UI = new LinkToDocumentation("developer_guide/dev_data_value_ui.html",null,true);
        public final static LinkToDocumentation DEV_EXTERNAL_MODEL = new LinkToDocumentation("developer_guide/dev_external_model.html",null,true);

        /**
         * These three entries repeat the dev_external_model.html path literally. Renaming that
         * file means editing all four constants that share it, including DEV_EXTERNAL_MODEL above.
         */
        public final static LinkToDocumentation DEV_EXTERNAL_MODEL_DEV_EXTERNAL_MODEL_CUSTOM_SERVICE = new LinkToDocumentation("developer_guide/dev_external_model.html","dev_external_model_custom_service",true);
        public final static LinkToDocumentation DEV_EXTERNAL_MODEL_DEV_EXTERNAL_MODEL_OVERVIEW = new LinkToDocumentation("developer_guide/dev_external_model.html","dev_external_model_overview",true);
        public final static LinkToDocumentation DEV_EXTERNAL_MODEL_DEV_EXTERNAL_MODEL_TOP = new LinkToDocumentation("developer_guide/dev_external_model.html","dev_external_model_top",true);

        /**
         * This is the last developer-guide entry because the pages are sorted, not because of any
         * ordering that lookup needs.
         */
        public final static LinkToDocumentation DEV_OVERVIEW = new LinkToDocumentation("developer_guide/dev_overview.html",null,true);

     };


    /**
     * Links into the reference_guide/ directory, covering two pages: ref_data_config_group.html
     * with one section and ref_data_model_config_group.html with seven.
     */
    public final static class REFERENCE_GUIDE {

        /**
         * Whole-page link for the data configuration group. The section constant below reuses the
         * same path with a non-null second string.
         */
        public final static LinkToDocumentation REF_DATA_CONFIG_GROUP = new LinkToDocumentation("reference_guide/ref_data_config_group.html",null,true);

        /**
         * The section string ref_data_config_overview differs from the page name, so the constant
         * name combines both, giving the doubled REF_DATA_CONFIG wording.
         */
        public final static LinkToDocumentation REF_DATA_CONFIG_GROUP_REF_DATA_CONFIG_OVERVIEW = new LinkToDocumentation("reference_guide/ref_data_config_group.html","ref_data_config_overview",true);

        public final static LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html",null,true);

        /**
         * These seven constants all point to the same page and differ only in their section
         * string: config, node, overview, preferences, property, savedgraph and templates, in
         * alphabetical order.
         */
        public final static LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_CONFIG_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html","ref_data_model_config_config_table",true);
        public final static LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_NODE_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html","ref_data_model_config_node_table",true);
        public final static LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_OVERVIEW = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html","ref_data_model_config_overview",true);
        public final static LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_PREFERENCES_GROUP = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html","ref_data_model_config_preferences_group",true);
        public final static LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_PROPERTY_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html","ref_data_model_config_property_table",true);
        public final static LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_SAVEDGRAPH_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html","ref_data_model_config_savedgraph_table",true);
        public final static LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_TEMPLATES_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html","ref_data_model_config_templates_table",true);

     };


    /**
     * Links into the release_notes/ directory. The field RELEASE_NOTES inside it shares the
     * class's name, which Java allows; it is reached as
     * LinksToDocumentationAdvanced.RELEASE_NOTES.RELEASE_NOTES.
     */
    public final static class RELEASE_NOTES {

        /**
         * Whole-page link for latest_release_notes.html, the page the next constant targets with a
         * section string.
         */
        public final static LinkToDocumentation LATEST_RELEASE_NOTES = new LinkToDocumentation("release_notes/latest_release_notes.html",null,true);

        /**
         * The section string latest_release, appended in upper case to the page name, produces
         * this constant name.
         */
        public final static LinkToDocumentation LATEST_RELEASE_NOTES_LATEST_RELEASE = new LinkToDocumentation("release_notes/latest_release_notes.html","latest_release",true);

        /**
         * A separate page from latest_release_notes.html, even though the field name matches its
         * enclosing class.
         */
        public final static LinkToDocumentation RELEASE_NOTES = new LinkToDocumentation("release_notes/release_notes.html",null,true);

        /**
         * The section string releaseNotes is camel case, and upper-casing it without an underscore
         * gives the RELEASENOTES suffix.
         */
        public final static LinkToDocumentation RELEASE_NOTES_RELEASENOTES = new LinkToDocumentation("release_notes/release_notes.html","releaseNotes",true);

     };


    /**
     * Links into the user_guide/ directory, the largest group. Each page's whole-page constant
     * comes first, followed by its section constants sorted by section string. Pages are ordered
     * by file name, from user_about through user_tutorial_view_model.
     */
    public final static class USER_GUIDE {

        /**
         * The three section constants after this one share the user_about.html path.
         */
        public final static LinkToDocumentation USER_ABOUT = new LinkToDocumentation("user_guide/user_about.html",null,true);

        /**
         * The section string starts with an uppercase letter, so in character-code order it comes
         * before dmdv_concepts and user_about_topPage. The constant name upper-cases it and keeps
         * its digits and underscore as they are.
         */
        public final static LinkToDocumentation USER_ABOUT_HOWTHISGUIDEISORGANIZED124D_3 = new LinkToDocumentation("user_guide/user_about.html","HowThisGuideIsOrganized124d_3",true);
        public final static LinkToDocumentation USER_ABOUT_DMDV_CONCEPTS = new LinkToDocumentation("user_guide/user_about.html","dmdv_concepts",true);
        public final static LinkToDocumentation USER_ABOUT_USER_ABOUT_TOPPAGE = new LinkToDocumentation("user_guide/user_about.html","user_about_topPage",true);

        /**
         * The appendix page has three sections (data_model, table_data and top), each listed below
         * as its own constant.
         */
        public final static LinkToDocumentation USER_APPENDIX = new LinkToDocumentation("user_guide/user_appendix.html",null,true);

        public final static LinkToDocumentation USER_APPENDIX_USER_APPENDIX_DATA_MODEL = new LinkToDocumentation("user_guide/user_appendix.html","user_appendix_data_model",true);
        public final static LinkToDocumentation USER_APPENDIX_USER_APPENDIX_TABLE_DATA = new LinkToDocumentation("user_guide/user_appendix.html","user_appendix_table_data",true);
        public final static LinkToDocumentation USER_APPENDIX_USER_APPENDIX_TOP = new LinkToDocumentation("user_guide/user_appendix.html","user_appendix_top",true);

        /**
         * The graph customizing, generating and interacting pages each have four section constants
         * following their whole-page link.
         */
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html",null,true);

        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING_USER_DATA_MODEL_CUSTOMIZE_CONFIGURATION = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html","user_data_model_customize_configuration",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING_USER_DATA_MODEL_CUSTOMIZE_TEMPLATES = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html","user_data_model_customize_templates",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING_USER_DATA_MODEL_CUSTOMIZING_OVERVIEW = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html","user_data_model_customizing_overview",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING_USER_DATA_MODEL_CUSTOMIZING_TOPPAGE = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html","user_data_model_customizing_topPage",true);

        /**
         * The section strings on this page are overview, save_load, visualizing_changes and one
         * ending in topPage, and each is appended in upper case to the page-derived prefix.
         */
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html",null,true);

        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING_USER_DATA_MODEL_GENERATING_OVERVIEW = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html","user_data_model_generating_overview",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING_USER_DATA_MODEL_GENERATING_SAVE_LOAD = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html","user_data_model_generating_save_load",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING_USER_DATA_MODEL_GENERATING_VISUALIZING_CHANGES = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html","user_data_model_generating_visualizing_changes",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING_USER_DATA_MODEL_GRAPH_GENERATING_TOPPAGE = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html","user_data_model_graph_generating_topPage",true);

        /**
         * In the sorted list, the actions and display sections come before the interacting
         * overview and topPage sections.
         */
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html",null,true);

        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING_USER_DATA_MODEL_GRAPH_ACTIONS = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html","user_data_model_graph_actions",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING_USER_DATA_MODEL_GRAPH_DISPLAY = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html","user_data_model_graph_display",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING_USER_DATA_MODEL_INTERACTING_OVERVIEW = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html","user_data_model_interacting_overview",true);
        public final static LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING_USER_DATA_MODEL_INTERACTING_TOPPAGE = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html","user_data_model_interacting_topPage",true);

        /**
         * The clone and delete page has a single section constant, and its section string
         * user_clone_delete_topPage is shorter than the page name.
         */
        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_CLONE_DELETE = new LinkToDocumentation("user_guide/user_data_value_graph_clone_delete.html",null,true);

        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_CLONE_DELETE_USER_CLONE_DELETE_TOPPAGE = new LinkToDocumentation("user_guide/user_data_value_graph_clone_delete.html","user_clone_delete_topPage",true);

        /**
         * The config overview page has one section, whose string user_sample_topPage does not
         * repeat the page name. The constant name still follows the page-then-section pattern.
         */
        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_CONFIG_OVERVIEW = new LinkToDocumentation("user_guide/user_data_value_graph_config_overview.html",null,true);

        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_CONFIG_OVERVIEW_USER_SAMPLE_TOPPAGE = new LinkToDocumentation("user_guide/user_data_value_graph_config_overview.html","user_sample_topPage",true);

        /**
         * Four section constants follow, for generate, generating_topPage, overview and using.
         */
        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html",null,true);

        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_GENERATE = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html","user_data_value_graph_generate",true);
        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_GENERATING_TOPPAGE = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html","user_data_value_graph_generating_topPage",true);
        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_OVERVIEW = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html","user_data_value_graph_overview",true);
        public final static LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_USING = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html","user_data_value_graph_using",true);

        /**
         * The tutorial configuration page has six sections, whose strings range from
         * creating_graph_configuration to user_tutorial_value_graph_overview in sorted order.
         */
        public final static LinkToDocumentation USER_TUTORIAL_CONFIG = new LinkToDocumentation("user_guide/user_tutorial_config.html",null,true);

        public final static LinkToDocumentation USER_TUTORIAL_CONFIG_CREATING_GRAPH_CONFIGURATION = new LinkToDocumentation("user_guide/user_tutorial_config.html","creating_graph_configuration",true);
        public final static LinkToDocumentation USER_TUTORIAL_CONFIG_CREATING_LINK_CONFIGURATION = new LinkToDocumentation("user_guide/user_tutorial_config.html","creating_link_configuration",true);
        public final static LinkToDocumentation USER_TUTORIAL_CONFIG_CREATING_TABLE_CONFIGURATION = new LinkToDocumentation("user_guide/user_tutorial_config.html","creating_table_configuration",true);
        public final static LinkToDocumentation USER_TUTORIAL_CONFIG_GENERATING_DATA_VALUE_GRAPH = new LinkToDocumentation("user_guide/user_tutorial_config.html","generating_data_value_graph",true);
        public final static LinkToDocumentation USER_TUTORIAL_CONFIG_USER_TUTORIAL_START_TOPPAGE = new LinkToDocumentation("user_guide/user_tutorial_config.html","user_tutorial_start_topPage",true);
        public final static LinkToDocumentation USER_TUTORIAL_CONFIG_USER_TUTORIAL_VALUE_GRAPH_OVERVIEW = new LinkToDocumentation("user_guide/user_tutorial_config.html","user_tutorial_value_graph_overview",true);

        /**
         * Each of the intro, setup and view-model tutorial pages has four section constants after
         * its whole-page link.
         */
        public final static LinkToDocumentation USER_TUTORIAL_INTRO = new LinkToDocumentation("user_guide/user_tutorial_intro.html",null,true);

        public final static LinkToDocumentation USER_TUTORIAL_INTRO_USER_TUTORIAL_INTRO_NEXT = new LinkToDocumentation("user_guide/user_tutorial_intro.html","user_tutorial_intro_next",true);
        public final static LinkToDocumentation USER_TUTORIAL_INTRO_USER_TUTORIAL_INTRO_OVERVIEW = new LinkToDocumentation("user_guide/user_tutorial_intro.html","user_tutorial_intro_overview",true);
        public final static LinkToDocumentation USER_TUTORIAL_INTRO_USER_TUTORIAL_INTRO_PREMISE = new LinkToDocumentation("user_guide/user_tutorial_intro.html","user_tutorial_intro_premise",true);
        public final static LinkToDocumentation USER_TUTORIAL_INTRO_USER_TUTORIAL_INTRO_TOPPAGE = new LinkToDocumentation("user_guide/user_tutorial_intro.html","user_tutorial_intro_topPage",true);

        /**
         * The setup page's sections are next, overview, steps and topPage, sorted alphabetically,
         * not in tutorial reading order.
         */
        public final static LinkToDocumentation USER_TUTORIAL_SETUP = new LinkToDocumentation("user_guide/user_tutorial_setup.html",null,true);

        public final static LinkToDocumentation USER_TUTORIAL_SETUP_USER_TUTORIAL_SETUP_NEXT = new LinkToDocumentation("user_guide/user_tutorial_setup.html","user_tutorial_setup_next",true);
        public final static LinkToDocumentation USER_TUTORIAL_SETUP_USER_TUTORIAL_SETUP_OVERVIEW = new LinkToDocumentation("user_guide/user_tutorial_setup.html","user_tutorial_setup_overview",true);
        public final static LinkToDocumentation USER_TUTORIAL_SETUP_USER_TUTORIAL_SETUP_STEPS = new LinkToDocumentation("user_guide/user_tutorial_setup.html","user_tutorial_setup_steps",true);
        public final static LinkToDocumentation USER_TUTORIAL_SETUP_USER_TUTORIAL_SETUP_TOPPAGE = new LinkToDocumentation("user_guide/user_tutorial_setup.html","user_tutorial_setup_topPage",true);

        /**
         * The last page in the catalogue; its section constants end the USER_GUIDE group.
         */
        public final static LinkToDocumentation USER_TUTORIAL_VIEW_MODEL = new LinkToDocumentation("user_guide/user_tutorial_view_model.html",null,true);

        /**
         * The section string says view_data_model, not view_model, so this constant's suffix
         * differs from the pattern of its three neighbours.
         */
        public final static LinkToDocumentation USER_TUTORIAL_VIEW_MODEL_USER_TUTORIAL_VIEW_DATA_MODEL_NEXT = new LinkToDocumentation("user_guide/user_tutorial_view_model.html","user_tutorial_view_data_model_next",true);
        public final static LinkToDocumentation USER_TUTORIAL_VIEW_MODEL_USER_TUTORIAL_VIEW_MODEL_OVERVIEW = new LinkToDocumentation("user_guide/user_tutorial_view_model.html","user_tutorial_view_model_overview",true);
        public final static LinkToDocumentation USER_TUTORIAL_VIEW_MODEL_USER_TUTORIAL_VIEW_MODEL_STEPS = new LinkToDocumentation("user_guide/user_tutorial_view_model.html","user_tutorial_view_model_steps",true);
        /**
         * The section string ends in _top rather than _topPage, unlike most other user-guide
         * pages, so callers must use this exact constant name.
         */
        public final static LinkToDocumentation USER_TUTORIAL_VIEW_MODEL_USER_TUTORIAL_VIEW_MODEL_TOP = new LinkToDocumentation("user_guide/user_tutorial_view_model.html","user_tutorial_view_model_top",true);

     };

}
