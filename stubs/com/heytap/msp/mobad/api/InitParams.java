/*
 * Stand-in for the OPPO ad SDK, which no registry serves: a plain ad service that always has an
 * ad and answers on the main looper, as the real SDK answers on the UI thread.
 */
package com.heytap.msp.mobad.api;

public class InitParams {
    public static class Builder {
        /** The stand-in has no debug mode. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
