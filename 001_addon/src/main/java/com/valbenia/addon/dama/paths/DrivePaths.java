/*
 * Holds, as constants, the schema paths for an add-on's tables and fields, so callers need not
 * repeat path strings. Five group paths are built from _Root with add. Each nested class adds one
 * step to a group to form its table path, which it returns from getPathInSchema. Each class also
 * lists its field paths as ./ strings passed straight to Path.parse, so a field constant is never
 * joined to a table path here. Every field is final, values are created when the interface or a
 * nested class is initialized, and the getters are the only methods.
 */
package com.valbenia.addon.dama.paths;

import com.valbenia.schema.Path;

/**
 * Turns off every compiler warning for the interface and all its nested classes, so an unused or
 * odd declaration added here will not be flagged at build time.
 */
@SuppressWarnings("all")
public interface DrivePaths {
	/**
	 * Every group and table path is derived from this value, so changing the string moves the
	 * whole tree. Fields in an interface are already public, static and final; the explicit
	 * modifiers only restate that.
	 */
	public static final Path _Root = Path.parse("/root");
	/**
	 * The group constants must stay below _Root. An interface field initializer that names a later
	 * field by its simple name is a compile error, and the initializers run top to bottom. Each
	 * group is _Root plus one step; this one adds digitalAssetGroup.
	 */
	public static final Path _DigitalAssetGroup = _Root.add("digitalAssetGroup");
	public static final Path _DriveGroup = _Root.add("driveGroup");
	public static final Path _DigitalAssetComponentGroup = _Root.add("digitalAssetComponentGroup");
	public static final Path _Classification = _Root.add("classification");
	public static final Path _ReferenceData = _Root.add("referenceData");

	/**
	 * A class nested in an interface is implicitly public and static. It is initialized on first
	 * use of any member, which runs every Path.parse below at once. If one string made Path.parse
	 * throw, the class would fail to initialize, and later uses would fail with
	 * NoClassDefFoundError.
	 */
	public static final class _DigitalAssetGroup_DigitalAsset {
		/**
		 * Inside this class, the simple name _DigitalAssetGroup_DigitalAsset means this field, not
		 * the class, because Java picks a variable when a name could be either. The value is the
		 * digitalAssetGroup group plus the step digitalAsset. Reading _DigitalAssetGroup here also
		 * initializes the outer interface first.
		 */
		private static final Path _DigitalAssetGroup_DigitalAsset = _DigitalAssetGroup.add("digitalAsset");
		/**
		 * Only way to read the table path from outside, since the field is private. The field is
		 * final, so every call returns the same reference.
		 */
		public static Path getPathInSchema() { return _DigitalAssetGroup_DigitalAsset; }

		/**
		 * Field paths start with ./ rather than /root and are parsed alone, not added to the table
		 * path. So they stay the same if the group or table step above is renamed.
		 */
		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _ExternalId = Path.parse("./externalId");
		public static final Path _AssetThumbnail = Path.parse("./assetThumbnail");
		public static final Path _LogicalName = Path.parse("./logicalName");
		public static final Path _Name = Path.parse("./name");
		/**
		 * Nested steps are written out in full: name, then localizedDocumentations, then the leaf.
		 * The constant name joins the same steps with underscores, the rule most constants in this
		 * file follow.
		 */
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _Creator = Path.parse("./creator");
		public static final Path _CreationDate = Path.parse("./creationDate");
		public static final Path _LastUpdateDate = Path.parse("./lastUpdateDate");
		/**
		 * The FK-prefixed steps keep an upper-case FK exactly as in the strings. Renaming a
		 * constant does not change the step it parses; only editing the string does.
		 */
		public static final Path _FKDigitalAssetType = Path.parse("./FKDigitalAssetType");
		public static final Path _FKMimeType = Path.parse("./FKMimeType");
		public static final Path _FKState = Path.parse("./FKState");
		public static final Path _FKDrive = Path.parse("./FKDrive");
		public static final Path _FKFolder = Path.parse("./FKFolder");
		public static final Path _ExternalURL = Path.parse("./externalURL");
		public static final Path _Md5Checksum = Path.parse("./md5Checksum");
		public static final Path _ContentType = Path.parse("./contentType");
		public static final Path _ContentValue = Path.parse("./contentValue");
		public static final Path _FKCurrentVersion = Path.parse("./FKCurrentVersion");
		public static final Path _MetaData = Path.parse("./metaData");
		/**
		 * Here digitalAssetVersion is a field step inside this table. The table whose last step
		 * has the same name is reached through
		 * _DigitalAssetGroup_DigitalAssetVersion.getPathInSchema, which is built from /root by add
		 * instead.
		 */
		public static final Path _DigitalAssetVersion = Path.parse("./digitalAssetVersion");
		public static final Path _Tags = Path.parse("./tags");
		public static final Path _FileSize = Path.parse("./fileSize");
		public static final Path _BusinessVersion = Path.parse("./businessVersion");
		public static final Path _Comment = Path.parse("./comment");
		public static final Path _ImageWidth = Path.parse("./imageWidth");
		public static final Path _ImageHeight = Path.parse("./imageHeight");
		/**
		 * Last field of the table. A new field constant takes the same form, a ./ string passed to
		 * Path.parse, and nothing else in this file has to list it.
		 */
		public static final Path _Duplicated = Path.parse("./duplicated");
	}

