package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IReimbursement;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.dao.insert.IInsertSql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <p>
 * InsertReimbursement packages database INSERTs for data
 * object primary records in a single table.
 * 
 */
public class InsertReimbursement implements IInsertSql<IReimbursement> {

	/** SQL for the INSERT; the four key columns come first, in key order. */
	private static final String SQL = "INSERT INTO Reimbursement (receivablesOrderNumber, reimbursingItemsOrderNumber, receivablesTransactionId, reimbursingItemsTransactionId, reimbursedAmount, allocatedAmount) VALUES (?, ?, ?, ?, ?, ?)";

	/**
	 * Get the SQL statement for the insert.
	 * 
	 * @param key the IPrimaryKey for the row to insert
	 * 
	 * @return the SQL string for the insert.
	 */
	@Override
	public String getSql(IPrimaryKey key) {
		// The key is not used: the key values are bound as parameters, not built into the
		// statement.
		return SQL;
	}

	/**
	 * Set the parameters in the insert prepared statement from the
	 * IReimbursement: the key, then the amounts, which the DTO never holds as
	 * null.
	 * 
	 * @param stmt a PreparedStatement for the insert SQL statement
	 * 
	 * @param start the starting index for the parameter list
	 * 
	 * @param object the IReimbursement harboring the values of the attributes
	 * 
	 * @return the updated index of the next parameter in the list
	 */
	@Override
	public int setParams(PreparedStatement stmt, int start, IReimbursement object) {
		// The key binds first and returns the next free index. With start 1, the four key values
		// take 1 to 4 and the amounts take 5 and 6.
		int index = object.getPrimaryKey().setParams(stmt, start);
		try {
			// setDouble takes a primitive, so each amount is unboxed here; this relies on the DTO
			// never holding an amount as null.
			stmt.setDouble(index++, object.getReimbursedAmount());
			stmt.setDouble(index++, object.getAllocatedAmount());
		} catch (SQLException e) {
			// The checked SQLException is wrapped in DbErrorException, which setParams throws
			// without declaring it.
			throw new DbErrorException("SQL error setting parameters", e);
		} // end try
		// This is the index after the allocated amount: start + 6 when the key binds four values.
		return index;
	}

	/**
	 * Get a string representation of all the parameter values.
	 * 
	 * @param object the IReimbursement DTO containing the values
	 * 
	 * @return a string representation of all the parameter values
	 */
	@Override
	public String getParamString(IReimbursement object) {
		// The key values are listed before the amounts, in the order they are bound.
		return "Parameters: \"" + object.getPrimaryKey().getValueList() + "\", \""
				+ object.getReimbursedAmount() + "\", \"" + object.getAllocatedAmount() + "\"";
	}
}
