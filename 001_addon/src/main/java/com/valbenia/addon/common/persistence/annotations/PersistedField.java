package com.valbenia.addon.common.persistence.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Persistent field, mapped to the node at the given path of the record.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)

public @interface PersistedField {
	/**
	 * Node path of the field; the generator writes it as the node path prefixed with Path.SELF.
	 */
	public String path() default "";
}
