/*
 * Runtime annotation that maps a bean class to the table at the given table path.
 */
package com.valbenia.addon.common.persistence.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)

public @interface PersistedRecord
{
	public String tablePath();
}
