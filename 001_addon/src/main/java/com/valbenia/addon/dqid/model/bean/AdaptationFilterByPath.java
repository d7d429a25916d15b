package com.valbenia.addon.dqid.model.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.schema.Path;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Accepts a record when the value of one of the given paths is contained in the given values.
 */
public final class AdaptationFilterByPath implements AdaptationFilter {

	/**
	 * Duplicate paths given to the constructor collapse to one entry, so each path is read at most
	 * once per record.
	 */
	private final Set<Path> paths = new HashSet<Path>();

	private final Collection<String> values;

	public AdaptationFilterByPath(Collection<String> values, Path... paths) {
		this.values = values;
		for (Path p : paths) {
			this.paths.add(p);
		}
	}

	@Override
	public boolean accept(Adaptation record) {
		// A null or empty value collection rejects every record without reading it.
		if (values == null || values.isEmpty()) {
			return false;
		}
		for (Path p : paths) {
			Object value = record.get(p);
			if (value != null) {
				// Matching uses equals on the raw field value, so only values equal to one of the
				// Strings match.
				if (values.contains(value)) {
					return true;
				}
			}
		}
		return false;
	}

}
