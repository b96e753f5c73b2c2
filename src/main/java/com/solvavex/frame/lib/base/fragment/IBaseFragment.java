package com.solvavex.frame.lib.base.fragment;

import com.solvavex.frame.lib.base.activity.IBaseActivity;

/**
 * @Description: base 视图
 */
public interface IBaseFragment extends IBaseActivity {

}
