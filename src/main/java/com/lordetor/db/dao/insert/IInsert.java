package com.lordetor.db.dao.insert;

import com.lordetor.db.dto.IDbDto;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The DAO that inserts a DTO's row and leaves the DTO existing.
 *
 * @param <T> the DTO type
 */
public interface IInsert<T extends IDbDto> {

    /**
     * Insert the DTO's row.
     *
     * @param connection the connection; the caller commits
     * @param dto the DTO
     * @throws SQLException if the insert fails
     */
    void insert(Connection connection, T dto) throws SQLException;
}
