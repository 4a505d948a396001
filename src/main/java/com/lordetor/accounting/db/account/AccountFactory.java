package com.lordetor.accounting.db.account;

import com.lordetor.db.col.AbstractColumnValue;
import com.lordetor.db.col.IntegerColumnValue;
import com.lordetor.db.col.StringColumnValue;
import com.lordetor.db.pk.IPrimaryKey;
import com.lordetor.db.pk.PrimaryKeyFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Factory for the primary keys and DTOs of the account subsystem, read from
 * the current row of a result set. The key methods read each key column as
 * <code>prefix + name</code>; the data methods read the other columns by name.
 */
public final class AccountFactory {

    /**
     * Only static factory methods, so there are no instances.
     */
    private AccountFactory() {
    }

    /**
     * Make a key of a DTO class.
     *
     * @param dtoClass the DTO class
     * @param columns the key column values in key order
     * @return the key
     */
    private static IPrimaryKey key(final Class<?> dtoClass, final AbstractColumnValue... columns) {
        // The key records the DTO class name next to its column values. Account and its subclasses
        // therefore build keys from the same columns but with different class names.
        return PrimaryKeyFactory.createNaturalKey(Arrays.asList(columns), dtoClass.getName());
    }

    /**
     * Read the key of an account: accountName, entityName.
     *
     * @param dtoClass the account's DTO class
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    private static IPrimaryKey accountKey(final Class<?> dtoClass, final ResultSet rs, final String prefix)
        throws SQLException {
        // Key order is accountName, then entityName. With prefix "a_", the columns read are
        // "a_accountName" and "a_entityName", while the key columns keep the bare names.
        return key(dtoClass, new StringColumnValue("accountName", rs.getString(prefix + "accountName")),
            new StringColumnValue("entityName", rs.getString(prefix + "entityName")));
    }

    /**
     * Read the key of an entity: entityName.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getEntityPrimaryKey(final ResultSet rs, final String prefix) throws SQLException {
        // The key columns take the prefix, but getEntityData reads the bare "entityName". Both
        // only agree on one row when the prefix is empty.
        return key(Entity.class, new StringColumnValue("entityName", rs.getString(prefix + "entityName")));
    }

    /**
     * Read an entity.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the entity
     * @throws SQLException if a column cannot be read
     */
    public static IEntity getEntityData(final IPrimaryKey key, final ResultSet rs) throws SQLException {
        return new Entity(key, rs.getString("entityName"));
    }

    /**
     * Read the key of a fiscal year: year.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getFiscalYearPrimaryKey(final ResultSet rs, final String prefix) throws SQLException {
        // getObject with Integer.class keeps a NULL year as null, where getInt would return 0.
        return key(FiscalYear.class, new IntegerColumnValue("year", rs.getObject(prefix + "year", Integer.class)));
    }

    /**
     * Read a fiscal year.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the fiscal year
     * @throws SQLException if a column cannot be read
     */
    public static IFiscalYear getFiscalYearData(final IPrimaryKey key, final ResultSet rs) throws SQLException {
        // getDate returns null for a NULL column, so either bound of the year may be null.
        return new FiscalYear(key, rs.getObject("year", Integer.class), rs.getDate("startDate"),
            rs.getDate("endDate"));
    }

    /**
     * Read the key of an account that an item names: accountName, entityName.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getAccountPrimaryKey(final ResultSet rs, final String prefix) throws SQLException {
        return accountKey(Account.class, rs, prefix);
    }

    /**
     * Read the key of a simple account: accountName, entityName.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getSimpleAccountPrimaryKey(final ResultSet rs, final String prefix)
        throws SQLException {
        return accountKey(SimpleAccount.class, rs, prefix);
    }

    /**
     * Read a simple account.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the account
     * @throws SQLException if a column cannot be read
     */
    public static ISimpleAccount getSimpleAccountData(final IPrimaryKey key, final ResultSet rs)
        throws SQLException {
        // The key is built separately, so the row's name columns are read twice. Each NULL Boolean
        // column stays null.
        return new SimpleAccount(key, rs.getString("accountName"), rs.getString("entityName"),
            rs.getString("description"), rs.getObject("debitDefault", Boolean.class),
            rs.getObject("active", Boolean.class), rs.getObject("receivable", Boolean.class));
    }

