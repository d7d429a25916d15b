package com.valbenia.addon.adix.core.cache;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract table reader allowing to easily retrieve beans
 *
 * @param <B> the type of the bean returned by the reader
 */
@SuppressWarnings("deprecation")
public abstract class DEXCommonTableReader<B extends DEXBean> {

	private final AdaptationTable table;

	/**
	 * Instantiates a new abstract table reader
	 * @param table the table
	 */
	public DEXCommonTableReader(AdaptationTable table) {
		super();
		this.table = table;
	}

	/**
	 * Gets the table
	 * @return the table
	 */
	public AdaptationTable getTable(){
		return this.table;
	}

	protected final Repository getRepository(){
		// The repository is reached through the container dataset of the table, so the table must
		// be set.
		return this.getTable().getContainerAdaptation().getHome().getRepository();
	}

	/**
	 * Gets the bean corresponding to a record
	 */
	@SuppressWarnings("unchecked")
	public final B getBean(Adaptation record) {
		if(record==null){
			return null;
		}
		try {
			// The bean class is read from the type argument of the superclass. If the direct
			// superclass is not parameterized, the one above it must be. A reader further down the
			// hierarchy fails the cast on line 78, and that failure is caught below.
			Type type=this.getClass().getGenericSuperclass();
			Class<B> beanClass=null;
			if(ParameterizedType.class.isInstance(type)){
				ParameterizedType paramType=(ParameterizedType)type;
				beanClass = (Class<B>) paramType.getActualTypeArguments()[0];
			}else{
				ParameterizedType paramType=(ParameterizedType)this.getClass().getSuperclass().getGenericSuperclass();
				beanClass = (Class<B>) paramType.getActualTypeArguments()[0];
			}
			// B must declare a public constructor taking a single Adaptation, or this lookup
			// throws and the method returns null.
			Constructor<B> constructor = beanClass.getConstructor(Adaptation.class);
			return constructor.newInstance(record);
		} catch (Throwable ex) {
			DataExchangeException dex=new DataExchangeException(ex);
			AdixLogger.getLoggingCategory().error(dex.getUserMessage(),ex);
		}
		
		return null;
	}

	/*
	 * Gets the request result based on an xpath predicate
	 */
	protected final RequestResult getRequestResult(AdaptationTable table,Map<Path,Object> predicates) {
		final Request request = table.createRequest();
		String predicateExp=createPredicateExpression(predicates);
		// The filter is set only when the expression is non-empty. Otherwise the request covers
		// the whole table.
		if (!AddonStringUtils.isEmpty(predicateExp)) {
			request.setXPathFilter(predicateExp);
		}
		// The caller owns the returned result and must close it.
		return request.execute();
	}
	
	/**
	 * Gets the request result.
	 * @param table the table
	 * @param fieldPath the field path
	 * @param value the value
	 * @return the request result
	 */
	protected final RequestResult getRequestResult(AdaptationTable table,Path fieldPath,Object value) {
		Map<Path,Object> predicates=new LinkedHashMap<Path,Object>();
		predicates.put(fieldPath, value);
		return this.getRequestResult(table,predicates);
	}

	/**
	 * Gets the primary key corresponding to a field and a value
	 * @param table the table
	 * @param fieldPath the field path
	 * @param value the value
	 * @return the primary keys
	 */
	protected final Set<PrimaryKey> getPrimaryKeys(AdaptationTable table,Path fieldPath, Object value){
		Map<Path,Object> predicates=new LinkedHashMap<Path,Object>();
		predicates.put(fieldPath, value);
		return getPrimaryKeys(table,predicates);
	}

