/*
 * Serializable base for data objects whose hooks do nothing by default: both checks return true
 * and save is empty until a subclass overrides them.
 */
package com.elnolin.kds.library.sdk.bean;

import java.io.Serializable;

/**
 * 描述: DO基类
 */
public class BaseDO implements Serializable {

    /**
     * 对象满足约束条件，可能进行一些默认值初始化和修改等操作，的保存
     */
    public boolean satifyConstraints() {
        return true;
    }

    /**
     * 对象是否有效，由子类进行继承实现
     */
    public boolean isValid() {
        return true;
    }

    /**
     * 保存此对象,可以进行赋默认值之类的操作，注意版本号的问题
     */
    public void save() {
    }
}
