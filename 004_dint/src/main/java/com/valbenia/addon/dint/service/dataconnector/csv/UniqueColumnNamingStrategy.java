/*
 * Names CSV columns uniquely within each naming session by adding a "(n)" suffix to repeated
 * header names. For each generated name it records a label built from the original header text.
 * The label map belongs to the strategy, not to a session, so getLabel can answer for names
 * produced in any session it started.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.metamodel.schema.naming.ColumnNamingContext;
import org.apache.metamodel.schema.naming.ColumnNamingSession;
import org.apache.metamodel.schema.naming.ColumnNamingStrategy;

public final class UniqueColumnNamingStrategy implements ColumnNamingStrategy {

	private Map<String, String> labelByPath = new HashMap<>();

	UniqueColumnNamingStrategy() {
		// hide constructor
	}

	@Override
	public ColumnNamingSession startColumnNamingSession() {
		return new ColumnNamingSession() {

			private final Set<String> names = new HashSet<>();

			@Override
			public void close() {
				// Nothing to release
			}

			@Override
			public String getNextColumnName(ColumnNamingContext ctx) {
				final String intrinsicName = ctx.getIntrinsicColumnName();

				// Empty names are returned unchanged; they are not tracked for uniqueness and get
				// no label.
				if (AddonStringUtils.isEmpty(intrinsicName)) {
					return intrinsicName;
				}

				// Append "(n)" until the name is unique within this session
				boolean unique = this.names.add(intrinsicName);
				String newName = intrinsicName;
				int i = 1;
				// For example, a third "Code" header tries Code(1), finds it taken, and becomes
				// Code(2).
				while (!unique) {
					newName = new StringBuilder(intrinsicName).append('(').append(i).append(')').toString();
					unique = this.names.add(newName);
					++i;
				}

				UniqueColumnNamingStrategy.this.labelByPath.put(newName,
						UniqueColumnNamingStrategy.this.normalizeLabel(intrinsicName));

				return newName;
			}
		};
	}

	private String normalizeLabel(String label) {
		// Each match of the constant's pattern becomes a single space, and both ends are trimmed.
		return DintConstants.MULTI_SPACE_REGREX_PATTERN.matcher(label).replaceAll(" ").trim();
	}

	public String getLabel(String path) {
		return this.labelByPath.get(path);
	}

}
