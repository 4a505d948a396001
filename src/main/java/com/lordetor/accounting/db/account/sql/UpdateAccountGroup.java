package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.dao.update.IUpdateSql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <p>
 * UpdateAccountGroup packages the database UPDATE of the account type of an
 * AccountGroup row.
 * </p>
 * 
 */
public class UpdateAccountGroup implements IUpdateSql<IAccountGroup> {

    /** SQL for the UPDATE, completed by the key's WHERE expression. */
    private static final String SQL = "UPDATE AccountGroup SET accountType = ? WHERE ";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.update.IUpdateSql#getSql(com.lordetor.db.pk.IPrimaryKey)
     */
    public String getSql(final IPrimaryKey key) {
        // The key's WHERE expression follows the single SET placeholder, so the key's placeholders
        // come after the account type in the statement.
        return SQL + key.getSqlWhereExpression("");
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.update.IUpdateSql#setParams(java.sql.PreparedStatement, int, java.lang.Object)
     */
    public int setParams(final PreparedStatement stmt, final int start, final IAccountGroup object) {
        try {
            // The account type takes the first placeholder at start, so the key's values must
            // begin at start + 1, as the return below binds them.
            stmt.setString(start, object.getAccountType());
        } catch (final SQLException e) {
            throw new DbErrorException("SQL error setting parameters", e);
        }
        // The key fills the WHERE placeholders after the account type.
        return object.getPrimaryKey().setParams(stmt, start + 1);
    }

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.update.IUpdateSql#getParamString(java.lang.Object)
     */
    public String getParamString(final IAccountGroup object) {
        // Only the account type is listed here; the key values bound after it are not part of this
        // string.
        return "Parameters: \"" + object.getAccountType() + "\"";
    }
}
