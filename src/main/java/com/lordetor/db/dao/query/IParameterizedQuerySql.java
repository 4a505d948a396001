package com.lordetor.db.dao.query;

import java.sql.PreparedStatement;

/**
 * The SQL of a query for a list of DTOs selected by parameters, such as the
 * key of a parent DTO.
 *
 * @param <T> the DTO type
 * @param <P> the type of the parameters
 */
public interface IParameterizedQuerySql<T, P> extends IQuerySql<T> {

    /**
     * Bind the parameters into the statement.
     *
     * @param stmt the statement of {@link #getSql()}
     * @param parameters the parameters
     */
    void bindParameters(PreparedStatement stmt, P parameters);

    /**
     * Get the parameter values as a string for logs.
     *
     * @param parameters the parameters
     * @return the values
     */
    String getParameterValues(P parameters);
}
