package com.lordetor.db.dao.insert;

import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;

/**
 * The SQL of an INSERT of a DTO's row, key columns included.
 *
 * @param <T> the DTO type
 */
public interface IInsertSql<T> {

    /**
     * Get the INSERT statement.
     *
     * @param key the key of the row to insert
     * @return the SQL
     */
    String getSql(IPrimaryKey key);

    /**
     * Bind the DTO's values, key included, into the statement.
     *
     * @param stmt the statement of {@link #getSql}
     * @param start the index of the first parameter
     * @param object the DTO
     * @return the index of the next parameter
     */
    int setParams(PreparedStatement stmt, int start, T object);

    /**
     * Get the DTO's values as a string for logs.
     *
     * @param object the DTO
     * @return the values
     */
    String getParamString(T object);
}
