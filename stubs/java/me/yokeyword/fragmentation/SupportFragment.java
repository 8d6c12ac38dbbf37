/*
 * Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation), written for this
 * project with only the members it calls. Child roots go to the child fragment manager.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        loadRoots(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(Fragment showFragment) {
        showOnly(getChildFragmentManager(), showFragment);
    }

    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getChildFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    static void loadRoots(FragmentManager manager, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    static void showOnly(FragmentManager manager, Fragment showFragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == showFragment) {
                transaction.show(fragment);
            } else if (fragment.getId() == showFragment.getId()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
