/*
 * Builds an ordered list of key and label steps that locates one table. The list starts with the
 * table node's steps minus the first, then adds its dataset, then its dataspace. Labels are
 * resolved in the given locale. Equality and the hash code depend only on this list.
 */
package com.valbenia.addon.dmdv.model.incremental.uibean;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.json.bind.annotation.JsonbTransient;

public final class TableLabelInfo {

	private final List<StepInfo> paths;

	/**
	 * Marked transient for JSON-B, so only the steps are serialised and the cached hash is not.
	 */
	@JsonbTransient
	private final int hashCode;


	public TableLabelInfo (final AdaptationTable argTable,final Locale argLocale) {
		final String dataSpaceKey = argTable.getContainerAdaptation().getHome().getKey().format();
		final String dataSpaceLabel = argTable.getContainerAdaptation().getHome().getLabelOrName(argLocale);
		final String dataSetKey = argTable.getContainerAdaptation().toPublicReference();
		final String dataSetLabel = argTable.getContainerAdaptation().getLabelOrName(argLocale);
		final List<StepInfo> tablePaths = DMDVEBXUtils.getStepsWithoutFirstStep(argTable.getTableNode(),argLocale);
		// Sized for the table steps plus two slots for the dataset and dataspace entries. These go
		// last, so the order runs from the table outward to its dataspace.
		paths = new ArrayList<>(tablePaths.size()+2);
		paths.addAll(tablePaths);
		paths.add(new StepInfo(dataSetKey,dataSetLabel));
		paths.add(new StepInfo(dataSpaceKey,dataSpaceLabel));
		// The hash is computed only once the list is complete. It stays consistent with equals
		// only while the list returned by getPaths is not modified.
		hashCode = computeHashCode();
	}

	public List<StepInfo> getPaths(){
		return paths;
	}

	private int computeHashCode() {
		final int prime = 31;
		int result = 1;
		// For a list whose hash is h, the result is 31 * 1 + h, which is 31 + h.
		result = prime * result + paths.hashCode();
		return result;
	}

	@Override
	public int hashCode() {
		return hashCode;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final TableLabelInfo other = (TableLabelInfo) obj;
		if (!paths.equals(other.paths)) {
			return false;
		}
		return true;
	}

}
