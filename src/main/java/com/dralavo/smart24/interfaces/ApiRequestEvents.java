/*
 * Callback contract that reports an API operation's outcome by its integer id: a plain finish, a
 * finish with an ApiRequestException and an optional extra object, or completion with varargs
 * results.
 */
package com.dralavo.smart24.interfaces;

import com.dralavo.smart24.exception.ApiRequestException;

public interface ApiRequestEvents {
    public void requestFinished(int operationId);
    public void requestFinishedWithException(int operationId, ApiRequestException e);
    public void requestFinishedWithException(int operationId, ApiRequestException e, Object obj);
    public void requestCompleted(int operationId, Object... obj);
}
