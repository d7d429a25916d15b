/*
 * Holds constant links into the bundled documentation, grouped into nested classes named after the
 * folder that each page path starts with. Each link is built from a page path relative to the
 * documentation root, an optional anchor and a boolean flag. The anchor is null when the link
 * targets a whole page. Every constant here passes false as the flag.
 */
package com.valbenia.addon.dint.help;

import com.valbenia.i18n.LinkToDocumentation;

/**
 * The class has only static constants and nested holders, so callers reference links as, for
 * example, LinksToDocumentation.USER_GUIDE.USER_MAP.
 */
public final class LinksToDocumentation
{
	public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation("index.html", null, false);;
	public static final LinkToDocumentation LICENCE_LINK = new LinkToDocumentation("license/license.html", null, false);

	/**
	 * Nested holders keep a link's constant path, such as CONTENT.INDEX, in step with its file
	 * path, such as content/index.html.
	 */
	public static final class CONTENT
	{
		public static final LinkToDocumentation INDEX = new LinkToDocumentation("content/index.html", null, false);;
	}

	public static final class RELEASE_NOTE
	{
		public static final LinkToDocumentation LASTEST_RELEASE_NOTES = new LinkToDocumentation("release_note/lastest_release_notes.html", null, false);;
		public static final LinkToDocumentation RELEASE_NOTES = new LinkToDocumentation("release_note/release_notes.html", null, false);;
	}

	public static final class USER_GUIDE
	{
		public static final LinkToDocumentation USER_ABOUT = new LinkToDocumentation("user_guide/user_about.html", null, false);;
		public static final LinkToDocumentation USER_EXPORT_CSV_EXCEL = new LinkToDocumentation("user_guide/user_export_csv_excel.html", null, false);;
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW = new LinkToDocumentation("user_guide/user_export_overview.html", null, false);;
		public static final LinkToDocumentation USER_IMPORT_CSV_EXCEL = new LinkToDocumentation("user_guide/user_import_csv_excel.html", null, false);;
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW = new LinkToDocumentation("user_guide/user_import_overview.html", null, false);;
		public static final LinkToDocumentation USER_MAP = new LinkToDocumentation("user_guide/user_map.html", null, false);;
		/**
		 * Same page as USER_MAP but with the anchor "map_screen", so it targets one section of
		 * that page instead of its top.
		 */
		public static final LinkToDocumentation USER_MAP_MAP_SCREEN = new LinkToDocumentation("user_guide/user_map.html", "map_screen", false);;
		/**
		 * A second anchor on the same page, "trans_funct_anatomy"; adding another section link
		 * only needs a new constant with a different anchor.
		 */
		public static final LinkToDocumentation USER_MAP_TRANS_FUNCT_ANATOMY = new LinkToDocumentation("user_guide/user_map.html", "trans_funct_anatomy", false);;
		public static final LinkToDocumentation USER_MAP_TRANSFORM_OVERVIEW = new LinkToDocumentation("user_guide/user_map_transform_overview.html", null, false);;
		public static final LinkToDocumentation USER_TEMPLATES = new LinkToDocumentation("user_guide/user_templates.html", null, false);;
		public static final LinkToDocumentation USER_TRANS_DESCRIPTIONS = new LinkToDocumentation("user_guide/user_trans_descriptions.html", null, false);;
		public static final LinkToDocumentation USER_TRANSFORM = new LinkToDocumentation("user_guide/user_transform.html", null, false);;
	}

}
