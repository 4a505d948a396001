package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * Query for the AccountGroup row with a primary key, returned in an account
 * group data object made by the getAccountGroupData method in AccountFactory.
 * </p>
 * 
 */
public class QueryAccountGroup implements IKeyQuerySql<IAccountGroup> {

    /** Base SQL statement for query, completed by the key's WHERE expression. */
    private static final String SQL = "SELECT groupName, accountType FROM AccountGroup WHERE ";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IKeyQuerySql#getData(com.lordetor.db.pk.IPrimaryKey, java.sql.ResultSet)
     */
    public IAccountGroup getData(final IPrimaryKey key, final ResultSet rs) {
        try {
            // A SQLException is wrapped in the unchecked DbErrorException, so callers do not catch
            // it.
            return AccountFactory.getAccountGroupData(key, rs);
        } catch (final SQLException e) {
            throw new DbErrorException("Error getting data", e);
        }
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.query.IKeyQuerySql#getSql(com.lordetor.db.pk.IPrimaryKey)
     */
    public String getSql(final IPrimaryKey key) {
        // No prefix is passed, so the WHERE names the key columns bare, to match the unqualified
        // table.
        return SQL + key.getSqlWhereExpression("");
    }
}
