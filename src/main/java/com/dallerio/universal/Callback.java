package com.dallerio.universal;

/**
 * Receives the result of an asynchronous fetch; null when nothing was found.
 */
interface Callback<T> {
    void onResult(T result);
}
