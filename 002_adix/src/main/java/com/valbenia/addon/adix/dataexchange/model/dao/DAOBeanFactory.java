/*
 * Builds DAOBean subclasses by reflection and fills them from table records, and offers small
 * helpers that look up records, field values and locale-specific labels. The load methods call the
 * bean's public constructor that takes either an Adaptation dataset or an AdaptationTable. They
 * then either take a record the caller passes in, or look one up by primary key in the given table
 * or in the table the bean reports through getContainerTable, and pass that record to the bean's
 * load method. Failures in the reflective load and delete methods are logged and rethrown as
 * DataExchangeException, while getAdaptationOrNull logs and returns null instead. The class holds
 * no state besides its single shared instance, so callers can invoke its methods in any order.
 */
package com.valbenia.addon.adix.dataexchange.model.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.InvalidPrimaryKeyException;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DAOBeanFactory {

	/**
	 * Created eagerly. The class has no other fields, so this shared instance carries no per-call
	 * data.
	 */
	private static final DAOBeanFactory INSTANCE=new DAOBeanFactory();
	
	/**
	 * Private so that getInstance is the only way to obtain the factory.
	 */
	private DAOBeanFactory()
	{
		
	}

	public static DAOBeanFactory getInstance() {
		return INSTANCE;
	}
	
	
	/**
	 *  Load and retrieve daoBeanClass given by parameter, from the given primary key.
	 *  If the primary key has no record associated, a DataExchangeException is thrown.
	 * 
	 * @return A daoBeanclass object, retrieve from the given primary key, not null.
	 */
	@SuppressWarnings("unchecked")
	public <T extends DAOBean> T loadDAOBean(AdaptationTable aTable, PrimaryKey primaryKey, Class<T> daoBeanClass) throws DataExchangeException{
		// getConstructor only finds a public constructor whose single parameter is declared
		// exactly as AdaptationTable. A bean class without one fails with NoSuchMethodException,
		// which is wrapped below. When the key matches nothing, getDAOBean throws a "Record not
		// found" IllegalArgumentException. The IllegalArgumentException branch catches it, so
		// callers see it as a DataExchangeException, as the Javadoc says.
		try {
			Constructor constructor;
			constructor = daoBeanClass.getConstructor(new Class[] {AdaptationTable.class});
			constructor.setAccessible(true);
			// An exception thrown inside the bean's own constructor arrives here wrapped in
			// InvocationTargetException and is handled below.
			DAOBean bean=(DAOBean)constructor.newInstance(new Object[] {aTable});	
			return (T) getDAOBean(primaryKey, bean, aTable);
		}catch (SecurityException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (NoSuchMethodException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalArgumentException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InstantiationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalAccessException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InvocationTargetException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}
	}

	/**
	 * Builds a bean on the dataset only to reach its container table, then passes the matching
	 * record's name to pContext.doDelete. The bean is never loaded. A key with no matching record
	 * is a silent no-op. Reflection failures and any OperationException from the delete are logged
	 * and wrapped in DataExchangeException.
	 */
	public void deleteDAOBean(ProcedureContext pContext, Adaptation dataset, PrimaryKey primaryKey, Class daoBeanClass) throws DataExchangeException
	{
		try {
			Constructor constructor;
			constructor = daoBeanClass.getConstructor(new Class[] {Adaptation.class});
			constructor.setAccessible(true);
			DAOBean bean=(DAOBean)constructor.newInstance(new Object[] {dataset});
			Adaptation record=bean.getContainerTable().lookupAdaptationByPrimaryKey(primaryKey);
			if(record!=null)
			{
			pContext.doDelete(record.getAdaptationName(), true);
			}
		}catch (SecurityException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (NoSuchMethodException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalArgumentException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InstantiationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalAccessException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InvocationTargetException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}
		catch (OperationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}
	}
	/**
	 * Same as the table variant, but the bean is built from the dataset and the lookup uses the
	 * bean's container table. The bean class therefore needs a public constructor taking
	 * Adaptation. A missing record again ends in a DataExchangeException that wraps the "Record
	 * not found" IllegalArgumentException.
	 */
	@SuppressWarnings("unchecked")
	public <T extends DAOBean> T loadDAOBean(Adaptation dataset, PrimaryKey primaryKey, Class<T> daoBeanClass) throws DataExchangeException{
		try {
			Constructor constructor;
			constructor = daoBeanClass.getConstructor(new Class[] {Adaptation.class});
			constructor.setAccessible(true);
			DAOBean bean=(DAOBean)constructor.newInstance(new Object[] {dataset});	
			return (T) getDAOBean(primaryKey, bean, bean.getContainerTable());
		}catch (SecurityException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (NoSuchMethodException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalArgumentException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InstantiationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalAccessException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InvocationTargetException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}
	}
	/**
	 * Like getDAOBean, but a key with no matching record yields null instead of an exception. In
	 * that case the bean passed in is discarded without being loaded.
	 */
	private DAOBean getDAOBeanOrNull(PrimaryKey primaryKey, DAOBean bean, AdaptationTable aTable)
	{
		Adaptation record=aTable.lookupAdaptationByPrimaryKey(primaryKey);
		if(record==null)
		{
			return null;
		}
		else
		{
			bean.load(record);
		}
		return bean;
	}
	/**
	 * Nullable counterpart of loadDAOBean(Adaptation, PrimaryKey, Class): it returns null when the
	 * key matches nothing. The single Throwable catch logs every failure and wraps it in
	 * DataExchangeException. This includes Errors and any runtime exception thrown by load.
	 */
	@SuppressWarnings("unchecked")
	public <T extends DAOBean> T loadDAOBeanOrNull(Adaptation dataset, PrimaryKey primaryKey, Class<T> daoBeanClass) throws DataExchangeException{
		try {
			Constructor constructor;
			constructor = daoBeanClass.getConstructor(new Class[] {Adaptation.class});
			constructor.setAccessible(true);
			DAOBean bean=(DAOBean)constructor.newInstance(new Object[] {dataset});	
			return (T) getDAOBeanOrNull(primaryKey, bean, bean.getContainerTable());
		}  catch (Throwable ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}
	}
	/**
	 * Takes the key in string form and converts it with PrimaryKey.parseString. A malformed string
	 * raises InvalidPrimaryKeyException, which is wrapped like the reflection failures. A
	 * ClassCastException from the cast to DAOBean is also caught. A missing record still surfaces
	 * as DataExchangeException.
	 */
	@SuppressWarnings("unchecked")
	public <T extends DAOBean> T loadDAOBean(Adaptation dataset, String primaryKey, Class<T> daoBeanClass) throws DataExchangeException{
		try {
			Constructor constructor;
			constructor = daoBeanClass.getConstructor(new Class[] {Adaptation.class});
			constructor.setAccessible(true);
			DAOBean bean=(DAOBean)constructor.newInstance(new Object[] {dataset});	
			return (T) getDAOBean(PrimaryKey.parseString(primaryKey), bean, bean.getContainerTable());
		} catch (InvalidPrimaryKeyException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (SecurityException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (NoSuchMethodException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalArgumentException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InstantiationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalAccessException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		} catch (ClassCastException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		} catch (InvocationTargetException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}
	}
	/**
	 * Returns the raw record for the key rather than a loaded bean; the bean is built only to find
	 * its container table. Any Exception from reflection or from the lookup is logged and turned
	 * into null. Null therefore means either that no record exists or that something failed.
	 * Errors are not caught here.
	 */
	public Adaptation getAdaptationOrNull(Adaptation dataset, PrimaryKey primaryKey, Class daoBeanClass) {
		try {
			Constructor constructor;
			constructor = daoBeanClass.getConstructor(new Class[] {Adaptation.class});
			constructor.setAccessible(true);
			DAOBean bean=(DAOBean)constructor.newInstance(new Object[] {dataset});	
			return bean.getContainerTable().lookupAdaptationByPrimaryKey(primaryKey);
		}  catch (Exception ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			return null;
		}
	}
	/**
	 * Skips the key lookup and loads the caller's record straight into a new bean built from the
	 * dataset. The record is not checked against the bean's container table.
	 */
	@SuppressWarnings("unchecked")
	public <T extends DAOBean> T loadDAOBean(Adaptation dataset, Adaptation record, Class<T> daoBeanClass) throws DataExchangeException
	{
		try {
			Constructor constructor;
			constructor = daoBeanClass.getConstructor(new Class[] {Adaptation.class});
			constructor.setAccessible(true);
			DAOBean bean=(DAOBean)constructor.newInstance(new Object[] {dataset});	
			bean.load(record);
			return (T) bean;
		}catch (SecurityException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (NoSuchMethodException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalArgumentException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InstantiationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalAccessException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InvocationTargetException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}
	}
	/**
	 * Same as the previous method, but the bean is built through its AdaptationTable constructor.
	 */
	@SuppressWarnings("unchecked")
	public <T extends DAOBean> T loadDAOBean(AdaptationTable aTable, Adaptation record, Class<T> daoBeanClass) throws DataExchangeException
	{
		try {
			Constructor constructor;
			constructor = daoBeanClass.getConstructor(new Class[] {AdaptationTable.class});
			constructor.setAccessible(true);
			DAOBean bean=(DAOBean)constructor.newInstance(new Object[] {aTable});	
			bean.load(record);
			return (T) bean;
		}catch (SecurityException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (NoSuchMethodException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalArgumentException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InstantiationException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (IllegalAccessException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}catch (InvocationTargetException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(ex);
		}
	}
	// PRIVATE METHOD-------------------------------------------------------------------------------------------------------------------
	private DAOBean getDAOBean(PrimaryKey primaryKey, DAOBean bean, AdaptationTable aTable)
	{
		// Shared by the throwing load methods. It looks the key up in the given table, loads the
		// match into the bean and returns that same bean instance.
		Adaptation record=aTable.lookupAdaptationByPrimaryKey(primaryKey);
		if(record==null)
		{
			// The callers' IllegalArgumentException branches catch this and wrap it in
			// DataExchangeException.
			throw new IllegalArgumentException("Record not found");
		}
		else
		{
			bean.load(record);
		}
		return bean;
	}
	/**
	 * Builds an XPath predicate joining "path = value" terms with "and", skipping null values.
	 */
	public String createXPathFilter(Map<Path, Object> predicates)
	{
		// A null or empty map gives the empty string, which getRecord treats as "no filter".
		if(predicates==null || predicates.isEmpty())
		{
			return "";
		}
		StringBuilder predicateExpression = new StringBuilder();
		// index counts appended terms, not visited entries, so a skipped null entry never leaves a
		// leading or doubled "and". Example: entries A->"x", B->null, C->5, in that iteration
		// order, produce A's formatted path, " = ", the encoded "x", " and ", C's path, " = ", the
		// encoded "5". B adds nothing. Term order follows the map's iteration order.
		int index=0;
		for(Map.Entry<Path,Object> param:predicates.entrySet())
		{
			if(param.getValue()==null)
			{
				continue;
			}
			if(index>0)
			{
				predicateExpression.append( " and " );
			}
			predicateExpression.append( param.getKey().format() );
			predicateExpression.append(" = ");
			// Each value goes through toString before encoding, so a number and its string form
			// produce the same literal. XPathExpressionHelper wraps the text with its delimiters.
			predicateExpression.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(param.getValue().toString()));
			index++;
		}
		
		// If every value was null the builder stays empty, so "" is returned, the same result as
		// an empty map.
		return predicateExpression.toString();
	}
	
	/**
	 * A null table gives null. Which record is picked from the request's results is left to
	 * DataAccessUtils.getAdaptation.
	 */
	public Adaptation getRecord(AdaptationTable table, Map<Path, Object> predicates) {
		
		if(table==null)
		{
			return null;
		}
		
		Request request = table.createRequest();
		String predicateExp=this.createXPathFilter(predicates);
		// An empty filter is never set, so the request then spans the whole table.
		if(!AddonStringUtils.isEmpty(predicateExp))
		{
			request.setXPathFilter(predicateExp);
		}
		return DataAccessUtils.getInstance().getAdaptation(request.execute());
		
	}	
	
	/**
	 * Returns null for any null argument, for a key with no record, and for a field whose stored
	 * value is null. Callers cannot tell these cases apart.
	 */
	public Object getValue(AdaptationTable table, Path path, PrimaryKey pk)
	{
		if(table==null || path==null ||pk==null)
		{
			return null;
		}
		Adaptation record=table.lookupAdaptationByPrimaryKey(pk);
		if(record==null)
		{
			return null;
		}
		return record.get(path);
	}

	/**
	 * Returns the label of the first non-null bean whose locale equals the given one, or "" when
	 * none matches. Locale.equals compares language, country and variant, so a plain French locale
	 * does not match a bean for French (France). locale must be non-null once a non-null bean is
	 * reached, because equals is called on it.
	 */
	public String getLabelOfDescriptionBean(Locale locale, List<DescriptionBean> descriptionBeans)
	{
		if(descriptionBeans==null || descriptionBeans.isEmpty())
		{
			return "";
		}
		
		for(DescriptionBean bean: descriptionBeans)
		{
			if(bean==null)
			{
				continue;
			}
			
			if(locale.equals(bean.getLocale()))		
			{
				return bean.getLabel();
			}
		}
		
		return "";
	}
	
	/**
	 * Reads the description list stored at lablelOrDescriptionPath and picks the label for the
	 * locale. When AddonStringUtils.isEmpty reports that label as empty, it falls back to the
	 * string stored at namePath. record must not be null, since it is read before any check.
	 */
	public String getLabel(Locale locale, Adaptation record, Path lablelOrDescriptionPath, Path namePath)
	{
		List<DescriptionBean> labelOfTableBean=(List<DescriptionBean> )record.get(lablelOrDescriptionPath);
		// getInstance returns this same singleton, so this is equivalent to calling the method on
		// this.
		String labelOfTable=DAOBeanFactory.getInstance().getLabelOfDescriptionBean(locale, labelOfTableBean);
		if(AddonStringUtils.isEmpty(labelOfTable))
		{
			labelOfTable=record.getString(namePath);
		}
		return labelOfTable;
	}
	
	
	/**
	 * Same fallback as getLabel, but the list and the fallback name are passed in directly. A null
	 * or empty list, or no locale match, returns name.
	 */
	public String getLabelOrName(Locale locale, List<DescriptionBean> descriptionBeans, String name)
	{
		String labelOfTable=DAOBeanFactory.getInstance().getLabelOfDescriptionBean(locale, descriptionBeans);
		if(AddonStringUtils.isEmpty(labelOfTable))
		{
			labelOfTable=name;
		}
		return labelOfTable;
	}
	
	
	
}
