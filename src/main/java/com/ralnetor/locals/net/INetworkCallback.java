/*
 * Reports a request's outcome: a typed result on success, or a message on failure.
 */
package com.ralnetor.locals.net;

public interface INetworkCallback<T>{
    void success(T data);

    void fail(String msg);

}
