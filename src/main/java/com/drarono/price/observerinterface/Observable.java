/*
 * Holds at most one observer and forwards each notification map to it.
 */
package com.drarono.price.observerinterface;

import java.util.HashMap;

public class Observable implements IObservable {
    /**
     * 在此类中仅支持一个IObserver
     */
    private IObserver o = null;

    @Override
    public void setObserver(IObserver o) {
        this.o = o;
    }

    @Override
    public void notifyObservers(HashMap<String, Object> hashmap) {
        if (this.o != null) {
            this.o.update(hashmap);
        }
    }
}
