package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.ISimpleAccount;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Query for all data from the SimpleAccount table: Retrieve all the data in a
 * SimpleAccount table row and return the data in an SimpleAccount data object. This
 * query object uses a primary key to find the row to retrieve and uses the
 * getSimpleAccountData method in AccountFactory to convert the result set to the
 * data object.
 * </p>
 * 
 */
public abstract class AbstractQuerySimpleAccount implements
        IKeyQuerySql<ISimpleAccount> {

    /** Get a logger for log messages. */
    private static final Logger logger = Logger.getLogger(AbstractQuerySimpleAccount.class);

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT Account.accountName, Account.entityName, Account.description, Account.debitDefault, Account.active, SimpleAccount.receivable FROM SimpleAccount SimpleAccount JOIN Account Account ON SimpleAccount.accountName = Account.accountName AND SimpleAccount.entityName = Account.entityName WHERE ";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IKeyQuerySql#getData(com.lordetor.db.pk.IPrimaryKey, java.sql.ResultSet)
     */
    public ISimpleAccount getData(final IPrimaryKey key, final ResultSet rs) {
        // The caller's key becomes the object's key instead of one read from the row.
        try {
            return AccountFactory.getSimpleAccountData(key, rs);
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
        // The base SQL ends with "WHERE ", so the key expression completes it.
        StringBuilder builder = new StringBuilder(SQL);
        // The "Account" prefix qualifies the key columns, because accountName and entityName exist
        // in both joined tables and would otherwise be ambiguous.
        builder.append(key.getSqlWhereExpression("Account"));
        return builder.toString();
    }

}
