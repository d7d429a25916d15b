/*
 * Looks up and checks records of the application-by-type table in a given dataset, each query
 * going through a fresh DataExchange_ApplicationByType bean that runs an XPath predicate.
 * Single-record lookups load the first match into that bean and return it, or null when nothing
 * matches. Existence checks only ask whether a first record exists, and one method collects every
 * match into a list. Predicates come either from values set on the bean or are built by hand with
 * encoded literals. Each RequestResult is closed in a finally block, so early returns still
 * release it.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths._DataExchange_Application_ApplicationByType;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

public final class DataExchangeApplicationByTypeFactory {

    /**
     * Created eagerly when the class loads; the class has no other fields, so this one instance
     * serves every caller.
     */
    private static final DataExchangeApplicationByTypeFactory INSTANCE = new DataExchangeApplicationByTypeFactory();
    
    private DataExchangeApplicationByTypeFactory(){
    }
    
    public static DataExchangeApplicationByTypeFactory getInstance() {
        return DataExchangeApplicationByTypeFactory.INSTANCE;
    }
    
    /**
     * Delegates to the key-based overload with the application's UUID; a null application returns
     * null without querying.
     */
    public DataExchange_ApplicationByType getApplicationByType(Adaptation dataExchangeDS, DataExchange_Application application, final ApplicationType appType){
        if (application == null) {
            return null;
        }
         return this.getApplicationByType(dataExchangeDS, application.getUuid(), appType);
    }

    /**
     * Finds the record matching both the application key and the application type; appType must
     * not be null because its value is read before the query, and if several records match only
     * the first is loaded.
     */
    public DataExchange_ApplicationByType getApplicationByType(Adaptation dataExchangeDS, final String pkApplication, final ApplicationType appType) {
        DataExchange_ApplicationByType appByType =  new DataExchange_ApplicationByType(dataExchangeDS);
        
        // The values are set on the bean first; createSimpleRequest is given only the two paths to
        // match on.
        appByType.setFKApplication(pkApplication);
        appByType.setFKApplicationType(appType.getValue());
        final StringBuilder request = appByType.createSimpleRequest(  _DataExchange_Application_ApplicationByType._FKApplication,
                                                                      _DataExchange_Application_ApplicationByType._FKApplicationType);
        final RequestResult requestResult = appByType.getRequestResult(request);
        Adaptation record;
        try{
        	if ((record = requestResult.nextAdaptation()) == null){
        	    return null;
        	}
            appByType.load(record);
            return appByType;
        } finally {
            requestResult.close();
        }
    }

    /**
     * True when another record uses the same root path while differing from the given pair in both
     * the application key and the application type; a record that differs in only one of the two
     * does not count.
     */
    public boolean isExistedAnotherApplicationByTypeContainsSamePath(final Adaptation dataExchangeDS,
            final String fkApplication,
            final String fkApplicationType,
            final String fkRootPath){
        final DataExchange_ApplicationByType appByType =  new DataExchange_ApplicationByType(dataExchangeDS);
        final StringBuilder request =  this.getInstance().createRequestBySharedRootPath(fkApplication, fkApplicationType, fkRootPath);

        final RequestResult requestResult = appByType.getRequestResult(request);
        try {
            return (requestResult.nextAdaptation() != null);
        } finally {
            requestResult.close();
        }
    }

    /**
     * Example: root path R, application A and type T give '<root path> = "R" and <application> !=
     * "A" and <type> != "T"', each value encoded as a delimited literal so quotes inside it cannot
     * end the string.
     */
    private StringBuilder createRequestBySharedRootPath(String fkApplication, String fkApplicationType, final String fkRootPath){
        StringBuilder request = new StringBuilder();
        request.append(_DataExchange_Application_ApplicationByType._FKRootPath.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkRootPath));
        request.append(" and ");
        request.append(_DataExchange_Application_ApplicationByType._FKApplication.format());
        request.append(" != ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkApplication));
        request.append(" and ");
        request.append(_DataExchange_Application_ApplicationByType._FKApplicationType.format());
        request.append(" != ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkApplicationType));
        return request;
    }

    /**
     * True when at least one record has pkPath as its root path, whatever its application or type.
     */
    public boolean isExistedApplicationPath(final Adaptation dataExchangeDataset, final String pkPath){
        final DataExchange_ApplicationByType appByType =  new DataExchange_ApplicationByType(dataExchangeDataset);
        appByType.setFKRootPath(pkPath);
        final StringBuilder request = appByType.createSimpleRequest(_DataExchange_Application_ApplicationByType._FKRootPath);

        final RequestResult requestResult = appByType.getRequestResult(request);
        try {
            return (requestResult.nextAdaptation() != null);
        } finally {
            requestResult.close();
        }
    }

    /**
     * Joins one '<path> != value' clause per non-null value with ' or '. Index counts only
     * appended clauses, so a null never leaves a leading ' or '. Example: {"A", null, "B"} gives
     * '<path> != "A" or <path> != "B"'; an empty or all-null array gives an empty builder.
     */
    public StringBuilder createRequestToIgnore(final Path path, final Object[] values){
        StringBuilder request = new StringBuilder();
        int index = 0;
        for (Object value : values) {
            if (value != null) {
                if (index > 0) {
                    request.append(" or ");
                }
                request.append(path.format());
                request.append(" != ");
                request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(value.toString()));
                index++;
            }
        }
        return request;
    }

    /**
     * Collects every record with the same application type as ignoredApplication but a different
     * application key. A null dataset or bean returns an empty list without querying, and the
     * bean's application type must be non-null.
     */
    public List<Adaptation> getExclusiveApplicationByType(final Adaptation exchangeDataSet, final DataExchange_ApplicationByType ignoredApplication){
        List<Adaptation> result = new ArrayList<>();
        if (exchangeDataSet == null || ignoredApplication == null) {
            return result;
        }
        DataExchange_ApplicationByType tblAppByType =  new DataExchange_ApplicationByType(exchangeDataSet);
        tblAppByType.setFKApplicationType(ignoredApplication.getFKApplicationType().getValue());
        final StringBuilder request = tblAppByType.createSimpleRequest(_DataExchange_Application_ApplicationByType._FKApplicationType);
        final StringBuilder requestToIgnore = createRequestToIgnore(_DataExchange_Application_ApplicationByType._FKApplication, new Object[] { ignoredApplication.getFKApplication() });
        // The ignore clause joins the type condition with ' and '; with a single value it is one
        // inequality, so no parentheses are needed.
        request.append(" and ");
        request.append(requestToIgnore.toString());
        final RequestResult requestResult = tblAppByType.getRequestResult(request);
        Adaptation record;
        try {
            while ((record = requestResult.nextAdaptation()) != null) {
                result.add(record);
            }
        } finally {
            requestResult.close();
        }
        return result;
    }

    /**
     * Matches on name and the raw application type string, returning the first match loaded into
     * the bean, or null.
     */
    public DataExchange_ApplicationByType getApplicationByTypeBaseNameAndType(final Adaptation dataExchangeDS, final String name, final String appType){
        DataExchange_ApplicationByType appByType =  new DataExchange_ApplicationByType(dataExchangeDS);

        appByType.setName(name);
        appByType.setFKApplicationType(appType);
        final StringBuilder request = appByType.createSimpleRequest(  _DataExchange_Application_ApplicationByType._Name,
                                                                      _DataExchange_Application_ApplicationByType._FKApplicationType);
        final RequestResult requestResult = appByType.getRequestResult(request);
        Adaptation record;
        try{
        	if ((record = requestResult.nextAdaptation()) == null){
        	    return null;
        	}
            appByType.load(record);
            return appByType;
        } finally {
            requestResult.close();
        }
    }

    /**
     * Example: application A, type T and name N give '<name> = "N" and ( <application> != "A" or
     * <type> != "T" )'. The parentheses keep the ' or ' inside the ' and ', so any same-named
     * record that differs from the pair in at least one field matches.
     */
    private StringBuilder createRequestBySharedName(final String fkApplication,
            final String appType,
            final String name){
        StringBuilder request = new StringBuilder();
        request.append(_DataExchange_Application_ApplicationByType._Name.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(name));
        request.append(" and ");
        request.append(" ( ");
        request.append(_DataExchange_Application_ApplicationByType._FKApplication.format());
        request.append(" != ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkApplication));
        request.append(" or ");
        request.append(_DataExchange_Application_ApplicationByType._FKApplicationType.format());
        request.append(" != ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(appType));
        request.append(" ) ");
        return request;
    }

    /**
     * True when some record with this name belongs to a different application, a different type,
     * or both, meaning any record other than the given pair's own.
     */
    public boolean isExistedAnotherApplicationContainsSameName(final Adaptation dataExchangeDataset,
            final String fkApplication,
            final String appType,
            final String name) {

        final DataExchange_ApplicationByType tblApplication = new DataExchange_ApplicationByType(dataExchangeDataset);
        final StringBuilder request = DataExchangeApplicationByTypeFactory.getInstance().createRequestBySharedName(fkApplication, appType, name);
        final RequestResult requestResult = tblApplication.getRequestResult(request);
        try {
            return (requestResult.nextAdaptation() != null);
        } finally {
            requestResult.close();
        }
    }
}
