package com.valbenia.addon.dqid.model.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base bean holding the primary key and the field values of a record of a table.
 */
public abstract class DAOBean {

	/**
	 * Keys are Path.SELF-prefixed key paths as written by load; getPrimaryKey() reads them back in
	 * the same form.
	 */
	private final Map<Path, Object> mappingPrimaryKey = new HashMap<Path, Object>();

	private final Map<Path, Object> mappingValues = new HashMap<Path, Object>();

	/**
	 * Paths listed here are skipped when create and update copy values into the context.
	 */
	private final List<Path> pathsToIgnore = new ArrayList<Path>();

	/**
	 * Per-locale label cache, filled once by getRecordLabel and never refreshed afterwards.
	 */
	private final Map<Locale, String> labels = new HashMap<Locale, String>();

	/**
	 * The container table that is associated to the current DAO bean.
	 */
	protected final AdaptationTable containerTable;

	/**
	 * 
	 * @param aTable
	 *            the table that associated to this DAO Bean.
	 */
	public DAOBean(AdaptationTable aTable) {
		this.containerTable = aTable;
	}

	/**
	 * 
	 * @param containerDataset
	 *            the dataset ontains the associated table.
	 */
	public DAOBean(Adaptation containerDataset) {
		// This runs before subclass fields are initialized, so getAdaptationTablePath must not
		// depend on subclass instance state.
		this.containerTable = containerDataset.getTable(this.getAdaptationTablePath());
	}

	/**
	 * Return table path that is associated to this DAO bean.
	 * 
	 * @return an instance of {@link Path}.
	 */
	protected abstract Path getAdaptationTablePath();

	/**
	 * Load values.
	 * 
	 * @param record
	 *            the record that needs to put information to this DAO bean.
	 */
	protected abstract void loadValues(Adaptation record);

	/**
	 * Add a path to the list.
	 * 
	 * @param p
	 */
	protected final void addIgnorePath(Path p) {
		pathsToIgnore.add(p);
	}

	/**
	 * Get the primary key. (For Primary key field only)
	 * 
	 * @param pathValue
	 *            a path to identify the primary key.
	 * @return represent value of the primary key.
	 */
	protected final Object getPrimaryKey(Path pathValue) {
		return this.mappingPrimaryKey.get(pathValue);
	}

	/**
	 * Stamp {@link Path} of a primary key and the value to main storage.
	 * 
	 * @param pathPK
	 *            the path of the primary key.
	 * @param value
	 *            the value need to put.
	 */
	protected final void putPrimaryKey(Path pathPK, Object value) {
		this.mappingPrimaryKey.put(pathPK, value);
	}

	/**
	 * Get value of a given path.
	 * 
	 * @param pathValue
	 *            the path of interest.
	 * @return the object represent a value of this path.
	 */
	public final Object getValue(Path pathValue) {
		return this.mappingValues.get(pathValue);
	}

	/**
	 * Put value to a given path.
	 * 
	 * @param pathValue
	 * @param value
	 */
	public final void putValue(Path pathValue, Object value) {
		this.mappingValues.put(pathValue, value);
	}

	/**
	 * Load primary key and values for the requesting keyword.
	 * 
	 * @param primaryKey
	 * @return false, if no record matches the primaryKey.
	 */
	public final boolean load(PrimaryKey primaryKey) {
		// Returns false and leaves the bean unchanged when no record has this key.
		Adaptation record = this.containerTable.lookupAdaptationByPrimaryKey(primaryKey);
		if (record == null) {
			return false;
		}
		this.load(record);
		return true;
	}

	/**
	 * Load primary key and values from a record.
	 * 
	 * @param record
	 *            the record need
	 */
	public final void load(Adaptation record) {
		if (record == null) {
			throw new IllegalArgumentException("record is null");
		}

		// Each key path is stored as Path.SELF plus the spec path, so lookups through
		// getPrimaryKey(Path) must use that form.
		Path[] pkSpecs = record.getContainerTable().getPrimaryKeySpec();
		for (int indexPK = 0; indexPK < pkSpecs.length; indexPK++) {
			this.mappingPrimaryKey.put(Path.SELF.add(pkSpecs[indexPK]), record.get(pkSpecs[indexPK]));
		}
		// Key values are stored first so loadValues can consult getPrimaryKey(path) to skip key
		// columns.
		this.loadValues(record);
	}

