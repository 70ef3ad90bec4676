/*
 * Lets a source pass named results to its one observer.
 */
package com.drarono.price.observerinterface;

import java.util.HashMap;

/**
 * Something that reports to one IObserver.
 */
public interface IObservable {

	void setObserver(IObserver o);

	void notifyObservers(HashMap<String, Object> hashmap);
}
