/*
 * Placeholder showing only the shared coming-soon layout; getIntance creates one instance on first
 * call and returns that same object from a static field afterwards.
 */
package com.valravel.sanji.movieheaven.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.ui.BaseFragment;

/**
 * 直播的电视页：功能即将上线
 */
public class LiveTVFragment extends BaseFragment {

    private static LiveTVFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_coming_soon, container, false);
    }

    public static LiveTVFragment getIntance() {
        if (fragment == null) {
            fragment = new LiveTVFragment();
        }
        return fragment;
    }
}