	public static final class _DigitalAssetGroup_DigitalAssetVersion {
		/**
		 * Built the same way as the asset table path: the digitalAssetGroup group plus one step,
		 * digitalAssetVersion, kept private behind getPathInSchema.
		 */
		private static final Path _DigitalAssetGroup_DigitalAssetVersion = _DigitalAssetGroup.add("digitalAssetVersion");
		public static Path getPathInSchema() { return _DigitalAssetGroup_DigitalAssetVersion; }

		/**
		 * This table's step is uuidVersion, not uuid as in _DigitalAssetGroup_DigitalAsset. Code
		 * that handles both tables must take the matching constant from each class.
		 */
		public static final Path _UuidVersion = Path.parse("./uuidVersion");
		public static final Path _ExternalId = Path.parse("./externalId");
		public static final Path _LogicalName = Path.parse("./logicalName");
		public static final Path _StorageDate = Path.parse("./storageDate");
		public static final Path _UserProfileAuthor = Path.parse("./userProfileAuthor");
		public static final Path _BusinessVersion = Path.parse("./businessVersion");
		public static final Path _Comment = Path.parse("./comment");
		public static final Path _Md5Checksum = Path.parse("./md5Checksum");
		public static final Path _IsCurrentVersion = Path.parse("./isCurrentVersion");
		/**
		 * The FKDigitalAsset step is spelled the same as in _DigitalAssetGroup_MetaDataValue and
		 * _ReferenceData_History, but each class makes its own Path.parse call from its own
		 * string.
		 */
		public static final Path _FKDigitalAsset = Path.parse("./FKDigitalAsset");
		public static final Path _FileSize = Path.parse("./fileSize");
		public static final Path _ImageWidth = Path.parse("./imageWidth");
		public static final Path _ImageHeight = Path.parse("./imageHeight");
		public static final Path _FolderNumber = Path.parse("./folderNumber");
		public static final Path _Candidate = Path.parse("./candidate");
		public static final Path _DataspaceName = Path.parse("./dataspaceName");
		public static final Path _ModificationActionsVersion = Path.parse("./modificationActionsVersion");
		/**
		 * The two leaves repeat the modificationActionsVersion prefix of the constant above.
		 * Nothing links the three strings in code, so renaming that parent step means editing all
		 * three.
		 */
		public static final Path _ModificationActionsVersion_Action = Path.parse("./modificationActionsVersion/action");
		public static final Path _ModificationActionsVersion_VersionId = Path.parse("./modificationActionsVersion/versionId");
	}

	/**
	 * Table with three field paths. Its table path is built only when this class is first used,
	 * not when the outer interface is.
	 */
	public static final class _DigitalAssetGroup_MetaDataValue {
		private static final Path _DigitalAssetGroup_MetaDataValue = _DigitalAssetGroup.add("metaDataValue");
		public static Path getPathInSchema() { return _DigitalAssetGroup_MetaDataValue; }

		public static final Path _FKDigitalAsset = Path.parse("./FKDigitalAsset");
		public static final Path _FKMetaDataType = Path.parse("./FKMetaDataType");
		public static final Path _Value = Path.parse("./value");
	}

