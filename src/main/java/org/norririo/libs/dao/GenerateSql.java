/*
 * Method-level marker kept at runtime for reflection; every CrudDao method carries it.
 */
package org.norririo.libs.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GenerateSql {
}
