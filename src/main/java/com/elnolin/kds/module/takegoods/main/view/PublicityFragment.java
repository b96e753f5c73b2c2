/*
 * Shows a scrolling marquee text and hosts the fragment routed at /takegoods/publicityplay inside
 * the banner container. The marquee shows the configured pick text, or a default string when none
 * is set. Dagger injects the presenter in initInject. When an UpdateFileEvent of type 5 arrives,
 * the presenter is asked to fetch again, and getSuc then re-reads the text. initMarquee lets a
 * caller pause or resume the marquee and the child fragment together.
 */
package com.elnolin.kds.module.takegoods.main.view;

import android.os.Bundle;
import android.view.View;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.event.UpdateFileEvent;
import com.elnolin.kds.module.takegoods.di.component.DaggerPubicityComponent;
import com.elnolin.kds.module.takegoods.main.contract.PuclictyContract;
import com.elnolin.kds.module.takegoods.main.presenter.PublictyPrensenter;
import com.elnolin.kds.module.takegoods.widget.MarqueeView;

import comm.example.strugglefu.moduletakegoods.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicityFragment extends BaseMvpFragment<PublictyPrensenter> implements PuclictyContract.View {

    private MarqueeView marqueeView;

    private PublicityPlayFragment publicityPlayFragment;

    @Override
    public int getContentLayoutID() {
        return R.layout.take_fragment_publicity_view;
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
    }

    @Override
    public void initVariables() {
        // The routed fragment is attached as a child in the banner container; initMarquee does
        // nothing until this field is set.
        publicityPlayFragment = (PublicityPlayFragment) RouterHelper.navigation("/takegoods/publicityplay");
        loadRootFragment(R.id.fl_banner_container, publicityPlayFragment);
    }

    @Override
    public void initViews() {
        marqueeView = (MarqueeView) getRootView().findViewById(R.id.tv_banner_marquee);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initInject() {
        // Builds the component on the shared API component; inject fills mPresenter through
        // PublicityFragment_MembersInjector, which onEvent depends on.
        DaggerPubicityComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

        String pickCharacter = KdsServiceManager.getConfigService().getPickCharacter();
        if (EmptyUtils.isNotEmpty(pickCharacter)) {
            // An empty or missing setting falls back to the default string resource, and getSuc
            // repeats the same choice.
            marqueeView.setText(pickCharacter);
        } else {
            marqueeView.setText(getString(R.string.take_play_default_char));
        }
        marqueeView.startScroll();
    }

    @Override
    public void getSuc() {
        String pickCharacter = KdsServiceManager.getConfigService().getPickCharacter();
        if (EmptyUtils.isNotEmpty(pickCharacter)) {
            marqueeView.setText(pickCharacter);
        } else {
            marqueeView.setText(getString(R.string.take_play_default_char));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFileEvent event) {
        // Update types other than 5 are ignored here.
        if (event.updateType == 5) {
            mPresenter.getPuclicty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initMarquee(boolean isPlay) {
        // Returns without effect when called before initViews or initVariables has set these
        // fields.
        if (marqueeView == null || publicityPlayFragment == null) return;
        if (isPlay) {
            marqueeView.startScroll();
            // The child gets status 1 while the marquee scrolls and status 0 while it is stopped.
            publicityPlayFragment.setStatus(1);
        } else {
            marqueeView.stopScroll();
            publicityPlayFragment.setStatus(0);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
