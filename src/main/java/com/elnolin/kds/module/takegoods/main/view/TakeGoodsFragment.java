/*
 * Main pick-up screen. A left slot shows either the publicity fragment or the not-taken fragment,
 * depending on the pick mode, and a resizable right slot holds the pick list. A five-second RxJava
 * timer and PickUpEvent both ask the presenter for the pick list, and getSuc passes the result to
 * the child fragments as PickListEvent and NotTakeEvent. On each resume the split width is
 * restored from preferences, saved settings changes are applied once, and the marquee is
 * refreshed.
 */
package com.elnolin.kds.module.takegoods.main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.Utils;
import com.tencent.mars.xlog.Log;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.event.PickUpEvent;
import com.elnolin.kds.module.takegoods.di.component.DaggerTakeGoodsComponent;
import com.elnolin.kds.module.takegoods.event.NotTakeEvent;
import com.elnolin.kds.module.takegoods.event.PickListEvent;
import com.elnolin.kds.module.takegoods.main.contract.TakeGoodsContract;
import com.elnolin.kds.module.takegoods.main.presenter.TakeGoodsPresenter;
import com.elnolin.kds.module.takegoods.widget.SplitView;

import comm.example.strugglefu.moduletakegoods.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 首页 外卖取餐器界面
 */
