/*
 * Carries several failures as one unchecked exception. The first cause in the collection becomes
 * the standard cause, and all of the causes are copied into a private list.
 */
package com.quadafen.mgmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class BatchException extends RuntimeException {
    private final Collection<Throwable> causes;
    
    public BatchException(Throwable... causes) {
        this(null, Arrays.asList(causes));
    }
    
    public BatchException(String detailMessage, Throwable... causes) {
        this(detailMessage, Arrays.asList(causes));
    }
    
    public BatchException(String detailMessage, Collection<Throwable> causes) {
        // A null or empty collection leaves the standard cause null.
        super(detailMessage, causes != null && ! causes.isEmpty() ? causes.iterator().next() : null);
        this.causes = causes != null ? new ArrayList<Throwable>(causes) : null;
    }
    
}
