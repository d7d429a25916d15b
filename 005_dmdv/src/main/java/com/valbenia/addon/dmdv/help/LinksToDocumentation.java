/*
 * Holds a fixed catalogue of LinkToDocumentation instances, one for each documentation page or
 * page section, grouped into nested classes by the folder at the start of each relative path.
 * Every instance is built once, by a static field initializer, from three constructor arguments: a
 * relative HTML path, then either null or a second identifier string, then the boolean false.
 * Callers read the constants by qualified name, such as
 * LinksToDocumentation.USER_GUIDE.USER_ABOUT. There are no methods and no mutable fields, so the
 * only order that matters is Java class initialization, which builds a nested class's constants
 * the first time that class is used.
 */
package com.valbenia.addon.dmdv.help;

import com.valbenia.i18n.LinkToDocumentation;

/**
 * Contains all the link keys defined in this documentation.
 */
public final class LinksToDocumentation
{
  /**
   * Only two entries sit directly in the outer class, and neither path has a folder prefix. This
   * one passes null as its second argument, as every entry does whose name is just the page file
   * name in upper case.
   */
  public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation("index.html", null, false);

  /**
   * The field name is spelled LICENCE while the path is license/license.html. Callers must use the
   * field name as written, and editing the path string leaves the name unchanged.
   */
  public static final LinkToDocumentation LICENCE_LINK= new LinkToDocumentation("license/license.html", null, false);

  /**
   * Groups the fourteen entries whose paths begin with developer_guide/. A static nested class is
   * initialized on first access to one of its own fields, apart from the outer class, so these
   * instances are created only at that point.
   */
  public static final class DEVELOPER_GUIDE
  {
    /**
     * A page-level entry takes its name from the file name alone, so dev_data_value_filtering.html
     * becomes DEV_DATA_VALUE_FILTERING with null as the second argument.
     */
    public static final LinkToDocumentation DEV_DATA_VALUE_FILTERING = new LinkToDocumentation("developer_guide/dev_data_value_filtering.html", null, false);
    public static final LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html", null, false);
    /**
     * A section entry's name is the page name, an underscore, and the upper-cased second string.
     * For example, the page dev_data_value_relationship plus the string
     * dev_data_value_relationship_UI_tab gives
     * DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_UI_TAB, which is why the page name
     * appears twice.
     */
    public static final LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_UI_TAB = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html", "dev_data_value_relationship_UI_tab", false);
    public static final LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_CUSTOM_SERVICE = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html", "dev_data_value_relationship_custom_service", false);
    public static final LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_FILTER = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html", "dev_data_value_relationship_filter", false);
    public static final LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_OVERVIEW = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html", "dev_data_value_relationship_overview", false);
    public static final LinkToDocumentation DEV_DATA_VALUE_RELATIONSHIP_DEV_DATA_VALUE_RELATIONSHIP_TOP = new LinkToDocumentation("developer_guide/dev_data_value_relationship.html", "dev_data_value_relationship_top", false);
    /**
     * The path dev_data_value_relationship.html appears in six separate constructor calls above.
     * Each new creates a distinct object, so == between any two of those constants is false, and
     * any other equality depends on what LinkToDocumentation defines.
     */
    public static final LinkToDocumentation DEV_DATA_VALUE_SERVICE = new LinkToDocumentation("developer_guide/dev_data_value_service.html", null, false);
    public static final LinkToDocumentation DEV_DATA_VALUE_UI = new LinkToDocumentation("developer_guide/dev_data_value_ui.html", null, false);
    /**
     * The external-model page follows the same layout: one entry with null, then three entries
     * whose second strings each begin with dev_external_model.
     */
    public static final LinkToDocumentation DEV_EXTERNAL_MODEL = new LinkToDocumentation("developer_guide/dev_external_model.html", null, false);
    public static final LinkToDocumentation DEV_EXTERNAL_MODEL_DEV_EXTERNAL_MODEL_CUSTOM_SERVICE = new LinkToDocumentation("developer_guide/dev_external_model.html", "dev_external_model_custom_service", false);
    public static final LinkToDocumentation DEV_EXTERNAL_MODEL_DEV_EXTERNAL_MODEL_OVERVIEW = new LinkToDocumentation("developer_guide/dev_external_model.html", "dev_external_model_overview", false);
    public static final LinkToDocumentation DEV_EXTERNAL_MODEL_DEV_EXTERNAL_MODEL_TOP = new LinkToDocumentation("developer_guide/dev_external_model.html", "dev_external_model_top", false);
    public static final LinkToDocumentation DEV_OVERVIEW = new LinkToDocumentation("developer_guide/dev_overview.html", null, false);
  }

