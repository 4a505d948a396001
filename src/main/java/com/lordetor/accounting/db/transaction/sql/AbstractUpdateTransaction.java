package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.ITransaction;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.dao.update.IUpdateSql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <p>
 * AbstractUpdateTransaction packages database UPDATEs for data
 * object primary records in a single table.
 * 
 */
public class AbstractUpdateTransaction implements
		IUpdateSql<ITransaction> {

	/**
	 * SQL for the UPDATE, composed of a string
	 * and a primary key WHERE clause.
	 */
	private static final String SQL = "UPDATE Transaction SET description = ?, transactionDate = ?, checked = ?, balance = ? WHERE ";

	/**
	 * Get the SQL statement for the update with a wildcard for the key as part
	 * of a WHERE clause.
	 * 
	 * @param key the IPrimaryKey for the row in the table to update
	 * 
	 * @return the SQL string for the update.
	 */
	public String getSql(IPrimaryKey key) {
		StringBuilder builder = new StringBuilder(SQL);
		builder.append(key.getSqlWhereExpression(""));
		return builder.toString();
	}
	
	/**
	 * Set the parameters in the update prepared statement from the ITransaction
	 * 
	 * @param stmt a PreparedStatement for a complete update SQL statement
	 * 
	 * @param start the starting index for the parameter list
	 * 
	 * @param object the ITransaction harboring the values of the attributes
	 * 
	 * @return the updated index of the next parameter in the list
	 */
	@Override
	public int setParams(PreparedStatement stmt, int start, ITransaction object) {
		int index = start;
        try {
			// A null description is passed to setString, which binds SQL NULL.
			stmt.setString(index, object.getDescription());
			index++;
		} catch (SQLException e) {
			throw new DbErrorException("SQL error setting parameters", e);
		} // end try
        try {
			// A null date is passed to setTimestamp, which binds SQL NULL.
			stmt.setTimestamp(index, object.getTransactionDate());
			index++;
		} catch (SQLException e) {
			throw new DbErrorException("SQL error setting parameters", e);
		} // end try
        try {
			// Booleans are stored as 1 or 0; a null Boolean would throw on unboxing.
			stmt.setInt(index, object.getChecked() ? 1 : 0);
			index++;
		} catch (SQLException e) {
			throw new DbErrorException("SQL error setting parameters", e);
		} // end try
        try {
			// Balance is a Boolean flag stored as 1 or 0, and a null value would throw on unboxing
			// as well.
			stmt.setInt(index, object.getBalance() ? 1 : 0);
		} catch (SQLException e) {
			throw new DbErrorException("SQL error setting parameters", e);
		} // end try
		// This increment is for the balance field, so the key starts at start plus 4; with start
		// 1, the key binds from index 5.
		index++;
        // The key's values fill the WHERE placeholders appended by getSql, so they must be bound
        // after the four SET values.
        index = object.getPrimaryKey().setParams(stmt, index);
		return index;
	}
	
	/**
	 * Get a string representation of all the parameter values.
	 * 
	 * @param object the ITransaction DTO containing the values
	 * 
	 * @return a string representation of all the parameter values
	 */
	@Override
	public String getParamString(ITransaction object) {
		StringBuilder list = new StringBuilder("Parameters: \"");
		// The key values are left out of the list.
        list.append(object.getDescription());
		list.append("\", \"");
        list.append(object.getTransactionDate());
		list.append("\", \"");
        list.append(object.getChecked());
		list.append("\", \"");
        list.append(object.getBalance());
		list.append("\"");
		return list.toString();
	}
}
