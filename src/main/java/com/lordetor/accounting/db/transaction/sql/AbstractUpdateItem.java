package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IItem;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.dao.update.IUpdateSql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * <p>
 * AbstractUpdateItem packages database UPDATEs for data
 * object primary records in a single table.
 * 
 */
public class AbstractUpdateItem implements
		IUpdateSql<IItem> {

	/**
	 * SQL for the UPDATE, composed of a string
	 * and a primary key WHERE clause.
	 */
	private static final String SQL = "UPDATE Item SET amount = ?, debit = ?, checked = ?, accountName = ?, entityName = ? WHERE ";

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
		// The key's WHERE placeholders come after the five SET placeholders, so setParams binds
		// the key last.
		builder.append(key.getSqlWhereExpression(""));
		return builder.toString();
	}
	
	/**
	 * Set the parameters in the update prepared statement from the IItem
	 * 
	 * @param stmt a PreparedStatement for a complete update SQL statement
	 * 
	 * @param start the starting index for the parameter list
	 * 
	 * @param object the IItem harboring the values of the attributes
	 * 
	 * @return the updated index of the next parameter in the list
	 */
	@Override
	public int setParams(PreparedStatement stmt, int start, IItem object) {
		int index = start;
        try {
            // A null amount is bound as SQL NULL, because unboxing it for setDouble would throw
            // NullPointerException.
            if (object.getAmount() != null) {
				stmt.setDouble(index, object.getAmount());
			} else {
				stmt.setNull(index, Types.DOUBLE);
			} // end if
		} catch (SQLException e) {
			throw new DbErrorException("SQL error setting parameters", e);
		} // end try
		index++;
        try {
			// Booleans are stored as 1 or 0; a null Boolean would throw on unboxing here.
			stmt.setInt(index, object.getDebit() ? 1 : 0);
			index++;
		} catch (SQLException e) {
			throw new DbErrorException("SQL error setting parameters", e);
		} // end try
        try {
			stmt.setInt(index, object.getChecked() ? 1 : 0);
		} catch (SQLException e) {
			throw new DbErrorException("SQL error setting parameters", e);
		} // end try
		// Each index++ sits either inside or after its try; one increment per field, so the count
		// must stay at three before the key.
		index++;
        // The account key's values fill the accountName and entityName placeholders, so its value
        // count and order must match those two columns.
        index = object.getAccount().getPrimaryKey().setParams(stmt, index);
        // The Item's own key comes last to fill the WHERE placeholders; with start 1 the next
        // index returned is 6 plus the key's column count.
        index = object.getPrimaryKey().setParams(stmt, index);
		return index;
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
		StringBuilder list = new StringBuilder("Parameters: \"");
		// The account and key values are not listed.
        list.append(object.getAmount());
		list.append("\", \"");
        list.append(object.getDebit());
		list.append("\", \"");
        list.append(object.getChecked());
		list.append("\"");
		return list.toString();
	}
}
