/*
 * Reads the records of one EBX source table. beforeProcess executes the table's request and builds
 * an EBXQueryable over the mapped fields. Each read turns the next adaptation of that result into
 * a RecordSet, and finalizeProcess closes the result. getTotalRecordNumber counts rows with a
 * separate request and caches the count, which also sets the fetch size of later requests.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public class EBXTableReader implements TableReader {
  private final EBXSourceTable ebxSourceTable;
  private final Session session;
  private EBXQueryable ebxQueryable;
  /**
   * -1 means not counted yet; zero or more is a cached count that later calls return directly.
   */
  private int totalRecordNumber = -1;
  private RequestResult requestResult;

  private static final int MAX_FETCH_SIZE = 2000000;

  public EBXTableReader(EBXSourceTable ebxSourceTable, Session session) {
    this.ebxSourceTable = ebxSourceTable;
    this.session = session;
  }

  @Override
  public int getTotalRecordNumber() throws DataIntegrationException {
    if (totalRecordNumber >= 0) {
      return totalRecordNumber;
    }

    // Counting runs its own request and closes it at once, leaving requestResult, which read uses,
    // untouched.
    try (RequestResult result = createRequestResult()) {
      totalRecordNumber = result.getSize();
      return totalRecordNumber;
    }
  }

  @Override
  public RecordSet read(ReadingContext context) throws DataIntegrationException {
    // Uses requestResult and ebxQueryable created in beforeProcess, so beforeProcess must run
    // first; each call consumes one adaptation.
    RecordSet recordSet = ebxQueryable.fetch(requestResult.nextAdaptation());
    context.increaseProcessedRecordNumber(recordSet.size());
    return recordSet;
  }

  @Override
  public void beforeProcess() throws DataIntegrationException {
    this.requestResult = createRequestResult();

    Iterator<EBXField> mappedFields = this.ebxSourceTable.getMappedFields();
    List<EBXField> fields = new ArrayList<>();
    mappedFields.forEachRemaining(field -> fields.add(field));
    ebxQueryable = new EBXQueryable(this.ebxSourceTable.getAdaptationTable(), fields, session);
  }

  private RequestResult createRequestResult() {
    // A request on the spec is reused, and its session and fetch size are set here; without one,
    // the request covers the whole adaptation table.
    Request request = ebxSourceTable.getSpec().getRequest();
    if (request == null) {
      request = ebxSourceTable.getAdaptationTable().createRequest();
    }

    request.setSession(session);
    setFetchSize(request);

    return request.execute();
  }

  private void setFetchSize(Request request) {
    // Takes effect only once a count above one million is cached. For example, 5,000,000 rows give
    // a fetch size of 500,000, and 30,000,000 rows give 3,000,000, which is capped to 2,000,000.
    if (totalRecordNumber > 1000000) {
      int fetchSize =
          (totalRecordNumber / 10) > MAX_FETCH_SIZE ? MAX_FETCH_SIZE : (totalRecordNumber / 10);
      request.setFetchSize(fetchSize);
    }
  }

  @Override
  public void finalizeProcess() throws DataIntegrationException {
    if (requestResult != null) {
      requestResult.close();
    }
  }

  protected final EBXQueryable getEbxQueryable() {
    return ebxQueryable;
  }

  protected Session getSession() {
    return session;
  }

  @Override
  public Optional<UserMessage> validate() {
    if (ebxSourceTable.getTable().getFields().isEmpty()) {
      return Optional.of(DintErrorMessages.get_Dint_Service_Graphical_NoMappingFound());
    }

    return Optional.empty();
  }

}
