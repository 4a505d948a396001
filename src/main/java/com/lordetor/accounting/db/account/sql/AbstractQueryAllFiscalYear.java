package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IFiscalYear;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Query for all data from the FiscalYear table: Retrieve all the data in each
 * FiscalYear table row and return the data in an FiscalYear data object. This
 * query object gets the primary key of each row and uses the
 * getFiscalYearData method in AccountFactory to convert the result set to the
 * data object.
 * </p>
 * 
 */
public abstract class AbstractQueryAllFiscalYear implements
        IQuerySql<IFiscalYear> {

    /** Get a logger for log messages. */
    private static final Logger logger = Logger.getLogger(AbstractQueryAllFiscalYear.class);

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT year, startDate, endDate FROM FiscalYear";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IQuerySql#getData(java.sql.ResultSet)
     */
    public IFiscalYear getData(final ResultSet rs) {
        // The key is built from the same row before the data, since getFiscalYearData takes it as
        // input. The empty prefix matches the unqualified year, startDate and endDate columns.
        try {
            // Either checked failure is logged and then rethrown as the unchecked
            // DbErrorException.
            IPrimaryKey key = AccountFactory.getFiscalYearPrimaryKey(rs, "");
            return AccountFactory.getFiscalYearData(key, rs);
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
        // Only SQLException is wrapped here; InvalidParametersException propagates as declared.
        try {
            return AccountFactory.getFiscalYearPrimaryKey(rs, "");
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
        // No WHERE clause and no parameters: every FiscalYear row is read, and an empty table
        // gives an empty result.
        return SQL;
    }

}