	/**
	 * Gets the primary key corresponding to a predicate
	 * @param table the table
	 * @param predicates the predicates
	 * @return the primary keys set
	 */
	protected final Set<PrimaryKey> getPrimaryKeys(AdaptationTable table,Map<Path,Object> predicates) {
		// A null table gives an immutable empty set, while a non-null table gives a mutable
		// LinkedHashSet in request order.
		if(table==null){
			return Collections.emptySet();
		}
		Set<PrimaryKey> primaryKeys=new LinkedHashSet<PrimaryKey>();
		final Request request = table.createRequest();
		String predicateExp=this.createPredicateExpression(predicates);
		if (!AddonStringUtils.isEmpty(predicateExp)) {
			request.setXPathFilter(predicateExp);
		}
		primaryKeys.addAll(DataAccessUtils.getInstance().getPrimaryKeys(request.execute()));
		return primaryKeys;
	}

	/**
	 * Gets the primary key corresponding to a predicate
	 * @param table the table
	 * @param predicates the predicates
	 * @return the primary key (or null)
	 */
	protected final PrimaryKey getPrimaryKey(AdaptationTable table,Map<Path,Object> predicates) {
		if(table==null){
			return null;
		}
		final Request request = table.createRequest();
		String predicateExp=this.createPredicateExpression(predicates);
		if (!AddonStringUtils.isEmpty(predicateExp)) {
			request.setXPathFilter(predicateExp);
		}
		// Only one record is used even if several match. Which one is decided by DataAccessUtils.
		Adaptation record=DataAccessUtils.getInstance().getAdaptation(request.execute());
		return record==null?null:record.getOccurrencePrimaryKey();
	}

	/**
	 * Get formatted primary keys for a single value
	 * @param table the table
	 * @param fieldPath the field path
	 * @param value the value
	 * @return the primary keys set
	 */
	protected final Set<String> getFormattedPrimaryKeys(AdaptationTable table,Path fieldPath, Object value){
		Map<Path,Object> predicates=new LinkedHashMap<Path,Object>();
		predicates.put(fieldPath, value);
		return getFormattedPrimaryKeys(table,predicates);
	}

	/**
	 * Gets the formatted primary keys corresponding to a set of predicates
	 * @param table the table
	 * @param predicates the predicates
	 * @return the formatted primary keys
	 */
	protected final Set<String> getFormattedPrimaryKeys(AdaptationTable table,Map<Path,Object> predicates) {
		Set<String> primaryKeys=new LinkedHashSet<String>();
		// Unlike the other lookups, a null table here still returns a fresh mutable set.
		if(table==null){
			return primaryKeys;
		}
		final Request request = table.createRequest();
		String predicateExp=this.createPredicateExpression(predicates);
		if (!AddonStringUtils.isEmpty(predicateExp)) {
			request.setXPathFilter(predicateExp);
		}
		primaryKeys.addAll(DataAccessUtils.getInstance().getFormatedPrimaryKeys(request.execute()));
		return primaryKeys;
	}

	/**
	 * Gets the primary key corresponding to a specific filter
	 * @param table the table
	 * @param adaptationFilter the adaptation filter
	 * @return the primary keys set
	 */
	protected final Set<PrimaryKey> getPrimaryKeys(AdaptationTable table,AdaptationFilter adaptationFilter) {
		if(table==null){
			return Collections.emptySet();
		}
		Set<PrimaryKey> primaryKeys=new LinkedHashSet<PrimaryKey>();
		final Request request = table.createRequest();
		// A null filter leaves the request unfiltered, so every primary key of the table is
		// returned.
		if (adaptationFilter != null) {
			request.setSpecificFilter(adaptationFilter);
		}
		primaryKeys.addAll(DataAccessUtils.getInstance().getPrimaryKeys(request.execute()));
		return primaryKeys;
	}

	/**
	 * Gets the bean corresponding to a single field value for a given table
	 * @param table the table
	 * @param fieldPath the field path
	 * @param value the value
	 * @return the bean based on the value of a specific field
	 */
	protected final B getBean(AdaptationTable table,Path fieldPath, Object value){		
		// A single entry, so HashMap ordering cannot affect the expression.
		Map<Path,Object> predicates=new HashMap<Path,Object>();
		predicates.put(fieldPath, value);
		return this.getBean(table,predicates);
	}

