/*
 * Given a receivable item, this query lists the items it reimburses by joining Item rows to
 * Reimbursement rows on the reimbursed-item key and filtering on the receivable key. A caller
 * binds the receivable's primary key through bindParameters, runs getSql, and turns each result
 * row into an item with getData. JDBC and key-building failures are rethrown as DbErrorException,
 * which must be unchecked because these methods declare no throws clause.
 */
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
 * Abstract SQL query returns the items reimbursed (i.e., the reimbursedItems objects in
 * the Reimbursement records) for the receivable item specified as a query parameter.
 */
public abstract class AbstractQueryReimbursedItemsByItem implements
		IParameterizedQuerySql<IItem, IItem> {

	/**
	 * The two placeholders take the receivable's order number first, then its transaction id, so
	 * the key's setParams must bind its columns in that order starting at index 1.
	 */
	private static final String SQL = "SELECT a.transactionId, a.orderNumber, a.amount, a.debit, a.checked, a.accountName, a.entityName FROM Item a JOIN Reimbursement b ON a.orderNumber = b.reimbursedItemsOrderNumber AND a.transactionId = b.reimbursedItemsTransactionId WHERE b.receivablesOrderNumber = ? AND b.receivablesTransactionId = ?";

	@Override
	public void bindParameters(PreparedStatement stmt, IItem parameters) {
		parameters.getPrimaryKey().setParams(stmt, 1);		
	}
	
	@Override
	public String getParameterValues(IItem parameters) {
		return parameters.getPrimaryKey().getValueList();
	}
	
	@Override
	public IItem getData(ResultSet rs) {
		try {
			IPrimaryKey key = TransactionFactory.getItemPrimaryKey(rs, "");
			return TransactionFactory.getItemData(key, rs);
		} catch (InvalidParametersException e) {
			throw new DbErrorException("Error getting primary key", e);
		} catch (SQLException e) {
			throw new DbErrorException("Error getting primary key", e);
		}
	}
	
	/**
	 * Reads only the row's item key, the same way getData does, for callers that need the identity
	 * without the other columns.
	 */
	public IPrimaryKey getPrimaryKey(ResultSet rs) {
		try {
			return TransactionFactory.getItemPrimaryKey(rs, "");
		} catch (InvalidParametersException e) {
			throw new DbErrorException("Error getting primary key", e);
		} catch (SQLException e) {
			throw new DbErrorException("Error getting primary key", e);
		}
	}

	public String getSql() {
		return SQL;
	}
}
