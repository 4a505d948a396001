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
 * AbstractQueryReceivablesReimbursementByItem provides the SQL and implementations to run specific
 * database SELECTs to return all Reimbursement rows matching a foreign key and
 * create a list of DTOs from the rows. This class always returns all columns
 * for the row and uses the parameters from a IItem DTO to query based on a virtual
 * joined key.
 *
 */
public abstract class AbstractQueryReceivablesReimbursementByItem implements
		IParameterizedQuerySql<IReimbursement, IItem> {

	/** the SQL for all Reimbursements matching a IItem virtual key */
	private static final String SQL = "SELECT receivablesOrderNumber, reimbursingItemsOrderNumber, receivablesTransactionId, reimbursingItemsTransactionId, reimbursedAmount, allocatedAmount FROM Reimbursement WHERE receivablesOrderNumber = ? AND receivablesTransactionId = ?";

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
		// Binding starts at 1; the Item key's value order must match receivablesOrderNumber then
		// receivablesTransactionId.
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
		// Only used to describe the parameters in logs.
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
			// The Reimbursement key is read from the same row before the data, so both refer to
			// one cursor position.
			return TransactionFactory.getReimbursementData(getPrimaryKey(rs), rs);
		} catch (InvalidParametersException | SQLException e) {
			// Nothing is logged here; the cause travels only inside the DbErrorException.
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
			// Reimbursement has a composite key over both order numbers and transaction ids, all
			// selected with bare names.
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
