package com.lordetor.db.dao.delete;

import com.lordetor.db.pk.IPrimaryKey;

/**
 * The SQL of a DELETE of a DTO's row. The DAO binds the key.
 *
 * @param <T> the DTO type
 */
public interface IDeleteSql<T> {

    /**
     * Get the DELETE statement, its WHERE expression made from the key.
     *
     * @param key the key of the row to delete
     * @return the SQL
     */
    String getSql(IPrimaryKey key);
}
