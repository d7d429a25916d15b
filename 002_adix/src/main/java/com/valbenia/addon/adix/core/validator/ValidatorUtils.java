package com.valbenia.addon.adix.core.validator;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.validator.ValidatorStatus;

/**
 * Utils to execute the validator and return a validator status
 *
 */
public enum ValidatorUtils
{
  /**
   * Single enum constant used as the one shared instance.
   */
  INSTANCE
     ;

  /**
   * Executing the validator and return it's status
   * @param validatorSpec specification of the validator
   * @return returning the result status of the validator
   * @throws DataExchangeException
   * 
   */
  public ValidatorStatus executeValidator(final ValidatorSpec validatorSpec) throws DataExchangeException
  {
    ValidatorService validatorService = null;
    // A null service type throws NullPointerException here, because switch on an enum unboxes it.
    switch (validatorSpec.getServiceType())
    {
      case XML_IMPORT:
        validatorService = new ValidatorServiceForXMLImport(validatorSpec);
        break;
      case TRANSFER:
        validatorService = new ValidatorServiceForTransferData(validatorSpec);
        break;
      case CSV_IMPORT:
        validatorService = new ValidatorServiceForCSVImport(validatorSpec);
        break;
      case SPREADSHEET_IMPORT:
        validatorService = new ValidatorServiceForSpreadsheetImport(validatorSpec);
        break;
      // Any other service type gets no validator service and ends in CONTINUE below.
      default:
    }
    if (validatorService != null)
    {
      // The pre/post flag comes from the spec and is passed to the chosen service.
      return validatorService.processValidatorResult(validatorSpec.isPreValidator());
    }
    else
    {
      return ValidatorStatus.CONTINUE;
    }
  }

}
