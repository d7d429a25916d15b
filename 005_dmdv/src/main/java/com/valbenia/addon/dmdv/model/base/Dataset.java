/*
 * Names a dataset by its dataspace HomeKey and AdaptationName, with custom JSON-B converters for
 * both parts. The live Adaptation is looked up through DataAccess on demand, and equality, hashing
 * and the string key all come from the two parts.
 */
package com.valbenia.addon.dmdv.model.base;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.dmdv.common.databind.AdaptationNameDeserializer;
import com.valbenia.addon.dmdv.common.databind.AdaptationNameSerializer;
import com.valbenia.addon.dmdv.common.databind.HomeKeyDeserializer;
import com.valbenia.addon.dmdv.common.databind.HomeKeySerializer;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.instance.HomeKey;

import javax.json.bind.annotation.JsonbTransient;
import javax.json.bind.annotation.JsonbTypeDeserializer;
import javax.json.bind.annotation.JsonbTypeSerializer;

/** Dataset consists of a unique combination of dataspace and dataset on which the the Graphs and Node is defined
 *
 */
public final class Dataset {

	@JsonbTypeSerializer(HomeKeySerializer.class)
	@JsonbTypeDeserializer(HomeKeyDeserializer.class)
	private HomeKey homeKey;
	@JsonbTypeSerializer(AdaptationNameSerializer.class)
	@JsonbTypeDeserializer(AdaptationNameDeserializer.class)
	private AdaptationName adaptationName;

	/**
	 * Used for JSON binding; both parts start null, so isEmpty reports true until a setter runs.
	 */
	public Dataset() {
	}

	public Dataset(HomeKey homeKey, AdaptationName name) {
		this.homeKey = homeKey;
		this.adaptationName = name;
	}

	public HomeKey getHomeKey() {
		return homeKey;
	}

	public AdaptationName getAdaptationName() {
		return adaptationName;
	}

	public void setHomeKey(HomeKey homeKey) {
		this.homeKey = homeKey;
	}

	@JsonbTransient
	/** gets the Adaptation of dataset 
	 * 
	 * @return
	 */
	public Adaptation getDataset() {
		// Resolves on every call; the result is not stored.
		return DataAccess.getInstance().getDataset(this);
	}

	@JsonbTransient
	/** if dataSet is empty return true. 
	 * empty DataSet is DataSet which has null as dataspace and dataset
	 * @return
	 */
	public boolean isEmpty() {
		return adaptationName == null && homeKey == null;
	}
	
	@JsonbTransient
	/**
	 * returns the key for this dataset
	 * @return
	 */
	public String getKey() {
		// Joins the formatted dataspace key and the dataset name with a pipe; a null dataspace
		// yields an empty string whatever the dataset name.
		return getHomeKey() == null ? "" : getHomeKey().format() + "|" + getAdaptationName().getStringName();
	}
	
	/**
	 * Comutes the hashCode value for this dataset
	 * @return
	 */
	private int computeHashCode() {
		// Hashes the string forms of each part and is recomputed on every hashCode call, so
		// setters take effect at once. Example: both parts null gives 31 * (31 * 1 + 0) + 0 = 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + (adaptationName == null ? 0 : adaptationName.getStringName().hashCode());
		result = prime * result + (homeKey == null ? 0 : homeKey.format().hashCode());
		return result;
	}

	@Override
	public int hashCode() {
		return computeHashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Dataset other = (Dataset) obj;
		// Compares each part null-safely, so two empty datasets are equal.
		if (adaptationName == null) {
			if (other.adaptationName != null)
				return false;
		} else if (!adaptationName.equals(other.adaptationName))
			return false;
		if (homeKey == null) {
			if (other.homeKey != null)
				return false;
		} else if (!homeKey.equals(other.homeKey))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Dataset [homeKey=" + homeKey + ", adaptationName=" + adaptationName + "]";
	}

	public void setAdaptationName(AdaptationName adaptationName) {
		this.adaptationName = adaptationName;
	}
}
