package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IItem;
import com.lordetor.accounting.db.transaction.TransactionFactory;
import com.lordetor.db.DbErrorException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p>
 * AbstractQueryItem provides the SQL and implementations to run specific
 * database SELECTs to return one row for a particular table.
 * This class always returns all the columns of the table for a row.
 * To create a single DTO, call the equivalent query in the
 * {@link com.lordetor.db.dao.query.IKeyQuery} interface.
 * 
 */
public abstract class AbstractQueryItem implements IKeyQuerySql<IItem> {

	/** class logger **/
	private static final Logger logger = Logger.getLogger(AbstractQueryItem.class);

	/** the SQL for a Item, composed of a string and a primary key */
	private static final String SQL = "SELECT transactionId, orderNumber, amount, debit, checked, accountName, entityName FROM Item WHERE ";

	/**
	 * Get a DTO for the table row identified by the primary key represented in
	 * this query.
	 * 
	 * @param key the primary key for the table
	 * 
	 * @param rs the ResultSet from which to get the data
	 * 
	 * @return the IItem
	 */
	@Override
	public IItem getData(IPrimaryKey key, ResultSet rs) {
		try {
			// The key is supplied by the caller rather than read from the row, so it must match
			// the row the WHERE clause selected.
			return TransactionFactory.getItemData(key, rs);
		} catch (InvalidParametersException | SQLException e) {
			String message = "Error getting data";
			logger.error(message, e);
			throw new DbErrorException(message, e);
		}
	}

	/**
	 * Get the query SQL for this query.
	 * 
	 * @param key the primary key for the table
	 * 
	 * @return the query SQL
	 */
	public String getSql(IPrimaryKey key) {
		StringBuilder builder = new StringBuilder(SQL);
		// The base SQL ends in "WHERE " and has no condition of its own, so the key's expression
		// must be appended or the statement is invalid.
		builder.append(key.getSqlWhereExpression(""));
		// Each call builds a new string, so the shared constant is never altered.
		return builder.toString();
	}
}
