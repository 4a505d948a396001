package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.ICapitalEntity;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Query for all data from the CapitalEntity table: Retrieve all the data in a
 * CapitalEntity table row and return the data in an CapitalEntity data object. This
 * query object uses a primary key to find the row to retrieve and uses the
 * getCapitalEntityData method in AccountFactory to convert the result set to the
 * data object.
 * </p>
 * 
 */
public abstract class AbstractQueryCapitalEntity implements
        IKeyQuerySql<ICapitalEntity> {

    /** Get a logger for log messages. */
    private static final Logger logger = Logger.getLogger(AbstractQueryCapitalEntity.class);

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT capitalEntityName FROM CapitalEntity WHERE ";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IKeyQuerySql#getData(com.lordetor.db.pk.IPrimaryKey, java.sql.ResultSet)
     */
    public ICapitalEntity getData(final IPrimaryKey key, final ResultSet rs) {
        // The key passed in is the one used to build the WHERE clause, so the object gets that key
        // instead of one rebuilt from the row.
        try {
            return AccountFactory.getCapitalEntityData(key, rs);
        } catch (final InvalidParametersException | SQLException e) {
            // log the message
            logger.error("Error getting data", e);
            // create a runtime query exception and add the original SQL 
            // exception
            throw new DbErrorException("Error getting data", e);
        }
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IKeyQuerySql#getSql(com.lordetor.db.pk.IPrimaryKey)
     */
    public String getSql(final IPrimaryKey key) {
        // SQL ends in "WHERE " with a trailing space, so the key expression can be appended
        // directly; without a key expression the statement would be invalid.
        StringBuilder builder = new StringBuilder(SQL);
        // The empty prefix leaves key columns unqualified, which suits this single-table query.
        builder.append(key.getSqlWhereExpression(""));
        return builder.toString();
    }

}
