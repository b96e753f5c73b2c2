/*
 * Shows the profile screen: a header with the account's avatar, name and phone above a one-column
 * menu whose entries open a page in the right-hand pane or start logout. initVariables resolves
 * the account service and the routed side pages once. initData reads the account, fills the
 * header, rebuilds the menu list and wraps the adapter so the header is row 0. Because of that
 * header, each click position is one more than the menu list index, and the offline flag decides
 * both which entries exist and which action each position runs. Logout posts a logout event,
 * clears session state and routes back to a login screen.
 */
package com.elnolin.kds.module.profile.main.view;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.adapter.wrapper.HeaderAndFooterWrapper;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.KdsLogoutEvent;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.MenuItemEntity;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.profile.R;
import com.elnolin.kds.module.profile.di.component.DaggerProfileComponent;
import com.elnolin.kds.module.profile.main.ProfileContract;
import com.elnolin.kds.module.profile.main.adapter.ProfileMenuAdapter;
import com.elnolin.kds.module.profile.main.presenter.ProfilePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;

public class ProfileFragment extends BaseMvpFragment<ProfilePresenter> implements ProfileContract.View {
    //账号信息
    private AccountEntity accountInfo;
    //header
    private View headerView;
    /**
     * Found in initViews; initData later uses its refresh layout and recycler view, so it must be
     * set first.
     */
    private BoardLayout blProfile;
    //头像
    CircleImageView circleImageView;

    //options变量
    private List<MenuItemEntity> mMenusList;

    //账号管理接口
    private IAccountService mAccountService;

    /**
     * Replaced on every initData; the click listener reads this field, so it always notifies the
     * wrapper that is currently attached.
     */
    private HeaderAndFooterWrapper<Object> wrapper;

    /**
     * Created only on the first initData; later calls refill mMenusList in place and keep this
     * adapter and its listener.
     */
    private ProfileMenuAdapter mMenuAdapter;

    /**
     * The routed side pages are resolved once and reused, so repeated taps load the same page
     * instances.
     */
    private ISupportFragment mMyWorkShopFragment;

    private ISupportFragment mAboutUsFragment;

    private ISupportFragment mLanguageFragment;

    private ISupportFragment mBackground;

