/*
 * Enumerates the ways DECs can be grouped, each with a stored code, a label and a tooltip
 * description. parse turns a stored code back into a type and defaults to NONE_GROUP.
 */
package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.i18n.DQIdAPIInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;

public enum DynamicGroupType {

	NONE_GROUP("nonegroup", DQIdAPIInfoMessages.get_Dynamicgrouptype_Nonegroup(),
			DQIdAPIInfoMessages.get_Dynamicgrouptype_Tooltip_Nonegroup()),
	DECS_BY_CLASSIFICATION("decsbyclassification", DQIdAPIInfoMessages.get_Dynamicgrouptype_Decsbyclassification(),
			DQIdAPIInfoMessages.get_Dynamicgrouptype_Tooltip_Decsbyclassification()),
	/**
	 * The stored code is "singleclassification" and the predicate is isSingleClassification, so
	 * neither matches the constant name.
	 */
	DECS_AGGREGATED_BY_CLASSIFICATION("singleclassification",
			DQIdAPIInfoMessages.get_Dynamicgrouptype_Singleclassification(),
			DQIdAPIInfoMessages.get_Dynamicgrouptype_Tooltip_Singleclassification()),
	DECS_BY_NATURE("decsbynature", DQIdAPIInfoMessages.get_Dynamicgrouptype_Decsbynature(),
			DQIdAPIInfoMessages.get_Dynamicgrouptype_Tooltip_Decsbynature()),
	/**
	 * The same pattern applies here: the code is "singlenature", and isSingleNature tests for this
	 * constant.
	 */
	DECS_AGGREGATED_BY_NATURE("singlenature", DQIdAPIInfoMessages.get_Dynamicgrouptype_Singlenature(),
			DQIdAPIInfoMessages.get_Dynamicgrouptype_Tooltip_Singlenature()),
	CLASSIFICATION_BY_NATURE("classificationbynature",
			DQIdAPIInfoMessages.get_Dynamicgrouptype_Classificationbynature(),
			DQIdAPIInfoMessages.get_Dynamicgrouptype_Tooltip_Classificationbynature());

	private final String code;
	private final UserMessage label;
	private final UserMessage description;

	private DynamicGroupType(String code, UserMessage label, UserMessage description) {
		this.code = code;
		this.label = label;
		this.description = description;
	}

	/**
	 * Compares the input with each code exactly, case included, and returns NONE_GROUP rather than
	 * null for empty input or an unknown code. For example "decsbynature" gives DECS_BY_NATURE,
	 * while "DecsByNature" gives NONE_GROUP.
	 */
	public static DynamicGroupType parse(String value) {
		if (AddonStringUtils.isEmpty(value)) {
			return NONE_GROUP;
		}
		for (DynamicGroupType mode : DynamicGroupType.values()) {
			if (mode.code.equals(value)) {
				return mode;
			}
		}
		return NONE_GROUP;
	}

	public boolean isNoneGroup() {
		return NONE_GROUP == this;
	}

	public boolean isDecsByClassification() {
		return DECS_BY_CLASSIFICATION == this;
	}

	public boolean isSingleClassification() {
		return DECS_AGGREGATED_BY_CLASSIFICATION == this;
	}

	public boolean isDecsByNature() {
		return DECS_BY_NATURE == this;
	}

	public boolean isSingleNature() {
		return DECS_AGGREGATED_BY_NATURE == this;
	}

	public boolean isClassificationByNature() {
		return CLASSIFICATION_BY_NATURE == this;
	}

	public UserMessage getLabel() {
		return label;
	}

	/**
	 * All six codes are distinct and non-empty, so parse(t.getCode()) returns t for every type.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * The description is the tooltip message passed as the third constructor argument.
	 */
	public UserMessage getDescription() {
		return description;
	}

}