	/**
	 * 
	 * @param record
	 * @param localeList
	 */
	private void loadLabels(Adaptation record, List<Locale> localeList) {
		for (Locale l : localeList) {
			this.labels.put(l, record.getLabelOrName(l));
		}
	}

	/**
	 * Return the record's label that corresponds to the {@link Locale} given in parameter.
	 * 
	 * @param locale
	 *            the locale.
	 * 
	 * @return the label's value corresponds to the locale.
	 */
	public final String getRecordLabel(Locale locale) {
		// Only the first call fills the cache, using every repository locale; later calls reuse it
		// even if the record changed.
		synchronized (this.labels) {
			if (this.labels.isEmpty()) {
				// The lookup uses the key values currently held, so the bean must be loaded or its
				// key set before the first call.
				Adaptation record = this.containerTable.lookupAdaptationByPrimaryKey(this.getPrimaryKey());
				// get all repository locales
				List<Locale> localeList = this.containerTable.getContainerAdaptation().getHome().getRepository().getLocales();
				this.loadLabels(record, localeList);
			}
		}

		// Returns null for a locale that is not a repository locale.
		return labels.get(locale);
	}

	/**
	 * 
	 * @param pContext
	 * @return
	 * @throws OperationException
	 */
	public final Adaptation create(ProcedureContext pContext) throws OperationException {
		return this.create(pContext, true, true);
	}

	/**
	 * 
	 * @param pContext
	 * @param allPrivileges
	 * @param enableTrigger
	 */
	public final Adaptation create(ProcedureContext pContext, boolean allPrivileges, boolean enableTrigger) throws OperationException {
		// Both flags are set on the shared context and are not reset here, so later operations in
		// the same procedure see them.
		pContext.setAllPrivileges(allPrivileges);
		pContext.setTriggerActivation(enableTrigger);
		ValueContextForUpdate vc = pContext.getContextForNewOccurrence(this.containerTable);
		// HashMap iteration gives no fixed order for the setValue calls.
		for (Path p : this.mappingPrimaryKey.keySet()) {
			if (pathsToIgnore.contains(p)) {
				continue;
			}
			// Key values are written only on creation; update never changes them.
			vc.setValue(this.mappingPrimaryKey.get(p), p);
		}

		for (Path p : this.mappingValues.keySet()) {
			if (pathsToIgnore.contains(p)) {
				continue;
			}
			vc.setValue(this.mappingValues.get(p), p);
		}
		return pContext.doCreateOccurrence(vc, this.containerTable);
	}

	/**
	 * 
	 * @param pContext
	 * @return
	 * @throws OperationException
	 */
	public final Adaptation update(ProcedureContext pContext) throws OperationException {
		return this.update(pContext, true, true);
	}
	
	/**
	 * 
	 * @param pContext
	 * @param allPrivileges
	 * @param enableTrigger
	 * @return
	 * @throws OperationException
	 */
	public final Adaptation update(ProcedureContext pContext, boolean allPrivileges, boolean enableTrigger) throws OperationException {
		pContext.setAllPrivileges(allPrivileges);
		pContext.setTriggerActivation(enableTrigger);

		// The record is found through the key rebuilt from the key map; only the value map is
		// written back.
		PrimaryKey pk = this.getPrimaryKey();
		Adaptation record = this.containerTable.lookupAdaptationByPrimaryKey(pk);
		if (record == null) {
			throw OperationException.createError("No record found for primary key " + pk.format());
		}
		ValueContextForUpdate vc = pContext.getContext(record.getAdaptationName());
		for (Path p : this.mappingValues.keySet()) {
			if (pathsToIgnore.contains(p)) {
				continue;
			}
			vc.setValue(this.mappingValues.get(p), p);
		}
		return pContext.doModifyContent(record, vc);
	}

	/**
	 * 
	 * @param pContext
	 * @param record
	 * @throws OperationException
	 */
	public final void deleteByRecord(ProcedureContext pContext, Adaptation record) throws OperationException {
		this.deleteByRecord(pContext, record, true, true);
	}
	
	/**
	 * 
	 * @param pContext
	 * @param record
	 * @param allPrivileges
	 * @param enableTrigger
	 * @throws OperationException
	 */
	public final void deleteByRecord(ProcedureContext pContext, Adaptation record, boolean allPrivileges, boolean enableTrigger) throws OperationException {
		pContext.setAllPrivileges(allPrivileges);
		pContext.setTriggerActivation(enableTrigger);
		pContext.doDelete(record.getAdaptationName(), true);
	}

