/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.model.live.radio.RadioList),
 * which no registry serves. Only the members the app calls.
 */
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of radio stations.
 */
public class RadioList {

    private final List<Radio> radios = new ArrayList<Radio>();

    public List<Radio> getRadios() {
        return radios;
    }
}