  /**
   * Holds a single entry. Its path content/index.html differs from the top-level index.html behind
   * DOCUMENTATION_INDEX, so the two are not interchangeable even though both names mention an
   * index.
   */
  public static final class CONTENT
  {
    /**
     * The short name INDEX does not clash with DOCUMENTATION_INDEX because callers qualify it as
     * CONTENT.INDEX.
     */
    public static final LinkToDocumentation INDEX = new LinkToDocumentation("content/index.html", null, false);
  }

  /**
   * Groups every entry whose path begins with reference_guide/, covering two pages. One page has
   * one section entry and the other has seven.
   */
  public static final class REFERENCE_GUIDE
  {
    public static final LinkToDocumentation REF_DATA_CONFIG_GROUP = new LinkToDocumentation("reference_guide/ref_data_config_group.html", null, false);
    /**
     * The suffix comes from ref_data_config_overview, which does not repeat the page name
     * ref_data_config_group. The rule is page name plus second string, whatever that string
     * contains.
     */
    public static final LinkToDocumentation REF_DATA_CONFIG_GROUP_REF_DATA_CONFIG_OVERVIEW = new LinkToDocumentation("reference_guide/ref_data_config_group.html", "ref_data_config_overview", false);
    public static final LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html", null, false);
    /**
     * The seven section entries of ref_data_model_config_group.html are listed in alphabetical
     * order of their second strings. That order has no effect, because each field is reached by
     * name.
     */
    public static final LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_CONFIG_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html", "ref_data_model_config_config_table", false);
    public static final LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_NODE_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html", "ref_data_model_config_node_table", false);
    public static final LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_OVERVIEW = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html", "ref_data_model_config_overview", false);
    public static final LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_PREFERENCES_GROUP = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html", "ref_data_model_config_preferences_group", false);
    public static final LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_PROPERTY_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html", "ref_data_model_config_property_table", false);
    public static final LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_SAVEDGRAPH_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html", "ref_data_model_config_savedgraph_table", false);
    public static final LinkToDocumentation REF_DATA_MODEL_CONFIG_GROUP_REF_DATA_MODEL_CONFIG_TEMPLATES_TABLE = new LinkToDocumentation("reference_guide/ref_data_model_config_group.html", "ref_data_model_config_templates_table", false);
  }

  /**
   * The nested class and one of its fields share the name RELEASE_NOTES, which Java allows.
   * Callers write LinksToDocumentation.RELEASE_NOTES.RELEASE_NOTES to reach the page-level entry.
   */
  public static final class RELEASE_NOTES
  {
    public static final LinkToDocumentation LATEST_RELEASE_NOTES = new LinkToDocumentation("release_notes/latest_release_notes.html", null, false);
    /**
     * The second string latest_release is appended to the page name LATEST_RELEASE_NOTES, giving
     * LATEST_RELEASE_NOTES_LATEST_RELEASE.
     */
    public static final LinkToDocumentation LATEST_RELEASE_NOTES_LATEST_RELEASE = new LinkToDocumentation("release_notes/latest_release_notes.html", "latest_release", false);
    public static final LinkToDocumentation RELEASE_NOTES = new LinkToDocumentation("release_notes/release_notes.html", null, false);
    /**
     * Upper-casing the mixed-case string releaseNotes yields RELEASENOTES with no underscore,
     * because names only carry underscores where the source string has them.
     */
    public static final LinkToDocumentation RELEASE_NOTES_RELEASENOTES = new LinkToDocumentation("release_notes/release_notes.html", "releaseNotes", false);
  }