	/**
	 * Gets the bean corresponding to a set of predicates applying to a given table
	 * @param table the table
	 * @param predicates the predicates
	 * @return the bean
	 */
	protected final B getBean(AdaptationTable table,Map<Path,Object> predicates) {
		if(table==null){
			return null;
		}
		final Request request = table.createRequest();
		String predicateExp=this.createPredicateExpression(predicates);
		if (!AddonStringUtils.isEmpty(predicateExp)) {
			request.setXPathFilter(predicateExp);
		}
		// A missing match, or a bean that cannot be built, both give null.
		return this.getBean(DataAccessUtils.getInstance().getAdaptation(request.execute()));
	}

	/**
	 * Gets the beans corresponding to a single field value
	 * @param table the table
	 * @param fieldPath the field path
	 * @param value the value
	 * @return the beans based on the value of a specific field
	 */
	protected final Set<B> getBeans(AdaptationTable table,Path fieldPath, Object value){
		Map<Path,Object> predicates=new HashMap<Path,Object>();
		predicates.put(fieldPath, value);
		return this.getBeans(table,predicates);
	}

	/**
	 * Gets the beans corresponding to a set of predicates applying to a given table
	 * @param table the table
	 * @param predicates the predicates
	 * @return the beans based on the values of a set of fields
	 */
	protected final Set<B> getBeans(AdaptationTable table,Map<Path,Object> predicates) {
		if(table==null){
			return Collections.emptySet();
		}
		final Request request = table.createRequest();
		String predicateExp=createPredicateExpression(predicates);
		if (!AddonStringUtils.isEmpty(predicateExp)) {
			request.setXPathFilter(predicateExp);
		}
		return this.getBeans(request.execute());
	}

	/**
	 * Gets the beans corresponding to a request result (closes the request result automatically)
	 * @param requestResult the request result
	 * @return the beans
	 */
	protected final Set<B> getBeans(RequestResult requestResult) {
		// The LinkedHashSet keeps request order and drops beans that DEXBean equality treats as
		// duplicates.
		Set<B> beans=new LinkedHashSet<B>();
		try{
			Adaptation record=null;
			while ((record = requestResult.nextAdaptation()) != null) {
				B bean=this.getBean(record);
				// Records whose bean could not be built are left out instead of stopping the
				// iteration.
				if(bean!=null){
					beans.add(bean);
				}
			}
		}finally{
			// The result is always closed, even if bean creation throws, so callers must not reuse
			// it.
			requestResult.close();
		}
		return beans;
	}

	/**
	 * Gets all beans in this table (no filter)
	 * @param table the table
	 * @return the beans
	 */
	protected final Set<B> getBeans(AdaptationTable table) {
		if(table==null){
			return Collections.emptySet();
		}
		return this.getBeans(table.createRequest().execute());
	}
	
