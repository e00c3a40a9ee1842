/* STAND-IN [S]: the player's option set; keeps the integers it is given by name (the stand-in player
   plays with android.media.MediaPlayer's own defaults). */
package com.pili.pldroid.player;

import java.util.HashMap;

public class AVOptions {
    private final HashMap<String, Integer> integers = new HashMap<String, Integer>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }
}
