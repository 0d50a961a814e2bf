/*
 * Method-level annotation kept at runtime, holding parameter names that default to an empty array.
 */
package org.norririo.libs.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IncludeNullsExcept {
    String[] exceptParamNames() default {};
}
