package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.tese.core.ResultImpl;
import com.valbenia.addon.tese.core.common.TeseConstants;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Execution_Result;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.UserReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that provide a simple pagination on top of {@link InformationSearch} results. It delegates
 * the paging to Ebx by creating a request result on top of the result storage table and then keep
 * an internal pointer of the current page.
 *
 */
public final class SearchPaging {

  private final UserReference user;
  private final AdaptationTable table;
  private final int numberOfRecordsOnPage;

  private int currentPage;
  private int totalRecord;
  private int totalPage;
  private final RequestSortCriteria sortCriteria;

  /**
   * Constructor that delegates sorting (order attribute, ascending) to EBX.
   *
   * @param user user who executed the request from which is extracted the search results.
   * @param table the table that matches the request reference request, can be a dataspace table
   *     filtered by dataset or a table of a dataset root.
   * @param numberOfRecordsOnPage number of records for each page.
   */
  public SearchPaging(
      UserReference user, AdaptationTable table, int numberOfRecordsOnPage) {
    // Passing null makes the main constructor sort by the order column, ascending.
    this(user, table, numberOfRecordsOnPage, null);
  }

  /**
   * Constructor.
   *
   * @param user user who executed the request from which is extracted the search results.
   * @param table the table that matches the request reference request, can be a dataspace table
   *     filtered by dataset or a table of a dataset root.
   * @param numberOfRecordsOnPage number of records for each page.
   * @param sortCriteria criteria to apply on results whenever fetched from DB.
   */
  public SearchPaging(
      UserReference user,
      AdaptationTable table,
      int numberOfRecordsOnPage,
      RequestSortCriteria sortCriteria) {

    this.user = user;
    this.table = table;
    this.numberOfRecordsOnPage = numberOfRecordsOnPage;

    this.currentPage = 0;

    // Only stored results matching this user, table path, dataspace key and dataset name are
    // selected. Each literal is encoded with delimiters so quotes in a value cannot break the
    // expression. goToPage and getAllResults rebuild the same four conditions, and all three must
    // stay identical or the page count will not match the page contents.
    StringBuilder predicate = new StringBuilder();

    predicate
        .append(_InformationSearch_Execution_Result._User.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(this.user.getUserId()));

    predicate
        .append(" and ")
        .append(_InformationSearch_Execution_Result._TableName.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                this.table.getTablePath().format()));

