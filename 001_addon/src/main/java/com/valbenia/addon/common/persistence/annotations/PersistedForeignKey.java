package com.valbenia.addon.common.persistence.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/**
 * Used to identify a foreign key. field annotated : id in database table field annotated : object in java bean
 */
public @interface PersistedForeignKey {
	/**
	 * Path of the referenced table, which the generator takes from the node's table reference
	 * facet.
	 */
	public String tablePath();

	public boolean lazyloading() default true;
}
