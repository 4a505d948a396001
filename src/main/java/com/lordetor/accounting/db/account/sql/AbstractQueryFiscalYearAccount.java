package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IFiscalYearAccount;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Query for all data from the FiscalYearAccount table: Retrieve all the data in a
 * FiscalYearAccount table row and return the data in an FiscalYearAccount data object. This
 * query object uses a primary key to find the row to retrieve and uses the
 * getFiscalYearAccountData method in AccountFactory to convert the result set to the
 * data object.
 * </p>
 * 
 */
public abstract class AbstractQueryFiscalYearAccount implements
        IKeyQuerySql<IFiscalYearAccount> {

    /** Get a logger for log messages. */
    private static final Logger logger = Logger.getLogger(AbstractQueryFiscalYearAccount.class);

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT accountName, entityName, year, accountOrderNumber, groupOrderNumber, accountType, groupName FROM FiscalYearAccount WHERE ";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IKeyQuerySql#getData(com.lordetor.db.pk.IPrimaryKey, java.sql.ResultSet)
     */
    public IFiscalYearAccount getData(final IPrimaryKey key, final ResultSet rs) {
        // The given key becomes the object's key; it should match the key that produced the WHERE
        // clause.
        try {
            return AccountFactory.getFiscalYearAccountData(key, rs);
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
        // Appending to "WHERE " forms the full statement; a multi-column key supplies all its
        // conditions in one expression.
        StringBuilder builder = new StringBuilder(SQL);
        // Columns stay unqualified since only FiscalYearAccount is read.
        builder.append(key.getSqlWhereExpression(""));
        return builder.toString();
    }

}
