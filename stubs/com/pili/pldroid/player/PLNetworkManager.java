/* STAND-IN [S]: the player's DNS cache service; keeps the hosts it is given and resolves nothing. */
package com.pili.pldroid.player;

import android.content.Context;

import java.net.UnknownHostException;

public class PLNetworkManager {
    private static PLNetworkManager instance;
    private String[] hosts;

    private PLNetworkManager() {
    }

    public static synchronized PLNetworkManager getInstance() {
        if (instance == null) {
            instance = new PLNetworkManager();
        }
        return instance;
    }

    public void startDnsCacheService(Context context, String[] hosts) throws UnknownHostException {
        this.hosts = hosts;
    }
}
