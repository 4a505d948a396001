package com.lordetor.db.dao.query;

import com.lordetor.db.dto.IDbDto;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The DAO that reads one DTO by its primary key and leaves it existing.
 *
 * @param <T> the DTO type
 */
public interface IKeyQuery<T extends IDbDto> {

    /**
     * Read the DTO.
     *
     * @param connection the connection
     * @param key the key
     * @return the DTO, or null when no row has the key
     * @throws SQLException if the query fails
     */
    T query(Connection connection, IPrimaryKey key) throws SQLException;
}
