/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation), written for this
 * project with only the members it calls. Root fragments are added tagged by class name.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        SupportFragment.loadRoots(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(Fragment showFragment) {
        SupportFragment.showOnly(getSupportFragmentManager(), showFragment);
    }

    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Back press as the app sees it: pops the fragment back stack, or finishes when it is empty.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
