package com.lordetor.db.dto;

import com.lordetor.db.pk.IPrimaryKey;

import java.util.List;

/**
 * The base of the proxies that load the linked objects of a DTO on first use.
 * The proxy passes the DTO calls on to the DTO it holds; subclasses load the
 * links and make the read-object setters that load them again after the
 * proxy is read back from a stream.
 */
public abstract class AbstractLazyLoadingDtoProxy implements IDbDto {

    private static final long serialVersionUID = 1L;

    /** The DTO that holds the data */
    protected IDbDto dto;

    /** Setters that the {@link Deserializer} runs after the proxy is read back */
    protected List<ISet> readObjectSetters;

    /**
     * Create a proxy.
     *
     * @param dto the DTO to hold
     */
    protected AbstractLazyLoadingDtoProxy(final IDbDto dto) {
        // Every key, status and post-processing call goes to this DTO, so the proxy keeps no state
        // of its own beyond the read-object setters.
        this.dto = dto;
    }

    @Override
    public IPrimaryKey getPrimaryKey() {
        return dto.getPrimaryKey();
    }

    @Override
    public String getSubsystem() {
        return dto.getSubsystem();
    }

    @Override
    public void markChildrenDeleted() {
        dto.markChildrenDeleted();
    }

    @Override
    public Status getStatus() {
        return dto.getStatus();
    }

    @Override
    public void setExisting() {
        dto.setExisting();
    }

    @Override
    public void setChanged() {
        dto.setChanged();
    }

    @Override
    public void undoStatus() {
        dto.undoStatus();
    }

    @Override
    public void setDeleted() {
        dto.setDeleted();
    }

    @Override
    public void postProcess() {
        dto.postProcess();
    }

    @Override
    public int compareTo(final IDbDto o) {
        // Ordering is the held DTO's, so a proxy sorts where its DTO would.
        return dto.compareTo(o);
    }
}