	/**
	 * Drive table: the driveGroup group plus the step drive. Its permission leaves are repeated
	 * word for word in _DigitalAssetComponentGroup_DigitalAssetComponent. Nothing shares them
	 * between the two classes, so a change to one list does not appear in the other.
	 */
	public static final class _DriveGroup_Drive {
		private static final Path _DriveGroup_Drive = _DriveGroup.add("drive");
		public static Path getPathInSchema() { return _DriveGroup_Drive; }

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _PhysicalRootPath = Path.parse("./physicalRootPath");
		/**
		 * Parent step for the permission block. Each constant after it, up to _RejectDuplicates,
		 * adds one leaf below userPermission, fourteen in all.
		 */
		public static final Path _UserPermission = Path.parse("./userPermission");
		public static final Path _UserPermission_UserProfile = Path.parse("./userPermission/userProfile");
		public static final Path _UserPermission_IsRestrictionPolicy = Path.parse("./userPermission/isRestrictionPolicy");
		public static final Path _UserPermission_AllowToUpload = Path.parse("./userPermission/allowToUpload");
		public static final Path _UserPermission_AllowToUploadNewVersion = Path.parse("./userPermission/allowToUploadNewVersion");
		public static final Path _UserPermission_AllowToChangeCurrentVersion = Path.parse("./userPermission/allowToChangeCurrentVersion");
		public static final Path _UserPermission_AllowToEdit = Path.parse("./userPermission/allowToEdit");
		public static final Path _UserPermission_AllowToDownload = Path.parse("./userPermission/allowToDownload");
		public static final Path _UserPermission_AllowToDelete = Path.parse("./userPermission/allowToDelete");
		public static final Path _UserPermission_AllowToDetach = Path.parse("./userPermission/allowToDetach");
		public static final Path _UserPermission_AllowToViewDigitalAssetOfOtherUser = Path.parse("./userPermission/allowToViewDigitalAssetOfOtherUser");
		public static final Path _UserPermission_AllowToEditDigitalAssetOfOtherUser = Path.parse("./userPermission/allowToEditDigitalAssetOfOtherUser");
		public static final Path _UserPermission_AllowToDeleteDigitalAssetOfOtherUser = Path.parse("./userPermission/allowToDeleteDigitalAssetOfOtherUser");
		public static final Path _UserPermission_AllowToQuickUploadAndAttach = Path.parse("./userPermission/allowToQuickUploadAndAttach");
		public static final Path _UserPermission_MaxSizePerUpload = Path.parse("./userPermission/maxSizePerUpload");
		public static final Path _RejectDuplicates = Path.parse("./rejectDuplicates");
		public static final Path _MaxUsableSpace = Path.parse("./maxUsableSpace");
		public static final Path _PhysicalUsedSpace = Path.parse("./physicalUsedSpace");
		public static final Path _PhysicalFreeSpace = Path.parse("./physicalFreeSpace");
		public static final Path _FKImageConfiguration = Path.parse("./FKImageConfiguration");
		/**
		 * The constant is named _FKConnector but parses the step FKDriveType. Callers reach that
		 * step only through this name; no constant called _FKDriveType exists in the class.
		 */
		public static final Path _FKConnector = Path.parse("./FKDriveType");
		/**
		 * The step is spelled folderByMineType, with Mine. Path.parse receives the string, not the
		 * constant name, so keep this spelling when matching the field.
		 */
		public static final Path _FolderByMineType = Path.parse("./folderByMineType");
		public static final Path _Encryption = Path.parse("./encryption");
		public static final Path _ExternalManagementClass = Path.parse("./externalManagementClass");
		public static final Path _FKPattern = Path.parse("./FKPattern");
		public static final Path _RestrictFileUpload = Path.parse("./restrictFileUpload");
		public static final Path _BlackListExtensions = Path.parse("./blackListExtensions");
		public static final Path _BuiltIn = Path.parse("./builtIn");
		/**
		 * From here to _AutoSynchronize, the steps are plain single fields of the drive table,
		 * like those above. _Folder is the field step folder and is not tied in code to the
		 * _DriveGroup_Folder table path.
		 */
		public static final Path _Bucket = Path.parse("./bucket");
		public static final Path _Folder = Path.parse("./folder");
		public static final Path _FolderGoogle = Path.parse("./folderGoogle");
		public static final Path _ComponentJavaClass = Path.parse("./componentJavaClass");
		public static final Path _Region = Path.parse("./region");
		public static final Path _StorageAccountName = Path.parse("./storageAccountName");
		public static final Path _Container = Path.parse("./container");
		public static final Path _SiteId = Path.parse("./siteId");
		public static final Path _SitePath = Path.parse("./sitePath");
		public static final Path _SharepointDriveId = Path.parse("./sharepointDriveId");
		public static final Path _SharePointFolderName = Path.parse("./sharePointFolderName");
		public static final Path _AutoSynchronize = Path.parse("./autoSynchronize");
	}

