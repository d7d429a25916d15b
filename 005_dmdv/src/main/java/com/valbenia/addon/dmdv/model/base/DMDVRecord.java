/*
 * Identifies one table row by its table descriptor (table path, dataset, dataspace) and formatted
 * primary key, and carries a display label, schema location and table path steps for the UI.
 * Records are built from a live Adaptation, from a UI RecordBean, or through JSON binding with the
 * no-argument constructor and setters. Identity is the key plus the table descriptor, hashed into
 * a cached field that equals also checks first. Field values are read by resolving the live record
 * through DataAccess on each get call.
 */
package com.valbenia.addon.dmdv.model.base;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.data.Record;
import com.valbenia.addon.dmdv.dataaccess.cache.common.TableDescriptor;
import com.valbenia.addon.dmdv.model.incremental.uibean.RecordBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.StepInfo;
import com.valbenia.addon.dmdv.model.incremental.uibean.TableLabelInfo;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;

import java.util.List;
import java.util.Locale;

import javax.json.bind.annotation.JsonbTransient;

/** The Record consists of unique key to identify the row on  table
 *
 */
public final class DMDVRecord implements Record {
	/**
	 * Excluded from JSON, as are the schema location, the cached hash and the table path steps.
	 */
	@JsonbTransient
	private TableDescriptor tableBean;
	private String primaryKey;
	/** this variable has the temporary label value for record if available */
	private String label;
	@JsonbTransient
	private SchemaLocation schemaLocation;
	@JsonbTransient
	private int hashCode;
	@JsonbTransient
	private List<StepInfo> tablePaths;

	public List<StepInfo> getTablePaths() {
		return tablePaths;
	}

	public void setTablePaths(List<StepInfo> tablePaths) {
		this.tablePaths = tablePaths;
	}

	public DMDVRecord() {
		// default, for Json-B
	}

	/**
	 * Rejects a null table or an empty key with NullPointerException, and starts the label as the
	 * primary key so the label falls back to the key.
	 */
	public DMDVRecord(final TableDescriptor tableBean,final String primaryKey) {
		if(tableBean==null || AddonStringUtils.isEmpty(primaryKey))
			throw new NullPointerException("Invalid input to create record");
		this.tableBean=tableBean;
		this.primaryKey=primaryKey;
		this.label=primaryKey;
		computeHashCode();
	}
	
	public DMDVRecord(final TableDescriptor tableBean,final String primaryKey, SchemaLocation location) {
		this(tableBean,primaryKey);
		this.schemaLocation = location;
	}

	
	/**
	 * With a null locale the record keeps the primary key as its label and has no table path
	 * steps. Otherwise addLabel controls only the label, and the table path steps are filled from
	 * the container table either way.
	 */
	public DMDVRecord(final Adaptation occurence, Locale locale, boolean addLabel) {
		this(new TableDescriptor(occurence.getContainerTable().getTablePath(), occurence.getContainer().getAdaptationName(),
				occurence.getContainer().getHome().getKey()), occurence.getOccurrencePrimaryKey().format());
		schemaLocation = occurence.getSchemaNode().getSchemaLocation();
		if(locale == null) {
			return;
		}
		if(addLabel) {
			label = occurence.getLabel(locale);
		}
		TableLabelInfo displayTable = new TableLabelInfo(occurence.getContainerTable(), locale);
		tablePaths = displayTable.getPaths();
	}

	/**
	 * Parses the bean's string forms of the schema location, table path, dataset and dataspace,
	 * with no emptiness check on the key, unlike the two-argument constructor.
	 */
	public DMDVRecord(RecordBean record) {
		this.primaryKey = record.getPrimaryKey();
		this.label = record.getLabel();
		this.schemaLocation = SchemaLocation.parse(record.getSchemaLocation());
		this.tableBean = new TableDescriptor(Path.parse(record.getTable().getTablePath()),
				AdaptationName.forName(record.getTable().getDataset()),
				HomeKey.parse(record.getTable().getDataspace()));
		computeHashCode();
	}

	public void setTableBean(TableDescriptor tableBean) {
		this.tableBean = tableBean;
	}
	
	@JsonbTransient
	public TableDescriptor getTable() {
		return tableBean;
	}
	/**
	 * computeHashCode must be called after this or setTableBean, because hashCode and equals read
	 * the cached value rather than the fields.
	 */
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}
	public String getPrimaryKey() {
		return primaryKey;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public SchemaLocation getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(SchemaLocation schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj){
			return true;
		}

		if (obj == null){
			return false;
		}

		if (getClass() != obj.getClass()){
			return false;
		}

		final DMDVRecord other = (DMDVRecord) obj;
		// The cached hash rules out most unequal records before the field comparisons run.
		if (hashCode != other.hashCode){
			return false;
		}

		if (primaryKey == null) {
			if (other.primaryKey != null){
				return false;
			}
		} else if (!primaryKey.equals(other.primaryKey)){
			return false;
		}

		if (tableBean == null) {
			if (other.tableBean != null){
				return false;
			}
		} else if (!tableBean.equals(other.tableBean)){
			return false;
		}
		return true;
	}

	/**
	 * return true if record has no data.
	 * @return true if record object has no data. otherwise false.
	 */
	public boolean isEmpty() {
		// A record from the two-argument constructor never counts as empty, since that constructor
		// checks that its key is non-empty.
		return AddonStringUtils.isEmpty(label) && AddonStringUtils.isEmpty(primaryKey) && tableBean == null;
	}

	@Override
	public Object get(final Path path) throws PathAccessException {
		// Fetches the live record on every call; nothing is kept here.
		return DataAccess.getInstance().getRecordFromEBX(this).get(path);
	}

	@Override
	public int hashCode() {
		return hashCode;
	}

	@Override
	public String toString() {
		return "Record [tableBean=" + tableBean + ", primaryKey=" + primaryKey + ", key=" + hashCode + "]";
	}

	/**
	 * Example: with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
	 */
	public void computeHashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (primaryKey == null ? 0 : primaryKey.hashCode());
		result = prime * result + (tableBean == null ? 0 : tableBean.hashCode());
		hashCode = result;
	}
}
