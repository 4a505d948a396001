package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.ITransaction;
import com.lordetor.accounting.db.transaction.TransactionFactory;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * AbstractQueryAllTransaction provides the SQL and implementations to run specific
 * database SELECTs to return all rows for a particular table.
 * This class always returns all the columns of the table for a row.
 * To create a list of DTOs, call the equivalent query in the
 * {@link com.lordetor.db.dao.query.IListQuery} interface.
 * 
 */
public abstract class AbstractQueryAllTransaction implements
		IQuerySql<ITransaction> {

	/** class logger **/
	private static final Logger logger = Logger.getLogger(AbstractQueryAllTransaction.class);

	/** the SQL for all Transaction rows of this table */
	private static final String SQL = "SELECT transactionId, description, transactionDate, checked, balance FROM Transaction";

	/**
	 * Get a DTO for the row pointed to by the ResultSet.
	 * 
	 * @param results the ResultSet result from running the query
	 * 
	 * @return a ITransaction
	 */
	@Override
	public ITransaction getData(ResultSet results) {
		try {
			// The empty prefix means the key columns are read by their bare names, matching the
			// unaliased column list in the SELECT.
			IPrimaryKey key = TransactionFactory.getTransactionPrimaryKey(results, "");
			// The same ResultSet row supplies both the key and the remaining columns, so the
			// cursor must not move between these two calls.
			return TransactionFactory.getTransactionData(key, results);
		} catch (InvalidParametersException | SQLException e) {
			// Checked JDBC and key errors are logged here and rethrown as the unchecked
			// DbErrorException, so callers see one exception type.
			String message = "Error getting data";
			logger.error(message, e);
			throw new DbErrorException(message, e);
		}
	}

	/**
	 * Get a primary key for the row pointed to by the ResultSet.
	 * 
	 * @param  results the ResultSet pointing to the current row
	 *
	 * @return a primary key for the row
	 */
	public IPrimaryKey getPrimaryKey(ResultSet results) throws InvalidParametersException {
		try {
			// Only SQLException is wrapped; InvalidParametersException passes through to the
			// caller as declared.
			return TransactionFactory.getTransactionPrimaryKey(results, "");
		} catch (SQLException e) {
			String message = "SQL error getting primary key";
			logger.error(message, e);
			throw new DbErrorException(message, e);
		}
	}

	/**
	 * Get the query SQL for this query.
	 * 
	 * @return the query SQL
	 */
	public String getSql() {
		// No WHERE clause, so every Transaction row is returned; an empty table yields no rows
		// rather than an error.
		return SQL;
	}
}