	/**
	 * Image configuration table: the driveGroup group plus the step imageConfiguration. Its name
	 * block uses the same four strings as the drive table.
	 */
	public static final class _DriveGroup_ImageConfiguration {
		private static final Path _DriveGroup_ImageConfiguration = _DriveGroup.add("imageConfiguration");
		public static Path getPathInSchema() { return _DriveGroup_ImageConfiguration; }

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _MaxWidth = Path.parse("./maxWidth");
		public static final Path _MaxHeight = Path.parse("./maxHeight");
		public static final Path _MinWidth = Path.parse("./minWidth");
		public static final Path _MinHeight = Path.parse("./minHeight");
		/**
		 * driveAssociation is a single ./ step; no leaves below it are listed here.
		 */
		public static final Path _DriveAssociation = Path.parse("./driveAssociation");
		public static final Path _BuiltIn = Path.parse("./builtIn");
	}

	/**
	 * Status table: the driveGroup group plus the step status. Its three field steps are all this
	 * file offers for it.
	 */
	public static final class _DriveGroup_Status {
		private static final Path _DriveGroup_Status = _DriveGroup.add("status");
		public static Path getPathInSchema() { return _DriveGroup_Status; }

		public static final Path _DriveId = Path.parse("./driveId");
		public static final Path _Extension = Path.parse("./extension");
		public static final Path _NumberOfFile = Path.parse("./numberOfFile");
	}

	/**
	 * Folder table under driveGroup. Its _FKDrive string is the same as in the asset and component
	 * tables, each parsed separately.
	 */
	public static final class _DriveGroup_Folder {
		private static final Path _DriveGroup_Folder = _DriveGroup.add("folder");
		public static Path getPathInSchema() { return _DriveGroup_Folder; }

		public static final Path _FolderId = Path.parse("./folderId");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
		public static final Path _FKDrive = Path.parse("./FKDrive");
		/**
		 * parentFolder is a plain single field step. Nothing here ties it to the folder table
		 * path.
		 */
		public static final Path _ParentFolder = Path.parse("./parentFolder");
		public static final Path _Tags = Path.parse("./tags");
		public static final Path _Creator = Path.parse("./creator");
		public static final Path _CreationDate = Path.parse("./creationDate");
		public static final Path _LastUpdateDate = Path.parse("./lastUpdateDate");
	}

