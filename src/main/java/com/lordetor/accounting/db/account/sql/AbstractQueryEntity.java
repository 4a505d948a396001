package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IEntity;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Query for all data from the Entity table: Retrieve all the data in a
 * Entity table row and return the data in an Entity data object. This
 * query object uses a primary key to find the row to retrieve and uses the
 * getEntityData method in AccountFactory to convert the result set to the
 * data object.
 * </p>
 * 
 */
public abstract class AbstractQueryEntity implements
        IKeyQuerySql<IEntity> {

    /** Get a logger for log messages. */
    private static final Logger logger = Logger.getLogger(AbstractQueryEntity.class);

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT entityName FROM Entity WHERE ";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IKeyQuerySql#getData(com.lordetor.db.pk.IPrimaryKey, java.sql.ResultSet)
     */
    public IEntity getData(final IPrimaryKey key, final ResultSet rs) {
        // The supplied key is attached directly instead of being read back from the row.
        try {
            return AccountFactory.getEntityData(key, rs);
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
        // The base SQL ends with "WHERE ", so appending the key expression completes the
        // statement.
        StringBuilder builder = new StringBuilder(SQL);
        // Columns are unqualified because only the Entity table is queried.
        builder.append(key.getSqlWhereExpression(""));
        return builder.toString();
    }

}
