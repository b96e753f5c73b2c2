package com.elnolin.kds.module.setting.cleangoods.widget;

/**
 * Description：自定义复合view接口
 */
public interface IViewComponent {
    /**
     * 初始化方法
     */
    void init();

    /**
     * 初始化视图
     */
    void initMainView();

    /**
     * 隐藏/显示视图
     *
     * @param visibility 可见性
     */
    void setVisibility(int visibility);
}
