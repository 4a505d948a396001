package com.lordetor.db.dao.update;

import com.lordetor.db.dto.IDbDto;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The DAO that updates the row of a changed DTO and leaves the DTO existing.
 *
 * @param <T> the DTO type
 */
public interface IUpdate<T extends IDbDto> {

    /**
     * Update the DTO's row when the DTO is changed; do nothing otherwise.
     *
     * @param connection the connection; the caller commits
     * @param dto the DTO
     * @throws SQLException if the update fails
     */
    void update(Connection connection, T dto) throws SQLException;
}
