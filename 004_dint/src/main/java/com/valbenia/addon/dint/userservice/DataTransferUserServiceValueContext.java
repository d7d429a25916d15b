/*
 * Wraps a required ValueContext so that getValue(path) reads straight from it, letting code built
 * on UserServiceValueContext read a service's input values by Path.
 */
package com.valbenia.addon.dint.userservice;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContext;

import java.util.Objects;

/**
 * Encapsulate ValueContext of UserServiceObjectContext
 * 
 * 
 *
 */
public final class DataTransferUserServiceValueContext implements UserServiceValueContext {

	private final ValueContext valueContext;

	public DataTransferUserServiceValueContext(final ValueContext valueContext) {
		super();
		Objects.requireNonNull(valueContext);
		this.valueContext = valueContext;
	}

	public DataTransferUserServiceValueContext(final UserServiceObjectContext userServiceObjectContext,
			final ObjectKey valueContextKey) {
		// Looks up the ValueContext for the given key in the object context; the main constructor
		// then rejects it if it is null.
		this(userServiceObjectContext.getValueContext(valueContextKey));
	}

	@Override
	public Object getValue(final Path path) {
		return this.valueContext.getValue(path);
	}
}