	/**
	 * Component table: the digitalAssetComponentGroup group plus digitalAssetComponent. It has the
	 * same fourteen permission leaves as _DriveGroup_Drive, in the same order, but as separate
	 * strings.
	 */
	public static final class _DigitalAssetComponentGroup_DigitalAssetComponent {
		private static final Path _DigitalAssetComponentGroup_DigitalAssetComponent = _DigitalAssetComponentGroup.add("digitalAssetComponent");
		public static Path getPathInSchema() { return _DigitalAssetComponentGroup_DigitalAssetComponent; }

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _FKDrive = Path.parse("./FKDrive");
		public static final Path _AssetModification = Path.parse("./assetModification");
		/**
		 * Parent step userPermission. The constants that follow each add one leaf, up to
		 * _UserPermission_MaxSizePerUpload.
		 */
		public static final Path _UserPermission = Path.parse("./userPermission");
		public static final Path _UserPermission_UserProfile = Path.parse("./userPermission/userProfile");
		public static final Path _UserPermission_IsRestrictionPolicy = Path.parse("./userPermission/isRestrictionPolicy");
		public static final Path _UserPermission_AllowToUpload = Path.parse("./userPermission/allowToUpload");
		public static final Path _UserPermission_AllowToUploadNewVersion = Path.parse("./userPermission/allowToUploadNewVersion");
		public static final Path _UserPermission_AllowToChangeCurrentVersion = Path.parse("./userPermission/allowToChangeCurrentVersion");
		public static final Path _UserPermission_AllowToEdit = Path.parse("./userPermission/allowToEdit");
		public static final Path _UserPermission_AllowToDownload = Path.parse("./userPermission/allowToDownload");
		public static final Path _UserPermission_AllowToDelete = Path.parse("./userPermission/allowToDelete");
		public static final Path _UserPermission_AllowToDetach = Path.parse("./userPermission/allowToDetach");
		public static final Path _UserPermission_AllowToViewDigitalAssetOfOtherUser = Path.parse("./userPermission/allowToViewDigitalAssetOfOtherUser");
		public static final Path _UserPermission_AllowToEditDigitalAssetOfOtherUser = Path.parse("./userPermission/allowToEditDigitalAssetOfOtherUser");
		public static final Path _UserPermission_AllowToDeleteDigitalAssetOfOtherUser = Path.parse("./userPermission/allowToDeleteDigitalAssetOfOtherUser");
		public static final Path _UserPermission_AllowToQuickUploadAndAttach = Path.parse("./userPermission/allowToQuickUploadAndAttach");
		public static final Path _UserPermission_MaxSizePerUpload = Path.parse("./userPermission/maxSizePerUpload");
		public static final Path _FKImageConfiguration = Path.parse("./FKImageConfiguration");
		public static final Path _DataModel = Path.parse("./dataModel");
		public static final Path _FieldPath = Path.parse("./fieldPath");
		public static final Path _FKPattern = Path.parse("./FKPattern");
		public static final Path _MimeTypes = Path.parse("./mimeTypes");
		/**
		 * FKCarouselConfiguration is a field step of this table. The carousel table itself is
		 * reached through _DigitalAssetComponentGroup_CarouselConfiguration.getPathInSchema.
		 */
		public static final Path _FKCarouselConfiguration = Path.parse("./FKCarouselConfiguration");
		public static final Path _TableViewConfiguration = Path.parse("./tableViewConfiguration");
		public static final Path _EditorConfiguration = Path.parse("./editorConfiguration");
		public static final Path _BuiltInDigitalAssetComponent = Path.parse("./builtInDigitalAssetComponent");
		public static final Path _NumberOfTagPerPage = Path.parse("./numberOfTagPerPage");
		/**
		 * The step tagCloudByDAC is the same word as the last table step of
		 * _Classification_TagCloudByDAC. Here it is a ./ field path, while that one is built from
		 * /root by add.
		 */
		public static final Path _TagCloudByDAC = Path.parse("./tagCloudByDAC");
		public static final Path _TablePath = Path.parse("./tablePath");
		public static final Path _RestrictFileUpload = Path.parse("./restrictFileUpload");
		public static final Path _BlackListExtensions = Path.parse("./blackListExtensions");
		public static final Path _JavaClass = Path.parse("./javaClass");
		public static final Path _DisplayUploadButtonTabularView = Path.parse("./displayUploadButtonTabularView");
	}

	/**
	 * Carousel configuration table, the second table of the digitalAssetComponentGroup group.
	 */
	public static final class _DigitalAssetComponentGroup_CarouselConfiguration {
		private static final Path _DigitalAssetComponentGroup_CarouselConfiguration = _DigitalAssetComponentGroup.add("carouselConfiguration");
		public static Path getPathInSchema() { return _DigitalAssetComponentGroup_CarouselConfiguration; }

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _ViewMode = Path.parse("./viewMode");
		public static final Path _ViewModeConfiguration = Path.parse("./viewModeConfiguration");
		public static final Path _DisplaySelectedAsset = Path.parse("./displaySelectedAsset");
		public static final Path _DisplayQuickActions = Path.parse("./displayQuickActions");
		public static final Path _ExpandSelectedDigitalAsset = Path.parse("./expandSelectedDigitalAsset");
		public static final Path _ThumbnailWidth = Path.parse("./thumbnailWidth");
		public static final Path _ThumbnailHeight = Path.parse("./thumbnailHeight");
		public static final Path _DisplayLabelUnderThumbnail = Path.parse("./displayLabelUnderThumbnail");
		public static final Path _VerticalScroll = Path.parse("./verticalScroll");
		public static final Path _MaxColumn = Path.parse("./maxColumn");
		public static final Path _MaxLine = Path.parse("./maxLine");
		/**
		 * dacAssociation is a single step with no leaves listed, like driveAssociation in
		 * _DriveGroup_ImageConfiguration.
		 */
		public static final Path _DacAssociation = Path.parse("./dacAssociation");
	}