  /**
   * The largest group holds every entry whose path begins with user_guide/. Blank lines separate
   * the pages, and within each page the null entry comes first.
   */
  public static final class USER_GUIDE
  {
    public static final LinkToDocumentation USER_ABOUT = new LinkToDocumentation("user_guide/user_about.html", null, false);
    /**
     * The constructor receives HowThisGuideIsOrganized124d_3 in its mixed case, and only the field
     * name is upper-cased. Changing the case or digits of the string changes the value handed to
     * LinkToDocumentation, while renaming the field only affects callers.
     */
    public static final LinkToDocumentation USER_ABOUT_HOWTHISGUIDEISORGANIZED124D_3 = new LinkToDocumentation("user_guide/user_about.html", "HowThisGuideIsOrganized124d_3", false);
    public static final LinkToDocumentation USER_ABOUT_DMDV_CONCEPTS = new LinkToDocumentation("user_guide/user_about.html", "dmdv_concepts", false);
    /**
     * The second string here ends in topPage, which upper-cases to TOPPAGE. Elsewhere some pages
     * use a top string instead, so the names differ as ..._TOPPAGE and ..._TOP.
     */
    public static final LinkToDocumentation USER_ABOUT_USER_ABOUT_TOPPAGE = new LinkToDocumentation("user_guide/user_about.html", "user_about_topPage", false);
    public static final LinkToDocumentation USER_APPENDIX = new LinkToDocumentation("user_guide/user_appendix.html", null, false);
    public static final LinkToDocumentation USER_APPENDIX_USER_APPENDIX_DATA_MODEL = new LinkToDocumentation("user_guide/user_appendix.html", "user_appendix_data_model", false);
    public static final LinkToDocumentation USER_APPENDIX_USER_APPENDIX_TABLE_DATA = new LinkToDocumentation("user_guide/user_appendix.html", "user_appendix_table_data", false);
    public static final LinkToDocumentation USER_APPENDIX_USER_APPENDIX_TOP = new LinkToDocumentation("user_guide/user_appendix.html", "user_appendix_top", false);
    
    /**
     * The customizing page has four section entries. Their second strings start with
     * user_data_model_customiz rather than the page name, so the suffix is not a simple extension
     * of the path.
     */
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html", null, false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING_USER_DATA_MODEL_CUSTOMIZE_CONFIGURATION = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html", "user_data_model_customize_configuration", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING_USER_DATA_MODEL_CUSTOMIZE_TEMPLATES = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html", "user_data_model_customize_templates", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING_USER_DATA_MODEL_CUSTOMIZING_OVERVIEW = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html", "user_data_model_customizing_overview", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_CUSTOMIZING_USER_DATA_MODEL_CUSTOMIZING_TOPPAGE = new LinkToDocumentation("user_guide/user_data_model_graph_customizing.html", "user_data_model_customizing_topPage", false);

    /**
     * The generating page repeats the graph_generating words in its topPage string, giving a name
     * that contains USER_DATA_MODEL_GRAPH_GENERATING twice.
     */
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html", null, false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING_USER_DATA_MODEL_GENERATING_OVERVIEW = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html", "user_data_model_generating_overview", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING_USER_DATA_MODEL_GENERATING_SAVE_LOAD = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html", "user_data_model_generating_save_load", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING_USER_DATA_MODEL_GENERATING_VISUALIZING_CHANGES = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html", "user_data_model_generating_visualizing_changes", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_GENERATING_USER_DATA_MODEL_GRAPH_GENERATING_TOPPAGE = new LinkToDocumentation("user_guide/user_data_model_graph_generating.html", "user_data_model_graph_generating_topPage", false);
    
    /**
     * Here the action and display section strings keep graph in their names while the overview and
     * topPage strings drop it, and each constant reflects its own string.
     */
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html", null, false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING_USER_DATA_MODEL_GRAPH_ACTIONS = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html", "user_data_model_graph_actions", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING_USER_DATA_MODEL_GRAPH_DISPLAY = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html", "user_data_model_graph_display", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING_USER_DATA_MODEL_INTERACTING_OVERVIEW = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html", "user_data_model_interacting_overview", false);
    public static final LinkToDocumentation USER_DATA_MODEL_GRAPH_INTERACTING_USER_DATA_MODEL_INTERACTING_TOPPAGE = new LinkToDocumentation("user_guide/user_data_model_graph_interacting.html", "user_data_model_interacting_topPage", false);
    