	public final void deleteByPrimaryKey(ProcedureContext pContext) throws OperationException {
		this.deleteByPrimaryKey(pContext, true, true);
	}
	
	/**
	 * 
	 * @param pContext
	 * @param allPrivileges
	 * @param enableTrigger
	 * @throws OperationException
	 */
	public final void deleteByPrimaryKey(ProcedureContext pContext, boolean allPrivileges, boolean enableTrigger) throws OperationException {
		pContext.setAllPrivileges(allPrivileges);
		pContext.setTriggerActivation(enableTrigger);

		Adaptation record = this.getContainerTable().lookupAdaptationByPrimaryKey(this.getPrimaryKey());
		// A key that no longer matches a record is ignored without error.
		if (record == null) {
			return;
		}
		pContext.doDelete(record.getAdaptationName(), true);
	}
	
	public final void deleteByUsingQuery(ProcedureContext pContext, final String query) throws OperationException {
		this.deleteByUsingQuery(pContext, true, true, query);
	}
	
	/**
	 * 
	 * @param pContext
	 * @param allPrivileges
	 * @param enableTrigger
	 * @param query
	 * @throws OperationException
	 */
	public final void deleteByUsingQuery(ProcedureContext pContext, boolean allPrivileges, boolean enableTrigger, final String query) throws OperationException {
		pContext.setAllPrivileges(allPrivileges);
		pContext.setTriggerActivation(enableTrigger);
		
		// An empty or null query selects the whole table, so every record is deleted.
		RequestResult rr = this.getRequestResult(query);
		try {
			Adaptation record = null;
			while ((record = rr.nextAdaptation()) != null) {
				pContext.doDelete(record.getAdaptationName(), true);
			}
		} finally {
			// Closing in finally releases the result even when a delete throws.
			rr.close();
		}
	}

	/**
	 * Return the {@link PrimaryKey} that defined for this Table.
	 * 
	 * @return always a value that instance of {@link PrimaryKey}.
	 */
	public final PrimaryKey getPrimaryKey() {
		// Values are taken in the order of the table's key spec, with the same Path.SELF-prefixed
		// keys used by load.
		Path[] pkSpecs = this.containerTable.getPrimaryKeySpec();
		SchemaNode[] pkNodes = new SchemaNode[pkSpecs.length];
		Object[] pkValues = new Object[pkSpecs.length];
		for (int indexPK = 0; indexPK < pkSpecs.length; indexPK++) {
			Path pathPK = Path.SELF.add(pkSpecs[indexPK]);
			pkNodes[indexPK] = this.containerTable.getTableOccurrenceRootNode().getNode(pathPK);
			pkValues[indexPK] = this.mappingPrimaryKey.get(pathPK);
		}
		return PrimaryKey.parseString(PrimaryKey.parseObjects(pkValues, pkNodes));
	}

	/**
	 * Get container table.
	 * 
	 * @return
	 */
	public final AdaptationTable getContainerTable() {
		return this.containerTable;
	}

	/**
	 * if exists query for current Bean.
	 * 
	 * <pre>
	 * Example: if the myBean doesn't contain any fields and has two pathes are "Value1" and "Value2". It returns the "Value1 = 2001" and "Value2 = 'Test'".
	 * 
	 * <code>
	 * myBean.putValue(PATH_1, 2001);
	 * myBean.putValue(PATH_2, "Test");
	 * 
	 * System.out.println(myBean.createSimpleRequest(PATH_1, PATH_2));
	 * </code>
	 * 
	 * The result returning is:
	 * 
	 * <code>
	 * Value1 = 2001 and Value2 = 'Test'
	 * </code>
	 * 
	 * </pre>
	 * 
	 * @param paths
	 *            list of paths that need to request.
	 * 
	 * @return the request
	 */
	public final String createSimpleRequest(Path... paths) {
		return this.createQuery(" = ", " and ", paths);
	}
	
	/**
	 * Keys are the formatted paths; paths with no value in either map are left out.
	 */
	public final Map<String, Object> getMappingValues(Path... paths) {
		Map<String, Object> request = new HashMap<>();
		
		int index = 0;
		for (Path p : paths) {
			// A field value takes precedence over a key value stored under the same path.
			Object value = this.mappingValues.get(p);
			if (value == null) {
				value = this.mappingPrimaryKey.get(p);
			}
			
			if (value != null) {
				request.put(p.format(), value);
				index++;
			}
		}
		return request;
	}	

