/*
 * Keeps one transformation function record: the primary key, the name, the Java class name and its
 * list of parameters. The getters return the stored fields as they are; equality and hash rest on
 * the primary key, with the hash computed once in the constructor.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;

import java.util.List;

/**
 * A record of the table DataExchange/ReferenceData/TransformationFunction, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXTransformationFunctionBean extends DEXBean {

	private PrimaryKey primaryKey;
	private String name;
	private String javaClass;
	/**
	 * Holds whatever record.get returned for Parameters; getParameters hands out that same
	 * reference.
	 */
	private List<ParameterBean> parameters;

	private final int hashCode;

	public DEXTransformationFunctionBean(Adaptation record) {
		super(record);
		// A null key hashes to 0; the value stays fixed even if load runs again.
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.name = record.getString(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Name);
		this.javaClass = record.getString(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
		this.parameters = (List<ParameterBean>) record.get(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getName() {
		return name;
	}

	public String getJavaClass() {
		return javaClass;
	}

	public List<ParameterBean> getParameters() {
		return parameters;
	}

	@Override
	public int hashCode() {
		return this.hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final DEXTransformationFunctionBean other = (DEXTransformationFunctionBean) obj;
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
