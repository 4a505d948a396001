package com.lordetor.db.dao.update;

import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;

/**
 * The SQL of an UPDATE of a DTO's row, selected by its key.
 *
 * @param <T> the DTO type
 */
public interface IUpdateSql<T> {

    /**
     * Get the UPDATE statement, its WHERE expression made from the key.
     *
     * @param key the key of the row to update
     * @return the SQL
     */
    String getSql(IPrimaryKey key);

    /**
     * Bind the DTO's values into the SET part, then the key into the WHERE part of the statement.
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
