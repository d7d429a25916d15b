/*
 * Spreads each reader event over every table mapping result it was given. Processed counts are
 * added to each of them. Each failed read adds one failure and copies the reader's error messages
 * into each result.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReadingContextImpl implements ReadingContext
{
  private final List<TableMappingResultImpl> tableResults;
  private final Session session;

  public ReadingContextImpl(Session session, Collection<? extends TableMappingResultImpl> tableResults)
  {
    super();
    this.session = session;
    // The collection is copied, so later changes to the caller's collection do not change which
    // results get updated.
    this.tableResults = new ArrayList<>(tableResults);
  }

  @Override
  public Session getSession( )
  {
    return this.session;
  }

  @Override
  public void increaseProcessedRecordNumber(int size)
  {
    this.tableResults.forEach(result -> result.increaseProcessedRecordNumber(size));
  }

  @Override
  public boolean handleFailedRead(final Record rec, final Map<Field, UserMessage> readerErrors)
  {
    this.tableResults.forEach(result -> {
      result.increaseFailedRecordNumber(1);
      result.addErrorMessages(readerErrors.values());
    });

    // Always returns false, and the record itself is not used; only the error messages are.
    return false;
  }
}
