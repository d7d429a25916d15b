/*
 * Sorts simulation record errors into one bucket per error type, through a default method that
 * implementing classes inherit. Five buckets are always returned, even for an empty input list.
 * Their order is fixed: technical, blocking, validation, warning, information.
 */
package com.valbenia.addon.dint.userservice;

import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorType;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;
import com.valbenia.addon.dint.userservice.common.simulation.SimulationErrorByType;

import java.util.LinkedList;
import java.util.List;

public interface GroupSimulationErrorByType
{

  public default List<SimulationErrorByType> groupSimulationError(
      List<SimulationRecordError> errorRecords)
  {
    // create category by type
    final List<SimulationErrorByType> errors = new LinkedList<>();
    final SimulationErrorByType technicalError = new SimulationErrorByType(ErrorType.TECHNICAL);
    final SimulationErrorByType businessError = new SimulationErrorByType(ErrorType.BLOCKING);
    final SimulationErrorByType validationError = new SimulationErrorByType(ErrorType.VALIDATION);
    final SimulationErrorByType informationError = new SimulationErrorByType(ErrorType.INFORMATION);
    final SimulationErrorByType warningError = new SimulationErrorByType(ErrorType.WARNING);

    // The list order differs from the creation order, because warning is added before information.
    errors.add(technicalError);
    errors.add(businessError);
    errors.add(validationError);
    errors.add(warningError);
    errors.add(informationError);

    // group message by type
    errorRecords.forEach(simulationError -> {

      // The checks are independent rather than else-if. A record with both a blocking and a
      // warning flag is added to both of those buckets, and a record with no flag lands in none.
      if (simulationError.hasTechnicalError())
      {
        technicalError.addMessagesByType(simulationError);
      }

      if (simulationError.hasBlockingError())
      {
        businessError.addMessagesByType(simulationError);
      }

      if (simulationError.hasValidationError())
      {
        validationError.addMessagesByType(simulationError);
      }

      if (simulationError.hasInformationValidation())
      {
        informationError.addMessagesByType(simulationError);
      }

      if (simulationError.hasWaringValidation())
      {
        warningError.addMessagesByType(simulationError);
      }

    });

    return errors;

  }

}
