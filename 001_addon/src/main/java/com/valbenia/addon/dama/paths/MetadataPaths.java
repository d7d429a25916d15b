/*
 * Holds schema paths for two tables under the /root node. Each nested class gives its table's
 * absolute path through getPathInSchema, built by appending one step to _Root, plus field paths
 * that start with ./ and so are relative to a record of that table. The
 * name/localizedDocumentations paths go down one level per segment, ending at locale, label and
 * description.
 */
package com.valbenia.addon.dama.paths;

import com.valbenia.schema.Path;

public interface MetadataPaths {
	Path _Root = Path.parse("/root");

	final class _Modification_Metadata {

		/**
		 * Built by add on _Root, so it equals /root/modificationMetadata; it is private, so
		 * callers reach it only through getPathInSchema.
		 */
		private static final Path _Modification_Metadata = _Root.add("modificationMetadata");

		public static Path getPathInSchema() {
			return _Modification_Metadata;
		}
		
		/**
		 * Relative to a record of the table, not to _Root, so it cannot be used as an absolute
		 * schema path by itself.
		 */
		public static final Path _ModificationID = Path.parse("./modificationID");
		public static final Path _AssetID = Path.parse("./assetID");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _VersionID = Path.parse("./versionID");
		public static final Path _Tag = Path.parse("./tag");
	};
	
	final class _Shared_Resource {

		/**
		 * Built the same way, giving /root/sharedResource.
		 */
		private static final Path _Shared_Resource = _Root.add("sharedResource");
		
		public static Path getPathInSchema() {
			return _Shared_Resource;
		}
		
		public static final Path _AssetID = Path.parse("./assetID");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_LocalizedDocumentations = Path.parse("./name/localizedDocumentations");
		public static final Path _Name_LocalizedDocumentations_Locale = Path.parse("./name/localizedDocumentations/locale");
		public static final Path _Name_LocalizedDocumentations_Label = Path.parse("./name/localizedDocumentations/label");
		public static final Path _Name_LocalizedDocumentations_Description = Path.parse("./name/localizedDocumentations/description");
		public static final Path _CandidateID = Path.parse("./candidateID");
		public static final Path _VersionID = Path.parse("./versionID");
		/**
		 * This constant resolves to the editedDate node.
		 */
		public static final Path _EditedDateVersionId = Path.parse("./editedDate");
		public static final Path _CreatedDate = Path.parse("./createdDate");
	};
}
