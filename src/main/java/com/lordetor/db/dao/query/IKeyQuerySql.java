package com.lordetor.db.dao.query;

import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;

/**
 * The SQL of a query for one DTO by its primary key. The DAO binds the key.
 *
 * @param <T> the DTO type
 */
public interface IKeyQuerySql<T> {

    /**
     * Make the DTO from the row found.
     *
     * @param key the key the row was selected by
     * @param rs the result set, on the row
     * @return the DTO
     */
    T getData(IPrimaryKey key, ResultSet rs);

    /**
     * Get the SELECT statement, its WHERE expression made from the key.
     *
     * @param key the key
     * @return the SQL
     */
    String getSql(IPrimaryKey key);
}
