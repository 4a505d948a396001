package com.lordetor.db.dto;

import com.lordetor.db.DbErrorException;
import com.lordetor.db.connection.ConnectionFactory;
import com.lordetor.db.connection.IConnectionFactory;
import com.lordetor.db.dao.DaoManagerFactory;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A setter that loads a linked DTO by its key and hands it to the object that
 * links it. Subclasses name the DTO class, its key and its query, and say
 * whether the link is loaded.
 *
 * @param <T> the type of the linked DTO
 */
public abstract class AbstractLazyObjectSetter<T extends IDbDto> implements ISet {

    private static final long serialVersionUID = 1L;

    /** The subsystem of the linked DTO */
    private final String subsystem;

    /** The cache expiration handed to the DAO factory */
    private final Integer expiration;

    /**
     * Create a lazy object setter.
     *
     * @param subsystem the subsystem of the linked DTO
     * @param expiration the cache expiration handed to the DAO factory
     */
    protected AbstractLazyObjectSetter(final String subsystem, final Integer expiration) {
        this.subsystem = subsystem;
        this.expiration = expiration;
    }

    /**
     * Get the name of the linked DTO's class.
     *
     * @return the class name
     */
    protected abstract String getClassName();

    /**
     * Get the key of the linked DTO.
     *
     * @return the key
     */
    protected abstract IPrimaryKey getKey();

    /**
     * Get the query that reads the linked DTO by its key.
     *
     * @return the query
     */
    protected abstract IKeyQuerySql<T> getSql();

    /**
     * Hand the loaded DTO to the object that links it.
     *
     * @param dto the loaded DTO
     */
    protected abstract void set(T dto);

    /**
     * Read the linked DTO on a new connection and hand it on when it is found.
     *
     * @throws DbErrorException if the database cannot be read
     */
    @Override
    public void set() {
        // Each load opens its own MySQL connection for the linked DTO's subsystem;
        // try-with-resources closes it even when the query fails.
        try (Connection connection = new ConnectionFactory(subsystem,
                IConnectionFactory.DBMS.MYSQL).getConnection()) {
            // The DAO factory is looked up by subsystem, class name and expiration, and its key
            // query reads the one row of getKey().
            T dto = DaoManagerFactory.getManager(subsystem).<T>getFactory(getClassName(), subsystem, expiration)
                .getKeyQuery(getSql()).query(connection, getKey());
            // No row leaves the link untouched; whether the setter then counts as set is up to the
            // subclass's isSet.
            if (dto != null) {
                set(dto);
            }
        } catch (final SQLException e) {
            // set() declares no checked exception, so a failed read or close is wrapped unchecked.
            throw new DbErrorException("com.lordetor.db.dto.msg.lazy_load_error", e);
        }
    }
}
