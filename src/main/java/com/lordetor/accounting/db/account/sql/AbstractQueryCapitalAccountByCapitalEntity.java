package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.ICapitalAccount;
import com.lordetor.accounting.db.account.ICapitalEntity;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IParameterizedQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * Query for data from the CapitalAccount and Account tables for a row matching
 * the capital entity name key (parent key). This query object requires a
 * parent primary key that maps it to child rows in a task for a parent bean
 * class to get a complete object with the data from the parent row and all
 * child rows.
 * </p>
 * 
 */

public abstract class AbstractQueryCapitalAccountByCapitalEntity implements
        IParameterizedQuerySql<ICapitalAccount, ICapitalEntity> {

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT CapitalAccount.accountName, CapitalAccount.entityName, CapitalAccount.description, CapitalAccount.debitDefault, CapitalAccount.active, CapitalAccount.ownership, CapitalAccount.capitalEntityName FROM CapitalAccount CapitalAccount JOIN Account Account ON CapitalAccount.accountName = Account.accountName AND CapitalAccount.entityName = Account.entityName WHERE CapitalAccount.capitalEntityName = ?";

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
    public ICapitalAccount getData(final ResultSet rs) {
        // getPrimaryKey already wraps its own failures, so the catch here only sees errors from
        // building the data object. Unlike the other queries, nothing is logged before rethrowing.
        try {
            return AccountFactory.getCapitalAccountData(getPrimaryKey(rs),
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
        // Both checked exceptions are wrapped, so this version declares no checked exception,
        // unlike the all-rows queries.
        try {
            return AccountFactory.getCapitalAccountPrimaryKey(rs, "");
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
        // The single ? is bound in bindParameters from the parent key starting at index 1, so the
        // parent key must have exactly one column, the capital entity name.
        return SQL;
    }

}
