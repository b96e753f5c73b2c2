/*
 * Contract a view exposes for showing and hiding a loading indicator.
 */
package com.solvavex.frame.lib.base;

public interface BaseView {
  void showLoading();

  void showLoading(String msg);

  void hideLoading();
}
