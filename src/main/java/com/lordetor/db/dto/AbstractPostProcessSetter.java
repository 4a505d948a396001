package com.lordetor.db.dto;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * A setter that runs the post-processing of the DTOs that a DTO links, after
 * the DTO has been inserted or updated. It is set once it has run.
 */
public abstract class AbstractPostProcessSetter implements ISet {

    private static final long serialVersionUID = 1L;

    /** A log4j logger for debugging messages */
    private static final Logger logger = Logger.getLogger(AbstractPostProcessSetter.class);

    /** The subsystem of the linked DTOs */
    private final String subsystem;

    /** Whether the post-processing has run */
    private boolean done;

    /**
     * Create a post-process setter.
     *
     * @param subsystem the subsystem of the linked DTOs
     * @param expiration the cache expiration; the framework keeps no cache
     */
    protected AbstractPostProcessSetter(final String subsystem, final Integer expiration) {
        this.subsystem = subsystem;
    }

    /**
     * Get the name of the linked DTOs' class.
     *
     * @return the class name
     */
    protected abstract String getClassName();

    /**
     * Get the linked DTOs to post-process.
     *
     * @return the DTOs, empty when none is linked
     */
    protected abstract Collection<IDbDto> getDtos();

    @Override
    public void set() {
        logger.debug("Post-processing " + getClassName() + " objects of " + subsystem);
        // Each linked DTO runs its own post-process setters, so post-processing reaches down the
        // links. An empty collection still marks the setter done.
        for (IDbDto dto : getDtos()) {
            dto.postProcess();
        }
        // Set only after every DTO has run; if one throws, the next call starts again from the
        // first DTO.
        done = true;
    }

    @Override
    public boolean isSet() {
        return done;
    }
}
