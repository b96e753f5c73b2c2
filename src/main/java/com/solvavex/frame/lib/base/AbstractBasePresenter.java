/*
 * Links a presenter to its view through a soft reference and collects its Rx subscriptions in one
 * container. attachView must run first, since it sets the reference and the tag, and detachView
 * clears both the view and the subscriptions.
 */
package com.solvavex.frame.lib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

public class AbstractBasePresenter<T extends BaseView> implements com.solvavex.frame.lib.base.BasePresenter {

  // 防止内存泄漏
  protected SoftReference<T> mViewReference;
  protected String mTag;
  protected CompositeDisposable mCompositeDisposable;

  /**
   * 作用：关联activity
   */
  public void attachView(T view) {
    // Held softly, so getView returns null after detach or once the view is reclaimed.
    mViewReference = new SoftReference<>(view);
    mTag = getView().getClass().getSimpleName();
  }

  /**
   * 作用：解除关联并取消rx请求
   */
  public void detachView() {
    mViewReference.clear();
    clearRx();
  }

  /**
   * 作用：获取具体的实现
   */
  public T getView() {
    return mViewReference.get();
  }

  /**
   * 作用：将所有的rx相关的请求取消
   */
  public void clearRx() {
    if (mCompositeDisposable != null) {
      // clear disposes everything registered yet keeps the container usable for later registerRx
      // calls.
      mCompositeDisposable.clear();
    }
  }

  /**
   * 作用：将每一层的rx请求添加到统一维护的地方
   */
  protected void registerRx(Disposable disposable) {
    if (mCompositeDisposable == null) {
      mCompositeDisposable = new CompositeDisposable();
    }
    mCompositeDisposable.add(disposable);
  }
}
