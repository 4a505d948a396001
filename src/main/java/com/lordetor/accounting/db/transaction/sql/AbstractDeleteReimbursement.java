package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IReimbursement;
import com.lordetor.db.dao.delete.IDeleteSql;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * <p>
 * AbstractDeleteReimbursement packages database DELETEs for data
 * object primary records in a single table.
 * 
 */
public abstract class AbstractDeleteReimbursement implements IDeleteSql<IReimbursement> {

	/**
	 * SQL for the DELETE, composed of a string
	 * and a primary key WHERE clause.
	 */
	private static final String SQL = "DELETE FROM Reimbursement WHERE ";

	/**
	 * Get the SQL statement for the delete with a wildcard for the key as part
	 * of a WHERE clause; the DAO binds the key.
	 * 
	 * @param key the IPrimaryKey for the row in the table to delete
	 * 
	 * @return the SQL string for the delete.
	 */
	@Override
	public String getSql(IPrimaryKey key) {
		// The key builds the WHERE expression, so the row deleted is the one whose four key values
		// all match.
		return SQL + key.getSqlWhereExpression("");
	}
}
