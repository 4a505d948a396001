package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.accounting.db.account.IAccountType;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IParameterizedQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * Query for data from the AccountGroup table for rows matching
 * the account type key (parent key). This query object requires a
 * parent primary key that maps it to child rows in a task for a parent bean
 * class to get a complete object with the data from the parent row and all
 * child rows.
 * </p>
 * 
 */

public abstract class AbstractQueryGroupsByAccountType implements
        IParameterizedQuerySql<IAccountGroup, IAccountType> {

    /** Base SQL statement for query. Does not end with a semicolon. */
    private static final String SQL = "SELECT AccountGroup.accountType, AccountGroup.groupName FROM AccountGroup WHERE AccountGroup.accountType = ?";

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IParameterizedQuerySql#bindParameters(java.sql.PreparedStatement,
     *      java.lang.Object)
     */
    public void bindParameters(final PreparedStatement stmt,
            final IAccountType parameters) {
        // Bind the primary key parameters. Start with the leftmost
        // parameter of the table primary key.
        parameters.getPrimaryKey().setParams(stmt, 1);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IParameterizedQuerySql#getParameterValues(java.lang.Object)
     */
    public String getParameterValues(final IAccountType parameters) {
        // Return a list of values for the key parts of the
        // object.
        return parameters.getPrimaryKey().getValueList();
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.lordetor.db.dao.query.IQuerySql#getData(java.sql.ResultSet)
     */
    public IAccountGroup getData(final ResultSet rs) {
        // getPrimaryKey wraps its own errors; this catch covers only building the group object and
        // logs nothing.
        try {
            return AccountFactory.getAccountGroupData(getPrimaryKey(rs),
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
        // The empty prefix relies on bare column labels even though the SQL writes
        // AccountGroup.accountType and AccountGroup.groupName.
        try {
            return AccountFactory.getAccountGroupPrimaryKey(rs, "");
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
        // The ? is bound from the account type key at index 1, so that key must be a single column
        // matching accountType.
        return SQL;
    }

}
