/*
 * Turns simulation validation results into localized user messages. buildValidationMessage picks
 * the schema node that a report item refers to: the node of its facet, or the table node when it
 * has no facet. It then wraps the item's text in a table-level or field-level error that also
 * names the record. getInfoByType gives the info message to show for each error type. Nothing is
 * stored between calls.
 */
package com.valbenia.addon.dint.service.simulation;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorType;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacet;
import com.valbenia.service.ValidationReportItem;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class SimulationMessageUtil {

  /**
   * The constructor is private so the class cannot be instantiated; every member is static.
   */
  private SimulationMessageUtil() {}

  /**
   * Compose a UserMessage per validation errors.
   *
   * @param rec the current working record
   * @param locale the current locale
   * @param item the validation error item
   * @param table the current AdaptationTable of input record
   * @return a message
   */
  public static UserMessage buildValidationMessage(
      Record rec, Locale locale, ValidationReportItem item, AdaptationTable table) {
    // The record's identifier label is resolved in the caller's locale, so rec and its identifier
    // must be present.
    String recordLabel = rec.getIdentifier().getLabel(locale);
    SchemaNode subject;
    SchemaFacet facet = item.getFacet();

    // An item without a facet is not tied to any field, so it is reported against the whole table.
    if (Objects.isNull(facet)) {
      subject = table.getTableNode();
    } else {
      subject = facet.getSchemaNode();
    }

    // A fatal item with no facet has its own text replaced by the generic unexpected-error text,
    // which is still shown as a table error. A non-fatal item with no facet falls through to the
    // next branch. Its subject is the table node there, so it also becomes a table error, but with
    // its own text.
    if (item.isFatal() && facet == null) {
      // Unexpected system error
      UserMessage unexpectedError = DintErrorMessages.get_Dint_Simulation_Validation_UnexpectedError();

      return DintErrorMessages.get_Dint_Simulation_Validation_TableError(
          recordLabel, subject.getLabel(locale), unexpectedError.formatMessage(locale));
    }

    // A facet can itself point at a table node, and that case still yields a table error. Every
    // other node yields a field error.
    if (subject.isTableNode()) {
      return DintErrorMessages.get_Dint_Simulation_Validation_TableError(
          recordLabel, subject.getLabel(locale), item.getMessage().formatMessage(locale));
    }

    return DintErrorMessages.get_Dint_Simulation_Validation_FieldError(
        recordLabel, subject.getLabel(locale), item.getMessage().formatMessage(locale));
  }

  /**
   * A new map is built on each call. LinkedHashMap keeps the five entries in the order BLOCKING,
   * TECHNICAL, VALIDATION, WARNING, INFORMATION for callers that iterate over them.
   */
  public static Map<ErrorType, UserMessage> getInfoByType() {
    Map<ErrorType, UserMessage> map = new LinkedHashMap<>();
    map.put(ErrorType.BLOCKING, DintInfoMessages.get_Dint_Service_Simulation_BusinessError());
    map.put(ErrorType.TECHNICAL, DintInfoMessages.get_Dint_Service_Simulation_TechnicalError());
    map.put(ErrorType.VALIDATION, DintInfoMessages.get_Dint_Service_Simulation_ValidationError());
    map.put(ErrorType.WARNING, DintInfoMessages.get_Dint_Service_Simulation_ValidationWarning());
    map.put(
        ErrorType.INFORMATION, DintInfoMessages.get_Dint_Service_Simulation_ValidationInformation());
    return map;
  }
}