    /**
     * The clone-and-delete page has one section entry, whose second string
     * user_clone_delete_topPage is much shorter than the page name.
     */
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_CLONE_DELETE = new LinkToDocumentation("user_guide/user_data_value_graph_clone_delete.html", null, false);
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_CLONE_DELETE_USER_CLONE_DELETE_TOPPAGE = new LinkToDocumentation("user_guide/user_data_value_graph_clone_delete.html", "user_clone_delete_topPage", false);
    /**
     * This path is shared with the entry two lines below. The quick-start entry in between has a
     * page of its own, so neighbouring declarations do not always belong to the same page.
     */
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_CONFIG_OVERVIEW = new LinkToDocumentation("user_guide/user_data_value_graph_config_overview.html", null, false);
    /**
     * The quick-start page has no section entries, so null is its only second argument.
     */
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_QUICK_START= new LinkToDocumentation("user_guide/user_data_value_graph_quick_start.html", null, false);
    /**
     * The section string user_sample_topPage shares no words with its page name, yet it still
     * follows the page-plus-string naming rule.
     */
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_CONFIG_OVERVIEW_USER_SAMPLE_TOPPAGE = new LinkToDocumentation("user_guide/user_data_value_graph_config_overview.html", "user_sample_topPage", false);
    /**
     * The value-graph generating page has four section entries, each starting with
     * user_data_value_graph, which appear after its null entry.
     */
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html", null, false);
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_GENERATE = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html", "user_data_value_graph_generate", false);
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_GENERATING_TOPPAGE = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html", "user_data_value_graph_generating_topPage", false);
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_OVERVIEW = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html", "user_data_value_graph_overview", false);
    public static final LinkToDocumentation USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_USING = new LinkToDocumentation("user_guide/user_data_value_graph_generating.html", "user_data_value_graph_using", false);
    
    /**
     * The configuration tutorial's section strings, such as creating_graph_configuration, do not
     * start with the page name. Only the topPage and overview strings carry the user_tutorial
     * prefix.
     */
    public static final LinkToDocumentation USER_TUTORIAL_CONFIG = new LinkToDocumentation("user_guide/user_tutorial_config.html", null, false);
    public static final LinkToDocumentation USER_TUTORIAL_CONFIG_CREATING_GRAPH_CONFIGURATION = new LinkToDocumentation("user_guide/user_tutorial_config.html", "creating_graph_configuration", false);
    public static final LinkToDocumentation USER_TUTORIAL_CONFIG_CREATING_LINK_CONFIGURATION = new LinkToDocumentation("user_guide/user_tutorial_config.html", "creating_link_configuration", false);
    public static final LinkToDocumentation USER_TUTORIAL_CONFIG_CREATING_TABLE_CONFIGURATION = new LinkToDocumentation("user_guide/user_tutorial_config.html", "creating_table_configuration", false);
    public static final LinkToDocumentation USER_TUTORIAL_CONFIG_GENERATING_DATA_VALUE_GRAPH = new LinkToDocumentation("user_guide/user_tutorial_config.html", "generating_data_value_graph", false);
    /**
     * This topPage string reads user_tutorial_start rather than user_tutorial_config, so the name
     * carries START although the path is user_tutorial_config.html.
     */
    public static final LinkToDocumentation USER_TUTORIAL_CONFIG_USER_TUTORIAL_START_TOPPAGE = new LinkToDocumentation("user_guide/user_tutorial_config.html", "user_tutorial_start_topPage", false);
    public static final LinkToDocumentation USER_TUTORIAL_CONFIG_USER_TUTORIAL_VALUE_GRAPH_OVERVIEW = new LinkToDocumentation("user_guide/user_tutorial_config.html", "user_tutorial_value_graph_overview", false);
    
