package com.valbenia.addon.adix;

import com.valbenia.schema.Path;

/**
 * Schema paths of the add-on's configuration model. Nested classes expose their node through
 * getPathInSchema and their fields as paths relative to it.
 */
public interface AdixPaths {

	// "/root"
	public static final Path _Root = Path.parse("/root");

	// "/root/AdditionalConfiguration"
	public static final Path _Root_AdditionalConfiguration = _Root.add("AdditionalConfiguration");


	/**
	 * Absolute paths built with add, so they can be used without resolving against a parent node.
	 */
	public static final Path _Root_AdditionalConfiguration_DataspacePreference = _Root_AdditionalConfiguration.add("DataspacePreference");
	/**
	 * Leaf under DataspacePreference. Its full path is
	 * /root/AdditionalConfiguration/DataspacePreference/disableWriteAccessLock.
	 */
	public static final Path _Root_AdditionalConfiguration_DataspacePreference_DisableWriteAccessLock = _Root_AdditionalConfiguration_DataspacePreference.add("disableWriteAccessLock");
	/**
	 * Sibling leaf of disableWriteAccessLock under the same DataspacePreference node.
	 */
	public static final Path _Root_AdditionalConfiguration_DataspacePreference_DisplayWriteAccessLockInUI = _Root_AdditionalConfiguration_DataspacePreference.add("displayWriteAccessLockInUI");


    /*
     * /root/DateTimePattern
     * Elements "DateTimePattern/Pattern", "DateTimePattern/Mode" and "DateTimePattern/Type".
     */
    public static final class _Root_DateTimePattern {
        // Path node "/root/DateTimePattern"
        private static final Path _Root_DateTimePattern = _Root.add("DateTimePattern");

        /**
         * Anchor for the relative fields below. For example, _Pattern resolved against it gives
         * /root/DateTimePattern/Pattern.
         */
        public static Path getPathInSchema() {

            return _Root_DateTimePattern;
        }

        // ROOT: "/root/DateTimePattern"
        // PATH: "/root/DateTimePattern/Pattern"
        public static final Path _Pattern = Path.parse("./Pattern");

        // ROOT: "/root/DateTimePattern"
        // PATH: "/root/DateTimePattern/Mode"
        public static final Path _Mode = Path.parse("./Mode");

        // ROOT: "/root/DateTimePattern"
        // PATH: "/root/DateTimePattern/Type"
        public static final Path _Type = Path.parse("./Type");

    }

    /*
     * /root/Extensions
     * Elements "Extensions/Oid", "Extensions/LabelAndDescription" (with its localized documentations)
     * and "Extensions/ClassName".
     */
    public static final class _Root_Extensions {
        // Path node "/root/Extensions"
        private static final Path _Root_Extensions = _Root.add("Extensions");

        /**
         * Anchor for the "./" fields below. The localizedDocumentations paths go two levels down,
         * to /root/Extensions/LabelAndDescription/localizedDocumentations/locale.
         */
        public static Path getPathInSchema() {

            return _Root_Extensions;
        }

        // ROOT: "/root/Extensions"
        // PATH: "/root/Extensions/Oid"
        public static final Path _Oid = Path.parse("./Oid");

        // ROOT: "/root/Extensions"
        // PATH: "/root/Extensions/LabelAndDescription"
        public static final Path _LabelAndDescription = Path.parse("./LabelAndDescription");

        // ROOT: "/root/Extensions"
        // PATH: "/root/Extensions/LabelAndDescription/localizedDocumentations"
        public static final Path _LabelAndDescription_LocalizedDocumentations = Path.parse("./LabelAndDescription/localizedDocumentations");

        // ROOT: "/root/Extensions"
        // PATH: "/root/Extensions/LabelAndDescription/localizedDocumentations/locale"
        public static final Path _LabelAndDescription_LocalizedDocumentations_Locale = Path.parse("./LabelAndDescription/localizedDocumentations/locale");

        // ROOT: "/root/Extensions"
        // PATH: "/root/Extensions/LabelAndDescription/localizedDocumentations/label"
        public static final Path _LabelAndDescription_LocalizedDocumentations_Label = Path.parse("./LabelAndDescription/localizedDocumentations/label");

        // ROOT: "/root/Extensions"
        // PATH: "/root/Extensions/LabelAndDescription/localizedDocumentations/description"
        public static final Path _LabelAndDescription_LocalizedDocumentations_Description = Path.parse("./LabelAndDescription/localizedDocumentations/description");

        // ROOT: "/root/Extensions"
        // PATH: "/root/Extensions/ClassName"
        public static final Path _ClassName = Path.parse("./ClassName");

    }

    /*
     * /root/Permission
     * Elements "Permission/userProfile" and "Permission/isPermissionOnPreferenceAvailable".
     */
    public static final class _Root_Permission {
        // Path node "/root/Permission"
        private static final Path _Root_Permission = _Root.add("Permission");

        /**
         * Anchor for userProfile and isPermissionOnPreferenceAvailable. Both are relative and need
         * this node to resolve.
         */
        public static Path getPathInSchema() {

            return _Root_Permission;
        }

        // ROOT: "/root/Permission"
        // PATH: "/root/Permission/userProfile"
        public static final Path _UserProfile = Path.parse("./userProfile");

        // ROOT: "/root/Permission"
        // PATH: "/root/Permission/isPermissionOnPreferenceAvailable"
        public static final Path _IsPermissionOnPreferenceAvailable = Path.parse("./isPermissionOnPreferenceAvailable");

    }
    
    /*
     * /root/preferences
     * Elements "preferences/id", "preferences/name", "preferences/tablePath", "preferences/configuration",
     * "preferences/mapping", "preferences/importMode", "preferences/schemaLocation" and "preferences/exportMode".
     */
    public static final class _Root_Preferences {
        // Path node "/root/preferences"
        private static final Path _Root_Preferences = _Root.add("preferences");
        
        /**
         * Anchor for all preference fields. _Id, _Name and _TablePath are relative too and resolve
         * to /root/preferences/id, /root/preferences/name and /root/preferences/tablePath.
         */
        public static Path getPathInSchema() {

            return _Root_Preferences;
        }
        
        // PATH: "./id"
        public static final Path _Id = Path.parse("./id");

        // PATH: "./name"
        public static final Path _Name = Path.parse("./name");
        
        // PATH: "./tablePath"
        public static final Path _TablePath = Path.parse("./tablePath");
        
        // ROOT: "/root/preferences"
        // PATH: "/root/preferences/configuration"
        public static final Path _Configuration = Path.parse("./configuration");
        
        // ROOT: "/root/preferences"
        // PATH: "/root/preferences/mapping"
        public static final Path _Mapping = Path.parse("./mapping");
        
        // ROOT: "/root/preferences"
        // PATH: "/root/preferences/importMode"
        public static final Path _ImportMode = Path.parse("./importMode");
        
        // ROOT: "/root/preferences"
        // PATH: "/root/preferences/schemaLocation"
        public static final Path _SchemaLocation = Path.parse("./schemaLocation");
        
        // ROOT: "/root/preferences"
        // PATH: "/root/preferences/exportMode"
        public static final Path _ExportMode = Path.parse("./exportMode");

    }

}
