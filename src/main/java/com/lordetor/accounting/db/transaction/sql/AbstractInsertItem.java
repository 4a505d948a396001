package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IItem;
import com.lordetor.db.dao.insert.IInsertSql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;

/**
 * <p>
 * AbstractInsertItem packages database INSERTs for data
 * object primary records in a single table.
 * 
 */
public abstract class AbstractInsertItem implements IInsertSql<IItem> {

	/**
	 * SQL for the INSERT. Its columns are in the order in which the UPDATE binds
	 * them: the values, the account key, then the Item key.
	 */
	private static final String SQL = "INSERT INTO Item (amount, debit, checked, accountName, entityName, orderNumber, transactionId) VALUES (?, ?, ?, ?, ?, ?, ?)";

	/** The UPDATE, whose binding of the values this INSERT shares */
	private final AbstractUpdateItem update = new AbstractUpdateItem();

	/**
	 * Get the SQL statement for the insert.
	 * 
	 * @param key the IPrimaryKey for the row to insert
	 * 
	 * @return the SQL string for the insert.
	 */
	@Override
	public String getSql(IPrimaryKey key) {
		// The key is not used: the Item key is bound as the last two values, not built into the
		// statement.
		return SQL;
	}

	/**
	 * Set the parameters in the insert prepared statement from the IItem.
	 * 
	 * @param stmt a PreparedStatement for the insert SQL statement
	 * 
	 * @param start the starting index for the parameter list
	 * 
	 * @param object the IItem harboring the values of the attributes
	 * 
	 * @return the updated index of the next parameter in the list
	 */
	@Override
	public int setParams(PreparedStatement stmt, int start, IItem object) {
		// The column list must keep the order in which the UPDATE binds: amount, debit, checked,
		// the account key, then the Item key. Reordering either side shifts the values into the
		// wrong columns.
		return update.setParams(stmt, start, object);
	}

	/**
	 * Get a string representation of all the parameter values.
	 * 
	 * @param object the IItem DTO containing the values
	 * 
	 * @return a string representation of all the parameter values
	 */
	@Override
	public String getParamString(IItem object) {
		// The UPDATE's parameter text is reused, so the logged values match what was bound.
		return update.getParamString(object);
	}
}
