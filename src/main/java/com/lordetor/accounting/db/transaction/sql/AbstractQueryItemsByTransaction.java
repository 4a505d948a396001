package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IItem;
import com.lordetor.accounting.db.transaction.ITransaction;
import com.lordetor.accounting.db.transaction.TransactionFactory;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IParameterizedQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * AbstractQueryItemsByTransaction provides the SQL and implementations to run specific
 * database SELECTs to return all Item rows matching a foreign key and
 * create a list of DTOs from the rows. This class always returns all columns
 * for the row and uses the parameters from a ITransaction DTO to query based on a virtual
 * joined key.
 *
 */
public abstract class AbstractQueryItemsByTransaction implements
		IParameterizedQuerySql<IItem, ITransaction> {

	/** the SQL for all Items matching a ITransaction virtual key */
	private static final String SQL = "SELECT Item.transactionId, Item.orderNumber, Item.amount, Item.debit, Item.checked, Item.accountName, Item.entityName FROM Item WHERE Item.transactionId = ?";

	/**
	 * Bind the primary key values from the ITransaction to the parameters in the prepared
	 * statement.
	 * 
	 * @param stmt the prepared statement to receive the values
	 * 
	 * @param dto the ITransaction DTO from which to get the parameter values
	 */
	@Override
	public void bindParameters(PreparedStatement stmt, ITransaction dto) {
		// Binding starts at index 1 because the single placeholder is the first and only
		// parameter; the Transaction key must bind exactly one value.
		dto.getPrimaryKey().setParams(stmt, 1);
	}

	/**
	 * Get the current key value for the ITransaction DTO as a string for logging.
	 * 
	 * @param parentDto the data type class containing this key
	 * 
	 * @return a String containing the value
	 */
	@Override
	public String getParameterValues(ITransaction parentDto) {
		// Used only to describe the bound values for logging, not for binding.
		return parentDto.getPrimaryKey().getValueList();
	}

	/**
	 * Get a IItem DTO for the row pointed to by the ResultSet.
	 * 
	 * @param rs the ResultSet result from running the SELECT
	 * 
	 * @return a IItem DTO
	 */
	@Override
	public IItem getData(ResultSet rs) {
		try {
			// The key is read from the current row first and then reused to build the DTO from
			// that same row.
			return TransactionFactory.getItemData(getPrimaryKey(rs), rs);
		} catch (InvalidParametersException | SQLException e) {
			// Unlike the single-row queries, nothing is logged here; the error surfaces only
			// through the rethrown DbErrorException.
			throw new DbErrorException("Error getting data", e);
		}
	}

	/**
	 * Get the primary key for the row pointed to by the ResultSet.
	 * 
	 * @param rs the ResultSet pointed to by the current row
	 * 
	 * @return an IPrimaryKey representing the values of the key columns of
	 *         the row referenced by the ResultSet cursor
	 */
	public IPrimaryKey getPrimaryKey(ResultSet rs) {
		try {
			// The empty prefix works because the columns are named as Item.x but reported by the
			// driver under their bare column names.
			return TransactionFactory.getItemPrimaryKey(rs, "");
		} catch (InvalidParametersException | SQLException e) {
			throw new DbErrorException("Error getting primary key", e);
		}
	}

	/**
	 * Get the query SQL for this query.
	 * 
	 * @return the query SQL
	 */
	public String getSql() {
		return SQL;
	}
}
