/*
 * Generic CRUD contract whose four methods all carry @GenerateSql; update also carries
 * @ExcludeNulls.
 */
package org.norririo.libs.dao;

@Dao
public interface CrudDao<R extends EntityRow<I>, I> {

    @GenerateSql
    I insert(R entity);

    @GenerateSql
    R select(I id);

    @GenerateSql
    @ExcludeNulls
    int update(R entity);

    @GenerateSql
    int delete(I id);

}