    predicate
        .append(" and ")
        .append(_InformationSearch_Execution_Result._Dataspace.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                this.table.getContainerAdaptation().getHome().getKey().format()));

    predicate
        .append(" and ")
        .append(_InformationSearch_Execution_Result._Dataset.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                this.table.getContainerAdaptation().getAdaptationName().getStringName()));

    // Without a sort order the page boundaries would not be stable from one query to the next.
    if (sortCriteria == null) {
      this.sortCriteria = new RequestSortCriteria();
      this.sortCriteria.add(_InformationSearch_Execution_Result._Order, true);
    } else {
      this.sortCriteria = sortCriteria;
    }

    AdaptationTable resultTable = getResultTable();
    RequestResult requestResult =
        resultTable.createRequestResult(predicate.toString(), this.sortCriteria);
    // The totals are computed once, here. Records saved later change what goToPage reads but not
    // totalPage. Example with 10 per page: 25 records give 3 pages, 20 give 2, 7 give 1 and 0 give
    // 0. numberOfRecordsOnPage must be positive, because zero with any records divides by zero
    // below.
    try {
      this.totalRecord = requestResult.getSize();
      if (totalRecord == 0) {
        totalPage = 0;
      } else {
        if (totalRecord <= numberOfRecordsOnPage) {
          totalPage = 1;
        } else {
          if (totalRecord % numberOfRecordsOnPage == 0) {
            totalPage = totalRecord / numberOfRecordsOnPage;
          } else {
            totalPage = (totalRecord / numberOfRecordsOnPage) + 1;
          }
        }
      }
    } finally {
      // Closed in finally so the request result is released even if getSize throws.
      requestResult.close();
    }
  }

  /**
   * Looked up again on every call, from the repository of the searched table. Throws
   * IllegalStateException when the search dataset is absent from the configuration dataspace.
   */
  private AdaptationTable getResultTable() {
    Repository repository = table.getContainerAdaptation().getHome().getRepository();
    AdaptationHome configurationHome = repository.lookupHome(TeseConstants.DATASPACE_NAME);
    Adaptation informationSearchDataSet =
        configurationHome.findAdaptationOrNull(TeseConstants.SEARCH_DATASET_NAME);
    if (informationSearchDataSet == null) {
      throw new IllegalStateException("Data set defined for information search does not exist");
    }
    return informationSearchDataSet.getTable(
        _InformationSearch_Execution_Result.getPathInSchema());
  }

  /**
   * Jump directly to the first page.
   *
   * @return page results.
   */
  public List<Result> firstPage() {
    return goToPage(1);
  }

  /**
   * Jump directly to the previous page.
   *
   * @return page results, empty if there is no previous page.
   */
  public List<Result> previousPage() {
    // From page 1, or before any page has been fetched (currentPage is 0), this asks for page 0
    // and returns an empty list without moving.
    return goToPage(currentPage - 1);
  }

  /**
   * Jump directly to the next page.
   *
   * @return page results, empty if there is no next page.
   */
  public List<Result> nextPage() {
    // Before any fetch currentPage is 0, so the first call returns page 1.
    return goToPage(currentPage + 1);
  }

  /**
   * Jump directly to the last page.
   *
   * @return page results.
   */
  public List<Result> lastPage() {
    // With no records totalPage is 0, so this returns an empty list.
    return goToPage(totalPage);
  }

  /**
   * Jump to a particular page.
   *
   * @param pageNumber the page number to fetch.
   * @return page results, empty if page doesn't exist.
   */
  public List<Result> goToPage(int pageNumber) {
    List<Result> results = new ArrayList<>();

    // Out-of-range requests return empty and leave currentPage unchanged.
    if (pageNumber < 1 || pageNumber > totalPage) {
      return results;
    }

    this.currentPage = pageNumber;

    AdaptationTable tableResult = getResultTable();

    StringBuilder predicate = new StringBuilder();

    predicate
        .append(_InformationSearch_Execution_Result._User.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(user.getUserId()));

    predicate
        .append(" and ")
        .append(_InformationSearch_Execution_Result._TableName.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(table.getTablePath().format()));

    predicate
        .append(" and ")
        .append(_InformationSearch_Execution_Result._Dataspace.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                table.getContainerAdaptation().getHome().getKey().format()));

    predicate
        .append(" and ")
        .append(_InformationSearch_Execution_Result._Dataset.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                table.getContainerAdaptation().getAdaptationName().getStringName()));

    RequestResult requestResult =
        tableResult.createRequestResult(predicate.toString(), sortCriteria);

    // Example: page 3 with 10 per page skips the first 20 records.
    int numberRecordToReject = numberOfRecordsOnPage * (currentPage - 1);

    try {
      Adaptation record;
      int i = 0;
      // Paging is done by reading and discarding earlier records, so a later page costs more. For
      // page 3 of 10, records 21 to 30 are kept and the loop stops on the 31st.
      while ((record = requestResult.nextAdaptation()) != null) {
        // Skip to the desired page
        if (++i <= numberRecordToReject) {
          continue;
        }

        // exit when we fetch desired records
        if (i > numberRecordToReject + numberOfRecordsOnPage) {
          break;
        }

        // Path.SELF because the fields of the result are at the root of the record's own value
        // context.
        results.add(new ResultImpl(record.createValueContext(), Path.SELF));
      }

    } finally {
      requestResult.close();
    }
    return results;
  }

  /**
   * Returns all the results matching to the current request reference.
   *
   * @return results of the current request reference.
   */
  public List<Result> getAllResults() {

    // Ignores paging and does not change currentPage.
    List<Result> results = new ArrayList<>();
    AdaptationTable tableResult = getResultTable();

    StringBuilder predicate = new StringBuilder();

    predicate
        .append(_InformationSearch_Execution_Result._User.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(user.getUserId()))
        .append(" and ")
        .append(_InformationSearch_Execution_Result._TableName.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(table.getTablePath().format()))
        .append(" and ")
        .append(_InformationSearch_Execution_Result._Dataspace.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                table.getContainerAdaptation().getHome().getKey().format()))
        .append(" and ")
        .append(_InformationSearch_Execution_Result._Dataset.format())
        .append(" = ")
        .append(
            XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                table.getContainerAdaptation().getAdaptationName().getStringName()));

    RequestResult requestResult =
        tableResult.createRequestResult(predicate.toString(), sortCriteria);

    try {
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        results.add(new ResultImpl(record.createValueContext(), Path.SELF));
      }
    } finally {
      requestResult.close();
    }
    return results;
  }

  /**
   * Return the total amount of record found.
   *
   * @return total record.
   */
  public int getTotalRecord() {
    return totalRecord;
  }

  /**
   * Return the total pages after pagination applied over total records.
   *
   * @return total pages.
   */
  public int getTotalPage() {
    return totalPage;
  }

  /**
   * Return the current page number.
   *
   * @return current page number.
   */
  public int getCurrentPage() {
    return currentPage;
  }
}
