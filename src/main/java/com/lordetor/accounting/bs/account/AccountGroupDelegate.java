package com.lordetor.accounting.bs.account;

import com.lordetor.db.connection.IConnectionFactory;

/**
 * Data delegate for Lordetor/Accounting business object AccountGroup. This class implements the
 * concrete methods needed to fetch and save business objects to and from a
 * database.
 * 
 * The class has a list of children buffer size of <code>Integer.MAX_VALUE</code>.
 */
public class AccountGroupDelegate extends AbstractAccountGroupDelegate {

	/**
	 * Create a data delegate for Lordetor/Accounting DTO AccountGroup.
	 * 
	 * @param subsystem a <code>String</code> name of subsystem to access.
	 */
	public AccountGroupDelegate(String subsystem) {
		// Adds nothing to the abstract delegate; the Integer.MAX_VALUE children buffer size comes
		// from the parent constructor.
		super(subsystem);
	}
	
	/**
	 * Create a data delegate for Lordetor/Accounting DTO AccountGroup with an 
	 * explicitly specified DBMS. This constructor allows the caller to provide
	 * a specific DBMS configuration.
	 * 
	 * @param dbms the DBMS enum value 
	 * @param subsystem a <code>String</code> name of subsystem to access.
	 */
	public AccountGroupDelegate(String subsystem, IConnectionFactory.DBMS dbms) {
		// Same as above, but with the DBMS named by the caller.
		super(subsystem, dbms);
	}
}
