package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IEntity;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Query for all data from the Entity table: Retrieve all the data in each
 * Entity table row and return the data in an Entity data object. This
 * query object gets the primary key of each row and uses the
 * getEntityData method in AccountFactory to convert the result set to the
 * data object.
 * </p>
 * 
 */
public abstract class AbstractQueryAllEntity implements
        IQuerySql<IEntity> {

    /** Get a logger for log messages. */
    private static final Logger logger = Logger.getLogger(AbstractQueryAllEntity.class);

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT entityName FROM Entity";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IQuerySql#getData(java.sql.ResultSet)
     */
    public IEntity getData(final ResultSet rs) {
        // The key is read first because getEntityData takes it as input; both calls read the same
        // current row, so the cursor must already be positioned on it. The empty prefix matches
        // the unqualified entityName column in SQL.
        try {
            // Both checked failures become an unchecked DbErrorException after logging, so callers
            // never see a checked exception from this method.
            IPrimaryKey key = AccountFactory.getEntityPrimaryKey(rs, "");
            return AccountFactory.getEntityData(key, rs);
        } catch (final InvalidParametersException | SQLException e) {
            // log the message
            logger.error("Error getting data", e);
            // create a runtime query exception and add the original SQL 
            // exception
            throw new DbErrorException("Error getting data", e);
        }
    }

    /** 
     * @see com.lordetor.db.dao.query.IQuerySql#getPrimaryKey(java.sql.ResultSet)
     */
    public IPrimaryKey getPrimaryKey(final ResultSet rs)
            throws InvalidParametersException {
        // SQL exceptions are logged and rethrown unchecked, but InvalidParametersException passes
        // through to the caller as declared.
        try {
            return AccountFactory.getEntityPrimaryKey(rs, "");
        } catch (final SQLException e) {
            // Log the error.
            logger.error("SQL error getting primary key", e);
            // Create a new runtime exception and throw it.
            throw new DbErrorException("SQL error getting primary key",
                    e);
        }
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IQuerySql#getSql()
     */
    public String getSql() {
        // The statement has no WHERE clause and no parameters, so every Entity row is returned; an
        // empty table yields no objects.
        return SQL;
    }

}
