/*
 * Keeps a subclass-defined in-memory index of a table in step with record creation, deletion and
 * modification, both in the table's own dataset and in each descendant dataset that has an index
 * for the same table path. Subclasses supply the storage through clear, addToCache and
 * removeFromCache. handleCreate and handleDelete use the record's occurrence definition mode to
 * decide which of the record, its parent or both enter or leave the cache. They then repeat the
 * work on each descendant dataset's index, looked up through the shared index definition.
 * loadIndex rebuilds by clearing and then adding every record the table request returns.
 */
package com.valbenia.addon.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.Repository;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.trigger.ValueChanges;

import java.util.List;

public abstract class CommonTableIndex extends AddonTableIndex {

	public CommonTableIndex(AdaptationTable table, AddonTableIndexDefinition definition) {
		super(table, definition);
	}

	@Override
	public final void handleCreate(Adaptation record) {
		// A null definition mode is handled like the final default branch: the record is simply
		// added.
		if (record.getOccurrenceDefinitionMode() == null) {
			addToCache(record);
		} else if (record.getOccurrenceDefinitionMode().isOcculting()) {
			removeFromCache(record);
			removeFromCache(record.getParent());
		} else if (record.getOccurrenceDefinitionMode().isOverwriting()) {
			// An overwriting record replaces its parent's version, so the parent entry is removed
			// before the new one is added.
			removeFromCache(record.getParent());
			addToCache(record);
		} else {
			addToCache(record);
		}

		// A subclass returning false from this hook stops here, and only this dataset's index is
		// updated.
		if (!this.needToUpdateDescendantDatasetsIndex()) {
			return;
		}

		// Each descendant of the record's dataset is visited; descendants whose index lookup
		// returns null are skipped.
		final List<Adaptation> descendantDatasets = record.getHome().findAllDescendants(record.getContainer());

		for (final Adaptation descDataset : descendantDatasets) {
			final AdaptationTable table = descDataset.getTable(this.getTable().getTablePath());

			@SuppressWarnings("unchecked")
			final CommonTableIndex descendantCache = (CommonTableIndex) this.getDefinition().getTableIndex(table);

			if (descendantCache == null) {
				continue;
			}

			// Looks up the record with the same primary key, as seen from the descendant dataset.
			final Adaptation descendant = table.lookupAdaptationByPrimaryKey(record.getOccurrencePrimaryKey());

			// When the descendant has no such record, the parent dataset's version decides the
			// cleanup. If that is missing too, the created record is dropped from the descendant
			// index; if it occults, the parent record is dropped.
			if (descendant == null) {
				final Adaptation parentDataset = descDataset.getParent();

				if (parentDataset == null) {
					continue;
				}

				final AdaptationTable parentTable = parentDataset.getTable(this.getTable().getTablePath());
				final Adaptation parentRecord = parentTable.lookupAdaptationByPrimaryKey(record.getOccurrencePrimaryKey());

				if (parentRecord == null) {
					descendantCache.removeFromCache(record);
				} else {
					if (parentRecord.getOccurrenceDefinitionMode().isOcculting()) {
						descendantCache.removeFromCache(parentRecord);
					}
				}
				continue;
			}

			// Otherwise the descendant's own view of the record is added.
			descendantCache.addToCache(descendant);
		}
	}

