package com.dm.lib.core.listener;

/**
 * A single result handed back to the caller.
 */
public interface SimpleCallback<E> {

    void onResult(E data);
}
