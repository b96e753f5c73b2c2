/*
 * Stores holder, item and position in fields before calling doConvert, so subclass helpers can
 * read the current binding.
 */
package com.solvavex.frame.lib.base.adapter.base;

public abstract class AbstractConvert<T> {
  protected ViewHolder viewHolder;
  protected T data;
  protected int position;

  public final void convert(ViewHolder holder, T t, int position) {
    this.viewHolder = holder;
    this.data = t;
    this.position = position;
    doConvert(this.viewHolder, this.data, this.position);
  }

  protected abstract void doConvert(ViewHolder holder, T t, int position);
}
