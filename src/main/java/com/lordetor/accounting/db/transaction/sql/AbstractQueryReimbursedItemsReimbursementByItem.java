/*
 * Finds the Reimbursement rows in which a given item appears as the reimbursed item, and returns
 * each row's amounts as a reimbursement record. The item's primary key fills the two placeholders
 * through bindParameters. getData builds each result by first reading the reimbursement key
 * through getPrimaryKey and then the remaining columns of the same row.
 */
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
 * Abstract SQL query selects the item-specific reimbursement data (
 * reimbursedAmount, allocatedAmount) in the Reimbursement, specified by item as a query parameter.
 */public abstract class AbstractQueryReimbursedItemsReimbursementByItem implements
		IParameterizedQuerySql<IReimbursement, IItem> {


	/**
	 * Selects both halves of the reimbursement key (receivable and reimbursed item) along with the
	 * amounts, but the WHERE clause matches only the reimbursed-item half, order number then
	 * transaction id.
	 */
	private static final String SQL = "SELECT receivablesOrderNumber, reimbursedItemsOrderNumber, receivablesTransactionId, reimbursedItemsTransactionId, reimbursedAmount, allocatedAmount FROM Reimbursement WHERE reimbursedItemsOrderNumber = ? AND reimbursedItemsTransactionId = ?";

	@Override
	public void bindParameters(PreparedStatement stmt, IItem parameters) {
		parameters.getPrimaryKey().setParams(stmt, 1);		
	}
	
	@Override
	public String getParameterValues(IItem parameters) {
		return parameters.getPrimaryKey().getValueList();
	}
	
	@Override
	public IReimbursement getData(ResultSet rs) {
		try {
			// A key failure is already wrapped inside getPrimaryKey, so it surfaces as "Error
			// getting primary key"; only a failure reading the data columns gets the "Error
			// getting data" message.
			return TransactionFactory.getReimbursementData(getPrimaryKey(rs), rs);
		}  catch (InvalidParametersException e) {
			throw new DbErrorException("Error getting data", e);
		} catch (SQLException e) {
			throw new DbErrorException("Error getting data", e);
		}
	}
	
	public IPrimaryKey getPrimaryKey(ResultSet rs) {
		try {
			return TransactionFactory.getReimbursementPrimaryKey(rs, "");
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
