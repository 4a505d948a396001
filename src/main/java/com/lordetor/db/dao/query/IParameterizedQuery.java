package com.lordetor.db.dao.query;

import com.lordetor.db.dto.IDbDto;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * The DAO that reads the list of DTOs that parameters select and leaves them
 * existing.
 *
 * @param <T> the DTO type
 * @param <P> the type of the parameters
 */
public interface IParameterizedQuery<T extends IDbDto, P> {

    /**
     * Read the DTOs.
     *
     * @param connection the connection
     * @param parameters the parameters
     * @return the DTOs, one a row
     * @throws SQLException if the query fails
     */
    List<T> query(Connection connection, P parameters) throws SQLException;
}
