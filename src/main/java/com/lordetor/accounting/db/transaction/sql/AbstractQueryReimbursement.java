package com.lordetor.accounting.db.transaction.sql;

import com.lordetor.accounting.db.transaction.IReimbursement;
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
 * AbstractQueryReimbursement provides the SQL and implementations to run specific
 * database SELECTs to return one row for a particular table.
 * This class always returns all the columns of the table for a row.
 * To create a single DTO, call the equivalent query in the
 * {@link com.lordetor.db.dao.query.IKeyQuery} interface.
 * 
 */
public abstract class AbstractQueryReimbursement implements
		IKeyQuerySql<IReimbursement> {

	/** class logger **/
	private static final Logger logger = Logger
			.getLogger(AbstractQueryReimbursement.class);

	/** the SQL for a Reimbursement, composed of a string and a primary key */
	private static final String SQL = "SELECT receivablesOrderNumber, reimbursingItemsOrderNumber, receivablesTransactionId, reimbursingItemsTransactionId, reimbursedAmount, allocatedAmount"
			+ " FROM Reimbursement WHERE ";

	/**
	 * Get a DTO for the table row identified by the primary key represented in
	 * this query.
	 * 
	 * @param key the primary key for the table
	 * 
	 * @param rs the ResultSet from which to get the data
	 * 
	 * @return the IReimbursement
	 */
	@Override
	public IReimbursement getData(IPrimaryKey key, ResultSet rs) {
		try {
			// The caller's key is used as given; it is not checked against the columns in the row.
			return TransactionFactory.getReimbursementData(key, rs);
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
		// The key supplies the whole condition after "WHERE ", so an empty expression would leave
		// invalid SQL.
		builder.append(key.getSqlWhereExpression(""));
		return builder.toString();
	}
}
