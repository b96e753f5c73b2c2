/*
 * Per-view-type binding: a layout id, a type test, and the bind step.
 */
package com.solvavex.frame.lib.base.adapter.base;

public interface ItemViewDelegate<T> {
  int getItemViewLayoutId();

  boolean isForViewType(T item, int position);

  void convert(ViewHolder holder, T t, int position);
}
