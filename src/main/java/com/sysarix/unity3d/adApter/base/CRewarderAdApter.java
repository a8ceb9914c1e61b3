/*
 * Type of the rewarded adapter; it adds nothing to CAdApter's shared state and calls.
 */
package com.sysarix.unity3d.adApter.base;

import com.sysarix.unity3d.listener.CAdListener;

public abstract class CRewarderAdApter extends CAdApter {
    public CRewarderAdApter(String adid, String type, CAdListener l) {
        super(adid, type, l);
    }
}
