package com.lordetor.accounting.db.account.sql;

import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.db.dao.delete.IDeleteSql;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * <p>
 * DeleteAccountGroup packages the database DELETE of an AccountGroup row.
 * </p>
 * 
 */
public class DeleteAccountGroup implements IDeleteSql<IAccountGroup> {

    /** SQL for the DELETE, completed by the key's WHERE expression. */
    private static final String SQL = "DELETE FROM AccountGroup WHERE ";

    /** (non-Javadoc)
     * @see com.lordetor.db.dao.delete.IDeleteSql#getSql(com.lordetor.db.pk.IPrimaryKey)
     */
    public String getSql(final IPrimaryKey key) {
        // No prefix is passed, so the WHERE names the key columns bare, to match the unqualified
        // table.
        return SQL + key.getSqlWhereExpression("");
    }
}
