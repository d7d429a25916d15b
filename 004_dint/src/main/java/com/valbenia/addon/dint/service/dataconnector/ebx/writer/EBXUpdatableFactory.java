/*
 * Picks the concrete EBXUpdatable subclass for a write mode and, for simulation runs, wraps that
 * same writer in a SimulationEBXUpdatable built from the same spec, fields and table. The factory
 * holds no state, and each call constructs a new writer. Each construction also counts the records
 * of the target table, so callers should not build writers more often than they need.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationEBXUpdatable;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;

import java.util.List;

/**
 * Factory for {@link EBXUpdatable}
 *
 */
public final class EBXUpdatableFactory {
	private static final EBXUpdatableFactory INSTANCE = new EBXUpdatableFactory();

	private EBXUpdatableFactory() {
	}

	public static EBXUpdatableFactory getInstance() {
		return INSTANCE;
	}

	public <T extends TableMappingResultImpl> EBXUpdatable getEBXUpdatable
			(EBXWriteMode writeMode, EBXTargetTableSpec spec, List<EBXField> mappedFields, AdaptationTable adaptationTable) {
		// Each listed mode maps to one subclass, and any other constant reaches the default and
		// throws IllegalArgumentException. A null writeMode fails in the enum switch itself with a
		// NullPointerException.
		switch (writeMode) {
			case UPDATE_OR_INSERT:
				return new EBXUpdateOrInsertWriteMode(spec, mappedFields, adaptationTable);
			case INSERT_ONLY:
				return new EBXInsertOnlyWriteMode(spec, mappedFields, adaptationTable);
			case UPDATE_ONLY:
				return new EBXUpdateOnlyWriteMode(spec, mappedFields, adaptationTable);
			case DELETE_ONLY:
				return new EBXDeleteOnlyWriteMode(spec, mappedFields, adaptationTable);
			case REPLACE_ALL_CONTENT:
				return new EBXReplaceAllWriteMode(spec, mappedFields, adaptationTable);
			default:
				throw new IllegalArgumentException("Not support EBX writer mode: " + writeMode);
		}
	}

	public SimulationEBXUpdatable getSimulationEBXUpdatable
			(EBXWriteMode writeMode, EBXTargetTableSpec spec, List<EBXField> mappedFields, AdaptationTable adaptationTable) {
		// The real mode writer is built first and handed to the simulation wrapper, so simulation
		// applies the same mode rules.
		EBXUpdatable updatable = getEBXUpdatable(writeMode, spec, mappedFields, adaptationTable);
		return new SimulationEBXUpdatable(spec, mappedFields, adaptationTable, updatable);
	}
}
