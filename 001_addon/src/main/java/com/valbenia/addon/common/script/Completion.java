package com.valbenia.addon.common.script;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注于脚本执行环境内可见的getters, setters或别的方法
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Completion {
    /**
     * 方法需要参数时，需要指定参数列表，用于脚本辅助
     */
    public String Parameters() default "";
}
