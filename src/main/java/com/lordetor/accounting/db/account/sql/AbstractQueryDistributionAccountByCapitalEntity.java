package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.ICapitalEntity;
import com.lordetor.accounting.db.account.IDistributionAccount;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IParameterizedQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * Query for data from the DistributionAccount and Account tables for a row matching
 * the capital entity name key (parent key). This query object requires a
 * parent primary key that maps it to child rows in a task for a parent bean
 * class to get a complete object with the data from the parent row and all
 * child rows.
 * </p>
 * 
 */

public abstract class AbstractQueryDistributionAccountByCapitalEntity implements
        IParameterizedQuerySql<IDistributionAccount, ICapitalEntity> {

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT DistributionAccount.accountName, DistributionAccount.entityName, DistributionAccount.description, DistributionAccount.debitDefault, DistributionAccount.active, DistributionAccount.capitalEntityName FROM DistributionAccount DistributionAccount JOIN Account Account ON DistributionAccount.accountName = Account.accountName AND DistributionAccount.entityName = Account.entityName WHERE DistributionAccount.capitalEntityName = ?";

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IParameterizedQuerySql#bindParameters(java.sql.PreparedStatement,
     *      java.lang.Object)
     */
    public void bindParameters(final PreparedStatement stmt,
            final ICapitalEntity parameters) {
        // Bind the primary key parameters. Start with the leftmost
        // parameter of the table primary key.
        parameters.getPrimaryKey().setParams(stmt, 1);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IParameterizedQuerySql#getParameterValues(java.lang.Object)
     */
    public String getParameterValues(final ICapitalEntity parameters) {
        // Return a list of values for the key parts of the
        // object.
        return parameters.getPrimaryKey().getValueList();
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IQuerySql#getData(java.sql.ResultSet)
     */
    public IDistributionAccount getData(final ResultSet rs) {
        // getPrimaryKey wraps its own failures; only data-building errors reach this catch, and
        // nothing is logged.
        try {
            return AccountFactory.getDistributionAccountData(getPrimaryKey(rs),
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
        // Both checked failures become DbErrorException, so no checked exception is declared.
        try {
            return AccountFactory.getDistributionAccountPrimaryKey(rs, "");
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
        // The one ? parameter is bound from the capital entity key at index 1; the join keeps only
        // rows that also have a matching Account row.
        return SQL;
    }

}
