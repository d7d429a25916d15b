/*
 * Declares the schema paths of a hierarchy data model as shared constants so other code can name
 * tables and fields without retyping strings. A root path is split into three group paths, and
 * each nested class names one table under a group. Each nested class pairs a private table path,
 * returned by getPathInSchema, with public field paths written relative to a record by a leading
 * "./". Callers are expected to use a table path to reach records and a field path to reach a
 * value inside one record. All members are static and immutable references, so they can be shared
 * across threads and callers without setup.
 */
package com.valbenia.addon.mtdh.paths;

import com.valbenia.schema.Path;

/**
 * Fields declared in an interface are implicitly public, static and final, and nested classes in
 * an interface are implicitly public and static, so the explicit modifiers repeat what the
 * language already gives.
 */
public interface DataHierarchyDataPaths {
	/**
	 * _Root must stay declared before the group paths because their initializers read it. Moving
	 * it below them would make those references illegal forward references and stop compilation.
	 */
	public static final Path _Root = Path.parse("/root");
	/**
	 * The three group paths are derived from _Root with add, so changing the root string moves
	 * every table path in this interface along with it.
	 */
	public static final Path _AuthorizedConfiguration = _Root.add("authorizedConfiguration");
	public static final Path _BusinessEntityRepository = _Root.add("businessEntityRepository");
	public static final Path _Hierarchy = _Root.add("hierarchy");

	/**
	 * A nested class is initialized on first use of any of its members, for example reading
	 * _FKHierarchy or calling getPathInSchema. Only then does it build its table path from
	 * _AuthorizedConfiguration, which in turn triggers initialization of the interface if it has
	 * not yet happened.
	 */
	public static final class _AuthorizedConfiguration_BusinessEntityAuthorizedByHierarchy {
		private static final Path _AuthorizedConfiguration_BusinessEntityAuthorizedByHierarchy = _AuthorizedConfiguration
				.add("BusinessEntityAuthorizedByHierarchy");

		/**
		 * Returns the same Path instance on every call, since the field is assigned once during
		 * class initialization and never reassigned.
		 */
		public static Path getPathInSchema() {
			return _AuthorizedConfiguration_BusinessEntityAuthorizedByHierarchy;
		}

		/**
		 * Field constants with the same name in different nested classes, such as _FKHierarchy
		 * here and in three other classes, are separate objects parsed from equal strings. Qualify
		 * them by class to keep the intended table clear.
		 */
		public static final Path _FKHierarchy = Path.parse("./FKHierarchy");
		public static final Path _FKBusinessEntity = Path.parse("./FKBusinessEntity");
	}

	public static final class _AuthorizedConfiguration_AuthorizedLinkingHierarchy {
		private static final Path _AuthorizedConfiguration_AuthorizedLinkingHierarchy = _AuthorizedConfiguration
				.add("AuthorizedLinkingHierarchy");

		public static Path getPathInSchema() {
			return _AuthorizedConfiguration_AuthorizedLinkingHierarchy;
		}

		/**
		 * Source and target keys both point at hierarchy records, so one table row links two
		 * hierarchies; swapping the constants reverses the direction of a link.
		 */
		public static final Path _FKHierarchySource = Path.parse("./FKHierarchySource");
		public static final Path _FKHierarchyTarget = Path.parse("./FKHierarchyTarget");
		public static final Path _Description = Path.parse("./description");
	}

	public static final class _AuthorizedConfiguration_HierarchyVersionLevel {
		private static final Path _AuthorizedConfiguration_HierarchyVersionLevel = _AuthorizedConfiguration
				.add("HierarchyVersionLevel");

		public static Path getPathInSchema() {
			return _AuthorizedConfiguration_HierarchyVersionLevel;
		}

		public static final Path _FKHierarchy = Path.parse("./FKHierarchy");
		public static final Path _FKHierarchyVersion = Path.parse("./FKHierarchyVersion");
		/**
		 * Plain-cased names such as nodeLevel sit beside FK-prefixed names; the literal text is
		 * what gets parsed, so spelling and letter case must match the schema exactly.
		 */
		public static final Path _NodeLevel = Path.parse("./nodeLevel");
		public static final Path _FKIcon = Path.parse("./FKIcon");
	}

	public static final class _AuthorizedConfiguration_ClassificationGroupAuthorizedByHierarchyVersionLevel {
		private static final Path _AuthorizedConfiguration_ClassificationGroupAuthorizedByHierarchyVersionLevel = _AuthorizedConfiguration
				.add("ClassificationGroupAuthorizedByHierarchyVersionLevel");

		public static Path getPathInSchema() {
			return _AuthorizedConfiguration_ClassificationGroupAuthorizedByHierarchyVersionLevel;
		}

