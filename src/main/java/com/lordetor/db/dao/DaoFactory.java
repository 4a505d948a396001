package com.lordetor.db.dao;

import com.lordetor.db.dao.delete.IDelete;
import com.lordetor.db.dao.delete.IDeleteSql;
import com.lordetor.db.dao.insert.IInsert;
import com.lordetor.db.dao.insert.IInsertSql;
import com.lordetor.db.dao.query.IKeyQuery;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.dao.query.IListQuery;
import com.lordetor.db.dao.query.IParameterizedQuery;
import com.lordetor.db.dao.query.IParameterizedQuerySql;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.dao.update.IUpdate;
import com.lordetor.db.dao.update.IUpdateSql;
import com.lordetor.db.dto.IDbDto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The DAO factory of one DTO class. Its DAOs run their SQL directly on the
 * connection they are given and set the status of the DTOs: a query or an
 * insert leaves a DTO existing, an update runs only for a changed DTO and
 * leaves it existing, a delete marks it deleted.
 *
 * @param <T> the DTO type
 */
class DaoFactory<T extends IDbDto> implements IDaoFactory<T> {

    /** A log4j logger for debugging messages */
    private static final Logger logger = Logger.getLogger(DaoFactory.class);

    /** The name of the DTO class */
    private final String className;

    /**
     * Create a DAO factory.
     *
     * @param className the name of the DTO class
     */
    DaoFactory(final String className) {
        this.className = className;
    }

    @Override
    public IInsert<T> getInsert(final IInsertSql<T> sql, final boolean postProcess) {
        return (connection, dto) -> {
            // The SQL text is built from the DTO's key on every call.
            try (PreparedStatement stmt = prepare(connection, sql.getSql(dto.getPrimaryKey()))) {
                // JDBC numbers parameters from 1.
                sql.setParams(stmt, 1, dto);
                logger.debug(sql.getParamString(dto));
                stmt.executeUpdate();
            }
            // Reached only after executeUpdate returns; an SQLException leaves the DTO's status
            // unchanged.
            dto.setExisting();
            if (postProcess) {
                // Runs after the status change, and only when the caller asked for it.
                dto.postProcess();
            }
        };
    }

    @Override
    public IKeyQuery<T> getKeyQuery(final IKeyQuerySql<T> sql) {
        return (connection, key) -> {
            try (PreparedStatement stmt = prepare(connection, sql.getSql(key))) {
                // The key binds its column values from index 1 in its own order, which must match
                // the placeholders of the SQL built from it.
                key.setParams(stmt, 1);
                try (ResultSet rs = stmt.executeQuery()) {
                    // Only the first row is read; no row gives null, and any further rows are
                    // ignored.
                    return rs.next() ? existing(sql.getData(key, rs)) : null;
                }
            }
        };
    }

    @Override
    public IListQuery<T> getListQuery(final IQuerySql<T> sql) {
        return connection -> {
            try (PreparedStatement stmt = prepare(connection, sql.getSql())) {
                return readAll(stmt, sql);
            }
        };
    }

    @Override
    public <P> IParameterizedQuery<T, P> getParameterizedQuery(final IParameterizedQuerySql<T, P> sql) {
        return (connection, parameters) -> {
            try (PreparedStatement stmt = prepare(connection, sql.getSql())) {
                sql.bindParameters(stmt, parameters);
                logger.debug(sql.getParameterValues(parameters));
                return readAll(stmt, sql);
            }
        };
    }

    @Override
    public IUpdate<T> getUpdate(final IUpdateSql<T> sql) {
        return (connection, dto) -> {
            // Any status other than CHANGED returns without touching the database.
            if (dto.getStatus() != IDbDto.Status.CHANGED) {
                logger.debug("Skipping the update of unchanged " + className + " " + dto.getPrimaryKey());
                return;
            }
            try (PreparedStatement stmt = prepare(connection, sql.getSql(dto.getPrimaryKey()))) {
                sql.setParams(stmt, 1, dto);
                logger.debug(sql.getParamString(dto));
                stmt.executeUpdate();
            }
            dto.setExisting();
            // Unlike insert, post-processing always runs after an update.
            dto.postProcess();
        };
    }

    @Override
    public IDelete<T> getDelete(final IDeleteSql<T> sql) {
        return (connection, dto) -> {
            try (PreparedStatement stmt = prepare(connection, sql.getSql(dto.getPrimaryKey()))) {
                // Only the key is bound; the DELETE gets no other values from the DTO.
                dto.getPrimaryKey().setParams(stmt, 1);
                stmt.executeUpdate();
            }
            // The update count is not checked, so the DTO is marked deleted even when no row
            // matched.
            dto.setDeleted();
        };
    }

    /** Prepare a statement, logging its SQL. */
    private PreparedStatement prepare(final Connection connection, final String sql) throws SQLException {
        logger.debug(className + ": " + sql);
        // Each caller closes the statement in its own try-with-resources.
        return connection.prepareStatement(sql);
    }

    /** Run a query and read a DTO from each row. */
    private List<T> readAll(final PreparedStatement stmt, final IQuerySql<T> sql) throws SQLException {
        List<T> dtos = new ArrayList<>();
        try (ResultSet rs = stmt.executeQuery()) {
            while (rs.next()) {
                // Each row becomes a new DTO marked existing; an empty result gives an empty list,
                // never null.
                dtos.add(existing(sql.getData(rs)));
            }
        }
        return dtos;
    }

    /** Mark a DTO read from the database existing. */
    private T existing(final T dto) {
        dto.setExisting();
        return dto;
    }
}
