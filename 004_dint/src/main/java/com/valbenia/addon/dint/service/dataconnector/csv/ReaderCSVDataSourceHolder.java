/*
 * Supplies CSV readers and error writers for a source table. Opening and closing have nothing to
 * manage. Each factory method returns a new instance bound to the given table, and the error
 * writers are also bound to the pipeline spec.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.service.dataconnector.ReaderDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.SimulationTableErrorWriter;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;

public final class ReaderCSVDataSourceHolder implements ReaderDataSourceHolder<CSVSourceTable> {

	@Override
	public void open() throws DataIntegrationException {
		// Nothing to open
	}

	@Override
	public void close() throws DataIntegrationException {
		// Nothing to close
	}

	@Override
	public CSVTableReader newTableReader(CSVSourceTable sourceTable) {
		return new CSVTableReader(sourceTable);
	}

	public CSVTableErrorWriter newTableErrorWriter(CSVSourceTable sourceTable, ETLPipelineSpec spec)
			throws DataIntegrationException {
		return new CSVTableErrorWriter(sourceTable, spec);
	}

	/**
	 * Simulation runs get their own error writer type, returned through the
	 * SimulationTableErrorWriter interface.
	 */
	public SimulationTableErrorWriter newSimulationTableErrorWriter(CSVSourceTable sourceTable, ETLPipelineSpec spec)
			throws DataIntegrationException {
		return new CSVSimulationTableErrorWriter(sourceTable, spec);
	}

}
