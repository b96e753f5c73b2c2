/*
 * Adds an injected presenter and a loading dialog to the base fragment. The presenter is attached
 * in onActivityCreated and detached in onDestroyView, and both steps are skipped when nothing
 * injected it. The dialog is created on first use and kept until hideLoading clears it.
 */
package com.solvavex.frame.lib.base.fragment;

import android.os.Bundle;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.base.R;
import com.solvavex.frame.lib.base.widget.AviLoadingProgressDialog;

import javax.inject.Inject;

/**
 * @Description: base mvp fragment
 */
public abstract class BaseMvpFragment<T extends AbstractBasePresenter>
        extends AbstractBaseFragment
        implements IBaseMvpFragment {

    @Inject
    protected T mPresenter;
    protected AviLoadingProgressDialog mProgressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated follows onViewCreated, so initInject has already run and can have
        // filled mPresenter.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mPresenter != null) {
            mPresenter.detachView();
        }

        // The field is not cleared here, so a later showLoading reuses this dialog instance.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.hud_loading));
    }

    @Override
    public void showLoading(String msg) {
        if (mProgressDialog == null) {
            // Built with the host activity at the first call and reused afterwards.
            mProgressDialog = new AviLoadingProgressDialog(getActivity());
        }

        // Repeated calls don't show it twice, and nothing is shown once the host activity is gone
        // or destroyed.
        if (!mProgressDialog.isShowing() && getActivity() != null
                && !getActivity().isDestroyed()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing() && getActivity() != null
                && !getActivity().isDestroyed()) {
            mProgressDialog.dismiss();
            // Clearing the field makes the next showLoading build a new dialog; if the checks
            // fail, the dialog is kept and onDestroyView dismisses it.
            mProgressDialog = null;
        }
    }

}
