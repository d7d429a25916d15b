/*
 * An error writer that also accepts the record errors produced during a simulation.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;

public interface SimulationTableErrorWriter extends TableErrorWriter
{
  public void write(SimulationRecordError recordError);
}
