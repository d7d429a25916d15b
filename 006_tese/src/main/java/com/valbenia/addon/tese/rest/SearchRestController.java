/*
 * Exposes two JSON GET endpoints for the add-on's search. One searches a single dataset with a
 * chosen search template and groups hits by keyword and then by table; the other searches every
 * dataset the context lookup returns for each keyword and groups hits by keyword alone. Each
 * public method parses and checks the paging and keyword parameters, answers bad input with 400
 * and a localized ErrorRestResult, then hands off to a private executor. The executors check
 * add-on activation, gather search contexts through TeseSearchUtil, and run QuickSearch over a
 * MultiDatasetSearchSpec. They page the hits with one record counter shared by all keywords and
 * tables.
 */
package com.valbenia.addon.tese.rest;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RecordHighlights;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.model.ContextObject;
import com.valbenia.addon.tese.rest.bean.Detail;
import com.valbenia.addon.tese.rest.bean.ErrorRestResult;
import com.valbenia.addon.tese.rest.bean.RecordSearchResultObject;
import com.valbenia.addon.tese.rest.bean.ResultForRecord;
import com.valbenia.addon.tese.rest.bean.ResultForTable;
import com.valbenia.addon.tese.rest.bean.SearchRestResults;
import com.valbenia.addon.tese.search.ebx6.TableContext;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.HighlightSettings;
import com.valbenia.search.MultiDatasetSearchSpec;
import com.valbenia.search.QuickSearch;
import com.valbenia.search.Result;
import com.valbenia.search.ResultSet;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.search.template.SearchTemplateManager;
import com.valbenia.service.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.springframework.http.HttpStatus;

/**
 * With the /rest application path declared by TeseRestApplication, which registers this package,
 * the endpoints below answer under /rest/search/v1.
 */
@Path("/search/v1")
public class SearchRestController {
    @Context
    private ResourceInfo resourceInfo;

    /**
     * Injected per request by JAX-RS; localized error messages use its locale, and the executors
     * take the repository and the user session from it.
     */
    @Context
    private SessionContext sessionContext;


