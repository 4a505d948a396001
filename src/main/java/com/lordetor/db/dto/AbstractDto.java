package com.lordetor.db.dto;

import com.lordetor.db.dao.insert.IInsert;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The base of the data transfer objects: the primary key, the status, the
 * setter lists that subclasses make when they use them, and the inserters
 * that store the DTO. DTOs are equal, hash and compare by their keys.
 */
public abstract class AbstractDto implements IDbDto {

    private static final long serialVersionUID = 1L;

    /** The primary key */
    protected IPrimaryKey key;

    /** Whether the DTO is an abstract part of a concrete DTO, with no inserters of its own */
    protected boolean abstractClass;

    /** Setters run when the DTO is queried */
    protected List<ISet> querySetters;

    /** Setters run when the DTO is queried for an insert */
    protected List<ISet> insertQuerySetters;

    /** Setters run when the DTO is inserted */
    protected List<ISet> insertSetters;

    /** Setters run before the DTO is stored */
    protected List<ISet> preSetters;

    /** Setters run after the DTO is stored */
    protected List<ISet> postSetters;

    /** Setters that the DAOs run after an insert or an update */
    protected List<ISet> postProcessSetters;

    /** Setters that the {@link Deserializer} runs after the DTO is read back */
    protected List<ISet> readObjectSetters;

    /** The inserters that store the DTO, in order */
    protected transient List<IInsert<?>> inserters = new ArrayList<>();

    /** The status */
    private Status status = Status.NEW;

    /** The status before the last {@link #setChanged()}, null when none is remembered */
    private Status previousStatus;

    /** Create a DTO with no key yet. */
    protected AbstractDto() {
    }

    /**
     * Create a DTO.
     *
     * @param key the primary key
     */
    protected AbstractDto(final IPrimaryKey key) {
        // The key must be set before a DTO is compared or hashed, since equals, hashCode and
        // compareTo all read it.
        this.key = key;
    }

    @Override
    public IPrimaryKey getPrimaryKey() {
        return key;
    }

    /** The subsystem of a DTO is the package of its class. */
    @Override
    public String getSubsystem() {
        return getClass().getPackage().getName();
    }

    @Override
    public void markChildrenDeleted() {
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void setExisting() {
        // Forgets any remembered status, so an undoStatus right after this throws.
        status = Status.EXISTING;
        previousStatus = null;
    }

    @Override
    public void setChanged() {
        // The status is remembered even when it does not change, so a NEW or DELETED DTO stays as
        // it is. Two calls in a row remember CHANGED, and an undo then leaves the DTO CHANGED
        // rather than EXISTING.
        previousStatus = status;
        if (status == Status.EXISTING) {
            status = Status.CHANGED;
        }
    }

    @Override
    public void undoStatus() {
        if (previousStatus == null) {
            // An undo uses up the remembered status, so a second undo in a row ends here.
            throw new DtoStatusException("com.lordetor.db.dto.msg.no_status_to_undo");
        }
        status = previousStatus;
        previousStatus = null;
    }

    @Override
    public void setDeleted() {
        status = Status.DELETED;
        // The base version marks no children; subclasses that hold children mark them.
        markChildrenDeleted();
    }

    @Override
    public void postProcess() {
        // Setters already set are skipped, so calling this again runs only those not yet set.
        runUnset(postProcessSetters);
    }

    /**
     * Store the DTO by running its inserters in order.
     *
     * @param connection the connection to store it on; the caller commits
     * @throws SQLException if an insert fails
     */
    @SuppressWarnings("unchecked")
    public void insert(final Connection connection) throws SQLException {
        // Runs in list order on the one connection; a failing insert stops the rest.
        for (IInsert<?> inserter : inserters) {
            ((IInsert<IDbDto>)inserter).insert(connection, this);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        // Any IDbDto with an equal key is equal, a proxy included.
        return obj instanceof IDbDto && key.equals(((IDbDto)obj).getPrimaryKey());
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public int compareTo(final IDbDto o) {
        return key.compareTo(o.getPrimaryKey());
    }

    /**
     * Run each setter that is not set.
     *
     * @param setters the setters, or null for none
     */
    static void runUnset(final List<ISet> setters) {
        if (setters != null) {
            for (ISet setter : setters) {
                if (!setter.isSet()) {
                    setter.set();
                }
            }
        }
    }
}
