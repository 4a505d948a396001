package com.lordetor.db.dao.delete;

import com.lordetor.db.dto.IDbDto;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The DAO that deletes a DTO's row and marks the DTO deleted.
 *
 * @param <T> the DTO type
 */
public interface IDelete<T extends IDbDto> {

    /**
     * Delete the DTO's row.
     *
     * @param connection the connection; the caller commits
     * @param dto the DTO
     * @throws SQLException if the delete fails
     */
    void delete(Connection connection, T dto) throws SQLException;
}
