package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.ISimpleAccount;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Query for all data from the SimpleAccount table: Retrieve all the data in each
 * SimpleAccount table row and return the data in an SimpleAccount data object. This
 * query object gets the primary key of each row and uses the
 * getSimpleAccountData method in AccountFactory to convert the result set to the
 * data object.
 * </p>
 * 
 */
public abstract class AbstractQueryAllSimpleAccount implements
        IQuerySql<ISimpleAccount> {

    /** Get a logger for log messages. */
    private static final Logger logger = Logger.getLogger(AbstractQueryAllSimpleAccount.class);

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT Account.accountName, Account.entityName, Account.description, Account.debitDefault, Account.active, SimpleAccount.receivable FROM SimpleAccount SimpleAccount JOIN Account Account ON SimpleAccount.accountName = Account.accountName AND SimpleAccount.entityName = Account.entityName";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IQuerySql#getData(java.sql.ResultSet)
     */
    public ISimpleAccount getData(final ResultSet rs) {
        // The empty prefix means the factory reads unqualified column labels; the SQL qualifies
        // columns as Account.accountName and so on, so this relies on the driver exposing the bare
        // column names as labels.
        try {
            // The key comes first because getSimpleAccountData takes it; both read the current
            // row.
            IPrimaryKey key = AccountFactory.getSimpleAccountPrimaryKey(rs, "");
            return AccountFactory.getSimpleAccountData(key, rs);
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
        // SQL errors become unchecked; InvalidParametersException still reaches the caller.
        try {
            return AccountFactory.getSimpleAccountPrimaryKey(rs, "");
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
        // The inner join returns only accounts that have both a SimpleAccount row and an Account
        // row matching on accountName and entityName.
        return SQL;
    }

}
