// Stand-in for Fragmentation's SupportActivity (androidx flavour): an AppCompatActivity that loads,
// shows, hides and replaces its root fragments and routes the back key to onBackPressedSupport.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // This goes straight to onBackPressedSupport. Fragmentation first offers the back key to
        // the active fragment's onBackPressedSupport, which can consume it.
        onBackPressedSupport();
    }

    /** Pops the fragment back stack, or finishes the activity when it is empty. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /** A root fragment is the bottom of the stack, so it is not put on the back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        FragmentTransactions.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransactions.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransactions.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentTransactions.replace(getSupportFragmentManager(), toFragment, addToBackStack);
    }
}
