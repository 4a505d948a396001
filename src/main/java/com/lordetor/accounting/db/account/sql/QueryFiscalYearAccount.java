package com.lordetor.accounting.db.account.sql;

/**
 * SQL query implementation class. 
 */
public class QueryFiscalYearAccount extends AbstractQueryFiscalYearAccount {
}
