package com.lordetor.accounting.bs.account;

import com.lordetor.accounting.db.account.AccountGroup;
import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.accounting.db.account.sql.DeleteAccountGroup;
import com.lordetor.accounting.db.account.sql.InsertAccountGroup;
import com.lordetor.accounting.db.account.sql.QueryAccountGroup;
import com.lordetor.accounting.db.account.sql.QueryAllAccountGroup;
import com.lordetor.accounting.db.account.sql.UpdateAccountGroup;
import com.lordetor.bs.delegate.AbstractDataDelegate;
import com.lordetor.bs.delegate.DelegateException;
import com.lordetor.db.DuplicateKeyNameException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.Message;
import com.lordetor.db.col.AbstractColumnValue;
import com.lordetor.db.col.StringColumnValue;
import com.lordetor.db.connection.IConnectionFactory;
import com.lordetor.db.dao.delete.IDeleteSql;
import com.lordetor.db.dao.insert.IInsertSql;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.dao.update.IUpdateSql;
import com.lordetor.db.pk.NaturalPrimaryKey;
import com.lordetor.db.pk.PrimaryKeyFactory;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Abstract data delegate for Lordetor/Accounting business object AbstractAccountGroup. This class implements the abstract methods needed to fetch and
 * save business objects to and from a database.
 * 
 * The class has a list of children buffer size of <code>Integer.MAX_VALUE</code>.
 */
public abstract class AbstractAccountGroupDelegate extends
		AbstractDataDelegate<BsAccountGroup, IAccountGroup, NaturalPrimaryKey> {

	/** Logger */
	private static final Logger logger = Logger
			.getLogger(AbstractAccountGroupDelegate.class);

	/**
	 * Create a data delegate for Lordetor/Accounting DTO AbstractAccountGroup.
	 * 
	 * @param subsystem a <code>String</code> name of subsystem to access.
	 */
	public AbstractAccountGroupDelegate(String subsystem) {
		// The second argument is the children buffer size from the class comment,
		// Integer.MAX_VALUE; the DBMS constructor passes the same size.
		super(subsystem, Integer.MAX_VALUE);
	}

	/**
	 * Create a data delegate for Lordetor/Accounting DTO AbstractAccountGroup with an 
	 * explicitly specified DBMS. This constructor allows the caller to provide
	 * a specific DBMS configuration.
	 * 
	 * @param dbms the DBMS enum value 
	 * @param subsystem a <code>String</code> name of subsystem to access.
	 */
	public AbstractAccountGroupDelegate(String subsystem, IConnectionFactory.DBMS dbms) {
		super(subsystem, dbms,Integer.MAX_VALUE);
	}

	protected String getClassName() {
		// Returns the DTO class name, not the business object class. It must equal the class name
		// string passed to the key factory in createAccountGroup.
		return AccountGroup.class.getName();
	}

	protected IInsertSql<IAccountGroup> getInsertSql() {
		return new InsertAccountGroup();
	}

	protected IDeleteSql<IAccountGroup> getDeleteSql() {
		return new DeleteAccountGroup();
	}

	protected IUpdateSql<IAccountGroup> getUpdateSql() {
		return new UpdateAccountGroup();
	}

	protected IKeyQuerySql<IAccountGroup> getQueryByKeySql() {
		return new QueryAccountGroup();
	}

	protected IQuerySql<IAccountGroup> getQueryListSql() {
		return new QueryAllAccountGroup();
	}

	@Override
	protected BsAccountGroup wrapData(IAccountGroup dto) {
		// Every DTO read through this delegate comes back wrapped as a BsAccountGroup.
		return new BsAccountGroup(dto);
	}
	
	/**
	 * Create and return a new BS account group business object with the specified user key
	 * See the DTO class for detailed
	 * information on parameters below.
	 * 
	 * @param groupName <code>String</code> groupName
	 * @return the new business object
	 * @throws DelegateException when the primary key cannot be created
	 */
	public BsAccountGroup createAccountGroup(String groupName) throws DelegateException {
		// Build the natural primary key from the group name
		NaturalPrimaryKey key = null;
		try {
			ArrayList<AbstractColumnValue> columns = new ArrayList<AbstractColumnValue>();
			// The natural key has one column, "groupName". The column name and the class name
			// below must match the AccountGroup DTO, or the key will not match rows built from the
			// database.
			columns.add(new StringColumnValue("groupName", groupName));
			key = PrimaryKeyFactory.createNaturalKey(columns, 
				"com.lordetor.accounting.db.account.AccountGroup");
		} catch (InvalidParametersException e) {
			// Builds the message text from the exception's message and its parameters, then
			// rethrows as DelegateException so callers handle one checked type.
			Object[] args = e.getParameters().toArray();
			String message = Message.getMessage(e.getMessage(), args);
			throw new DelegateException(message, e);
		} catch (DuplicateKeyNameException e) {
			// Handled the same way as the parameter error above. Both handlers throw, so key is
			// never null past this block.
			Object[] args = e.getParameters().toArray();
			String message = Message.getMessage(e.getMessage(), args);
			throw new DelegateException(message, e);
		}
		// groupName is used twice, as the key value and as the DTO field, so the two always agree
		// on a new object.
		IAccountGroup dto = new AccountGroup(key, groupName);
		return new BsAccountGroup(dto);
	}
}