	/**
	 * 
	 * @param comparison
	 * @param operation
	 * @param paths
	 * @return a simple request for current DAOBean.
	 */
	public final String createQuery(String comparison, String operation, Path... paths) {
		StringBuilder request = new StringBuilder();
		int index = 0;
		for (Path p : paths) {
			// A field value takes precedence; the key value is only a fallback.
			Object value = this.mappingValues.get(p);

			if (value == null) {
				value = this.mappingPrimaryKey.get(p);
			}

			// Paths without a value are skipped and the connector goes only between emitted terms,
			// so all-null input gives an empty string.
			if (value != null) {
				if (index > 0) {
					request.append(operation);
				}
				request.append(p.format());
				request.append(comparison);
				// Every value goes through toString and is encoded as a delimited string literal,
				// numbers included.
				request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(value.toString()));
				index++;
			}
		}

		return request.toString();
	}

	/**
	 * Create the OR conditions on an array value.
	 * 
	 * @param operation
	 * @param path
	 * @param values
	 * @return
	 */
	public final String createSimpleORRequest(String operation, Path path, Object[] values) {
		// The array must not be null; Arrays.asList wraps it without copying.
		return this.createSimpleORRequestByList(operation, path, Arrays.asList(values));
	}

	/**
	 * 
	 * @param operation
	 *            such as AND, OR, ...
	 * @param path
	 *            the relative path in the table
	 * @param values
	 *            the values need to compare
	 * @return
	 */
	public final String createSimpleORRequestByList(String operation, Path path, Collection<?> values) {
		StringBuilder request = new StringBuilder();
		int index = 0;
		for (Object value : values) {
			appendORRequest(path, request, index, value);
			index++;
		}
		// With values x and y and operation "not", the result is not(P = 'x' or P = 'y'), where P
		// is the formatted path.
		if (!AddonStringUtils.isEmpty(operation) && index > 0) {
			// Wrapping happens only when the prefix is non-empty and at least one value was
			// iterated.
			request.insert(0, operation + "(");
			request.append(")");
		}
		return request.toString();
	}

	/**
	 * 
	 * @param prefixOperation
	 *            a prefix operation
	 * @param comparison
	 *            a compare operation, such as "=" or "!=", ...
	 * @param operation
	 * 
	 * @param path
	 * @param values
	 * @return
	 */
	public final String createQueryByValues(String prefixOperation, String comparison, String operation, Path path, Collection<?> values) {
		StringBuilder request = new StringBuilder();
		int index = 0;
		for (Object value : values) {
			createQuery(path, request, index, comparison, operation, value);
			index++;
		}
		if (!AddonStringUtils.isEmpty(prefixOperation) && index > 0) {
			request.insert(0, prefixOperation + "(");
			request.append(")");
		}
		return request.toString();
	}

	/**
	 * Append more OR operator.
	 * 
	 * @param path
	 * @param request
	 * @param index
	 * @param value
	 */
	private void appendORRequest(Path path, StringBuilder request, int index, Object value) {
		// Fixed equality comparison and " or " connector; index decides whether the connector is
		// prepended.
		createQuery(path, request, index, " = ", " or ", value);
	}

	/**
	 * Append query with simple logic AND to compare a Path.
	 * 
	 * @param path
	 *            the path of interested.
	 * @param request
	 *            the input string.
	 * @param index
	 *            the value of index.
	 * @param comparison
	 *            a compare operation (such as =, !=, ...).
	 * @param operation
	 *            a Operation for AND logic. (or, and, and not, ...).
	 * @param value
	 *            the value need to compare too.
	 * 
	 */
	private void createQuery(Path path, StringBuilder request, int index, String comparison, String operation, Object value) {
		if (value == null) {
			return;
		}
		String valueInString = null;
		// A PrimaryKey goes through format(), so it compares against the key's formatted text.
		if(PrimaryKey.class.isInstance(value)) {
			valueInString = ((PrimaryKey)value).format();
		}
		else {
			valueInString = value.toString();
		}
		if (index > 0) {
			request.append(operation);
		}
		request.append(path.format());
		request.append(comparison);
		request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(valueInString));
	}

	/**
	 * Get the whole table.
	 * 
	 * @return
	 */
	public final RequestResult getRequestResult() {
		return this.containerTable.createRequest().execute();
	}
	
	/**
	 * 
	 * @param request
	 * @return
	 */
	public final RequestResult getRequestResult(StringBuilder request) {
		return this.getRequestResult(request.toString());
	}
	
	/**
	 * 
	 * @param request
	 * @return
	 */
	public final RequestResult getRequestResult(String request) {
		// An empty or null predicate means the whole table, not an empty result.
		if (AddonStringUtils.isEmpty(request)) {
			return this.getRequestResult();
		}
		return this.containerTable.createRequestResult(request);
	}

	/**
	 * 
	 * @param request
	 * @param pathSort
	 * @param isASC
	 *            use `true` as default value.
	 * @return
	 */
	public final RequestResult getRequestResult(String request, Path pathSort, boolean isASC) {
		if (pathSort == null) {
			return this.getRequestResult(request);
		}

		RequestSortCriteria sortCriteria = new RequestSortCriteria();
		sortCriteria.add(pathSort, isASC);

		if (AddonStringUtils.isEmpty(request)) {
			// An empty predicate is passed as null, so only the sort criteria apply.
			return this.containerTable.createRequestResult(null, sortCriteria);
		}

		return this.containerTable.createRequestResult(request, sortCriteria);
	}

	/**
	 * 
	 * @param request
	 * @param pathsToSort
	 * @return
	 */
	public final RequestResult getRequestResult(String request, Map<Path, Boolean> pathsToSort) {
		if (pathsToSort == null || pathsToSort.isEmpty()) {
			return this.getRequestResult(request);
		}

		RequestSortCriteria sortCriteria = new RequestSortCriteria();
		// Sort precedence follows the map's iteration order, which an unordered map leaves
		// unspecified.
		for (Map.Entry<Path, Boolean> entry : pathsToSort.entrySet()) {
			sortCriteria.add(entry.getKey(), entry.getValue());
		}

		if (AddonStringUtils.isEmpty(request)) {
			return this.containerTable.createRequestResult(null, sortCriteria);
		}

		return this.containerTable.createRequestResult(request, sortCriteria);
	}

	/**
	 * 
	 * @param filter
	 * @param pathSort
	 * @param isASC
	 * @return
	 */
	public final RequestResult getRequestResult(AdaptationFilter filter, Path pathSort, boolean isASC) {
		Request request = this.containerTable.createRequest();
		request.setSpecificFilter(filter);

		if (pathSort != null) {
			RequestSortCriteria sortCriteria = new RequestSortCriteria();
			sortCriteria.add(pathSort, isASC);
			request.setSortCriteria(sortCriteria);
		}
		return request.execute();
	}

	/**
	 * get first record (can't limit records by difference with {@link #getFirstMatchingRecord(String)}).
	 * 
	 * @param request
	 *            Your query string
	 * @param pathSort
	 *            The sort path
	 * @param isASC
	 *            The flag to sort {ASC: true, DESC: false}
	 * @return Return the first record that matching requirement.
	 */
	public final Adaptation getFirstMatchingRecord(String request, Path pathSort, boolean isASC) {
		// Without a sort path an empty request returns null; with one, an empty request reads from
		// the whole table.
		if (pathSort == null) {
			return this.getFirstMatchingRecord(request);
		}

		RequestResult rr = this.getRequestResult(request, pathSort, isASC);
		return DataAccessUtils.getInstance().getAdaptation(rr);
	}

	/**
	 * 
	 * @param request
	 * @return
	 */
	public final Adaptation getFirstMatchingRecord(String request) {
		// Unlike getRequestResult, an empty predicate yields null here instead of matching every
		// record.
		if (AddonStringUtils.isEmpty(request)) {
			return null;
		}
		return this.getContainerTable().lookupFirstRecordMatchingPredicate(request);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			// Equality compares formatted primary keys and only accepts instances of this bean's
			// class or its subclasses.
			if (this.getClass().isInstance(obj)) {
				// Check by `This`
				if (this == obj) {
					return true;
				}

				DAOBean bean = (DAOBean) obj;
				// Get primary Key of this object
				PrimaryKey pk1 = this.getPrimaryKey();
				// Get primary Key of bean
				PrimaryKey pk2 = bean.getPrimaryKey();

				if (pk1 != null && pk2 != null) {
					return pk1.format().equals(pk2.format());
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same formatted key as equals, so equal beans share a hash code.
		PrimaryKey pk = getPrimaryKey();
		return (pk == null ? 0 : pk.format().hashCode());
	}

}
