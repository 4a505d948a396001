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
 * AbstractQueryReceivablesByItem provides the SQL and implementations to run specific
 * database SELECTs to return all Item rows matching a foreign key and
 * create a list of DTOs from the rows. This class always returns all columns
 * for the row and uses the parameters from a IItem DTO to query based on a virtual
 * joined key.
 *
 */
public abstract class AbstractQueryReceivablesByItem implements
		IParameterizedQuerySql<IItem, IItem> {

	/** the SQL for all Items matching a IItem virtual key */
	private static final String SQL = "SELECT a.transactionId, a.orderNumber, a.amount, a.debit, a.checked, a.accountName, a.entityName FROM Item a JOIN Reimbursement b ON a.orderNumber = b.receivablesOrderNumber AND a.transactionId = b.receivablesTransactionId WHERE b.reimbursingItemsOrderNumber = ? AND b.reimbursingItemsTransactionId = ?";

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
		// The Item key must bind its values in the order orderNumber then transactionId, matching
		// the two placeholders in the WHERE clause.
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
		// Logging text only; it has no effect on which rows are selected.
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
			// The key comes from the Item alias a, which is the only table whose columns are
			// selected, so no prefix is needed.
			IPrimaryKey key = TransactionFactory.getItemPrimaryKey(rs, "");
			return TransactionFactory.getItemData(key, rs);
		} catch (InvalidParametersException | SQLException e) {
			// This message says primary key even when building the data fails, so the cause must
			// be read from the wrapped exception.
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
			// Returns the key of the receivable Item row, not the reimbursing Item that was bound
			// as the parameter.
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
