package com.quarato.unity;

import java.util.ArrayList;
import java.util.List;

/**
 * Subject that keeps the last message from Unity and hands it to every registered Observer.
 */
public class SubjectImp implements Subject {

    private final List<Observer> observers = new ArrayList<Observer>();
    private String msg;

    @Override
    public void addObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void notifyObservers() {
        // Copy first, so an observer may remove itself while being notified.
        for (Observer observer : new ArrayList<Observer>(observers)) {
            observer.UnityNativeMessageHandler(msg);
        }
    }

    @Override
    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /**
     * Stores the message and tells every observer about it.
     */
    public void setMsg(String msg) {
        this.msg = msg;
        notifyObservers();
    }
}
