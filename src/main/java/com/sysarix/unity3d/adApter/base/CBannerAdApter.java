package com.sysarix.unity3d.adApter.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sysarix.unity3d.AppManager;
import com.sysarix.unity3d.listener.CAdListener;

/**
 * A banner lives in a view of its own at the bottom of the activity that Unity runs in.
 */
public abstract class CBannerAdApter extends CAdApter {
    private View bannerView;

    public CBannerAdApter(String adid, String type, CAdListener l) {
        super(adid, type, l);
    }

    public void addWindow(View view) {
        bannerView = view;
        AppManager.getInstance().getActivity().addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void removeWindow() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
