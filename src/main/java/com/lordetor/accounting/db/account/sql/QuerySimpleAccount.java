package com.lordetor.accounting.db.account.sql;

/**
 * SQL query implementation class. 
 */
public class QuerySimpleAccount extends AbstractQuerySimpleAccount {
}