	/**
	 * Tag table under classification. It has only a code step and an FKTagDomain step.
	 */
	public static final class _Classification_Tag {
		private static final Path _Classification_Tag = _Classification.add("tag");
		public static Path getPathInSchema() { return _Classification_Tag; }

		public static final Path _Code = Path.parse("./code");
		public static final Path _FKTagDomain = Path.parse("./FKTagDomain");
	}

	/**
	 * Table with two single-step field paths, FKDigitalAsset and FKTag.
	 */
	public static final class _Classification_TagOfDigitalAsset {
		private static final Path _Classification_TagOfDigitalAsset = _Classification.add("tagOfDigitalAsset");
		public static Path getPathInSchema() { return _Classification_TagOfDigitalAsset; }

		public static final Path _FKDigitalAsset = Path.parse("./FKDigitalAsset");
		public static final Path _FKTag = Path.parse("./FKTag");
	}

	/**
	 * Same shape as _Classification_TagOfDigitalAsset, with FKFolder in place of FKDigitalAsset.
	 */
	public static final class _Classification_TagOfFolder {
		private static final Path _Classification_TagOfFolder = _Classification.add("tagOfFolder");
		public static Path getPathInSchema() { return _Classification_TagOfFolder; }

		public static final Path _FKFolder = Path.parse("./FKFolder");
		public static final Path _FKTag = Path.parse("./FKTag");
	}

	/**
	 * Tag cloud table under classification, with uuid as its first field step and a localized name
	 * block.
	 */
	public static final class _Classification_TagCloud {
		private static final Path _Classification_TagCloud = _Classification.add("tagCloud");
		public static Path getPathInSchema() { return _Classification_TagCloud; }

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		/**
		 * The step tagByTagCloud is also the last table step of _Classification_TagByTagCloud.
		 * Here it is only a field path of the tag cloud table.
		 */
		public static final Path _TagByTagCloud = Path.parse("./tagByTagCloud");
		public static final Path _BuiltIn = Path.parse("./builtIn");
	}

	/**
	 * Table of two single-step fields under classification.
	 */
	public static final class _Classification_TagByTagCloud {
		private static final Path _Classification_TagByTagCloud = _Classification.add("tagByTagCloud");
		public static Path getPathInSchema() { return _Classification_TagByTagCloud; }

		public static final Path _FKTag = Path.parse("./FKTag");
		/**
		 * This step is FKTagcloud with a lower-case c, while _Classification_TagCloudByDAC parses
		 * FKTagCloud. The constant names differ the same way, so copy the spelling of the class
		 * being edited.
		 */
		public static final Path _FKTagcloud = Path.parse("./FKTagcloud");
	}

	/**
	 * Table of two single-step fields: FKTagCloud, with a capital C, and FKDigitalAssetComponent.
	 */
	public static final class _Classification_TagCloudByDAC {
		private static final Path _Classification_TagCloudByDAC = _Classification.add("tagCloudByDAC");
		public static Path getPathInSchema() { return _Classification_TagCloudByDAC; }

		public static final Path _FKTagCloud = Path.parse("./FKTagCloud");
		public static final Path _FKDigitalAssetComponent = Path.parse("./FKDigitalAssetComponent");
	}

	/**
	 * Smallest table here, with the single field step code.
	 */
	public static final class _Classification_TagDomain {
		private static final Path _Classification_TagDomain = _Classification.add("tagDomain");
		public static Path getPathInSchema() { return _Classification_TagDomain; }

		public static final Path _Code = Path.parse("./code");
	}

