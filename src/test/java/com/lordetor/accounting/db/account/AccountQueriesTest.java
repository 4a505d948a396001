/*
 * Runs account queries of three kinds, by key, whole list and by parent, through the DAO
 * factories, and checks the DTOs they read back. Before each test, storeRows writes one fixed set
 * of rows into the account tables. The key-query test checks both a found row and a missing row.
 * The list test checks that every stored row comes back. The parent test passes parent DTOs built
 * in memory and checks that the query selects only the child rows linked to that parent.
 */
package com.lordetor.accounting.db.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lordetor.accounting.db.account.sql.QueryAllEntity;
import com.lordetor.accounting.db.account.sql.QueryAllFiscalYear;
import com.lordetor.accounting.db.account.sql.QueryAllSimpleAccount;
import com.lordetor.accounting.db.account.sql.QueryCapitalAccountByCapitalEntity;
import com.lordetor.accounting.db.account.sql.QueryCapitalEntity;
import com.lordetor.accounting.db.account.sql.QueryDistributionAccountByCapitalEntity;
import com.lordetor.accounting.db.account.sql.QueryEntity;
import com.lordetor.accounting.db.account.sql.QueryFiscalYear;
import com.lordetor.accounting.db.account.sql.QueryFiscalYearAccount;
import com.lordetor.accounting.db.account.sql.QueryFiscalYearAccountByFiscalYear;
import com.lordetor.accounting.db.account.sql.QueryGroupsByAccountType;
import com.lordetor.accounting.db.account.sql.QuerySimpleAccount;
import com.lordetor.db.TestDb;
import com.lordetor.db.col.IntegerColumnValue;
import com.lordetor.db.col.StringColumnValue;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.dto.IDbDto;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 2: each account query returns the rows the test stored.
 */
public class AccountQueriesTest {

    /**
     * The key constants are built once for the class, each from a DTO class and key column values.
     * The rows that storeRows writes must carry the same values, or the key queries will find
     * nothing.
     */
    private static final IPrimaryKey ACME = TestDb.key(Entity.class, new StringColumnValue("entityName", "Acme"));

    private static final IPrimaryKey YEAR = TestDb.key(FiscalYear.class, new IntegerColumnValue("year", 2026));

    private static final IPrimaryKey FUND = TestDb.key(CapitalEntity.class,
        new StringColumnValue("capitalEntityName", "Fund"));

    /**
     * This runs before each test, so every test reads the same rows. The clear list names each
     * table written below.
     */
    @Before
    public void storeRows() throws Exception {
        TestDb.clear("Entity", "FiscalYear", "Account", "SimpleAccount", "CapitalEntity", "CapitalAccount",
            "DistributionAccount", "FiscalYearAccount", "AccountGroup");
        TestDb.exec("INSERT INTO Entity VALUES (?), (?)", "Acme", "Beta");
        TestDb.exec("INSERT INTO FiscalYear VALUES (?, ?, ?)", 2026, Date.valueOf("2026-01-01"),
            Date.valueOf("2026-12-31"));
        // Cash goes into both Account and SimpleAccount under the same accountName and entityName.
        // The key-query test expects its description, "Cash on hand", from the Account row and its
        // receivable flag, false, from the SimpleAccount row.
        TestDb.exec("INSERT INTO Account VALUES (?, ?, ?, ?, ?)", "Cash", "Acme", "Cash on hand", true, true);
        TestDb.exec("INSERT INTO SimpleAccount VALUES (?, ?, ?)", "Cash", "Acme", false);
        TestDb.exec("INSERT INTO CapitalEntity VALUES (?)", "Fund");
        // Equity and Draws get empty descriptions in Account. The parent-query test expects "Owner
        // equity" from the CapitalAccount row below, not from these.
        TestDb.exec("INSERT INTO Account VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)", "Equity", "Acme", "", false,
            true, "Draws", "Acme", "", true, true);
        TestDb.exec("INSERT INTO CapitalAccount VALUES (?, ?, ?, ?, ?, ?, ?)", "Equity", "Acme", "Owner equity",
            false, true, 60.0, "Fund");
        TestDb.exec("INSERT INTO DistributionAccount VALUES (?, ?, ?, ?, ?, ?)", "Draws", "Acme", "Owner draws",
            true, false, "Fund");
        TestDb.exec("INSERT INTO FiscalYearAccount VALUES (?, ?, ?, ?, ?, ?, ?)", "Cash", "Acme", 2026, 1, 2,
            "ASSET", "Current assets");
        // Two groups with different account types are stored so that the by-type query for
        // LIABILITY must leave out Current assets.
        TestDb.exec("INSERT INTO AccountGroup VALUES (?, ?), (?, ?)", "Current assets", "ASSET", "Loans",
            "LIABILITY");
    }

    /**
     * Takes a key query from the DTO class's factory and runs it on the test connection. T follows
     * from the query SQL object, so the caller needs no cast.
     */
    private static <T extends IDbDto> T byKey(final Class<? extends T> dtoClass, final IKeyQuerySql<T> sql,
            final IPrimaryKey key) throws Exception {
        return TestDb.<T>factory(dtoClass).getKeyQuery(sql).query(TestDb.connection(), key);
    }

