package com.solvavex.frame.lib.base.fragment;

import com.solvavex.frame.lib.base.BaseView;

/**
 * @Description: mvp view
 */
public interface IBaseMvpFragment extends BaseView {
}
