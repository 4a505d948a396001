/*
 * Tests the framework rules the other tests rest on. They check how a natural key renders its SQL
 * WHERE expression and binds its values, which column lists the key factory refuses, and how
 * message keys become text. They also check how a DTO's status moves between existing and changed,
 * and that this status decides whether an update writes anything.
 */
package com.lordetor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.lordetor.accounting.db.account.AccountGroup;
import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.accounting.db.account.sql.InsertAccountGroup;
import com.lordetor.accounting.db.account.sql.QueryAccountGroup;
import com.lordetor.accounting.db.account.sql.UpdateAccountGroup;
import com.lordetor.db.col.AbstractColumnValue;
import com.lordetor.db.col.IntegerColumnValue;
import com.lordetor.db.col.StringColumnValue;
import com.lordetor.db.dao.IDaoFactory;
import com.lordetor.db.dto.DtoStatusException;
import com.lordetor.db.dto.IDbDto;
import com.lordetor.db.pk.IPrimaryKey;
import com.lordetor.db.pk.PrimaryKeyFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests of the framework rules the jobs rest on: keys, messages and the DTO
 * status.
 */
public class FrameworkTest {

    /**
     * An account group is keyed on groupName alone.
     */
    private static IPrimaryKey groupKey(final String name) {
        return TestDb.key(AccountGroup.class, new StringColumnValue("groupName", name));
    }

    @Test
    public void keyWritesItsWhereExpressionAndBindsInKeyOrder() throws Exception {
        // The class only names the key and is not read here. The columns keep their given order,
        // orderNumber then name.
        IPrimaryKey key = TestDb.key(Object.class, new IntegerColumnValue("orderNumber", 7),
            new StringColumnValue("name", "x"));
        // An empty table name gives bare column names, while "Item" prefixes each column.
        assertEquals("orderNumber = ? AND name = ?", key.getSqlWhereExpression(""));
        assertEquals("Item.orderNumber = ? AND Item.name = ?", key.getSqlWhereExpression("Item"));
        // The statement has three placeholders, and position 1 is filled first to show that
        // setParams starts where it is told.
        try (PreparedStatement stmt = TestDb.connection().prepareStatement("SELECT ?, ?, ?")) {
            stmt.setString(1, "first");
            // Binding from index 2 puts 7 at 2 and "x" at 3, in key order. The return value 4 is
            // the next free index.
            assertEquals(4, key.setParams(stmt, 2));
            ResultSet rs = stmt.executeQuery();
            rs.next();
            assertEquals(Arrays.asList("first", "7", "x"),
                Arrays.asList(rs.getString(1), rs.getString(2), rs.getString(3)));
        }
    }

    @Test
    public void keyFactoryRefusesNoColumnsAndARepeatedName() {
        List<AbstractColumnValue> none = List.of();
        // An empty column list is refused with InvalidParametersException, whose message key and
        // parameters render as the text below.
        InvalidParametersException empty = assertThrows(InvalidParametersException.class,
            () -> PrimaryKeyFactory.createNaturalKey(none, "Dto"));
        assertEquals("The key of Dto has no columns.",
            Message.getMessage(empty.getMessage(), empty.getParameters().toArray()));
        List<AbstractColumnValue> twice = List.of(new StringColumnValue("a", "1"), new StringColumnValue("a", "2"));
        // Two columns both named "a" are refused. The exception's parameters are the repeated
        // name, then the DTO name.
        DuplicateKeyNameException duplicate = assertThrows(DuplicateKeyNameException.class,
            () -> PrimaryKeyFactory.createNaturalKey(twice, "Dto"));
        assertEquals(List.of("a", "Dto"), duplicate.getParameters());
    }

    @Test
    public void messageFillsAKnownKeyAndReturnsAnUnknownOne() {
        assertEquals("The receivables object cannot be loaded: a part of its key has no value.",
            Message.getMessage("com.lordetor.db.dto.msg.lazy_load_no_required_value", new Object[] {"receivables"}));
        // An unknown key comes back unchanged, and its parameters are ignored.
        assertEquals("no.such.key", Message.getMessage("no.such.key", new Object[] {"x"}));
    }

    @Test
    public void setChangedMarksAnExistingDtoAndUndoStatusGoesBack() {
        IAccountGroup group = new AccountGroup(groupKey("g"), "g");
        // The DTO is marked existing first because the setter then moves it to CHANGED.
        group.setExisting();
        group.setAccountType("ASSET");
        assertEquals(IDbDto.Status.CHANGED, group.getStatus());
        // Undo returns the DTO to EXISTING. A second undo, with no change pending, throws.
        group.undoStatus();
        assertEquals(IDbDto.Status.EXISTING, group.getStatus());
        assertThrows(DtoStatusException.class, group::undoStatus);
    }

    @Test
    public void updateRunsOnlyForAChangedDto() throws Exception {
        TestDb.clear("AccountGroup");
        IDaoFactory<IAccountGroup> factory = TestDb.factory(AccountGroup.class);
        IAccountGroup stored = new AccountGroup(groupKey("Cash"), "Cash");
        stored.setAccountType("ASSET");
        factory.getInsert(new InsertAccountGroup(), true).insert(TestDb.connection(), stored);

        // This copy was never marked existing, so the setter does not mark it changed. The update
        // writes nothing, and the row keeps ASSET.
        IAccountGroup unchanged = new AccountGroup(groupKey("Cash"), "Cash");
        unchanged.setAccountType("LIABILITY");
        factory.getUpdate(new UpdateAccountGroup()).update(TestDb.connection(), unchanged);
        assertEquals("ASSET", factory.getKeyQuery(new QueryAccountGroup())
            .query(TestDb.connection(), groupKey("Cash")).getAccountType());

        // The inserted object is existing, so this setter marks it changed. The update then writes
        // EQUITY and puts the status back to EXISTING.
        stored.setAccountType("EQUITY");
        factory.getUpdate(new UpdateAccountGroup()).update(TestDb.connection(), stored);
        assertEquals(IDbDto.Status.EXISTING, stored.getStatus());
        assertEquals("EQUITY", factory.getKeyQuery(new QueryAccountGroup())
            .query(TestDb.connection(), groupKey("Cash")).getAccountType());
    }
}