    /**
     * Loads the avatar from the account's picture path; it reads accountInfo, so a message must be
     * sent only after initData has set that field.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the only message handled, and initData sends it once per call.
            if (msg.what == 1) {
                // The default avatar is shown until the picture loads, or stays if it fails.
                Glide.with(getActivity())
                        .load(accountInfo.getPicFullPath())
                        .placeholder(R.drawable.profile_icon_default_avatar)
                        .into(circleImageView);
            }
        }
    };


    @Override
    public int getContentLayoutID() {
        return R.layout.profile_main_fragment;
    }

    @Override
    public void initVariables() {
        mAccountService = KdsServiceManager.getAccountService();
        mMenusList = new ArrayList<>();
        mMyWorkShopFragment = (ISupportFragment) RouterHelper.navigation("/setting/workshop");
        mAboutUsFragment = (ISupportFragment) RouterHelper.navigation("/profile/aboutus");
        mLanguageFragment = (ISupportFragment) RouterHelper.navigation("/profile/language");
        mBackground = (ISupportFragment) RouterHelper.navigation("/profile/background");
    }

    @Override
    public void initViews() {
        blProfile = getRootView().findViewById(R.id.bl_profile);
        blProfile.setTitle(getString(R.string.profile_main));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initInject() {
        // Builds the module component from the shared API component and injects this fragment,
        // which is how the presenter gets supplied.
        DaggerProfileComponent
                .builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

        // Inflated with no parent; it is attached later as the wrapper's header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_menu_header, null, false);

        // Read again on every initData, so the header and the click actions use the current
        // account.
        accountInfo = mAccountService.getAccountInfo();

        circleImageView = headerView.findViewById(R.id.civ_profile_head_icon);
        TextView tvName = headerView.findViewById(R.id.tv_profile_name);
        TextView tvPhone = headerView.findViewById(R.id.tv_profile_phone);
        // The avatar load is queued rather than done inline, so it runs when the handler's looper
        // handles the message after initData.
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
        // Offline, the name comes from the server's user name and the phone row is hidden; online,
        // the account's name and mobile are shown.
        if (KdsServiceManager.getOfflineService().isOffline()) {
            String userName = KdsServiceManager.getOfflineService().getKDSClientService().getServer().getUserName();
            tvName.setText(userName);
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            tvName.setText(accountInfo.getName());
            tvPhone.setText(accountInfo.getMobile());
        }


        // Cleared first so that repeated initData calls do not duplicate entries; the order added
        // here is what the click positions depend on.
        mMenusList.clear();
        // The workshop entry exists only online and carries the shop name as its value. That gives
        // five entries online and four offline.
        if (KdsServiceManager.getOfflineService().isOffline() == false) {
            mMenusList.add(new MenuItemEntity(R.drawable.setting_icon_work_shop, getString(R.string.profile_working_shop), KdsServiceManager.getAccountService().getAccountInfo().getShopName()));
        }
        mMenusList.add(new MenuItemEntity(R.drawable.profile_icon_language, getString(R.string.profile_language)));
        mMenusList.add(new MenuItemEntity(R.drawable.profile_ic_bg, getString(R.string.profile_change_bg)));
        mMenusList.add(new MenuItemEntity(R.drawable.profile_icon_about_us, getString(R.string.profile_aboutus)));
        mMenusList.add(new MenuItemEntity(R.drawable.profile_icon_logout, getString(R.string.profile_logout)));
        if (mMenuAdapter == null) {
            mMenuAdapter = new ProfileMenuAdapter(mContext, R.layout.board_menu_item, mMenusList);
            mMenuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Taps within 500 ms of the last accepted tap are dropped before anything
                    // changes.
                    if (isDoubleClick()) {
                        return;
                    }

                    // Clears every selection; i + 1 skips the header, so list index 0 is row 1.
                    for (int i = 0; i < mMenusList.size(); i++) {
                        mMenusList.get(i).setSelected(false);
                        wrapper.notifyItemChanged(i + 1);
                    }
                    // Row position maps back to list index by subtracting one, for example online
                    // row 3 is index 2, the background entry.
                    mMenusList.get(position - 1).setSelected(true);
                    wrapper.notifyItemChanged(position);

                    // The mapping follows the offline state read at tap time, which picks the
                    // five-entry or four-entry layout.
                    if (!KdsServiceManager.getOfflineService().isOffline()) {
                        switch (position) {
                            case 1:
                                // Accounts for which isLoginUser is true get a toast instead of
                                // the workshop page; only this page is loaded with the last flag
                                // true.
                                if (accountInfo.isLoginUser()) {
                                    ToastUtils.showShortSafeInfo("员工信息登录不支持切换工作店家");
                                } else {
                                    loadRootFragment(R.id.fl_right, mMyWorkShopFragment, false, true);
                                }
                                break;
                            case 2:
                                loadRootFragment(R.id.fl_right, mLanguageFragment, false, false);
                                break;
                            case 3:
                                loadRootFragment(R.id.fl_right, mBackground, false, false);
                                break;
                            case 4:
                                loadRootFragment(R.id.fl_right, mAboutUsFragment, false, false);
                                break;
                            case 5:
                                // A single confirm button, so index 0 in the callback is confirm;
                                // cancel is the dialog's separate cancel text.
                                new MPAlertDialog(getActivity(), getString(R.string.profile_logout),
                                        getString(R.string.profile_logout_ins), getString(R.string.cancel),
                                        new String[]{getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object item, int position) {
                                        if (position == 0) {
                                            // The logout event is posted first, before any account
                                            // or config state is cleared.
                                            EventBus.getDefault().post(new KdsLogoutEvent());
                                            if (!KdsServiceManager.getOfflineService().isOffline()) {
                                                // Online logout clears the login flag, the account
                                                // and the config, sets mode type 0, then finishes
                                                // this activity and every other one. Offline logout
                                                // instead logs out the client service and finishes
                                                // only this activity.
                                                mAccountService.setIsLogin(false);
                                                mAccountService.setAccountInfo(null);
                                                KdsServiceManager.getConfigService().clear();
                                                KdsServiceManager.getConfigService().setModeType(0);
                                                getActivity().finish();
                                                ActivityManager.getInstance().finishAllActivity();
                                            } else {
                                                //离线登录
                                                KdsServiceManager.getOfflineService().getKDSClientService().logout();
                                                getActivity().finish();
                                            }
                                            // Runs after either teardown branch and routes to the
                                            // login screen that matches the offline state.
                                            dealForceLoginOut();
                                        }
                                    }
                                }).show();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Offline there is no workshop entry, so each action moves up one row, for
                        // example row 3 is about us here but background online.
                        switch (position) {
                            case 1:
                                loadRootFragment(R.id.fl_right, mLanguageFragment, false, false);
                                break;
                            case 2:
                                loadRootFragment(R.id.fl_right, mBackground, false, false);
                                break;
                            case 3:
                                loadRootFragment(R.id.fl_right, mAboutUsFragment, false, false);
                                break;
                            case 4:
                                new MPAlertDialog(getActivity(), getString(R.string.profile_logout),
                                        getString(R.string.profile_logout_ins), getString(R.string.cancel),
                                        new String[]{getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object item, int position) {
                                        // Same confirm flow as the online dialog; the offline
                                        // state is read again when confirm is pressed, which picks
                                        // the teardown branch.
                                        if (position == 0) {
                                            EventBus.getDefault().post(new KdsLogoutEvent());
                                            if (!KdsServiceManager.getOfflineService().isOffline()) {
                                                mAccountService.setIsLogin(false);
                                                mAccountService.setAccountInfo(null);
                                                KdsServiceManager.getConfigService().setModeType(0);
                                                getActivity().finish();
                                                ActivityManager.getInstance().finishAllActivity();
                                            } else {
                                                //离线登录
                                                KdsServiceManager.getOfflineService().getKDSClientService().logout();
                                                getActivity().finish();
                                            }
                                            dealForceLoginOut();
                                        }
                                    }
                                }).show();
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Long presses are not consumed.
                    return false;
                }
            });
        }

        // A fresh wrapper around the single adapter, with the header added so it takes row 0.
        wrapper = new HeaderAndFooterWrapper<>(mMenuAdapter);
        wrapper.addHeaderView(headerView);

        // Refresh and load-more are turned off because the menu is built locally.
        blProfile.getRefreshLayout().setEnableLoadMore(false);
        blProfile.getRefreshLayout().setEnableRefresh(false);
        // With no item animator, the selection redraws from notifyItemChanged show no change
        // animation.
        blProfile.getRecyclerView().setItemAnimator(null);
        blProfile.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 1));
        blProfile.getRecyclerView().setAdapter(wrapper);
    }

    /**
     * Routes to the login screen for the current mode. Offline, it opens the offline login with
     * view 3 and intent 1, plus type 2 when no KDS master exists or 3 when one does. Online, it
     * opens the main login.
     */
    private void dealForceLoginOut() {
        if (KdsServiceManager.getOfflineService().isOffline()) {
            Map<String, Object> params = new HashMap<>();
            params.put("view", 3);
            params.put("type", !KdsServiceManager.getOfflineService().hasKDSMaster() ? 2 : 3);
            params.put("intent", 1);
            RouterHelper.navigation(getActivity(), "/login/offline", params);
        } else {
            RouterHelper.navigation("/login/main");
        }
    }

    private long preTime;
    /**
     * Compared with differences from currentTimeMillis, so 500 is half a second.
     */
    private int delaySecond = 500;

    /**
     * Reports whether a tap comes too soon after the last accepted one. The first tap always
     * passes because preTime starts at 0. With an accepted tap at 1000 ms, a tap at 1300 is
     * dropped (300 < 500) and one at 1600 passes (600).
     */
    private boolean isDoubleClick() {
        boolean isDoubleClick = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - preTime < delaySecond) {
            isDoubleClick = true;
        }
        // preTime moves only on accepted taps, so a run of fast taps cannot keep pushing the
        // window forward.
        if (!isDoubleClick) {preTime = currentTime;}
        return isDoubleClick;
    }


}