		/**
		 * Unlike the other authorized tables, this one keys on a version level rather than a
		 * hierarchy directly, alongside the classification group and an appliedFor field.
		 */
		public static final Path _FKHierarchyVersionLevel = Path.parse("./FKHierarchyVersionLevel");
		public static final Path _FKClassificationGroup = Path.parse("./FKClassificationGroup");
		public static final Path _AppliedFor = Path.parse("./appliedFor");
	}

	public static final class _AuthorizedConfiguration_ClassificationGroupScopeByHierarchy {
		private static final Path _AuthorizedConfiguration_ClassificationGroupScopeByHierarchy = _AuthorizedConfiguration
				.add("ClassificationGroupScopeByHierarchy");

		public static Path getPathInSchema() {
			return _AuthorizedConfiguration_ClassificationGroupScopeByHierarchy;
		}

		public static final Path _FKHierarchy = Path.parse("./FKHierarchy");
		public static final Path _FKClassificationGroup = Path.parse("./FKClassificationGroup");
		public static final Path _FKScope = Path.parse("./FKScope");
	}

	/**
	 * This table is the only one under the businessEntityRepository group, so
	 * _BusinessEntityRepository is read solely by this class's initializer.
	 */
	public static final class _BusinessEntityRepository_BusinessEntityValue {
		private static final Path _BusinessEntityRepository_BusinessEntityValue = _BusinessEntityRepository
				.add("BusinessEntityValue");

		public static Path getPathInSchema() {
			return _BusinessEntityRepository_BusinessEntityValue;
		}

		public static final Path _Code = Path.parse("./code");
		public static final Path _FKBusinessEntity = Path.parse("./FKBusinessEntity");
		public static final Path _Name = Path.parse("./name");
		/**
		 * The name group holds five numbered name and locale slots, each slot a pair such as name1
		 * with locale1. The same eleven name constants are repeated in _Hierarchy_Hierarchy and
		 * _Hierarchy_Node with identical strings.
		 */
		public static final Path _Name_Name1 = Path.parse("./name/name1");
		public static final Path _Name_Locale1 = Path.parse("./name/locale1");
		public static final Path _Name_Name2 = Path.parse("./name/name2");
		public static final Path _Name_Locale2 = Path.parse("./name/locale2");
		public static final Path _Name_Name3 = Path.parse("./name/name3");
		public static final Path _Name_Locale3 = Path.parse("./name/locale3");
		public static final Path _Name_Name4 = Path.parse("./name/name4");
		public static final Path _Name_Locale4 = Path.parse("./name/locale4");
		public static final Path _Name_Name5 = Path.parse("./name/name5");
		public static final Path _Name_Locale5 = Path.parse("./name/locale5");
		public static final Path _ExternalID = Path.parse("./externalID");
		public static final Path _Key = Path.parse("./key");
		public static final Path _Value = Path.parse("./value");
		public static final Path _Order = Path.parse("./order");
		/**
		 * The State group is written with an uppercase S while most groups here are lowercase; its
		 * three children are built on that exact prefix, so renaming it means changing all four
		 * strings together.
		 */
		public static final Path _State = Path.parse("./State");
		public static final Path _State_FKState = Path.parse("./State/FKState");
		public static final Path _State_FKSubState1 = Path.parse("./State/FKSubState1");
		public static final Path _State_FKSubState2 = Path.parse("./State/FKSubState2");
	}

	public static final class _Hierarchy_Hierarchy {
		/**
		 * The table and its group share the word Hierarchy, but this path is the Hierarchy table
		 * inside the hierarchy group, not the group path itself.
		 */
		private static final Path _Hierarchy_Hierarchy = _Hierarchy.add("Hierarchy");

		public static Path getPathInSchema() {
			return _Hierarchy_Hierarchy;
		}

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_Name1 = Path.parse("./name/name1");
		public static final Path _Name_Locale1 = Path.parse("./name/locale1");
		public static final Path _Name_Name2 = Path.parse("./name/name2");
		public static final Path _Name_Locale2 = Path.parse("./name/locale2");
		public static final Path _Name_Name3 = Path.parse("./name/name3");
		public static final Path _Name_Locale3 = Path.parse("./name/locale3");
		public static final Path _Name_Name4 = Path.parse("./name/name4");
		public static final Path _Name_Locale4 = Path.parse("./name/locale4");
		public static final Path _Name_Name5 = Path.parse("./name/name5");
		public static final Path _Name_Locale5 = Path.parse("./name/locale5");
		public static final Path _LimitHierarchy = Path.parse("./limitHierarchy");
		/**
		 * The limitHierarchy group holds two flags, each addressable either by the full nested
		 * path here or by navigating from _LimitHierarchy.
		 */
		public static final Path _LimitHierarchy_IsOneBusinessEntityAuthorizedOnly = Path.parse("./limitHierarchy/isOneBusinessEntityAuthorizedOnly");
		public static final Path _LimitHierarchy_IsOneClassificationGroupOnlyForALevel = Path
				.parse("./limitHierarchy/isOneClassificationGroupOnlyForALevel");
		/**
		 * The onlyAllow group follows the same pattern as limitHierarchy, a parent group constant
		 * followed by one constant per child flag.
		 */
		public static final Path _OnlyAllow = Path.parse("./onlyAllow");
		public static final Path _OnlyAllow_IsNodeNamingLimitedToOneAttributeOnly = Path.parse("./onlyAllow/isNodeNamingLimitedToOneAttributeOnly");
		public static final Path _OnlyAllow_IsOnlyAllowToAddBusinessEntityToLeafNode = Path.parse("./onlyAllow/isOnlyAllowToAddBusinessEntityToLeafNode");
		public static final Path _ValidFrom = Path.parse("./validFrom");
		public static final Path _ValidUntil = Path.parse("./validUntil");
		public static final Path _FKScope = Path.parse("./FKScope");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _IsAllowSameClassificationGroup = Path.parse("./isAllowSameClassificationGroup");
	}

