package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IItem;
import com.lordetor.accounting.db.transaction.IReimbursement;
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
 * AbstractQueryReimbursingItemsReimbursementByItem provides the SQL and implementations to run specific
 * database SELECTs to return all Reimbursement rows matching a foreign key and
 * create a list of DTOs from the rows. This class always returns all columns
 * for the row and uses the parameters from a IItem DTO to query based on a virtual
 * joined key.
 *
 */
public abstract class AbstractQueryReimbursingItemsReimbursementByItem implements
		IParameterizedQuerySql<IReimbursement, IItem> {

	/** the SQL for all Reimbursements matching a IItem virtual key */
	private static final String SQL = "SELECT receivablesOrderNumber, reimbursingItemsOrderNumber, receivablesTransactionId, reimbursingItemsTransactionId, reimbursedAmount, allocatedAmount FROM Reimbursement WHERE reimbursingItemsOrderNumber = ? AND reimbursingItemsTransactionId = ?";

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
		// The Item key must bind orderNumber before transactionId, matching
		// reimbursingItemsOrderNumber then reimbursingItemsTransactionId.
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
		// Logging text only.
		return parentDto.getPrimaryKey().getValueList();
	}

	/**
	 * Get a IReimbursement DTO for the row pointed to by the ResultSet.
	 * 
	 * @param rs the ResultSet result from running the SELECT
	 * 
	 * @return a IReimbursement DTO
	 */
	@Override
	public IReimbursement getData(ResultSet rs) {
		try {
			// The key and the data come from the same row, so the cursor must stay put between the
			// two reads.
			return TransactionFactory.getReimbursementData(getPrimaryKey(rs), rs);
		} catch (InvalidParametersException | SQLException e) {
			// Nothing is logged here; the error reaches the caller only through DbErrorException.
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
			// The prefix is empty because the Reimbursement columns are selected unqualified.
			return TransactionFactory.getReimbursementPrimaryKey(rs, "");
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
