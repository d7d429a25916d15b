package com.valbenia.addon.mtdh;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ClassificationGroupForBusinessEntity {

	/**
	 * Holds classification groups by hierarchy
	 */
	private final Map<String, Set<ClassificationGroupByLevel>> mapHierarchy_SetOfClsGroupsByLevel =
			new TreeMap<String, Set<ClassificationGroupByLevel>>();

	/**
	 * @param hierarchyCode
	 * @return classification groups for a hierarchy
	 */
	public Set<ClassificationGroupByLevel> getClassificationGroupsFromHierarchy(String hierarchyCode) {
		// Returns null for a hierarchy code that was never set, not an empty set.
		return this.mapHierarchy_SetOfClsGroupsByLevel.get(hierarchyCode);
	}

	/**
	 * @param hierarchyCode
	 * @param setGroupsByLevel
	 */
	public void setClassificationGroupsForHierarchy(String hierarchyCode,
			Set<ClassificationGroupByLevel> setGroupsByLevel) {
		// Replaces any earlier set for the same code. The set given is stored itself, not copied.
		this.mapHierarchy_SetOfClsGroupsByLevel.put(hierarchyCode, setGroupsByLevel);
	}

	/**
	 * @return Set of hierarchies
	 */
	public Set<String> getHierarchies() {
		// Live key view, sorted by hierarchy code because the map is a TreeMap, which rejects null
		// codes.
		return this.mapHierarchy_SetOfClsGroupsByLevel.keySet();
	}

}
