/*
 * Stand-in for the OPPO ad SDK, which no registry serves: a plain ad service that always has an
 * ad and answers on the main looper, as the real SDK answers on the UI thread.
 */
package com.heytap.msp.mobad.api.params;

import android.view.View;

public class SplashAdParams {
    public final View bottomArea;

    private SplashAdParams(View bottomArea) {
        this.bottomArea = bottomArea;
    }

    public static class Builder {
        private View bottomArea;

        /** The stand-in answers at once, so it has no timeout to keep. */
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        /** The stand-in has no pre-load page. */
        public Builder setShowPreLoadPage(boolean showPreLoadPage) {
            return this;
        }

        public Builder setBottomArea(View bottomArea) {
            this.bottomArea = bottomArea;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(bottomArea);
        }
    }
}