	@Override
	public final void handleDelete(Adaptation record) {
		// Deleting an occulting record makes the parent visible again, so the parent is re-added;
		// deleting an overwriting one swaps its entry back for the parent's.
		if (record.getOccurrenceDefinitionMode().isOcculting()) {
			addToCache(record.getParent());
		} else if (record.getOccurrenceDefinitionMode().isOverwriting()) {
			removeFromCache(record);
			addToCache(record.getParent());
		} else {
			removeFromCache(record);
		}

		if (!this.needToUpdateDescendantDatasetsIndex()) {
			return;
		}

		final List<Adaptation> descendantDatasets = record.getHome().findAllDescendants(record.getContainer());

		for (final Adaptation descDataset : descendantDatasets) {
			final AdaptationTable table = descDataset.getTable(this.getTable().getTablePath());

			@SuppressWarnings("unchecked")
			final CommonTableIndex descendantCache = (CommonTableIndex) this.getDefinition().getTableIndex(table);

			if (descendantCache == null) {
				continue;
			}

			final Adaptation descendant = table.lookupAdaptationByPrimaryKey(record.getOccurrencePrimaryKey(), true);

			// If the descendant no longer holds the key, the deleted record itself is removed from
			// its index.
			if (descendant == null) {
				descendantCache.removeFromCache(record);
				continue;
			}

			// The descendant entry is removed first and re-added only while it is still visible:
			// an inherited record needs a parent that does not occult, and root or overwriting
			// records are kept.
			descendantCache.removeFromCache(descendant);

			final DefinitionMode definitionMode = descendant.getOccurrenceDefinitionMode();

			if (definitionMode.isInherit()) {

				final Adaptation parent = descendant.getParent();

				if (parent != null && !parent.getOccurrenceDefinitionMode().isOcculting()) {
					descendantCache.addToCache(descendant);
				}

			} else if (definitionMode.isRoot() || definitionMode.isOverwriting()) {
				descendantCache.addToCache(descendant);
			}
		}
	}

	@Override
	public void handleModify(ValueChanges valueChanges, Adaptation record) {
		// Updates this index through the overridable modifyCache, then applies the same change to
		// each descendant dataset that has an index and still holds a record with the key.
		this.modifyCache(valueChanges, record);

		if (!this.needToUpdateDescendantDatasetsIndex()) {
			return;
		}

		final List<Adaptation> descendantDatasets = record.getHome().findAllDescendants(record.getContainer());

		for (final Adaptation descDataset : descendantDatasets) {
			final AdaptationTable table = descDataset.getTable(this.getTable().getTablePath());

			@SuppressWarnings("unchecked")
			final CommonTableIndex descendantCache = (CommonTableIndex) this.getDefinition().getTableIndex(table);

			if (descendantCache == null) {
				continue;
			}
			final Adaptation descendant = table.lookupAdaptationByPrimaryKey(record.getOccurrencePrimaryKey());

			if (descendant == null) {
				continue;
			}
			descendantCache.modifyCache(valueChanges, descendant);
		}
	}

	/**
	 * Updates the cache for a modified record. By default, the record is removed from the cache then added again.
	 * Override this method to define another logic.
	 * 
	 * @param valueChanges
	 * @param record
	 */
	protected void modifyCache(ValueChanges valueChanges, Adaptation record) {
		this.removeFromCache(record);
		this.addToCache(record);
	}

	@Override
	public void loadIndex() {
		final Adaptation currentDatset = this.getTable().getContainerAdaptation();
		final Adaptation parentDataset = currentDatset.getParent();

		if (parentDataset != null) {
			final AdaptationTable parentTable = parentDataset.getTable(this.getTable().getTablePath());
			// Make sure the index of the parent dataset is built first
			this.getDefinition().getTableIndex(parentTable);
		}

		// Clears previous content so that a reload keeps no entries for records removed since the
		// last build.
		this.clear();

		final Request request = this.getTable().createRequest();
		// With null criteria the request runs in its default order.
		final RequestSortCriteria sortCriteria = this.getSortCriteria();
		if (sortCriteria != null) {
			request.setSortCriteria(sortCriteria);
		}

		final RequestResult rr = request.execute();
		Adaptation record;

		// The finally block closes the result even when addToCache throws.
		try {
			while ((record = rr.nextAdaptation()) != null) {
				this.addToCache(record);
			}
		} finally {
			rr.close();
		}
	}

	/**
	 * Defaults to true, so create, delete and modify changes reach descendant datasets unless a
	 * subclass overrides it.
	 */
	protected boolean needToUpdateDescendantDatasetsIndex() {
		return true;
	}

	/**
	 * Returning null leaves the load request in its default order; subclasses can supply criteria
	 * when their cache depends on insertion order.
	 */
	protected RequestSortCriteria getSortCriteria() {
		return null;
	}

	/**
	 * Returns the repository of the dataspace containing the indexed table.
	 */
	protected final Repository getRepository() {
		return this.getTable().getContainerAdaptation().getHome().getRepository();
	}

	protected abstract void clear();

	protected abstract void addToCache(Adaptation record);

	protected abstract void removeFromCache(Adaptation record);
}