    /**
     * The intro, setup and view-model tutorial pages each follow the same layout: a null entry,
     * then section strings ending in next, overview, steps or premise, and top or topPage.
     */
    public static final LinkToDocumentation USER_TUTORIAL_INTRO = new LinkToDocumentation("user_guide/user_tutorial_intro.html", null, false);
    public static final LinkToDocumentation USER_TUTORIAL_INTRO_USER_TUTORIAL_INTRO_NEXT = new LinkToDocumentation("user_guide/user_tutorial_intro.html", "user_tutorial_intro_next", false);
    public static final LinkToDocumentation USER_TUTORIAL_INTRO_USER_TUTORIAL_INTRO_OVERVIEW = new LinkToDocumentation("user_guide/user_tutorial_intro.html", "user_tutorial_intro_overview", false);
    public static final LinkToDocumentation USER_TUTORIAL_INTRO_USER_TUTORIAL_INTRO_PREMISE = new LinkToDocumentation("user_guide/user_tutorial_intro.html", "user_tutorial_intro_premise", false);
    public static final LinkToDocumentation USER_TUTORIAL_INTRO_USER_TUTORIAL_INTRO_TOPPAGE = new LinkToDocumentation("user_guide/user_tutorial_intro.html", "user_tutorial_intro_topPage", false);
    
    /**
     * The setup page has four section entries, each prefixed user_tutorial_setup, so its names
     * double the page name just as the intro entries do.
     */
    public static final LinkToDocumentation USER_TUTORIAL_SETUP = new LinkToDocumentation("user_guide/user_tutorial_setup.html", null, false);
    public static final LinkToDocumentation USER_TUTORIAL_SETUP_USER_TUTORIAL_SETUP_NEXT = new LinkToDocumentation("user_guide/user_tutorial_setup.html", "user_tutorial_setup_next", false);
    public static final LinkToDocumentation USER_TUTORIAL_SETUP_USER_TUTORIAL_SETUP_OVERVIEW = new LinkToDocumentation("user_guide/user_tutorial_setup.html", "user_tutorial_setup_overview", false);
    public static final LinkToDocumentation USER_TUTORIAL_SETUP_USER_TUTORIAL_SETUP_STEPS = new LinkToDocumentation("user_guide/user_tutorial_setup.html", "user_tutorial_setup_steps", false);
    public static final LinkToDocumentation USER_TUTORIAL_SETUP_USER_TUTORIAL_SETUP_TOPPAGE = new LinkToDocumentation("user_guide/user_tutorial_setup.html", "user_tutorial_setup_topPage", false);
    
    public static final LinkToDocumentation USER_TUTORIAL_VIEW_MODEL = new LinkToDocumentation("user_guide/user_tutorial_view_model.html", null, false);
    /**
     * The string user_tutorial_view_data_model_next adds data between view and model, unlike the
     * other three strings for the same page, and the field name keeps that difference.
     */
    public static final LinkToDocumentation USER_TUTORIAL_VIEW_MODEL_USER_TUTORIAL_VIEW_DATA_MODEL_NEXT = new LinkToDocumentation("user_guide/user_tutorial_view_model.html", "user_tutorial_view_data_model_next", false);
    public static final LinkToDocumentation USER_TUTORIAL_VIEW_MODEL_USER_TUTORIAL_VIEW_MODEL_OVERVIEW = new LinkToDocumentation("user_guide/user_tutorial_view_model.html", "user_tutorial_view_model_overview", false);
    public static final LinkToDocumentation USER_TUTORIAL_VIEW_MODEL_USER_TUTORIAL_VIEW_MODEL_STEPS = new LinkToDocumentation("user_guide/user_tutorial_view_model.html", "user_tutorial_view_model_steps", false);
    /**
     * This last entry uses top rather than topPage, giving the suffix _TOP. Adding an entry below
     * it only adds a field and changes no existing one.
     */
    public static final LinkToDocumentation USER_TUTORIAL_VIEW_MODEL_USER_TUTORIAL_VIEW_MODEL_TOP = new LinkToDocumentation("user_guide/user_tutorial_view_model.html", "user_tutorial_view_model_top", false);
    
  }
}
