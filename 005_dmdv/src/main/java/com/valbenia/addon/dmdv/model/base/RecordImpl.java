/*
 * Wraps a live Adaptation as a Record and reads field values straight from it. It caches a hash
 * built at construction from the primary key, table path, dataset name and dataspace key.
 */
package com.valbenia.addon.dmdv.model.base;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.data.Record;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

public final class RecordImpl implements Record {

	private Adaptation adaptation;
	private int hashCode;

	public RecordImpl(final Adaptation adaptation) {
		this.adaptation = adaptation;
		hashCode = computeKey();
	}

	/**
	 * Each later term adds 31 times the running total plus that part's string hash. With a null
	 * adaptation every part counts as zero, so every such record gets the same hash.
	 */
	private int computeKey(){
		final int prime = 31;
		int result = 1;
		result = prime * result + (adaptation == null ? 0 : adaptation.getOccurrencePrimaryKey().format().hashCode());
		result += prime * result + (adaptation == null ? 0 : adaptation.getContainerTable().getTablePath().format().hashCode());
		result += prime * result + (adaptation == null ? 0 : adaptation.getContainer().getAdaptationName().getStringName().hashCode());
		result += prime * result + (adaptation == null ? 0 : adaptation.getContainer().getHome().getKey().format().hashCode());
		return result;
	}

	public Adaptation getAdaptation() {
		return adaptation;
	}


	@Override
	public Object get(final Path path) throws PathAccessException {
		return adaptation.get(path);
	}


	@Override
	public int hashCode() {
		return hashCode;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		final RecordImpl other = (RecordImpl) obj;
		// Equality defers to the wrapped Adaptation's own equals, with a null-safe check first.
		if (adaptation == null) {
			if (other.adaptation != null) {
				return false;
			}
		} else if (!adaptation.equals(other.adaptation)) {
			return false;
		}
		return true;
	}
}
