package com.lordetor.db.dao.query;

import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;

/**
 * The SQL of a query for a list of DTOs, and the reading of a DTO from each
 * row.
 *
 * @param <T> the DTO type
 */
public interface IQuerySql<T> {

    /**
     * Make a DTO from the current row.
     *
     * @param rs the result set, on the row
     * @return the DTO
     */
    T getData(ResultSet rs);

    /**
     * Make the primary key of the current row.
     *
     * @param rs the result set, on the row
     * @return the key
     * @throws InvalidParametersException if a key value is missing
     */
    IPrimaryKey getPrimaryKey(ResultSet rs) throws InvalidParametersException;

    /**
     * Get the SELECT statement.
     *
     * @return the SQL
     */
    String getSql();
}
