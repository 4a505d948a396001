/*
 * Reloads a single Item row by that item's own primary key, so a caller holding only the key can
 * fetch its amount, debit, checked, allocated amount, account and entity columns. bindParameters
 * fills the order-number and transaction-id placeholders from the key, and getData reads the key
 * through getPrimaryKey before building the item from the same row.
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
 * Abstract SQL query selects the Item record for the item specified as a query parameter.
 */
public abstract class AbstractQueryReimbursementsByItem implements
		IParameterizedQuerySql<IItem, IItem> {

	/**
	 * This query reads the Item table alone, with no join, and unlike the join query in this
	 * package it also selects allocatedAmount.
	 */
	private static final String SQL = "SELECT Item.transactionId, Item.orderNumber, Item.amount, Item.debit, Item.checked, Item.allocatedAmount, Item.accountName, Item.entityName, Item.orderNumber, Item.transactionId FROM Item WHERE Item.orderNumber = ? AND Item.transactionId = ?";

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
			return TransactionFactory.getItemData(getPrimaryKey(rs), rs);
		} catch (InvalidParametersException e) {
			throw new DbErrorException("Error getting data", e);
		} catch (SQLException e) {
			throw new DbErrorException("Error getting data", e);
		}
	}
	
	/**
	 * Failures here carry the primary-key message even when reached through getData, whose own
	 * wrapping covers only the item-data read.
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