	public static final class _Hierarchy_HierarchyVersion {
		private static final Path _Hierarchy_HierarchyVersion = _Hierarchy.add("HierarchyVersion");

		public static Path getPathInSchema() {
			return _Hierarchy_HierarchyVersion;
		}

		/**
		 * A version record refers back to its hierarchy through FKHierarchy; Node repeats both
		 * FKHierarchy and FKHierarchyVersion, so a node can be matched to either.
		 */
		public static final Path _FKHierarchy = Path.parse("./FKHierarchy");
		public static final Path _VersionNumber = Path.parse("./versionNumber");
		public static final Path _ValidFrom = Path.parse("./validFrom");
		public static final Path _ValidUntil = Path.parse("./validUntil");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _IsCurrentVersion = Path.parse("./isCurrentVersion");
		public static final Path _IsBalance = Path.parse("./isBalance");
	}

	/**
	 * Node is the widest table here, combining the repeated name group, foreign keys to hierarchy,
	 * version, scope and business entity records, and a classificationGroups group with one nested
	 * child.
	 */
	public static final class _Hierarchy_Node {
		private static final Path _Hierarchy_Node = _Hierarchy.add("Node");

		public static Path getPathInSchema() {
			return _Hierarchy_Node;
		}

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Name_Name1 = Path.parse("./name/name1");
		public static final Path _Name_Locale1 = Path.parse("./name/locale1");
		public static final Path _Name_Name2 = Path.parse("./name/name2");
		public static final Path _Name_Locale2 = Path.parse("./name/locale2");
		public static final Path _Name_Name3 = Path.parse("./name/name3");
		public static final Path _Name_Locale3 = Path.parse("./name/locale3");
		public static final Path _Name_Name4 = Path.parse("./name/name4");
		public static final Path _Name_Locale4 = Path.parse("./name/locale4");
		public static final Path _Name_Name5 = Path.parse("./name/name5");
		public static final Path _Name_Locale5 = Path.parse("./name/locale5");
		public static final Path _FKHierarchy = Path.parse("./FKHierarchy");
		public static final Path _FKHierarchyVersion = Path.parse("./FKHierarchyVersion");
		public static final Path _FKScope = Path.parse("./FKScope");
		public static final Path _NodeType = Path.parse("./nodeType");
		public static final Path _Level = Path.parse("./level");
		public static final Path _ExpectedLevel = Path.parse("./expectedLevel");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _FKParentNode = Path.parse("./FKParentNode");
		public static final Path _FKBusinessEntity = Path.parse("./FKBusinessEntity");
		public static final Path _FKBusinessEntityValue = Path.parse("./FKBusinessEntityValue");
		public static final Path _XPath = Path.parse("./xPath");
		public static final Path _Order = Path.parse("./order");
		public static final Path _IsFakeNode = Path.parse("./isFakeNode");
		public static final Path _ClassificationGroups = Path.parse("./classificationGroups");
		/**
		 * This is the only field path here nested under classificationGroups, giving a two-step
		 * path from the record.
		 */
		public static final Path _ClassificationGroups_Attributes = Path.parse("./classificationGroups/attributes");
	}

	/**
	 * A relation row names a source node, a target node and a relation type, plus a free-text
	 * description.
	 */
	public static final class _Hierarchy_NodeRelation {
		private static final Path _Hierarchy_NodeRelation = _Hierarchy.add("NodeRelation");

		public static Path getPathInSchema() {
			return _Hierarchy_NodeRelation;
		}

		public static final Path _FKNodeSource = Path.parse("./FKNodeSource");
		public static final Path _FKNodeTarget = Path.parse("./FKNodeTarget");
		public static final Path _FKRelationType = Path.parse("./FKRelationType");
		public static final Path _Description = Path.parse("./description");
	}
}