    @Test
    public void keyQueriesReadTheStoredRowOrNull() throws Exception {
        assertEquals("Acme", byKey(Entity.class, new QueryEntity(), ACME).getEntityName());
        // No row is stored for "None", and the key query returns null when no row has the key.
        assertNull(byKey(Entity.class, new QueryEntity(),
            TestDb.key(Entity.class, new StringColumnValue("entityName", "None"))));
        IFiscalYear year = byKey(FiscalYear.class, new QueryFiscalYear(), YEAR);
        assertEquals(Date.valueOf("2026-12-31"), year.getEndDate());
        ISimpleAccount cash = byKey(SimpleAccount.class, new QuerySimpleAccount(), TestDb.key(SimpleAccount.class,
            new StringColumnValue("accountName", "Cash"), new StringColumnValue("entityName", "Acme")));
        assertEquals("Cash on hand", cash.getDescription());
        assertEquals(Boolean.FALSE, cash.getReceivable());
        assertEquals("Fund", byKey(CapitalEntity.class, new QueryCapitalEntity(), FUND).getCapitalEntityName());
        IFiscalYearAccount account = byKey(FiscalYearAccount.class, new QueryFiscalYearAccount(),
            TestDb.key(FiscalYearAccount.class, new StringColumnValue("accountName", "Cash"),
                new StringColumnValue("entityName", "Acme"), new IntegerColumnValue("year", 2026)));
        assertEquals("Current assets", account.getGroupName());
        // Of the two integers stored in the FiscalYearAccount row, the test expects the second, 2,
        // as the group order number.
        assertEquals(Integer.valueOf(2), account.getGroupOrderNumber());
    }

    @Test
    public void listQueriesReadEveryRow() throws Exception {
        List<IEntity> entities = TestDb.<IEntity>factory(Entity.class).getListQuery(new QueryAllEntity())
            .query(TestDb.connection());
        // The names are sorted before comparing, because the list query promises one DTO per row
        // but no order.
        assertEquals(List.of("Acme", "Beta"), entities.stream().map(IEntity::getEntityName).sorted().toList());
        // The read DTO's key is compared with YEAR. This works because keys are equal by their
        // values, not by identity.
        assertEquals(List.of(YEAR), TestDb.<IFiscalYear>factory(FiscalYear.class)
            .getListQuery(new QueryAllFiscalYear()).query(TestDb.connection()).stream()
            .map(IDbDto::getPrimaryKey).toList());
        List<ISimpleAccount> accounts = TestDb.<ISimpleAccount>factory(SimpleAccount.class)
            .getListQuery(new QueryAllSimpleAccount()).query(TestDb.connection());
        // Only Cash has a SimpleAccount row, so Equity and Draws, which exist only in Account,
        // must not appear. The expected debit default, true, matches the Cash Account row, where
        // both flags are true.
        assertEquals(1, accounts.size());
        assertEquals(Boolean.TRUE, accounts.get(0).getDebitDefault());
    }

    @Test
    public void queriesByParentReadTheChildRows() throws Exception {
        // The parent is built in memory with the FUND key and passed as the query parameter, so no
        // CapitalEntity read is needed.
        ICapitalEntity fund = new CapitalEntity(FUND, "Fund");
        List<ICapitalAccount> capital = TestDb.<ICapitalAccount>factory(CapitalAccount.class)
            .getParameterizedQuery(new QueryCapitalAccountByCapitalEntity()).query(TestDb.connection(), fund);
        assertEquals("Owner equity", capital.get(0).getDescription());
        assertEquals(Double.valueOf(60.0), capital.get(0).getOwnership());
        List<IDistributionAccount> distribution = TestDb.<IDistributionAccount>factory(DistributionAccount.class)
            .getParameterizedQuery(new QueryDistributionAccountByCapitalEntity()).query(TestDb.connection(), fund);
        assertEquals("Draws", distribution.get(0).getAccountName());
        // Active is stored as false in the DistributionAccount row but true in the Draws Account
        // row, so the test expects the value from the DistributionAccount row.
        assertEquals(Boolean.FALSE, distribution.get(0).getActive());
        List<IFiscalYearAccount> inYear = TestDb.<IFiscalYearAccount>factory(FiscalYearAccount.class)
            .getParameterizedQuery(new QueryFiscalYearAccountByFiscalYear()).query(TestDb.connection(),
                new FiscalYear(YEAR, 2026, null, null));
        assertEquals("ASSET", inYear.get(0).getAccountType());
        // No AccountType row is stored; the groups are selected by the type value alone.
        IAccountType liability = new AccountType(TestDb.key(AccountType.class,
            new StringColumnValue("accountType", "LIABILITY")), "LIABILITY");
        List<IAccountGroup> groups = TestDb.<IAccountGroup>factory(AccountGroup.class)
            .getParameterizedQuery(new QueryGroupsByAccountType()).query(TestDb.connection(), liability);
        assertEquals(List.of("Loans"), groups.stream().map(IAccountGroup::getGroupName).toList());
    }
}
