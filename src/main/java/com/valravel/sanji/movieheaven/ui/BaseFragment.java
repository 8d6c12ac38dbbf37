/*
 * Empty abstract base for the app's fragments; all behaviour comes from SupportFragment.
 */
package com.valravel.sanji.movieheaven.ui;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
}
