package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IItem;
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
 * AbstractQueryReimbursingItemsByItem provides the SQL and implementations to run specific
 * database SELECTs to return all Item rows matching a foreign key and
 * create a list of DTOs from the rows. This class always returns all columns
 * for the row and uses the parameters from a IItem DTO to query based on a virtual
 * joined key.
 *
 */
public abstract class AbstractQueryReimbursingItemsByItem implements
		IParameterizedQuerySql<IItem, IItem> {

	/** the SQL for all Items matching a IItem virtual key */
	private static final String SQL = "SELECT a.transactionId, a.orderNumber, a.amount, a.debit, a.checked, a.accountName, a.entityName FROM Item a JOIN Reimbursement b ON a.orderNumber = b.reimbursingItemsOrderNumber AND a.transactionId = b.reimbursingItemsTransactionId WHERE b.receivablesOrderNumber = ? AND b.receivablesTransactionId = ?";

	/**
	 * Bind the primary key values from the IItem to the parameters in the prepared
	 * statement.
	 * 
	 * @param stmt the prepared statement to receive the values
	 * 
	 * @param dto the IItem DTO from which to get the parameter values
	 */
	@Override
	public void bindParameters(PreparedStatement stmt, IItem dto) {
		// The Item key's value order must match receivablesOrderNumber then
		// receivablesTransactionId in the WHERE clause.
		dto.getPrimaryKey().setParams(stmt, 1);
	}

	/**
	 * Get the current key value for the IItem DTO as a string for logging.
	 * 
	 * @param parentDto the data type class containing this key
	 * 
	 * @return a String containing the value
	 */
	@Override
	public String getParameterValues(IItem parentDto) {
		// Only a logging string of the bound key values.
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
			// Reads the key of the reimbursing Item joined through alias a, not of the Item
			// passed as the parameter.
			IPrimaryKey key = TransactionFactory.getItemPrimaryKey(rs, "");
			return TransactionFactory.getItemData(key, rs);
		} catch (InvalidParametersException | SQLException e) {
			// The message names the primary key even when reading the data fails.
			throw new DbErrorException("Error getting primary key", e);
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
			// The empty prefix suits the unaliased column labels returned for a.x.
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
		// The constant is returned as is; the parameters are bound separately through
		// bindParameters.
		return SQL;
	}
}