    /**
     * Search using the default template of EBX or using a specified template. /rest/search/v1/specificTemplate?keyword=w&dataspace=AddonTestSet1&dataset=Dataset_Product&
     * searchTemplate=ebx@productSearchTemplateWithArt
     * <p>
     * Optional parameters for searchTemplate are:
     * <ul>
     * <li>default: Returns the default template.
     * <li>targetedSearch: Returns the template associated with targeted Search on EBX. That template is internal to TESE.
     * <li>{namespaceId@templateId}: Define the template associated in the settings of the Dataset (example data for Dataset should be
     * "ebx-dma@productSearchTemplate" for a dataset associated with "Product Search Template for Data Modelers" template.
     * <li>anything else: If the value passed is not in [default, targetedSearch] it will be considered a template.
     * </ul>
     *
     * Optional parameter pageIndex starts at 1
     *
     * Output is a SearchRestResults with all the results grouped per table.
     *
     */
    @GET
    @Path("/specificTemplate")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response searchSpecificTemplateFull(@QueryParam("keyword") String[] keyword,
            @QueryParam("dataspace") String dataspace, @QueryParam("dataset") String dataset,
            @QueryParam("searchTemplate") String searchTemplate, @QueryParam("pageSize") String pageSize,
            @QueryParam("pageIndex") String pageIndex) {
        // Zero is a placeholder; each branch below assigns a parsed or default value before either
        // is used.
        int size = 0;
        int index = 0;

        // A missing pageSize falls back to the default page size; text that is not an integer,
        // such as "ten", makes Integer.valueOf throw and the request ends with 400 naming
        // pageSize.
        if (pageSize == null) {
            size = TeseConstants.PAGING.DEFAULT_PAGE_SIZE;
        } else {
            try {
                size = Integer.valueOf(pageSize);
            } catch (Exception ex) {
                return Response.status(HttpStatus.BAD_REQUEST.value()).entity(new ErrorRestResult(
                        TeseErrorMessages.get_Tese_Error_InvalidPageParameter("pageSize").formatMessage(sessionContext.getLocale())))
                        .build();
            }
        }

        // pageIndex is 1-based, so a missing value means the first page; text that is not an
        // integer is refused with 400 naming pageIndex.
        if (pageIndex == null) {
            index = 1;
        } else {
            try {
                index = Integer.valueOf(pageIndex);
            } catch (Exception ex) {
                return Response.status(HttpStatus.BAD_REQUEST.value()).entity(new ErrorRestResult(TeseErrorMessages
                        .get_Tese_Error_InvalidPageParameter("pageIndex").formatMessage(sessionContext.getLocale()))).build();
            }
        }

        // Only when both paging parameters are absent is the page widened to Integer.MAX_VALUE so
        // that one page holds every hit; sending just pageIndex=2 keeps the default size and skips
        // the first block of that size.
        if (pageSize == null && pageIndex == null) {
            //return all
            size = Integer.MAX_VALUE;
        }

        // Checked after parsing so that explicit values such as pageSize=0 or -5 are refused;
        // executeSearch divides by this size to count pages.
        if (size <= 0) {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Error_InvalidPageParameter("pageSize")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        // pageIndex=0 would give a negative first offset, so values below 1 are refused.
        if (index <= 0) {
            return Response.status(HttpStatus.BAD_REQUEST.value()).entity(new ErrorRestResult(TeseErrorMessages
                    .get_Tese_Error_InvalidPageParameter("pageIndex").formatMessage(sessionContext.getLocale()))).build();
        }

        // An empty array means no keyword was sent; a lone empty value such as keyword= is refused
        // as well, while several values pass even if some are empty, and each is searched.
        if (keyword.length != 0) {
            if (keyword.length == 1) {
                if (AddonStringUtils.isEmpty(keyword[0])) {
                    return Response.status(HttpStatus.BAD_REQUEST.value()).entity(new ErrorRestResult(
                            TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("keyword").formatMessage(sessionContext.getLocale())))
                            .build();
                }
            }

            //execute search
            return executeSearch(keyword, dataspace, dataset, searchTemplate, size, index);
        } else {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("keyword")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }
    }

    /**
     * Global search: /rest/search/v1/global?keyword=w&pageSize=20&pageIndex=1
     *
     * Optional parameter pageIndex starts at 1
     * 
     * Returns the matching records grouped per keyword, each with its dataspace, dataset, table,
     * primary key, label and the fields where the term was found.
     * 
     */
    @GET
    @Path("/global")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response searchGlobal(@QueryParam("keyword") String[] keyword, @QueryParam("pageSize") String pageSize,
            @QueryParam("pageIndex") String pageIndex) {
        int size = 0;
        int index = 0;

        // Same paging rules as the template endpoint: the default size when pageSize is missing,
        // 400 when it is not an integer.
        if (pageSize == null) {
            size = TeseConstants.PAGING.DEFAULT_PAGE_SIZE;
        } else {
            try {
                size = Integer.valueOf(pageSize);
            } catch (Exception ex) {
                return Response.status(HttpStatus.BAD_REQUEST.value()).entity(new ErrorRestResult(
                        TeseErrorMessages.get_Tese_Error_InvalidPageParameter("pageSize").formatMessage(sessionContext.getLocale())))
                        .build();
            }
        }

        if (pageIndex == null) {
            index = 1;
        } else {
            try {
                index = Integer.valueOf(pageIndex);
            } catch (Exception ex) {
                return Response.status(HttpStatus.BAD_REQUEST.value()).entity(new ErrorRestResult(TeseErrorMessages
                        .get_Tese_Error_InvalidPageParameter("pageIndex").formatMessage(sessionContext.getLocale()))).build();
            }
        }

        // With no paging parameters at all the single page spans every hit; numberOfPages then
        // comes out as 1 when anything matched and 0 otherwise.
        if (pageSize == null && pageIndex == null) {
            //return all
            size = Integer.MAX_VALUE;
        }

        if (size <= 0) {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Error_InvalidPageParameter("pageSize")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        if (index <= 0) {
            return Response.status(HttpStatus.BAD_REQUEST.value()).entity(new ErrorRestResult(TeseErrorMessages
                    .get_Tese_Error_InvalidPageParameter("pageIndex").formatMessage(sessionContext.getLocale()))).build();
        }

        // Same keyword rule: at least one value, and a lone value must not be empty.
        if (keyword.length != 0) {
            if (keyword.length == 1) {
                if (AddonStringUtils.isEmpty(keyword[0])) {
                    return Response.status(HttpStatus.BAD_REQUEST.value()).entity(new ErrorRestResult(
                            TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("keyword").formatMessage(sessionContext.getLocale())))
                            .build();
                }
            }

            //execute search
            return executeSearchGlobal(keyword, size, index);
        } else {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("keyword")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }
    }

    /**
     * Runs the dataset-scoped search for each keyword in turn and maps each keyword to its
     * per-table record lists. The checks run in order: activation (402), then keyword, dataspace,
     * dataset and searchTemplate present (400), then dataspace and dataset found (404). The first
     * check that fails decides the response.
     */
    private Response executeSearch(String[] keyword, String dataspace, String dataset, String searchTemplate, int pageSize,
            int pageIndex) {

        Repository repository = sessionContext.getRepository();

        // Activation is looked up per request for the add-on key; a disabled add-on answers 402
        // before any parameter is examined.
        AddonActivation addon = AddonActivation.getActivation("ebx-addon-tese", repository);

        if (!addon.isEnabled()) {
            return Response.status(HttpStatus.PAYMENT_REQUIRED.value())
                    .entity(new ErrorRestResult(
                            TeseErrorMessages.get_Tese_Rest_Error_AddonNotActivated().formatMessage(sessionContext.getLocale())))
                    .build();
        }

        if (keyword == null || keyword.length == 0) {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("keyword")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        // Only null is refused here; whether the name exists is checked by the lookups below.
        if (dataspace == null) {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("dataspace")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        if (dataset == null) {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("dataset")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        // searchTemplate must be present but may be empty; an empty value leaves template null for
        // the context lookup.
        if (searchTemplate == null) {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("searchTemplate")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        // The dataspace is resolved by branch name and the dataset by persistent name; a miss on
        // either answers 404 with the missing name in the message.
        AdaptationHome dataSpace = repository.lookupHome(HomeKey.forBranchName(dataspace));

        if (dataSpace == null) {
            return Response.status(HttpStatus.NOT_FOUND.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Rest_Error_DataspaceNotExist(dataspace)
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        Adaptation ds = dataSpace.findAdaptationOrNull(AdaptationReference.forPersistentName(dataset));

        if (ds == null) {
            return Response.status(HttpStatus.NOT_FOUND.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Rest_Error_DatasetNotExist(dataset)
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        // The template key for the context lookup is the URL-decoded parameter, or null when it is
        // empty. The two reserved words are compared against the raw parameter, not the decoded
        // one, and replace it: "default" with the formatted key of the default template,
        // "targetedSearch" with the add-on's own key. Any other value, such as
        // ebx@productSearchTemplateWithArt, is passed on decoded.
        String template = null;
        try {
            template = AddonStringUtils.isEmpty(searchTemplate) ? null : URLDecoder.decode(searchTemplate, "UTF-8");

            if ("default".equals(searchTemplate)) {
                template = SearchTemplateManager.getInstance().getDefaultTemplate().getTemplateKey().format();
            } else if ("targetedSearch".equals(searchTemplate)) {
                template = "ebx-addon-tese@targetedSearch";
            }

        } catch (UnsupportedEncodingException ex) {
            // Reached only if the UTF-8 charset is unsupported; answers 400.
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(
                            TeseErrorMessages.get_Tese_Rest_Error_InvalidURL().formatMessage(sessionContext.getLocale())))
                    .build();
        }

        Session session = sessionContext.getSession();

        // Keyed by keyword in a HashMap, so keyword order is not kept in the output, and a keyword
        // given twice keeps only its last stored entry.
        Map<String, List<ResultForTable>> datasetResult = new HashMap<>();

        // Sum of the sizes of the result sets from every table search that succeeded, including
        // hits before and after the page, so the page count covers the whole hit list.
        int numberResults = 0;

        // Set when a hit is met after the page is already full, which tells the caller that a
        // further page exists.
        boolean hasNext = false;

        // Half-open window [firstIndex, lastIndex) over one running counter shared by all keywords
        // and tables; for pageSize=10 and pageIndex=3 it is [20, 30), so the first 20 hits met are
        // counted but skipped and the next 10 are returned.
        int firstIndex = ((pageIndex - 1) * pageSize);
        int lastIndex = (pageIndex) * pageSize;
        int recordSize = 0;

        for (String value : keyword) {
            // Once the page is full, the remaining keywords are still searched so the totals are
            // complete, but they add no entry.
            boolean pageFull = recordSize >= lastIndex;
            Set<ContextObject> contextObjects = new HashSet<>();

            // Fills contextObjects with the search contexts found in ds for this keyword under the
            // resolved template; the global search instead passes no dataset or template and true
            // for the last flag.
            TeseSearchUtil.getInstance().getObjectContexts(contextObjects, repository, ds, value, session, template, false);

            List<ResultForTable> tableResults = new ArrayList<>();

            //each key is table in relation with a ResultSet
            Map<String, Set<TableContext>> tableContexts = TeseSearchUtil.getInstance().getTableSearchContexts(contextObjects);

            // One QuickSearch per table group. tablePageFull is taken before the search, so a
            // table reached while the page still has room is listed even when all its hits fall
            // before firstIndex and its record list stays empty.
            for (Map.Entry<String, Set<TableContext>> entryTableContext : tableContexts.entrySet()) {
                boolean tablePageFull = recordSize >= lastIndex;
                MultiDatasetSearchSpec mdss = MultiDatasetSearchSpec.create(value, session);
                mdss.setHighlightSettings(HighlightSettings.enabled());

                Set<TableContext> tableSearchContexts = entryTableContext.getValue();


                // Any element of the group serves to name the table; only its table path is read,
                // for the ResultForTable entry.
                TableContext tableContext = tableSearchContexts.iterator().next();

                AdaptationTable table = tableContext.getAdaptationTable();

                // Each context adds its dataset with its own template key, limited to that one
                // table node, so a group spanning several datasets is searched in a single pass.
                for (TableContext tableContextEntity : tableSearchContexts) {
                    SchemaNode tableNode = tableContextEntity.getAdaptationTable().getTableNode();

                    mdss.addDataset(tableContextEntity.getDataset(), tableContextEntity.getTemplateKey(),
                            Collections.singletonList(tableNode));
                }

                List<ResultForRecord> recordResults = new ArrayList<>();

                ResultSet quickSearch;

                // A failing search is logged and its table skipped; its hits are not added to
                // numberResults, and the other tables and keywords still run.
                try {
                    quickSearch = QuickSearch.onMultipleDatasets(mdss).execute();
                } catch (Exception ex) {
                    TeseLogger.getLoggingCategory().error(ex.getMessage(), ex);
                    continue;
                }
                // Empty result sets are closed and skipped, so tables without hits never appear in
                // the output.
                if (quickSearch.isEmpty()) {
                    quickSearch.close();
                    continue;
                }
                // The result set is closed in finally whether the loop ends normally, breaks at
                // the page end or throws.
                try {
                    // Counted in full before paging, including hits the loop below never reads
                    // because the page fills.
                    numberResults += quickSearch.size();

                    Iterator<Result> quickSearchIt = quickSearch.iterator();

                    while (quickSearchIt.hasNext()) {
                        Result result = quickSearchIt.next();
                        // The first hit met once the page is full sets hasNext and stops this
                        // table; later tables and keywords are still searched for their totals but
                        // add no records.
                        if (recordSize >= lastIndex) {
                            hasNext = true;
                            break;
                        }
                        // Hits before the window only advance the counter.
                        if (recordSize < firstIndex) {
                            recordSize++;
                            continue;
                        }

                        Adaptation record = result.getAdaptation();

                        RecordHighlights highlights = result.getHighlights();

                        // Each highlighted field becomes a Detail holding its label, its path in
                        // the record and the text shown.
                        Iterator<SchemaNode> fieldsIterator = highlights.getFieldIterator();

                        List<Detail> termFoundIn = new ArrayList<>();
                        while (fieldsIterator.hasNext()) {
                            SchemaNode searchField = fieldsIterator.next();

                            String value2 = highlights.getHighlightOrNull(searchField);

                            // Without a highlight snippet, the field's value formatted as an XS
                            // string is shown instead, cut to TeseConstants.MAX_LENGTH_RESULT.
                            if (value2 == null) {
                                value2 = searchField.formatToXsString(record.get(searchField));
                                value2 = TeseSearchUtil.getInstance().toStringTruncateIfTooLong(value2, TeseConstants.MAX_LENGTH_RESULT);
                            }

                            termFoundIn.add(new Detail(searchField.getLabel(session), searchField.getPathInAdaptation().format(),
                                    value2));
                        }
                        // The record is identified by its formatted primary key and labelled in
                        // the session locale.
                        recordResults.add(new ResultForRecord(record.getOccurrencePrimaryKey().format(),
                                record.getLabel(session.getLocale()), termFoundIn));
                        recordSize++;
                    }
                } finally {
                    quickSearch.close();
                }

                // A table reached after the page filled is searched only for its count and left
                // out of the output.
                if (!tablePageFull) {
                    tableResults.add(new ResultForTable(table.getTableNode().getPathInSchema().format(), recordResults));
                }
            }

            // A keyword whose search began with the page already full adds no entry, not even an
            // empty one; a keyword that began with room is added with its table list, which may be
            // empty.
            if (!pageFull) {
                datasetResult.put(value, tableResults);
            }
        }

        // Ceiling division: 25 hits with pageSize 10 give 2 full pages plus a remainder of 5, so 3
        // pages; with the unpaged size of Integer.MAX_VALUE any non-zero total gives 1.
        int numberOfPages = numberResults / pageSize;

        if (numberResults % pageSize > 0) {
            numberOfPages++;
        }

        SearchRestResults restResult = new SearchRestResults(datasetResult, numberResults, numberOfPages, hasNext);

        return Response.ok(restResult).build();
    }

    /**
     * Searches all datasets the context lookup returns for each keyword, in one combined
     * QuickSearch per keyword, and maps each keyword to a flat list of records that carry their
     * own dataspace, dataset and table. It shares the activation and keyword checks and the paging
     * counter of executeSearch but needs no dataspace, dataset or template.
     */
    private Response executeSearchGlobal(String[] keyword, int pageSize, int pageIndex) {
        Repository repository = sessionContext.getRepository();

        AddonActivation addon = AddonActivation.getActivation("ebx-addon-tese", repository);

        if (!addon.isEnabled()) {
            return Response.status(HttpStatus.PAYMENT_REQUIRED.value())
                    .entity(new ErrorRestResult(
                            TeseErrorMessages.get_Tese_Rest_Error_AddonNotActivated().formatMessage(sessionContext.getLocale())))
                    .build();
        }

        if (keyword == null || keyword.length == 0) {
            return Response.status(HttpStatus.BAD_REQUEST.value())
                    .entity(new ErrorRestResult(TeseErrorMessages.get_Tese_Ws_Error_MandatoryParameter("keyword")
                            .formatMessage(sessionContext.getLocale())))
                    .build();
        }

        Session session = sessionContext.getSession();
        
        // Field and record labels are rendered in the session locale.
        Locale locale=session.getLocale();

        // A LinkedHashMap, so keywords appear in the output in request order.
        Map<String, List<RecordSearchResultObject>> globalResult = new LinkedHashMap<>();

        int numberResults = 0;

        int numberOfPages = 1;

        boolean hasNext = false;

        // Same half-open window as executeSearch, counted across all keywords: with pageSize 5 and
        // pageIndex 2, hits 5 through 9 are returned whichever keyword produced them.
        int firstIndex = ((pageIndex - 1) * pageSize);
        int lastIndex = (pageIndex) * pageSize;
        int recordSize = 0;

        for (String value : keyword) {
            Set<ContextObject> contextObjects = new HashSet<>();

            // Called with no dataset, no template and the flag set to true; each context returned
            // carries the dataset and the search template string added to the spec below.
            TeseSearchUtil.getInstance().getObjectContexts(contextObjects, repository, null, value, session, null, true);

            MultiDatasetSearchSpec mdss = MultiDatasetSearchSpec.create(value, session);
            mdss.setHighlightSettings(HighlightSettings.enabled());
            // Each context's template string is parsed into a SearchTemplateKey, and all the
            // datasets are searched together in one query for this keyword.
            for (ContextObject entry : contextObjects) {
                mdss.addDataset(entry.getDataset(), SearchTemplateKey.parse(entry.getSearchTemplate()));
            }

            ResultSet quickSearch;

            // Unlike executeSearch, which skips a failing table, a failure here ends the whole
            // request with 500 and the exception message, dropping the results of earlier
            // keywords.
            try {
                quickSearch = QuickSearch.onMultipleDatasets(mdss).execute();
            } catch (Exception ex) {
                TeseLogger.getLoggingCategory().error(ex.getMessage(), ex);
                return Response.status(HttpStatus.INTERNAL_SERVER_ERROR.value()).entity(new ErrorRestResult(ex.getMessage())).build();
            }

            // Closed in finally, also when the page end breaks the loop.
            try {
                numberResults += quickSearch.size();

                Iterator<Result> quickSearchIt = quickSearch.iterator();

                List<RecordSearchResultObject> allRecordSearchResultObjects = new ArrayList<>();
                List<RecordSearchResultObject> rcordSearchResultObjects = new ArrayList<>();

                while (quickSearchIt.hasNext()) {
                    Result result = quickSearchIt.next();
                    // Same page-full and skip checks as executeSearch: once the window is full,
                    // the next hit sets hasNext and stops this keyword's loop.
                    if (recordSize >= lastIndex) {
                        hasNext = true;
                        break;
                    }
                    if (recordSize < firstIndex) {
                        recordSize++;
                        continue;
                    }

                    Adaptation record = result.getAdaptation();

                    // Each record carries its own location: dataspace key, dataset name, table
                    // path and primary key, each formatted as a string.
                    RecordSearchResultObject recordSearchResultObject = new RecordSearchResultObject();
                    recordSearchResultObject.setDataspace(record.getHome().getKey().format());
                    recordSearchResultObject.setDataset(record.getContainer().getAdaptationName().getStringName());
                    recordSearchResultObject.setTable(record.getContainerTable().getTablePath().format());
                    recordSearchResultObject.setPrimaryKey(record.getOccurrencePrimaryKey().format());

                    List<Detail> termFoundIn = new ArrayList<>();

                    RecordHighlights highlights = result.getHighlights();

                    Iterator<SchemaNode> fieldsIterator = highlights.getFieldIterator();

                    while (fieldsIterator.hasNext()) {
                        SchemaNode searchField = fieldsIterator.next();

                        // The raw value is used only when no highlight exists; the fallback is its
                        // toString cut to MAX_LENGTH_RESULT, or null when the value is null,
                        // whereas executeSearch formats through the schema node.
                        Object fieldValue = record.get(searchField);

                        String highLightValue;

                        highLightValue = highlights.getHighlightOrNull(searchField);

                        Detail detail = new Detail(searchField.getLabel(locale), searchField.getPathInAdaptation().format(),
                                highLightValue != null ? highLightValue
                                        : TeseSearchUtil.getInstance()
                                                .toStringTruncateIfTooLong((fieldValue == null ? null : fieldValue.toString()),
                                                        TeseConstants.MAX_LENGTH_RESULT));

                        termFoundIn.add(detail);
                    }
                    recordSearchResultObject.setTermFoundIn(termFoundIn);
                    recordSearchResultObject.setRecordLabel(record.getLabel(locale));

                    allRecordSearchResultObjects.add(recordSearchResultObject);
                    rcordSearchResultObjects.add(recordSearchResultObject);
                    recordSize++;
                }

                // A keyword adds an entry only if it returned at least one record on this page;
                // keywords whose hits were all skipped or fell past the page are left out.
                if (!rcordSearchResultObjects.isEmpty()) {
                    globalResult.put(value, rcordSearchResultObjects);
                }

            } finally {
                quickSearch.close();
            }
        }

        // Ceiling division as in executeSearch, over the summed full result-set sizes of all
        // keywords.
        numberOfPages = numberResults / pageSize;

        if (numberResults % pageSize > 0) {
            numberOfPages++;
        }

        SearchRestResults restResult = new SearchRestResults(globalResult, numberResults, numberOfPages, hasNext);

        return Response.ok(restResult).build();
    }
}
