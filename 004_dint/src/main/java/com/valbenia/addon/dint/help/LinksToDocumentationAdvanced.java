package com.valbenia.addon.dint.help;

import com.valbenia.i18n.LinkToDocumentation;

/**
 * Mirrors LinksToDocumentation page for page, with one more holder for a licence page. It passes
 * true as the third constructor argument for every link except DOCUMENTATION_INDEX and
 * LICENCE_LINK, which pass false as in the other class. That flag is the only difference between
 * the shared constants, so code can choose between the two sets by flag alone.
 */
public final class LinksToDocumentationAdvanced
{
	/**
	 * These two top-level links keep false, unlike every nested constant in this class.
	 */
	public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation("index.html", null, false);;
	public static final LinkToDocumentation LICENCE_LINK = new LinkToDocumentation("license/license.html", null, false);;

	public static final class CONTENT
	{
		public static final LinkToDocumentation INDEX = new LinkToDocumentation("content/index.html", null, true);;
	}

	/**
	 * This holder has no counterpart in LinksToDocumentation, so code that switches between the
	 * two classes cannot reach this constant through the other one.
	 */
	public static final class LICENSE
	{
		public static final LinkToDocumentation LICENSES_TIBCO2 = new LinkToDocumentation("license/licenses_tibco2.html", null, true);;
	}

	public static final class RELEASE_NOTE
	{
		public static final LinkToDocumentation LASTEST_RELEASE_NOTES = new LinkToDocumentation("release_note/lastest_release_notes.html", null, true);;
		public static final LinkToDocumentation RELEASE_NOTES = new LinkToDocumentation("release_note/release_notes.html", null, true);;
	}

	public static final class USER_GUIDE
	{
		public static final LinkToDocumentation USER_ABOUT = new LinkToDocumentation("user_guide/user_about.html", null, true);;
		public static final LinkToDocumentation USER_EXPORT_CSV_EXCEL = new LinkToDocumentation("user_guide/user_export_csv_excel.html", null, true);;
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW = new LinkToDocumentation("user_guide/user_export_overview.html", null, true);;
		public static final LinkToDocumentation USER_IMPORT_CSV_EXCEL = new LinkToDocumentation("user_guide/user_import_csv_excel.html", null, true);;
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW = new LinkToDocumentation("user_guide/user_import_overview.html", null, true);;
		public static final LinkToDocumentation USER_MAP = new LinkToDocumentation("user_guide/user_map.html", null, true);;
		/**
		 * As in the other class, USER_MAP, USER_MAP_MAP_SCREEN and USER_MAP_TRANS_FUNCT_ANATOMY
		 * share one page and differ only by anchor.
		 */
		public static final LinkToDocumentation USER_MAP_MAP_SCREEN = new LinkToDocumentation("user_guide/user_map.html", "map_screen", true);;
		public static final LinkToDocumentation USER_MAP_TRANS_FUNCT_ANATOMY = new LinkToDocumentation("user_guide/user_map.html", "trans_funct_anatomy", true);;
		public static final LinkToDocumentation USER_MAP_TRANSFORM_OVERVIEW = new LinkToDocumentation("user_guide/user_map_transform_overview.html", null, true);;
		public static final LinkToDocumentation USER_TEMPLATES = new LinkToDocumentation("user_guide/user_templates.html", null, true);;
		public static final LinkToDocumentation USER_TRANS_DESCRIPTIONS = new LinkToDocumentation("user_guide/user_trans_descriptions.html", null, true);;
		public static final LinkToDocumentation USER_TRANSFORM = new LinkToDocumentation("user_guide/user_transform.html", null, true);;
	}

}
