// Stand-in part of Fragmentation: the fragment transactions behind loadRootFragment,
// loadMultipleRootFragment, showHideFragment and replaceFragment, run on a FragmentManager.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

final class FragmentTransactions {

    private FragmentTransactions() {
    }

    /** Puts the fragment alone into the container, replacing what the container held. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack) {
        Fragment fragment = (Fragment) to;
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, fragment, tag(fragment));
        if (addToBackStack) {
            ft.addToBackStack(tag(fragment));
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            ft.add(containerId, fragment, tag(fragment));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows one fragment; hides the given one, or when hide is null every other fragment in the
     * same container.
     */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        Fragment showFragment = (Fragment) show;
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hide == null) {
            List<Fragment> added = fm.getFragments();
            for (Fragment fragment : added) {
                // With no fragment to hide, only fragments in the shown one's container are
                // hidden. Fragmentation hides every other added fragment of the manager. It also
                // does nothing at all when show and hide are the same fragment, whereas here the
                // fragment is still shown.
                if (fragment != showFragment && fragment != null && fragment.getId() == showFragment.getId()) {
                    ft.hide(fragment);
                }
            }
        } else if (hide != show) {
            ft.hide((Fragment) hide);
        }
        ft.commitAllowingStateLoss();
    }

    /** Replaces the last added container fragment, in its container, with the given one. */
    static void replace(FragmentManager fm, ISupportFragment to, boolean addToBackStack) {
        Fragment top = null;
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment.getId() != 0) {
                top = fragment;
            }
        }
        if (top == null) {
            return;
        }
        loadRoot(fm, top.getId(), to, addToBackStack);
    }

    private static String tag(Fragment fragment) {
        return fragment.getClass().getName();
    }
}
