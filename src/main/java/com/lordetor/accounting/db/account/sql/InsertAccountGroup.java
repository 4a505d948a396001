package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.dao.insert.IInsertSql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <p>
 * InsertAccountGroup packages the database INSERT of an AccountGroup row.
 * </p>
 * 
 */
public class InsertAccountGroup implements IInsertSql<IAccountGroup> {

    /** SQL for the INSERT; the key column comes first. */
    private static final String SQL = "INSERT INTO AccountGroup (groupName, accountType) VALUES (?, ?)";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.insert.IInsertSql#getSql(com.lordetor.db.pk.IPrimaryKey)
     */
    public String getSql(final IPrimaryKey key) {
        // The statement is fixed. The key only supplies the parameters in setParams.
        return SQL;
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.insert.IInsertSql#setParams(java.sql.PreparedStatement, int, java.lang.Object)
     */
    public int setParams(final PreparedStatement stmt, final int start, final IAccountGroup object) {
        // The key fills the groupName parameter first, matching the column order in SQL. Its
        // return value is then the next free index.
        int index = object.getPrimaryKey().setParams(stmt, start);
        try {
            stmt.setString(index, object.getAccountType());
        } catch (final SQLException e) {
            throw new DbErrorException("SQL error setting parameters", e);
        }
        // With start 1, groupName goes to 1 and accountType to 2, so 3 is returned.
        return index + 1;
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.insert.IInsertSql#getParamString(java.lang.Object)
     */
    public String getParamString(final IAccountGroup object) {
        return "Parameters: \"" + object.getGroupName() + "\", \"" + object.getAccountType() + "\"";
    }
}
