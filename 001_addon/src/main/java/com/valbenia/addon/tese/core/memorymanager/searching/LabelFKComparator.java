/*
 * Decides whether a suspect record's foreign-key field points to something equivalent to a pivot
 * record's foreign key, or to a query label when there is no pivot. The constructor resolves the
 * pivot record, the comparison paths, the target table and their column nodes once. isLabelEqual
 * then takes one of two paths depending on the column's max occurrences. Keys are first compared
 * directly; only when that fails are the referenced target records looked up and compared path by
 * path. When realScore is set and a normalizer exists, string values are normalized first, and
 * when case-insensitive they are also lower-cased with the given locale.
 */
package com.valbenia.addon.tese.core.memorymanager.searching;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.tese.SearchTextNormalizer;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LabelFKComparator {
	/**
	 * When true and fieldValueFilter is non-null, string values are passed through the normalizer
	 * before they are compared.
	 */
	private final boolean realScore;
	private final String queryValue;
	private final SearchTextNormalizer fieldValueFilter;
	/**
	 * May be null; in that case each comparison falls back to matching display labels against
	 * queryValue.
	 */
	private final PrimaryKey pivotRecordPrimaryKey;
	private final SchemaNode fkColumn;
	private final AdaptationTable sourceTable;
	private final Locale locale;
	/**
	 * Looked up once in the constructor; null when the key is null or no record has that key,
	 * which makes the multi-occurrence branch return false and the single-occurrence branch
	 * compare labels.
	 */
	private final Adaptation pivotRecord;
	/**
	 * Paths in the target table whose values must all match for two referenced records to count as
	 * equivalent.
	 */
	private final List<Path> refPaths;
	private final AdaptationTable targetTable;
	/**
	 * One node per entry of refPaths, in the same order, resolved on the target table node; its
	 * size is the number of columns that must match in the multi-occurrence loop.
	 */
	private final List<SchemaNode> columnAtFKTables;

	public LabelFKComparator(final AdaptationTable sourceTable, final SchemaNode fkColumn, final PrimaryKey pivotRecord, final String queryValue, final Locale locale, final boolean realScore, final SearchTextNormalizer fielValueFilter) {
		super();

		this.sourceTable = sourceTable;
		this.fkColumn = fkColumn;
		this.pivotRecordPrimaryKey = pivotRecord;
		this.queryValue = queryValue;
		this.locale = locale;
		this.realScore = realScore;
		this.fieldValueFilter = fielValueFilter;

		{
			if (this.pivotRecordPrimaryKey != null) {
				this.pivotRecord = this.sourceTable.lookupAdaptationByPrimaryKey(this.pivotRecordPrimaryKey);

			} else this.pivotRecord = null;

			this.refPaths = TeseSearchUtil.getInstance().getFKTargetPath(this.fkColumn, this.locale);
			this.targetTable = TeseSearchUtil.getInstance().getFKTargetTable(this.sourceTable, this.fkColumn);

			this.columnAtFKTables = new ArrayList<>();
			for(Path refPath : this.refPaths) {
				this.columnAtFKTables.add(this.targetTable.getTableNode().getNode(refPath));
			}

		}

	}
	
	/**
	 * Single-occurrence columns go to isLabelEquals_OnRecord; list columns are handled inline and
	 * return true on the first matching pair of occurrences.
	 */
	public boolean isLabelEqual(final Adaptation suspectRecord, final boolean isCaseInsensitive){
		if(this.fkColumn.getMaxOccurs() == 1) {
			return this.isLabelEquals_OnRecord(suspectRecord, isCaseInsensitive);
		}
		else {
			// The suspect's list is flattened with getListByRecursive before it is iterated.
			final List<Object> currentFKs = TeseSearchUtil.getInstance().getListByRecursive(suspectRecord.getList(this.fkColumn.getPathInAdaptation()));

			// Without a pivot key, the match is on the display label of any occurrence, exactly or
			// ignoring case; queryValue is not normalized on this path.
			if(null == this.pivotRecordPrimaryKey) {
				boolean result = false;
				for(Object value : currentFKs){
					final String label = this.fkColumn.displayOccurrence(value, true, suspectRecord.createValueContext(),  this.locale);
					if(this.queryValue.equals(label) || (isCaseInsensitive&&this.queryValue.equalsIgnoreCase(label))){
						result = true; break;
					}
				}
				return result;
			}else {

				if(this.pivotRecord != null) {
					final List<Object> pivotFKs = this.pivotRecord.getList(this.fkColumn.getPathInAdaptation());

					Adaptation pivotFKRecord = null, suspectFKRecord;
					int localSize;

					Object pivotValue, suspectValue;

					// Cache of found suspect target records keyed by the key string, so later
					// pivot keys reuse them; keys with no record are looked up again each time.
					final Map<String, Adaptation> suspectFKRecords = new HashMap<>();


					final int fkPathLength = this.columnAtFKTables.size();
					for(Object pivotFK : pivotFKs) {
						// A missing pivot target record still allows the raw key comparison below
						// before the loop skips the record comparison.
						pivotFKRecord = this.targetTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(pivotFK.toString()));

						for(Object currentFK : currentFKs) {
							if(pivotFK.toString().equals(currentFK.toString())) {
								return true;
							}
							if(pivotFKRecord == null) {
								continue;
							}
							suspectFKRecord = suspectFKRecords.get(currentFK.toString());
							if(suspectFKRecord == null) {
								suspectFKRecord = this.targetTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(currentFK.toString()));

								if(suspectFKRecord != null) {
									suspectFKRecords.put(currentFK.toString(), suspectFKRecord);
								} else continue;
							}

							// Counts matching columns; the pair matches only when every column
							// matched. Example: with two ref columns where the name matches but
							// the code differs, localSize ends at 1, which is not 2, so the search
							// continues.
							localSize = 0;

							for(SchemaNode columnAtFKTable : this.columnAtFKTables) {

								suspectValue = suspectFKRecord.get(columnAtFKTable);
								pivotValue = pivotFKRecord.get(columnAtFKTable);

								// Only string pivot values are normalized or lower-cased;
								// normalization runs before lower-casing.
								if(String.class.isInstance(pivotValue)) {

									if(this.realScore&&this.fieldValueFilter!=null) {

										pivotValue = this.fieldValueFilter.normalize(pivotValue.toString());
										if(suspectValue!=null)
											suspectValue = this.fieldValueFilter.normalize(suspectValue.toString());
									}
									// Lower-casing is skipped when the suspect value is null, so a
									// null suspect is compared unchanged against the pivot value.
									if(isCaseInsensitive&&suspectValue!=null) {
										pivotValue = pivotValue.toString().toLowerCase(this.locale);
										suspectValue = suspectValue.toString().toLowerCase(this.locale);
									}

								}

								if(columnAtFKTable.isValueEqual(suspectValue, pivotValue)) {
									localSize += 1;
								}

							}
							if(localSize == fkPathLength) {
								return true;
							}

						}
					}
					return false;
				}else return false;
			}
		}
	}



	/**
	 * Single-occurrence comparison. It uses label mode when there are no ref paths or no pivot
	 * record. Otherwise it handles four shapes, since either side may be a list or a single key:
	 * list/list, list/single, single/list and single/single. Each shape tries cheap key equality
	 * before lookups in the target table.
	 */
	private boolean isLabelEquals_OnRecord(final Adaptation suspectRecord, final boolean isCaseInsensitive) {

		if (this.refPaths == null||this.refPaths.isEmpty() || this.pivotRecordPrimaryKey == null||this.pivotRecord == null) {

			// The suspect label is normalized only when it is non-empty and realScore is on;
			// queryValue is compared as given.
			String labelCurrent = this.fkColumn.displayOccurrence(suspectRecord.get(this.fkColumn), true, suspectRecord.createValueContext(), this.locale);
			if(!AddonStringUtils.isEmpty(labelCurrent)) {
				if(this.realScore && this.fieldValueFilter != null)
					labelCurrent = this.fieldValueFilter.normalize(labelCurrent);
			}

			return isCaseInsensitive ? this.queryValue.toString().toLowerCase(this.locale).equals(labelCurrent.toLowerCase(this.locale)) : this.queryValue.toString().equals(labelCurrent);
		}

		// Values are read by schema node; the List checks below decide which shape applies.
		final Object suspectFKPrimaryKeyValue = suspectRecord.get(this.fkColumn);
		final Object pivotFKPrimaryKeyValue = this.pivotRecord.get(this.fkColumn);

		// 1. Si l'un des deux est null => pas équivalent
		if (suspectFKPrimaryKeyValue == null || pivotFKPrimaryKeyValue == null)
			return false;

		// 2. Suspect Liste
		if (List.class.isInstance(suspectFKPrimaryKeyValue)) {
			final List<Object> suspectFKPrimaryKeyValues = TeseSearchUtil.getInstance().getListByRecursive(suspectFKPrimaryKeyValue);
			if (suspectFKPrimaryKeyValues.isEmpty()) {
				return false;
			}

			// 3. Suspect Liste => Pivot Liste
			if (List.class.isInstance(pivotFKPrimaryKeyValue)) {
				final List<Object> pivotFKPrimaryKeyValues = TeseSearchUtil.getInstance().getListByRecursive(pivotFKPrimaryKeyValue);
				if (pivotFKPrimaryKeyValues.isEmpty()) {
					return false;
				}

				final int suspectFKPrimaryKeyValueCount = suspectFKPrimaryKeyValues.size();
				final int pivotFKPrimaryKeyValueCount = pivotFKPrimaryKeyValues.size();

				// 4. première phase, on vérifie si des clés sont équivalentes (sans lookup sur la table cible, le plus rapide)
				for (int suspectFKIndex = 0; suspectFKIndex < suspectFKPrimaryKeyValueCount; suspectFKIndex++) {
					final Object suspectFKKeyValue = suspectFKPrimaryKeyValues.get(suspectFKIndex);
					if (suspectFKKeyValue != null) {
						for (int pivotFKIndex = 0; pivotFKIndex < pivotFKPrimaryKeyValueCount; pivotFKIndex++) {
							if (suspectFKKeyValue.equals(pivotFKPrimaryKeyValues.get(pivotFKIndex))) {
								// trouvé => résultat ok
								return true;
							}
						}
					}
				}

				// 5. deuxième phase, on boucle sur les éléments de la liste pour vérifier leur "égalité" sur les chemins de comparaison
				PrimaryKey suspectFKPrimaryKey;
				Adaptation suspectRecordInTargetTable;
				for (int suspectFKIndex = 0; suspectFKIndex < suspectFKPrimaryKeyValueCount; suspectFKIndex++) {
					final Object suspectFKKeyValue = suspectFKPrimaryKeyValues.get(suspectFKIndex);
					if (suspectFKKeyValue != null) {
						final String suspectFKKeyStringValue = suspectFKKeyValue.toString();
						if (!StringUtils.isEmpty(suspectFKKeyStringValue)) {
							suspectFKPrimaryKey = PrimaryKey.parseString(suspectFKKeyStringValue);
							suspectRecordInTargetTable = this.targetTable.lookupAdaptationByPrimaryKey(suspectFKPrimaryKey);
							if (suspectRecordInTargetTable != null) {
								for (int pivotFKIndex = 0; pivotFKIndex < pivotFKPrimaryKeyValueCount; pivotFKIndex++) {
									// The helper looks up the pivot key itself, so each
									// suspect/pivot pair costs one more target-table lookup.
									if (this.isRecordEquals_OnRefPaths(suspectRecordInTargetTable, pivotFKPrimaryKeyValues.get(pivotFKIndex), isCaseInsensitive)) {
										// trouvé => résultat ok
										return true;
									}
								}
							}
						}
					}
				}

				// 6. pas trouvé => false
				return false;
			}

			// 3. (on peut ajouter un raccourci dans le cas où les références sont des String) Suspect Liste => Pivot String
			final String pivotFKPrimaryKeyStringValue = pivotFKPrimaryKeyValue.toString();
			if (StringUtils.isEmpty(pivotFKPrimaryKeyStringValue)) {
				return false;
			}

			final int suspectFKPrimaryKeyValueCount = suspectFKPrimaryKeyValues.size();
			for (int suspectFKIndex = 0; suspectFKIndex < suspectFKPrimaryKeyValueCount; suspectFKIndex++) {
				// The single pivot object is compared with each suspect element using equals, with
				// no conversion to string.
				if (pivotFKPrimaryKeyValue.equals(suspectFKPrimaryKeyValues.get(suspectFKIndex))) {
					// trouvé => résultat ok
					return true;
				}
			}

			// 1. Recherche l'enregistrement dans la table cible
			final PrimaryKey pivotFKPrimaryKey = PrimaryKey.parseString(pivotFKPrimaryKeyStringValue);
			final Adaptation pivotRecordInTargetTable = this.targetTable.lookupAdaptationByPrimaryKey(pivotFKPrimaryKey);
			if (pivotRecordInTargetTable == null) {
				return false;
			}

			// 2. compare sur les chemins de comparaison
			for (int suspectFKIndex = 0; suspectFKIndex < suspectFKPrimaryKeyValueCount; suspectFKIndex++) {
				// Here the pivot target record is fixed and each suspect key is resolved inside
				// the helper.
				if (this.isRecordEquals_OnRefPaths(pivotRecordInTargetTable, suspectFKPrimaryKeyValues.get(suspectFKIndex), isCaseInsensitive)) {
					return true;
				}
			}

			// 5. pas trouvé => false
			return false;
		}

		// 3. Suspect String
		if (List.class.isInstance(pivotFKPrimaryKeyValue)) {
			final String suspectFKPrimaryKeyStringValue = suspectFKPrimaryKeyValue.toString();
			if (StringUtils.isEmpty(suspectFKPrimaryKeyStringValue)) {
				return false;
			}

			// 4. Suspect String => Pivot Liste
			final List<Object> pivotFKPrimaryKeyValues = TeseSearchUtil.getInstance().getListByRecursive(pivotFKPrimaryKeyValue);
			if (pivotFKPrimaryKeyValues.isEmpty()) {
				return false;
			}

			// 5. première phase, on vérifie si des clés sont équivalentes (sans lookup sur la table cible, le plus rapide)
			final int pivotFKPrimaryKeyValueCount = pivotFKPrimaryKeyValues.size();
			for (int pivotFKIndex = 0; pivotFKIndex < pivotFKPrimaryKeyValueCount; pivotFKIndex++) {
				if (suspectFKPrimaryKeyValue.equals(pivotFKPrimaryKeyValues.get(pivotFKIndex))) {
					// trouvé => résultat ok
					return true;
				}
			}

			// 6. deuxième phase, on compare les enregistrements sur les chemins de comparaison

			// 1. Recherche l'enregistrement dans la table cible
			final PrimaryKey suspectFKPrimaryKey = PrimaryKey.parseString(suspectFKPrimaryKeyStringValue);
			final Adaptation suspectRecordInTargetTable = this.targetTable.lookupAdaptationByPrimaryKey(suspectFKPrimaryKey);
			if (suspectRecordInTargetTable == null) {
				return false;
			}

			// 2. compare sur les chemins de comparaison
			for (int pivotFKIndex = 0; pivotFKIndex < pivotFKPrimaryKeyValueCount; pivotFKIndex++) {
				if (this.isRecordEquals_OnRefPaths(suspectRecordInTargetTable, pivotFKPrimaryKeyValues.get(pivotFKIndex), isCaseInsensitive)) {
					return true;
				}
			}

			// 5. pas trouvé => false
			return false;
		}

		// 5. Suspect String => Pivot String

		// 1. vérifie sur clé étrangère
		final String suspectFKPrimaryKeyStringValue = suspectFKPrimaryKeyValue.toString();
		final String pivotFKPrimaryKeyStringValue = pivotFKPrimaryKeyValue.toString();
		if (StringUtils.isEmpty(suspectFKPrimaryKeyStringValue) || StringUtils.isEmpty(pivotFKPrimaryKeyStringValue))
			return false;
		// Equal key strings match without any lookup.
		if (suspectFKPrimaryKeyStringValue.equals(pivotFKPrimaryKeyStringValue))
			return true;

		// 2. Recherche l'enregistrement dans la table cible
		final PrimaryKey suspectFKPrimaryKey = PrimaryKey.parseString(suspectFKPrimaryKeyStringValue);
		final Adaptation suspectRecordInTargetTable = this.targetTable.lookupAdaptationByPrimaryKey(suspectFKPrimaryKey);
		if (suspectRecordInTargetTable == null)
			return false;

		// 3. compare sur les chemins de comparaison
		return this.isRecordEquals_OnRefPaths(suspectRecordInTargetTable, pivotFKPrimaryKeyValue, isCaseInsensitive);
	}

	/**
	 * Looks up compareKeyValueInTargetTable in the target table and returns false if it is null,
	 * empty or not found. Otherwise it returns true only when every ref path matches, so an empty
	 * refPaths list gives true. For each path it first tries a raw isValueEqual, then the
	 * normalized values, then lower-cased values. Example: "ACME" against "Acme" fails the raw
	 * check; when case-insensitive, both become "acme" and the path matches, otherwise the method
	 * returns false.
	 */
	private boolean isRecordEquals_OnRefPaths(final Adaptation recordInTargetTable, final Object compareKeyValueInTargetTable, final boolean isCaseInsensitive) {
		if (compareKeyValueInTargetTable == null)
			return false;
		final String compareStringKeyValue = compareKeyValueInTargetTable.toString();
		if (StringUtils.isEmpty(compareStringKeyValue))
			return false;

		final PrimaryKey comparePrimaryKey = PrimaryKey.parseString(compareStringKeyValue);
		final Adaptation compareRecordInTargetTable = this.targetTable.lookupAdaptationByPrimaryKey(comparePrimaryKey);
		if (compareRecordInTargetTable == null)
			return false;

		boolean result = true;
		Object valueInRecord, valueInCompareRecord;


		// Both records come from targetTable, so one schema node resolves each path for both.
		final SchemaNode recordSchemaNode = recordInTargetTable.getSchemaNode();


		SchemaNode currentNode;
		for (final Path refPath : this.refPaths) {
			valueInRecord = recordInTargetTable.get(refPath);
			valueInCompareRecord = compareRecordInTargetTable.get(refPath);

			currentNode = recordSchemaNode.getNode(refPath); // schemeaNode du chemin

			if(currentNode.isValueEqual(valueInRecord, valueInCompareRecord)) {
				continue;
			}

			if(this.realScore && this.fieldValueFilter != null) {
				if(String.class.isInstance(valueInRecord)&&valueInRecord!=null)
					valueInRecord = this.fieldValueFilter.normalize(valueInRecord.toString()); 
				if(String.class.isInstance(valueInCompareRecord)&&valueInCompareRecord!=null)
					valueInCompareRecord = this.fieldValueFilter.normalize(valueInCompareRecord.toString()); 
			}

			// Lower-casing requires the record value to be a String; the compare value is
			// converted through toString.
			if (isCaseInsensitive && valueInRecord != null && String.class.isInstance(valueInRecord) && valueInCompareRecord != null) {
				if (!currentNode.isValueEqual(valueInRecord.toString().toLowerCase(this.locale), valueInCompareRecord.toString().toLowerCase(this.locale))) {
					// trouvé => résultat nok
					result = false;
					break;
				}
			} else if (!currentNode.isValueEqual(valueInRecord, valueInCompareRecord)) {
				// trouvé => résultat nok
				result = false;
				break;
			}
		}
		// si un ref non trouvé => false
		return result;
	}
}
