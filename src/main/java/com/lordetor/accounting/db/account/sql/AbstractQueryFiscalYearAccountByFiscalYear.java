package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IFiscalYear;
import com.lordetor.accounting.db.account.IFiscalYearAccount;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IParameterizedQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * Query for data from the FiscalYearAccount table for rows matching
 * the fiscal year key (parent key). This query object requires a
 * parent primary key that maps it to child rows in a task for a parent bean
 * class to get a complete object with the data from the parent row and all
 * child rows.
 * </p>
 * 
 */

public abstract class AbstractQueryFiscalYearAccountByFiscalYear implements
        IParameterizedQuerySql<IFiscalYearAccount, IFiscalYear> {

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT accountName, entityName, year, accountOrderNumber, groupOrderNumber, accountType, groupName FROM FiscalYearAccount WHERE year = ?";

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IParameterizedQuerySql#bindParameters(java.sql.PreparedStatement,
     *      java.lang.Object)
     */
    public void bindParameters(final PreparedStatement stmt,
            final IFiscalYear parameters) {
        // Bind the primary key parameters. Start with the leftmost
        // parameter of the table primary key.
        parameters.getPrimaryKey().setParams(stmt, 1);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IParameterizedQuerySql#getParameterValues(java.lang.Object)
     */
    public String getParameterValues(final IFiscalYear parameters) {
        // Return a list of values for the key parts of the
        // object.
        return parameters.getPrimaryKey().getValueList();
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IQuerySql#getData(java.sql.ResultSet)
     */
    public IFiscalYearAccount getData(final ResultSet rs) {
        // Failures inside getPrimaryKey are already wrapped, so this catch covers only building
        // the data object, with no logging.
        try {
            return AccountFactory.getFiscalYearAccountData(getPrimaryKey(rs),
                    rs);
        } catch (final InvalidParametersException | SQLException e) {
            // create a runtime query exception and add the original SQL
            // exception
            throw new DbErrorException("Error getting data", e);
        }
    }

    /** 
     * @see com.lordetor.db.dao.query.IQuerySql#getPrimaryKey(java.sql.ResultSet)
     */
    public IPrimaryKey getPrimaryKey(final ResultSet rs) {
        // The key is rebuilt from each row's columns, not taken from the parent fiscal year.
        try {
            return AccountFactory.getFiscalYearAccountPrimaryKey(rs, "");
        } catch (final InvalidParametersException | SQLException e) {
            // Create a new runtime exception and throw it.
            throw new DbErrorException("Error getting primary key", e);
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IQuerySql#getSql()
     */
    public String getSql() {
        // The single ? matches year, bound from the fiscal year key at index 1, so that key must
        // have exactly one column.
        return SQL;
    }

}
