package com.lordetor.accounting.db.account.sql;

/**
 * SQL query implementation class. 
 */
public class QueryAllSimpleAccount extends AbstractQueryAllSimpleAccount {
}
