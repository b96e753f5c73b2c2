/*
 * Tracks the fragments added to one container of the activity and switches which one is visible.
 * add puts each fragment into the container already hidden. show then walks the list in a single
 * transaction, showing fragments of the given class and hiding the rest, so a fragment must be
 * added before show can reach it.
 */
package com.elnolin.library.comm.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a set of fragments in one container of an activity and shows one of them at a time.
 */
public class FragmentUtils {

    private final Activity activity;
    private final int containerId;
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentUtils(Activity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void add(Fragment fragment) {
        fragments.add(fragment);
        // The tag is the class name, so two fragments of one class share a tag.
        activity.getFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .hide(fragment)
                .commitAllowingStateLoss();
    }

    public void show(Class<? extends Fragment> cls) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // The class must match exactly, so a subclass instance is hidden; if several fragments
            // have that class, all of them are shown.
            if (fragment.getClass() == cls) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss still commits after the activity has saved its state, but such a
        // change may be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }
}
