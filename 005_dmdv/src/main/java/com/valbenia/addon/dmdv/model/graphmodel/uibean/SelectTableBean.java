/*
 * Describes one selectable table as a nodeKey plus a path of StepInfo steps, which a constructor
 * builds once from schema steps followed by a final root step. The root step takes its name and
 * label either from the current adaptation or from the node's schema location. Equality and
 * hashing use nodeKey, the two flags and the path, but not the field list.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.model.incremental.uibean.StepInfo;
import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Locale;

public final class SelectTableBean {

	/**
	 * Final and filled only by the constructors, but getPaths returns this same list, so callers
	 * can still change its contents.
	 */
	private final List<StepInfo> paths = DMDVCollectionUtils.newArrayList();
	private final String nodeKey;
	private boolean external;
	private boolean groupOutTable;
	private List<String> fields = DMDVCollectionUtils.newArrayList();

	public SelectTableBean(SchemaNode node, Locale locale, String nodeKey, boolean external,
			Adaptation currentAdaptation, boolean expanding, List<String> childrendFields) {
		this.nodeKey = nodeKey;
		this.external = external;
		// The owning table node's steps, minus its first step, come first; the root step is
		// appended after them, so it is the last path element.
		paths.addAll(
				DMDVEBXUtils.getStepsWithoutFirstStep(node.getTableNode(), locale));

		paths.add(buildRootStepInfo(node, currentAdaptation, locale, external, expanding));
		// Replaces the empty default with the caller's list reference, which may be null.
		this.fields = childrendFields;
	}

	public SelectTableBean(SchemaNode parentNode, Locale locale, String nodeKey, String label,
			Adaptation currentAdaptation, boolean expanding) {
		this.nodeKey = nodeKey;
		// This form starts the path with a step whose name and label are both the given label, and
		// it leaves fields as the empty default list.
		external = false;
		paths.add(new StepInfo(label, label));
		paths.addAll(
				DMDVEBXUtils.getStepsWithoutFirstStep(parentNode, locale));

		paths.add(buildRootStepInfo(parentNode, currentAdaptation, locale, false, expanding));
	}

	private StepInfo buildRootStepInfo(SchemaNode node, Adaptation currentAdaptation, Locale locale,
			boolean external, boolean expanding) {
		String name;
		String label;
		// Adaptation data is used only when isRunFromDMA holds for it and the bean is neither
		// external nor expanding; otherwise the schema location supplies both values.
		if (DataAccess.getInstance().isRunFromDMA(currentAdaptation) && !external && !expanding) { // get name &
			// label from current
			// adaptation
			name = currentAdaptation.getAdaptationName().getStringName();
			// An empty localized label falls back to the adaptation name.
			if (StringUtils.isEmpty(currentAdaptation.getLabel(locale))) {
				label = currentAdaptation.getAdaptationName().getStringName();
			} else {
				label = currentAdaptation.getLabel(locale);
			}
		} else { // get name & label from schema
			name = node.getSchemaLocation().format();
			label = node.getSchemaLocation().toStringInfo(locale);
		}
		return new StepInfo(name, label);
	}

	public void setExternal(boolean external) {
		this.external = external;
	}

	public String getNodeKey() {
		return nodeKey;
	}

	public boolean isExternal() {
		return external;
	}


	public boolean isGroupOutTable() {
		return groupOutTable;
	}

	public void setGroupOutTable(boolean groupOutTable) {
		this.groupOutTable = groupOutTable;
	}

	public List<StepInfo> getPaths() {
		return paths;
	}

	public List<String> getFields() {
		return fields;
	}

	public void setFields(List<String> fields) {
		this.fields = fields;
	}

	/**
	 * Starting from 31 + hash(nodeKey) is the same as 31*1 + hash. With a null nodeKey and both
	 * flags false: 31, then 31*31+1237 = 2198, then 31*2198+1237 = 69375, and the path hash is
	 * mixed in last.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 31 + ((nodeKey == null) ? 0 : nodeKey.hashCode());
		result = prime * result + (external ? 1231 : 1237);
		result = prime * result + (groupOutTable ? 1231 : 1237);
		result = prime * result + ((paths == null) ? 0 : paths.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SelectTableBean other = (SelectTableBean) obj;

		if (nodeKey == null && other.nodeKey != null) {
			return false;
		}
		if (nodeKey != null && !nodeKey.equals(other.nodeKey)) {
			return false;
		}

		if (external != other.external) {
			return false;
		}

		if (groupOutTable != other.groupOutTable) {
			return false;
		}

		if (!paths.equals(other.paths)) {
			return false;
		}

		return true;
	}

}