    /**
     * Read the key of a capital account: accountName, entityName.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getCapitalAccountPrimaryKey(final ResultSet rs, final String prefix)
        throws SQLException {
        return accountKey(CapitalAccount.class, rs, prefix);
    }

    /**
     * Read a capital account.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the account
     * @throws SQLException if a column cannot be read
     */
    public static ICapitalAccount getCapitalAccountData(final IPrimaryKey key, final ResultSet rs)
        throws SQLException {
        // A NULL ownership stays null instead of becoming 0.0. No range is checked on the share.
        return new CapitalAccount(key, rs.getString("accountName"), rs.getString("entityName"),
            rs.getString("description"), rs.getObject("debitDefault", Boolean.class),
            rs.getObject("active", Boolean.class), rs.getObject("ownership", Double.class),
            rs.getString("capitalEntityName"));
    }

    /**
     * Read the key of a distribution account: accountName, entityName.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getDistributionAccountPrimaryKey(final ResultSet rs, final String prefix)
        throws SQLException {
        // This reads the same two key columns as every other account kind. Only the recorded class
        // differs.
        return accountKey(DistributionAccount.class, rs, prefix);
    }

    /**
     * Read a distribution account.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the account
     * @throws SQLException if a column cannot be read
     */
    public static IDistributionAccount getDistributionAccountData(final IPrimaryKey key, final ResultSet rs)
        throws SQLException {
        return new DistributionAccount(key, rs.getString("accountName"), rs.getString("entityName"),
            rs.getString("description"), rs.getObject("debitDefault", Boolean.class),
            rs.getObject("active", Boolean.class), rs.getString("capitalEntityName"));
    }

    /**
     * Read a capital entity.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the capital entity
     * @throws SQLException if a column cannot be read
     */
    public static ICapitalEntity getCapitalEntityData(final IPrimaryKey key, final ResultSet rs)
        throws SQLException {
        return new CapitalEntity(key, rs.getString("capitalEntityName"));
    }

    /**
     * Read the key of a fiscal-year account: accountName, entityName, year.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getFiscalYearAccountPrimaryKey(final ResultSet rs, final String prefix)
        throws SQLException {
        // Key order is accountName, entityName, year. The year stays null when its column is NULL.
        return key(FiscalYearAccount.class,
            new StringColumnValue("accountName", rs.getString(prefix + "accountName")),
            new StringColumnValue("entityName", rs.getString(prefix + "entityName")),
            new IntegerColumnValue("year", rs.getObject(prefix + "year", Integer.class)));
    }

    /**
     * Read a fiscal-year account.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the fiscal-year account
     * @throws SQLException if a column cannot be read
     */
    public static IFiscalYearAccount getFiscalYearAccountData(final IPrimaryKey key, final ResultSet rs)
        throws SQLException {
        // Both order numbers are read as Integer, so a NULL place stays null rather than becoming
        // 0.
        return new FiscalYearAccount(key, rs.getString("accountName"), rs.getString("entityName"),
            rs.getObject("year", Integer.class), rs.getObject("accountOrderNumber", Integer.class),
            rs.getObject("groupOrderNumber", Integer.class), rs.getString("accountType"),
            rs.getString("groupName"));
    }

    /**
     * Read the key of an account group: groupName.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getAccountGroupPrimaryKey(final ResultSet rs, final String prefix)
        throws SQLException {
        // The group name alone is the key. accountType is not part of it.
        return key(AccountGroup.class, new StringColumnValue("groupName", rs.getString(prefix + "groupName")));
    }

    /**
     * Read an account group.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the account group
     * @throws SQLException if a column cannot be read
     */
    public static IAccountGroup getAccountGroupData(final IPrimaryKey key, final ResultSet rs)
        throws SQLException {
        // The constructor takes only the name, so the type is set through the setter. That setter
        // also calls setChanged.
        IAccountGroup group = new AccountGroup(key, rs.getString("groupName"));
        group.setAccountType(rs.getString("accountType"));
        return group;
    }
}
