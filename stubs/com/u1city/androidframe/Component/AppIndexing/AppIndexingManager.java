/* STAND-IN [S]: plain stand-in for the app-indexing service, which is not rebuilt; keeps the listener it is given. */
package com.u1city.androidframe.Component.AppIndexing;

public class AppIndexingManager {
    private final Listener listener;

    public interface Listener {
    }

    public AppIndexingManager(Listener listener) {
        this.listener = listener;
    }
}