public class TakeGoodsFragment extends BaseMvpFragment<TakeGoodsPresenter> implements
    TakeGoodsContract.View {

  private TextView tvSetting;
  private Disposable disposable;
  private SplitView splitView;
  private FrameLayout flRight;

  private PickListFragment mPicklistFragment;
  private PublicityFragment mPublicityFragment;
  private NotTakeFragment mNotTakeFragment;

  @Override
  public int getContentLayoutID() {
    return R.layout.take_fragment_main_view;
  }

  @Override
  public void initViews() {
    tvSetting = getRootView().findViewById(R.id.tv_setting_center);
    flRight = getRootView().findViewById(R.id.fl_right_container);

    // Child fragments are obtained by route path here and attached to their containers in
    // initData.
    mPublicityFragment = (PublicityFragment) RouterHelper.navigation("/takegoods/publicity");
    mNotTakeFragment = (NotTakeFragment) RouterHelper.navigation("/takegoods/not");
    mPicklistFragment = (PickListFragment) RouterHelper.navigation("/takegoods/takelist");

    splitView = getRootView().findViewById(R.id.split_view);
  }


  private void initSplit() {

    // Saved width of the drag-resized pane, defaulting to 396 dp converted to pixels; for example,
    // density 2.0 gives 792.
    final int rightWidth = SharedPreferences.PickAdvertising.get("PICK_SETTING_WIDTH",
        (int) Math.floor(Utils.getContext().getResources().getDisplayMetrics().density * 396.0F));
    splitView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // A stored -1 hides the secondary pane and gives the primary all the space; any other
        // value sets the primary content size.
        if (rightWidth == -1) {
          splitView.setSecondaryVisibility(View.GONE);
          splitView.maximizePrimaryContent();
        } else {
          splitView.setPrimaryContentSize(rightWidth);
          splitView.setSecondaryVisibility(View.VISIBLE);
        }
      }
    }, 200);
  }

  @Override
  public void initVariables() {
  }

  @Override
  public void initEvents() {
    tvSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RouterHelper.navigation("/takegoods/settingcenter");
      }
    });

    splitView.setOnDragFinishedListener(new SplitView.OnDragFinishedListener() {
      @Override
      public void onDragFinished(int width) {
        // Stores the dragged width so the next initSplit restores it, then refreshes the marquee.
        SharedPreferences.PickAdvertising.put("PICK_SETTING_WIDTH", width);
        initMarquee();
      }
    });
  }

  private void initMarquee() {
    if (null != getActivity() && !getActivity().isFinishing() && isAdded() && mPublicityFragment != null) {
      // The marquee flag is true only in pick mode 1.
      if (KdsServiceManager.getConfigService().getPickMode() == 1) {
        mPublicityFragment.initMarquee(true);
      } else {
        mPublicityFragment.initMarquee(false);
      }
    }
  }

  @Override
  public void initInject() {
    DaggerTakeGoodsComponent.builder()
        .apiComponent(ApiDI.getInstance().getApiComponent())
        .build()
        .inject(this);
  }

  @Override
  public void initData() {
    mPresenter.getConfigs();
    startTimer();


    int mode = KdsServiceManager.getConfigService().getPickMode();
    int num = KdsServiceManager.getConfigService().getPickNum();
    float density = getResources().getDisplayMetrics().density;

    // Only mode 2 with pick number 2 widens the right container to 548 dp, for example 1,096 px at
    // density 2.0; otherwise the layout width is kept.
    if (mode == 2 && num == 2) {
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flRight.getLayoutParams();
      lp.width = (int) Math.floor(548 * density);
      flRight.setLayoutParams(lp);
    }

    // Index 0 selects the publicity fragment for mode 1, and index 1 the not-taken fragment for
    // any other mode.
    loadMultipleRootFragment(R.id.fl_left_container, mode == 1 ? 0 : 1, mPublicityFragment, mNotTakeFragment);
    loadMultipleRootFragment(R.id.fl_right_container, 0, mPicklistFragment);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    cancelTimer();
  }

  private void cancelTimer() {
    // The null check and reset let cancelTimer be called again, from onDestroy and from the
    // terminal callbacks, without disposing twice.
    if (null != disposable && !disposable.isDisposed()) {
      disposable.dispose();
      this.disposable = null;
    }
  }

  private void startTimer() {
    // The first tick arrives after 5 s and then one every 5 s; each tick requests the pick list
    // with an empty code.
    Observable.interval(5000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Kept so cancelTimer can stop the polling.
            disposable = d;
          }

          @Override
          public void onNext(Long aLong) {
            mPresenter.getPickList("");
          }

          @Override
          public void onError(Throwable e) {
            cancelTimer();
          }

          @Override
          public void onComplete() {
            cancelTimer();
          }
        });
  }

  @Override
  public void getSuc(List<String> notTakeCodes, List<String> pickCodes, String takenTips) {
    /**
     * @描述 获取取餐界面
     */
    PickListEvent pickListEvent = new PickListEvent(pickCodes, takenTips);
    // The result goes out over EventBus: the pick list gets its codes with the tips text, and the
    // not-taken view gets its own codes.
    EventBus.getDefault().post(pickListEvent);

    /**
     * @描述 获取左下方界面初始信息
     */
    NotTakeEvent notTakeEvent = new NotTakeEvent(notTakeCodes);
    EventBus.getDefault().post(notTakeEvent);

  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PickUpEvent event) {
    String code = event.code;
    Log.i("info", code);
    // A null or empty code becomes an empty string before the request, the same argument the timer
    // uses.
    String realCode = EmptyUtils.isNotEmpty(code) ? code : "";
    mPresenter.getPickList(realCode);
  }


  /**
   * 设置完成更新UI
   */
  private void initSettingView() {
    int mode = KdsServiceManager.getConfigService().getPickMode();
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flRight.getLayoutParams();
    float density = getResources().getDisplayMetrics().density;
    // Mode 1 narrows the right pane to 396 dp and shows publicity. Other modes choose 396 or 548
    // dp by pick number, show the not-taken view and refresh it. The pick list is refreshed in
    // both cases.
    if (mode == 1) {
      lp.width = (int) Math.floor(396 * density);
      flRight.setLayoutParams(lp);
      showHideFragment(mPublicityFragment, mNotTakeFragment);
    } else {

      int num = KdsServiceManager.getConfigService().getPickNum();
      if (num == 1) {
        lp.width = (int) Math.floor(396 * density);
      } else {
        lp.width = (int) Math.floor(548 * density);
      }
      flRight.setLayoutParams(lp);

      showHideFragment(mNotTakeFragment, mPublicityFragment);
      mNotTakeFragment.notifyUI();
    }

    mPicklistFragment.notifyUI();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-applies the stored split width on every resume.
    initSplit();

    // Settings are applied only while the save flag is set, and the flag is then reset to 0, so
    // each save is applied once.
    if (null != getActivity() && !getActivity().isFinishing() && isAdded() && KdsServiceManager
        .getConfigService().getSaveStatus()) {
      initSettingView();
      KdsServiceManager.getConfigService().setSaveStatus(0);
    }
    initMarquee();
  }
}