	/**
	 * Gets all beans in this common table (no filter)
	 * @return the beans
	 */
	protected final Set<B> getBeans() {
		return this.getBeans(this.getTable());
	}
	
	
	/**
	 * Gets a record based on a formatted primary key
	 * @param table the table
	 * @param primaryKey the formatted primary key
	 * @return the record, or null
	 */
	protected final Adaptation getRecordByFormattedPrimaryKey(AdaptationTable table,String primaryKey){
		// An empty key returns null before PrimaryKey.parseString is reached.
		if(table==null||AddonStringUtils.isEmpty(primaryKey)){
			return null;
		}
		return table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey));
	}

	/**
	 * Gets a bean based on a formatted primary key
	 * @return the bean based on a formatted primary key
	 */
	protected final B getBeanByFormattedPrimaryKey(AdaptationTable table,String primaryKey) {
		if(table==null||AddonStringUtils.isEmpty(primaryKey)){
			return null;
		}
		return this.getBean(table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey)));
	}

	/**
	 * Method allowing to see if a record matching a set of predicates is available
	 * @param table the table
	 * @param predicates the predicates
	 * @return true if a record matching the predicates was found
	 */
	protected final boolean hasRecord(AdaptationTable table,Map<Path,Object> predicates) {
		if(table==null){
			return false;
		}
		final Request request = table.createRequest();
		String predicateExp=this.createPredicateExpression(predicates);
		if (!AddonStringUtils.isEmpty(predicateExp)) {
			request.setXPathFilter(predicateExp);
		}
		// True as soon as the filtered request is not empty. With no usable predicates, any record
		// at all counts.
		return !DataAccessUtils.getInstance().isEmpty(request.execute());
	}

	/**
	 * Gets the values of a given field applying a set of predicates
	 * @param table the table
	 * @param predicates the predicates
	 * @param fieldPath the field path
	 * @return a set of values 
	 */
	protected final Set<String> getValues(AdaptationTable table,Map<Path,Object> predicates,Path fieldPath) {
		Set<String> values=new LinkedHashSet<String>();
		if(table==null){
			return values;
		}
		final Request request = table.createRequest();
		String predicateExp=this.createPredicateExpression(predicates);
		if (!AddonStringUtils.isEmpty(predicateExp)) {
			request.setXPathFilter(predicateExp);
		}
		RequestResult requestResult = request.execute();
		try{
			Adaptation record=null;
			while ((record = requestResult.nextAdaptation()) != null) {
				// getString may return null for an empty field. The set keeps at most one null and
				// collapses repeated values.
				values.add(record.getString(fieldPath));
			}
		}finally{
			requestResult.close();
		}
		return values;
	}

	/**
	 * Creates the XPath expression corresponding to the parameters
	 * @param predicates the predicates
	 * @return a string corresponding to an XPath expression
	 */
	protected final String createPredicateExpression(Map<Path,Object> predicates){
		// A null or empty map yields "", and callers then run the request with no filter, so it
		// returns every record of the table.
		if (predicates != null && !predicates.isEmpty()) {
			StringBuilder predicateExpression = new StringBuilder();
			int index=0;
			for (Map.Entry<Path, Object> param : predicates.entrySet()) {
				Object predicateValue = param.getValue();
				// A null value drops its field from the filter instead of matching empty values. A
				// map whose values are all null therefore gives an unfiltered request.
				if (predicateValue == null) {
					continue;
				}
				// Entries are joined with " and ", and a collection becomes an OR group. For
				// example, P to "x" and Q to [1, 2] gives: P = 'x' and ((Q = '1') or (Q = '2')),
				// with each literal encoded and delimited by XPathExpressionHelper.
				if(index>0&&!(Collection.class.isInstance(predicateValue)&&((Collection<?>)predicateValue).isEmpty())){
					predicateExpression.append(" and ");
				}
				Path fieldPath = param.getKey();
				if(Collection.class.isInstance(predicateValue)){
					@SuppressWarnings("unchecked")
					Collection<Object> values=(Collection<Object>)predicateValue;
					// An empty collection is skipped like a null value, so it widens the filter
					// instead of matching nothing.
					if(values.isEmpty()){
						continue;
					}
					int i=0;
					predicateExpression.append("(");
					
					for(Object value:values){
						// Null elements inside a collection are skipped. The counter i only counts
						// written elements, so no leading " or " appears.
						if(value==null){
							continue;
						}
						if(i>0){
							predicateExpression.append(" or ");
						}
						predicateExpression.append("(");
						// Values are compared through toString(), so a non-string value only
						// matches when its string form equals the stored field's formatted value.
						predicateExpression.append(this.getPredicateExpression(fieldPath, value.toString()));
						predicateExpression.append(")");
						i++;
					}
					
					predicateExpression.append(")");
					index++;
				}else{
					predicateExpression.append(this.getPredicateExpression(fieldPath, predicateValue.toString()));
					index++;
				}
			}
			return predicateExpression.toString();
		}else{
			return "";
		}
	}

	/**
	 * Gets the predicate expression correspond to one path field and one value
	 * @param fieldPath the field path
	 * @param fieldValue the field value
	 * @return a string corresponding to the predicate expression
	 */
	protected final String getPredicateExpression(Path fieldPath, String fieldValue) {
		StringBuilder predicateExpression = new StringBuilder();
		// The field is written in its formatted path form and compared with "=" against an encoded
		// literal, so quotes in the value cannot end the literal early.
		predicateExpression.append(fieldPath.format());
		predicateExpression.append(" = ");
		predicateExpression.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fieldValue));
		return predicateExpression.toString();
	}

	/**
	 * Generate a predicate with starts-with
	 *
	 * @param path the path
	 * @param value the value
	 * @return the predicate start with
	 */
	private String getPredicateStartWith(Path path, String value) {
		StringBuilder xpathQueryBuilder = new StringBuilder();
		xpathQueryBuilder.append("starts-with");
		xpathQueryBuilder.append("(");
		xpathQueryBuilder.append(path.format());
		xpathQueryBuilder.append(",");
		// The prefix is encoded the same way as in equality predicates.
		xpathQueryBuilder.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(value));
		xpathQueryBuilder.append(")");
		return xpathQueryBuilder.toString();
	}

	/**
	 * Retrieve the formatted primary keys of the records whose value at the specified path starts with "[ON]"
	 *
	 * @param primaryKeyPath the primary key path
	 * @return the default by primary key
	 */
	protected final Set<String> getDefaultByPrimaryKey(Path primaryKeyPath) {
		// This always queries this reader's own table, not a table passed in.
		Request request = getTable().createRequest();
		String xpathQuery=getPredicateStartWith(primaryKeyPath, "[ON]");
		request.setXPathFilter(xpathQuery);

		RequestResult requestResult = request.execute();
		Adaptation record;
		Set<String> defaultValuesPrimaryKeys=new HashSet<String>();
		try{
			while ((record = requestResult.nextAdaptation()) != null) {
				// The keys go into a HashSet, so the order is not stable between calls.
				defaultValuesPrimaryKeys.add(record.getOccurrencePrimaryKey().format());
			}
		}finally{
			requestResult.close();
		}
		return defaultValuesPrimaryKeys;
	}

	/**
	 * Get all primary keys of this table satisfying an adaptation filter
	 *
	 * @param adaptationFilter the adaptation filter
	 * @return the primary keys
	 */
	public Set<PrimaryKey> getPrimaryKeys(AdaptationFilter adaptationFilter) {
		// There is no null check here, unlike the table-taking overload. The filter is applied to
		// this reader's own table.
		Request request = getTable().createRequest();
		request.setSpecificFilter(adaptationFilter);
		List<PrimaryKey> primaryKeys = DataAccessUtils.getInstance().getPrimaryKeys(request.execute());
		return new LinkedHashSet<PrimaryKey>(primaryKeys);
	}

	/**
	 * Get all formatted primary keys of this table satisfying an adaptation filter
	 *
	 * @param adaptationFilter the adaptation filter
	 * @return a map of primary keys to their formatted form
	 */
	public Map<PrimaryKey,String> getFormattedPrimaryKeys(AdaptationFilter adaptationFilter) {
		Map<PrimaryKey,String> primaryKeys = new LinkedHashMap<PrimaryKey,String>();
		Request request = getTable().createRequest();
		request.setSpecificFilter(adaptationFilter);

		RequestResult requestResult = request.execute();
		try {
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null) {
				PrimaryKey pk=record.getOccurrencePrimaryKey();
				// Each key is mapped to its own format(), which is the string form expected by
				// getRecordByFormattedPrimaryKey.
				primaryKeys.put(pk,pk.format());
			}
		}catch(Throwable ex){
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex),ex);
		}finally {
			requestResult.close();
		}
		return primaryKeys;
	}
}
