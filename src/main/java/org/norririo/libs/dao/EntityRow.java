/*
 * Exposes a row's id; CrudDao's bound ties entities to key type.
 */
package org.norririo.libs.dao;

public interface EntityRow<I> {

    I getId();

}
