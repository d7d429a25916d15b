/*
 * Holds the schema paths of a preferences data model as constants, so code can address fields
 * without literal strings. The top-level fields are absolute paths grown from /root one step at a
 * time with add, so each child repeats all of its parent's steps. Each nested class stands for one
 * table. Its getPathInSchema returns the table's absolute path, while its other constants are
 * relative ./ paths to be resolved against a record of that table. Nothing here changes after
 * class initialisation.
 */
package com.valbenia.addon.adix.preferences;

import com.valbenia.schema.Path;

public interface Paths {
	
	/**
	 * Every absolute path in this interface starts from this one, so changing it moves all of
	 * them, including each table path returned by getPathInSchema.
	 */
	final public static Path _Root = Path.parse("/root");

	final public static Path _Root_AdditionalConfiguration = _Root.add("AdditionalConfiguration");
	/**
	 * Built from its parent rather than parsed whole, so this resolves to
	 * /root/AdditionalConfiguration/DataspacePreference, and its two leaves each add one more
	 * step.
	 */
	final public static Path _Root_AdditionalConfiguration_DataspacePreference = _Root_AdditionalConfiguration.add("DataspacePreference");
	final public static Path _Root_AdditionalConfiguration_DataspacePreference_DisableWriteAccessLock = _Root_AdditionalConfiguration_DataspacePreference.add("disableWriteAccessLock");
	final public static Path _Root_AdditionalConfiguration_DataspacePreference_DisplayWriteAccessLockInUI = _Root_AdditionalConfiguration_DataspacePreference.add("displayWriteAccessLockInUI");
	
	final public static Path _Root_AdditionalConfiguration_ImportPreference = _Root_AdditionalConfiguration.add("ImportPreference");
	final public static Path _Root_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed = _Root_AdditionalConfiguration_ImportPreference.add("forcePrecisionAsDisplayed");
	final public static Path _Root_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI = _Root_AdditionalConfiguration_ImportPreference.add("displayPrecisionSettingInUI");
	
	final public static Path _Root_DatetimeMigrated = _Root.add("datetimeMigrated");

	/**
	 * The table path is kept private behind getPathInSchema while the field paths below are
	 * public; a caller either joins the two or resolves a field against a record of
	 * /root/preferences.
	 */
	final public static class _Root_Preferences {

		private static final Path _Root_Preferences = _Root.add("preferences");
		public static Path getPathInSchema(){
			return _Root_Preferences;
		}
		
		/**
		 * These relative paths name the columns of one preferences record and match, one to one,
		 * the eight fields of Preference.
		 */
		final public static Path _Id = Path.parse("./id");
		final public static Path _Name = Path.parse("./name");
		final public static Path _TablePath = Path.parse("./tablePath");
		final public static Path _Configuration = Path.parse("./configuration");
		final public static Path _Mapping = Path.parse("./mapping");
		final public static Path _ImportMode = Path.parse("./importMode");
		final public static Path _SchemaLocation = Path.parse("./schemaLocation");
		final public static Path _ExportMode = Path.parse("./exportMode");
	}
	
	final public static class _Root_DateTimePattern {

		private static final Path _Root_DateTimePattern = _Root.add("DateTimePattern");
		public static Path getPathInSchema(){
			return _Root_DateTimePattern;
		}
		
		final public static Path _Pattern = Path.parse("./Pattern");
		final public static Path _Mode = Path.parse("./Mode");
		final public static Path _Type = Path.parse("./Type");
	}

	final public static class _Root_Extensions {
		
		private static final Path _Root_Extensions = _Root.add("Extensions");
		public static Path getPathInSchema(){
			return _Root_Extensions;
		}
		
		final public static Path _Oid = Path.parse("./Oid");
		final public static Path _LabelAndDescription = Path.parse("./LabelAndDescription");
		/**
		 * Nested fields repeat every step from the record, so this path and the next three reach
		 * inside the LabelAndDescription group rather than sitting beside it.
		 */
		final public static Path _LabelAndDescription_LocalizedDocumentations = Path.parse("./LabelAndDescription/localizedDocumentations");
		final public static Path _LabelAndDescription_LocalizedDocumentations_Locale = Path.parse("./LabelAndDescription/localizedDocumentations/locale");
		final public static Path _LabelAndDescription_LocalizedDocumentations_Label = Path.parse("./LabelAndDescription/localizedDocumentations/label");
		final public static Path _LabelAndDescription_LocalizedDocumentations_Description = Path.parse("./LabelAndDescription/localizedDocumentations/description");
		final public static Path _ClassName = Path.parse("./ClassName");
	}

	final public static class _Root_Permission {

		private static final Path _Root_Permission = _Root.add("Permission");
		public static Path getPathInSchema(){
			return _Root_Permission;
		}
		
		final public static Path _UserProfile = Path.parse("./userProfile");
		final public static Path _IsPermissionOnPreferenceAvailable = Path.parse("./isPermissionOnPreferenceAvailable");
	}

			
}
