package com.onwbp.base.misc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stands in for the platform's API: com.onwbp.base.misc.JavaBeanSpecProperty, documentation of a bean property setter. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavaBeanSpecProperty
{
    String documentationId();

    String resourceBundle();

    String[] enumeration() default {};
}
