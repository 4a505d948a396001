package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * Query for all the AccountGroup rows, each returned in an account group data
 * object made by the getAccountGroupData method in AccountFactory.
 * </p>
 * 
 */
public class QueryAllAccountGroup implements IQuerySql<IAccountGroup> {

    /** SQL statement for query. */
    private static final String SQL = "SELECT groupName, accountType FROM AccountGroup";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IQuerySql#getData(java.sql.ResultSet)
     */
    public IAccountGroup getData(final ResultSet rs) {
        try {
            // The key and the data are read from the same current row, so the caller must not
            // advance the result set in between.
            return AccountFactory.getAccountGroupData(getPrimaryKey(rs), rs);
        } catch (final SQLException e) {
            throw new DbErrorException("Error getting data", e);
        }
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IQuerySql#getPrimaryKey(java.sql.ResultSet)
     */
    public IPrimaryKey getPrimaryKey(final ResultSet rs) {
        try {
            // No prefix is passed, so the key is read from the bare groupName column selected by
            // SQL.
            return AccountFactory.getAccountGroupPrimaryKey(rs, "");
        } catch (final SQLException e) {
            throw new DbErrorException("Error getting primary key", e);
        }
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IQuerySql#getSql()
     */
    public String getSql() {
        // There is no ORDER BY, so groups come back in whatever order the database returns.
        return SQL;
    }
}
