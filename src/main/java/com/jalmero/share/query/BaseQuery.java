/*
 * Serializable base for query objects; the start position is 0 unless a subclass overrides it.
 */
package com.jalmero.share.query;

import java.io.Serializable;

/**
 * Base of the query objects; a paged query overrides {@link #getStartPos()}.
 */
public abstract class BaseQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Zero-based index of the first row to return; 0 unless a subclass pages. */
    public int getStartPos() {
        return 0;
    }
}
