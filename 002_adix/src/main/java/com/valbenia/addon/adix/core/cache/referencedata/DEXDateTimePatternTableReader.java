/*
 * Reads the date-time pattern reference table, whose primary keys are the pattern strings
 * themselves. It lists all rows as DatePattern objects and tests whether a pattern exists as a
 * key. It also picks the CSV pattern for a pattern type from the table, falling back to fixed
 * defaults.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class DEXDateTimePatternTableReader extends DEXCommonTableReader {
  public DEXDateTimePatternTableReader(AdaptationTable p_table) {
    super(p_table);
  }

  public Collection<DatePattern> getAllDatetimePatterns() {
    Collection<DatePattern> result = new ArrayList<>();
    // Executes an unfiltered request, so every row becomes a DatePattern, in the order the request
    // returns them.
    RequestResult requestResult = this.getTable().createRequest().execute();
    Adaptation record;
    try {
      while ((record = requestResult.nextAdaptation()) != null) {
        DatePattern datePattern = new DatePattern(record);
        result.add(datePattern);
      }
    } finally {
      requestResult.close();
    }
    return Collections.unmodifiableCollection(result);
  }

  public boolean isDateTimePatternExisted(String pattern) {
    Adaptation recordByFormattedPrimaryKey =
        this.getRecordByFormattedPrimaryKey(this.getTable(), pattern);
    return recordByFormattedPrimaryKey != null;
  }

  public String getCSVPattern(DatePatternType type) {
    Request request = this.getTable().createRequest();
    StringBuilder xpathQuery = new StringBuilder();
    xpathQuery.append(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Mode.format());
    xpathQuery.append(" = ");
    xpathQuery.append(1);
    xpathQuery.append(" and ");

    xpathQuery.append(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type.format());
    xpathQuery.append(" = ");
    xpathQuery.append(type.getValue());

    request.setXPathFilter(xpathQuery.toString());
    RequestResult requestResult = request.execute();
    try {
      Adaptation record = requestResult.nextAdaptation();
      if (record != null) {
        // The first matching row wins, and its formatted primary key is itself the pattern;
        // returning here still runs the finally block that closes the result.
        return record.getOccurrencePrimaryKey().format();
      }
    } finally {
      requestResult.close();
    }

    // Without a matching row the defaults apply: TIME_PATTERN gives HH:mm:ss, DATE_PATTERN gives
    // MM-dd-yyyy, and any other type gets the combined date and time pattern.
    switch (type) {
      case TIME_PATTERN:
        return "HH:mm:ss";
      case DATE_PATTERN:
        return "MM-dd-yyyy";
      default:
        return "MM-dd-yyyy'T'HH:mm:ss";
    }
  }

}
