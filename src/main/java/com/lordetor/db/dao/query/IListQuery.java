package com.lordetor.db.dao.query;

import com.lordetor.db.dto.IDbDto;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * The DAO that reads a list of DTOs and leaves them existing.
 *
 * @param <T> the DTO type
 */
public interface IListQuery<T extends IDbDto> {

    /**
     * Read the DTOs.
     *
     * @param connection the connection
     * @return the DTOs, one a row
     * @throws SQLException if the query fails
     */
    List<T> query(Connection connection) throws SQLException;
}
