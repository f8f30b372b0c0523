/*
 * Lets observers be added or removed, and declares a notifyObservers call.
 */
package com.quarato.unity;

public interface Subject {
    void addObserver(Observer observer);

    void notifyObservers();

    void removeObserver(Observer observer);
}
