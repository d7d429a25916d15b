/*
 * Process-wide registry that maps each data type code to its type and is preloaded with every
 * DefaultDataTypes constant. Further types join through add, which rejects entries that are
 * incomplete or whose code is already present.
 */
package com.valbenia.addon.dint.schema;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class DataTypeRegistryImpl implements DataTypeRegistry {
	
	private static final DataTypeRegistry INSTANCE = new DataTypeRegistryImpl();
	
	public static DataTypeRegistry getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Concurrent map, so lookups and additions from several threads need no extra locking; no
	 * entry is ever removed.
	 */
	private final Map<String,DataType> dataTypesByCode = new ConcurrentHashMap<>();

	/**
	 * Runs while INSTANCE is being initialized, so the defaults are present before getInstance
	 * returns.
	 */
	private DataTypeRegistryImpl() {
		for (DataType dataType : DefaultDataTypes.values()) {
			this.add(dataType);
		}
	}
	
	@Override
	public DataType get(String code) {
		Objects.requireNonNull(code);
		// An unknown code yields null rather than an exception.
		return dataTypesByCode.get(code);
	}
	
	@Override
	public void add(DataType dataType) {
		Objects.requireNonNull(dataType);
		String code = dataType.getCode();
		// Checks run in order: code, uniqueness, label, value class; the first failure throws and
		// nothing is stored.
		if (AddonStringUtils.isEmpty(code)) {
			throw new IllegalArgumentException("A data type must have a code: " + dataType.getClass().getName());
		}
		if (dataTypesByCode.containsKey(code)) {
			throw new IllegalArgumentException("A data type with the same code already exists: " + code);
		}
		if (dataType.getLabel() == null) {
			throw new IllegalArgumentException("A data type must have label: " + code);
		}
		if (dataType.getValueClass() == null) {
			throw new IllegalArgumentException("A data type must have value class: " + code);
		}
		dataTypesByCode.put(code, dataType);
	}
	
}
