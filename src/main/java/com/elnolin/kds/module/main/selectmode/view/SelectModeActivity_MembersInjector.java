/*
 * Injects a SelectModeActivity by taking one presenter from its provider and writing it straight
 * into the activity's modePresenter field.
 */
package com.elnolin.kds.module.main.selectmode.view;

import com.elnolin.kds.module.main.selectmode.presenter.SelectModePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectModeActivity_MembersInjector
    implements MembersInjector<SelectModeActivity> {
  private final Provider<SelectModePresenter> modePresenterProvider;

  public SelectModeActivity_MembersInjector(
      Provider<SelectModePresenter> modePresenterProvider) {
    this.modePresenterProvider = modePresenterProvider;
  }

  public static MembersInjector<SelectModeActivity> create(
      Provider<SelectModePresenter> modePresenterProvider) {
    return new SelectModeActivity_MembersInjector(modePresenterProvider);
  }

  @Override
  public void injectMembers(SelectModeActivity instance) {
    injectModePresenter(instance, modePresenterProvider.get());
  }

  /**
   * Assigns the field directly, so modePresenter must stay visible within this package for this to
   * compile.
   */
  public static void injectModePresenter(
      SelectModeActivity instance, SelectModePresenter modePresenter) {
    instance.modePresenter = modePresenter;
  }
}
