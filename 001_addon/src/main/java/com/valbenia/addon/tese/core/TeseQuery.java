/*
 * Holds one matching criterion: a column value, its weight and minimum score, and up to two
 * prebuilt search queries, one per matching pass. The constructor turns the value into a string.
 * When an algorithm is given, it then builds each pass's query through computeQuery and the
 * algorithm's normalizeQuery. Later setters attach the primary key, foreign-key chain, surrogate,
 * null handling and relation data. getNormalizeQuery and getNormalizedValueByFilter cache their
 * normalized strings lazily, and compareTo sorts criteria by a kind rank and then by falling
 * weight. Column-based methods read the schema node through the algorithm, and subclasses may
 * replace it by overriding getColumn.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.tese.SearchComparator;
import com.valbenia.addon.tese.SearchComparatorBridge;
import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchTextNormalizer;
import com.valbenia.addon.tese.SynonymGroup;
import com.valbenia.addon.tese.core.algorithm.TeseMetaAlgorithm;
import com.valbenia.addon.tese.core.common.NullValueMatchingOption;
import com.valbenia.addon.tese.core.common.TeseForeignKey;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.surrogate.SurrogateField;
import com.valbenia.addon.tese.org.apache.lucene.queryParser.ParseException;
import com.valbenia.addon.tese.org.apache.lucene.search.Query;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeseQuery implements Comparable<TeseQuery> {
	
	/**
	 * Index 0 holds the first-pass query and index 1 the second-pass query; an entry stays null
	 * when that pass is not built or the value normalizes to empty.
	 */
	private final Query[] queries = new Query[2];
	private final TeseMetaAlgorithm algorithm;
	private final double weight;
	private PrimaryKey primaryKey;
	private Object value;
	private String valueAsString;
	/**
	 * Lazily filled caches for getNormalizeQuery and getNormalizedValueByFilter; an empty string
	 * means not yet computed, so an empty result is recomputed on every call.
	 */
	private String normalizedFirst = "";
	private String normalizedSecond = "";
	private String normalizedByValueFilter = "";
	private boolean hasSynonym = false;
	private boolean isList = false;
	private boolean forIndexingOnly;
	private boolean hasSurrogate = false;
	private boolean isDefinedForeignKey = false;
	private final boolean bestWord;
	private boolean hasParentQuery= false;
	private TeseQuery parentQuery;

	private final double stewardshipMinScore;
	private final SearchTextNormalizer valueFilter;
	private final List<SynonymGroup> synonymGroups;
	private AdaptationTable medialTable;
	private List<TeseForeignKey> foreignKeys = new ArrayList<TeseForeignKey>();
	private NullValueMatchingOption nullValueMatchingOption = NullValueMatchingOption.NOT_HANDLING;
	private final boolean programmaticLabel;
	private SurrogateField surrogateField;
	private boolean realScore = false;

	public TeseQuery(final TeseMetaAlgorithm algorithm, final Object value, final double weight,
			final double stewardshipMinScore) {
		this(algorithm, value, null, weight, stewardshipMinScore, false, null, null);
	}

	public TeseQuery(final TeseMetaAlgorithm algorithm, final Object value, final double weight,
			double stewardshipMinScore, boolean bestWord, SearchTextNormalizer valueFilter) {
		this(algorithm, value, null, weight, stewardshipMinScore, bestWord, valueFilter, null);
	}

	public TeseQuery(double weight, double stewardshipMinScore) {
		this(null, null, null, weight, stewardshipMinScore, false, null, null);
	}

	public TeseQuery(final TeseMetaAlgorithm algorithm, final Object value, final double weight,
			double stewardshipMinScore,
			boolean bestWord, SearchTextNormalizer valueFilter, List<SynonymGroup> synonymGroup) {
		this(algorithm, value, null, weight, stewardshipMinScore, bestWord, valueFilter,
				synonymGroup);
	}

	/**
	 * Main constructor that the others delegate to. Without an algorithm (the weight-only form
	 * used by relation subclasses, and the indexing form) no query is built and the
	 * programmatic-label flag ends up false.
	 */
	public TeseQuery(final TeseMetaAlgorithm algorithm, final Object value, PrimaryKey primaryKey,
			final double weight,
			double stewardshipMinScore, boolean bestWord, SearchTextNormalizer valueFilter, List<SynonymGroup> synonymGroup) {
		this.algorithm = algorithm;
		this.primaryKey = primaryKey;
		this.value = value;
		SchemaNode node;
		if ((algorithm != null) && ((node = algorithm.getSchemaNode()) != null) && (value != null)) {
			// Multi-occurrence values go through toString; single values use the node's XML Schema
			// formatting, falling back to toString when the value's type does not fit the node.
			if (node.getMaxOccurs() > 1) {
				valueAsString = value.toString();
			} else {
				String nodeValue;
				try {
					nodeValue = node.formatToXsString(value);
				} catch (ClassCastException ex) {
					nodeValue = value.toString();
				}
				valueAsString = nodeValue;
			}
		} else {
			valueAsString = value == null ? null : value.toString();
		}
		this.weight = weight;
		this.stewardshipMinScore = stewardshipMinScore;
		this.bestWord = bestWord;
		this.valueFilter = valueFilter;
		// hasSynonym is true only for a non-null, non-empty group list.
		if (synonymGroup != null) {
			if (!synonymGroup.isEmpty()) {
				hasSynonym = true;
			}
		}
		this.synonymGroups = synonymGroup;
		// Queries are computed only after valueAsString, the filter and the synonym groups are
		// set, because computeQuery passes this object to the normalizers, which can read them.
		if (this.algorithm != null) {
			computeQueries();
		}
		programmaticLabel = computeIsProgrammaticLabel();
	}

	private void computeQueries() {
		if (algorithm.isAlgorithm(0)) {
			queries[0] = computeQuery(0);
		} else {
			queries[1] = null;
		}
		// Pass 1 is only looked at when the algorithm reports a second matching pass.
		if (algorithm.hasSecondMatching()) {
			if (algorithm.isAlgorithm(1)) {
				queries[1] = computeQuery(1);
			} else {
				queries[1] = null;
			}
		}
	}
	
		/**
		 * Returns the query prebuilt for pass 0 or 1, which may be null; any other index throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public Query getQuery(int pass) throws ParseException {
			return queries[pass];
		}

	/**
	 * Picks the text by the column's occurrence type: strings go through that pass's comparator,
	 * and dates become epoch milliseconds (one second after the epoch gives "1000"). Anything else
	 * uses valueAsString. A null or empty result gives no query.
	 */
	private Query computeQuery(int pass) {
		String normalizeValue;
		if (getColumn() != null) {
			Class<?> occurrencesClass = getColumn().getOccurrencesJavaClass();
			if (String.class.equals(occurrencesClass)) {
				normalizeValue = SearchComparatorBridge.normalizeValue(algorithm.getAlgorithm(pass),
						this, getValueAsString());
			} else if (Date.class.equals(occurrencesClass)) {
				// dates are matched on their time in milliseconds
				if (getValue() == null) {
					normalizeValue = null;
				} else {
					long time = ((Date) getValue()).getTime();
					normalizeValue = String.valueOf(time);
				}
			} else {
				normalizeValue = getValueAsString();
			}
		} else {
			normalizeValue = getValueAsString();
		}

		if (AddonStringUtils.isEmpty(normalizeValue)) {
			return null;
		}
		return algorithm.normalizeQuery(normalizeValue, pass, this);
	}
	
	public TeseMetaAlgorithm getAlgorithm(){
		return algorithm;
	}

	/**
	 * Dereferences the algorithm, so on a base instance built without one every column-based
	 * method below throws NullPointerException; the relation subclasses override this.
	 */
	public SchemaNode getColumn() {
		return algorithm.getSchemaNode();
	}

	public Locale getLocale() {
		return algorithm.getLocale();
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public double getStewardshipMinScore() {
		return stewardshipMinScore;
	}
	
	public boolean isRealScore() {
		return realScore;
	}

	public void setRealScore(boolean realScore) {
		this.realScore = realScore;
	}

	public String getValueAsString() {
		return valueAsString;
	}

	public Object getValue() {
		return value;
	}

	public double getWeight() {
		return weight;
	}

	public boolean isBestWord() {
		return bestWord;
	}

	public boolean isFKColumn() {
		return getColumn().getFacetOnTableReference() != null;
	}

	public boolean isProgrammaticLabel() {
		return programmaticLabel;
	}
	
	/**
	 * A foreign-key column counts as programmatically labelled when the referenced table has no
	 * label paths for the locale; non-FK columns and instances without an algorithm give false.
	 */
	private boolean computeIsProgrammaticLabel() {
		if(algorithm == null){
			return false;
		}
		SchemaNode column= getColumn();
		SchemaFacetTableRef tblRef = column.getFacetOnTableReference();
		if (tblRef != null) {			
			List<Path> refPaths = AddonSchemaUtils.getPathsUsedForLabeling(tblRef, getLocale());
			if (refPaths.isEmpty()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public boolean isEnumeration() {
		return getColumn().getFacetEnumeration() != null;
	}
	
	public String normalizeColumnName() {
		return TeseSearchUtil.getInstance().normalizeColumnName(getColumn());
	}

	@Override
	public String toString() {
		// Formats as path-primaryKey-value; with no primary key the two dashes are adjacent.
		return getColumn().getPathInSchema().format() + '-'
				+ (primaryKey != null ? primaryKey.format() : "") + '-' + value;
	}

	public boolean hasValueFilter() {
		return valueFilter != null;
	}

	public SearchTextNormalizer getValueFilter() {
		return valueFilter;
	}

	public List<SynonymGroup> getSynonymGroups() {
		return synonymGroups;
	}

	public boolean isForRelationWithoutJoinTable() {
		return false;
	}

	/**
	 * Only the relation subclasses make this false; every other branch, including the FK,
	 * multi-hop and enumeration checks, ends in true.
	 */
	public final boolean isStandard() {
		if (isForRelationWithoutJoinTable()) {
			return false;
		}
		if (isForRelationWithJoinTable()) {
			return false;
		}
		if (isFKWithMultiHop()) {
			return true;
		}
		if (isFKColumn()) {
			return true;
		}
		if (isEnumeration()) {
			if (!isProgrammaticLabel()) {
				return true;
			}
		}
		return true;
	}

	public boolean isForRelationWithJoinTable() {
		return false;
	}

	/**
	 * @return <code>true</code> if a chain of foreign keys is set;
	 *         <code>false</code> otherwise
	 */
	public boolean isFKWithMultiHop() {
		return foreignKeys.isEmpty() == false;
	}

	public boolean isDefinedForeignKey() {
		return isDefinedForeignKey;
	}

	public void setDefinedForeignKey(boolean isDefinedForeignKey) {
		this.isDefinedForeignKey = isDefinedForeignKey;
	}

	public NullValueMatchingOption getNullValueMatchingOption() {
		return nullValueMatchingOption;
	}

	public void setNullValueMatchingOption(NullValueMatchingOption nullValueMatchingOption) {
		this.nullValueMatchingOption = nullValueMatchingOption;
	}

	public void setForeignKeys(List<TeseForeignKey> foreignKeys) {
		this.foreignKeys = foreignKeys;
	}
	
	public List<TeseForeignKey> getForeignKey() {
		return foreignKeys;
	}

	/**
	 * hasSurrogate turns true on the first non-null surrogate and a later null does not clear it.
	 */
	public void setSurrogateField(SurrogateField surrogate) {
		this.surrogateField = surrogate;
		if (surrogate != null) {
			hasSurrogate = true;
		}
	}
	
	public SurrogateField getSurrogateField() {
		return surrogateField;
	}

	public boolean hasSurrogate() {
		return hasSurrogate;
	}

	/**
	 * Object-distance passes use the raw string unchanged. Otherwise the result is cached per
	 * pass. An algorithm that is a SearchDistance also keeps the raw string, and other algorithms
	 * normalize through that pass's comparator. Passes other than 0 and 1 throw
	 * IndexOutOfBoundsException.
	 */
	public String getNormalizeQuery(int pass) {
		if (getAlgorithm().isObjectDistance(pass)) {
			return getValueAsString();
		}

		switch (pass) {
		case 0:
			if (AddonStringUtils.isEmpty(normalizedFirst)) {
				SearchComparator searchComparator = getAlgorithm().getSearchComparator(0);
				normalizedFirst = SearchDistance.class.isInstance(getAlgorithm()) ? getValueAsString()
						: SearchComparatorBridge.normalizeValue(
								searchComparator, this, getValueAsString());
			}
			return normalizedFirst;
		case 1:
			if (AddonStringUtils.isEmpty(normalizedSecond)) {
				SearchComparator searchComparator = getAlgorithm().getSearchComparator(1);
				normalizedSecond = SearchDistance.class.isInstance(getAlgorithm()) ? getValueAsString()
						: SearchComparatorBridge.normalizeValue(
								searchComparator, this, getValueAsString());
			}
			return normalizedSecond;
		default:
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * The value filter is applied only to a non-empty value; without a filter the raw string is
	 * cached and returned, null included.
	 */
	public String getNormalizedValueByFilter() {
		if (AddonStringUtils.isEmpty(normalizedByValueFilter)) {
			String valueAsString = getValueAsString();
			if (hasValueFilter() && !AddonStringUtils.isEmpty(valueAsString)) {
				normalizedByValueFilter = getValueFilter().normalize(valueAsString);
			} else {
				normalizedByValueFilter = valueAsString;
			}
		}
		return normalizedByValueFilter;
	}

	public void setIsList(boolean isList) {
		this.isList = isList;
	}

	public boolean isList() {
		return isList;
	}

	public boolean forIndexingOnly() {
		return forIndexingOnly;
	}

	public void setForIndexingOnly(boolean forIndexingOnly) {
		this.forIndexingOnly = forIndexingOnly;
	}

	/**
	 * Rank used by compareTo, tested in this order so the first matching kind wins: programmatic
	 * label 2, enumeration that is not an FK 3, FK column 4, multi-hop FK chain 5, anything else
	 * 1. An FK enumeration therefore ranks 4.
	 */
	private int getOrder() {
		if (isProgrammaticLabel()) {
			return 2;
		}
		if (isEnumeration() && !isFKColumn()) {
			return 3;
		}
		if (isFKColumn()) {
			return 4;
		}
		if (isFKWithMultiHop()) {
			return 5;
		}
		return 1;
	}

	@Override
	public int compareTo(TeseQuery other) {
		if (other == null) {
			return 1;
		} else if (getOrder() == other.getOrder()) {
			if (getWeight() == other.getWeight()) {
				return 0;
			} else if (getWeight() < other.getWeight()) {
				return 1;
			} else {
				return -1;
			}
		} else if (getOrder() > other.getOrder()) {
			return 1;
		} else {
			return -1;
		}
	}
	
	public TeseQuery getParentQuery(){
		return parentQuery;
	}
	
	public void setParentQuery(TeseQuery parentQuery){
		hasParentQuery=true;
		this.parentQuery= parentQuery;
	}
	
	/**
	 * Rebuilds the string with toString rather than the node formatting the constructor uses; a
	 * null value throws NullPointerException.
	 */
	public void setValue(Object value){
		this.value= value;
		valueAsString= value.toString();
	}
	
	public boolean hasSynonym(){
		return hasSynonym;
	}

	public void setMedialTable(AdaptationTable medialTable){
		this.medialTable=medialTable;
	}
	
	public AdaptationTable getMediateTable(){
		return medialTable;
	}
	
	public boolean hasParentQuery() {
		return hasParentQuery;
	}

}
