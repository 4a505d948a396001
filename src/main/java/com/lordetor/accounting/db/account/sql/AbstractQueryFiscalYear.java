package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IFiscalYear;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Query for all data from the FiscalYear table: Retrieve all the data in a
 * FiscalYear table row and return the data in an FiscalYear data object. This
 * query object uses a primary key to find the row to retrieve and uses the
 * getFiscalYearData method in AccountFactory to convert the result set to the
 * data object.
 * </p>
 * 
 */
public abstract class AbstractQueryFiscalYear implements
        IKeyQuerySql<IFiscalYear> {

    /** Get a logger for log messages. */
    private static final Logger logger = Logger.getLogger(AbstractQueryFiscalYear.class);

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT year, startDate, endDate FROM FiscalYear WHERE ";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IKeyQuerySql#getData(com.lordetor.db.pk.IPrimaryKey, java.sql.ResultSet)
     */
    public IFiscalYear getData(final IPrimaryKey key, final ResultSet rs) {
        // The caller's key is reused for the object rather than rebuilt from the selected columns.
        try {
            return AccountFactory.getFiscalYearData(key, rs);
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
        // The trailing "WHERE " in SQL means the key expression must be appended before the
        // statement is valid.
        StringBuilder builder = new StringBuilder(SQL);
        // The empty prefix suits the single-table FiscalYear query.
        builder.append(key.getSqlWhereExpression(""));
        return builder.toString();
    }

}
