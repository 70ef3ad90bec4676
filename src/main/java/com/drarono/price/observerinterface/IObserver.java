/*
 * Both callbacks take the same map of named values; the caller decides which keys it holds.
 */
package com.drarono.price.observerinterface;

import java.util.HashMap;

/**
 * Receives a task's results as a map of named values, on the UI thread.
 */
public interface IObserver {

	void update(HashMap<String, Object> hashmap);

	void handleException(HashMap<String, Object> hashmap);
}