	/**
	 * First table of the referenceData group: code, a localized name block and isManually.
	 */
	public static final class _ReferenceData_MetaDataType {
		private static final Path _ReferenceData_MetaDataType = _ReferenceData.add("metaDataType");
		public static Path getPathInSchema() { return _ReferenceData_MetaDataType; }

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _IsManually = Path.parse("./isManually");
	}

	/**
	 * businessCode and code are separate steps, so picking one constant over the other selects a
	 * different field.
	 */
	public static final class _ReferenceData_DigitalAssetType {
		private static final Path _ReferenceData_DigitalAssetType = _ReferenceData.add("digitalAssetType");
		public static Path getPathInSchema() { return _ReferenceData_DigitalAssetType; }

		public static final Path _BusinessCode = Path.parse("./businessCode");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _BuiltIn = Path.parse("./builtIn");
	}

	/**
	 * Drive type table under referenceData: code, name block, storageType, builtIn and Drive.
	 */
	public static final class _ReferenceData_DriveType {
		private static final Path _ReferenceData_DriveType = _ReferenceData.add("driveType");
		public static Path getPathInSchema() { return _ReferenceData_DriveType; }

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _StorageType = Path.parse("./storageType");
		public static final Path _BuiltIn = Path.parse("./builtIn");
		/**
		 * This step is Drive, with a capital D, unlike the lower-case steps around it. Path.parse
		 * receives the string as written.
		 */
		public static final Path _Drive = Path.parse("./Drive");
	}

	/**
	 * Mime type table. Its own field step mimeType is the same word as the table step added to the
	 * referenceData group.
	 */
	public static final class _ReferenceData_MimeType {
		private static final Path _ReferenceData_MimeType = _ReferenceData.add("mimeType");
		public static Path getPathInSchema() { return _ReferenceData_MimeType; }

		public static final Path _BusinessCode = Path.parse("./businessCode");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _FKDigitalAssetType = Path.parse("./FKDigitalAssetType");
		public static final Path _MimeType = Path.parse("./mimeType");
		public static final Path _Icon = Path.parse("./icon");
		/**
		 * icon has the leaf attachment, listed as its own constant with the full two-step string.
		 */
		public static final Path _Icon_Attachment = Path.parse("./icon/attachment");
		public static final Path _BuiltIn = Path.parse("./builtIn");
	}

	/**
	 * Pattern table. It has an id step and no code step, unlike five of the eight referenceData
	 * tables.
	 */
	public static final class _ReferenceData_Pattern {
		private static final Path _ReferenceData_Pattern = _ReferenceData.add("pattern");
		public static Path getPathInSchema() { return _ReferenceData_Pattern; }

		public static final Path _Id = Path.parse("./id");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		/**
		 * The field step pattern is the same word as the class's table step. Here it is a ./ field
		 * path, not the table.
		 */
		public static final Path _Pattern = Path.parse("./pattern");
		public static final Path _Class = Path.parse("./class");
	}

	/**
	 * State table, with code, a localized name block and builtIn.
	 */
	public static final class _ReferenceData_State {
		private static final Path _ReferenceData_State = _ReferenceData.add("state");
		public static Path getPathInSchema() { return _ReferenceData_State; }

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _BuiltIn = Path.parse("./builtIn");
	}

	/**
	 * History table. oldState, newState and changedDate are all plain single steps.
	 */
	public static final class _ReferenceData_History {
		private static final Path _ReferenceData_History = _ReferenceData.add("history");
		public static Path getPathInSchema() { return _ReferenceData_History; }

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _FKDigitalAsset = Path.parse("./FKDigitalAsset");
		public static final Path _OldState = Path.parse("./oldState");
		public static final Path _NewState = Path.parse("./newState");
		public static final Path _ChangedDate = Path.parse("./changedDate");
	}

	/**
	 * Last table of the file: sharingId, assetIds and folderIds under the sharingAsset table path.
	 */
	public static final class _ReferenceData_SharingAsset {
		private static final Path _ReferenceData_SharingAsset = _ReferenceData.add("sharingAsset");
		public static Path getPathInSchema() { return _ReferenceData_SharingAsset; }

		public static final Path _SharingId = Path.parse("./sharingId");
		public static final Path _AssetIds = Path.parse("./assetIds");
		public static final Path _FolderIds = Path.parse("./folderIds");
	}
}
