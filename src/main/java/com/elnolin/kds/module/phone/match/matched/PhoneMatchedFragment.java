/*
 * Shows matched dishes in a pull-to-refresh list and lets the user unmatch or reprint one through
 * an action sheet. A refresh, or the fragment becoming visible, resets the page number to 1 and
 * asks the presenter for the first page. Load-more raises the page number and asks for the next
 * page. The presenter answers from a worker thread through reloadMatchedGoods or loadMore. Those
 * methods switch to the UI thread, replace or append the adapter's rows, and close the header or
 * footer. initViews needs the adapter made in initVariables, and initEvents needs the views found
 * in initViews.
 */
package com.elnolin.kds.module.phone.match.matched;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.event.PhoneGoodsCountChangeEvent;
import com.elnolin.kds.lib.widget.iosdialog.ActionSheetDialog;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.match.adapter.PhoneGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneMatchedFragment extends BaseMvpFragment<PhoneMatchedPresenter> implements PhoneMatchedContract.View {
    RefreshLayout mRefreshLayout;
    RecyclerView rvGoods;
    LinearLayout llNoGoods;
    /**
     * The 1-based page last requested. It is raised before each load-more request and reset to 1
     * on refresh or when the fragment becomes visible.
     */
    private Integer mPageNumber = 1;
    private PhoneGoodsAdapter mPhoneGoodsAdapter;
    /**
     * Built on the first item click and reused by every later click.
     */
    ActionSheetDialog mActionSheetDialog;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_matched_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initVariables() {
        // Starts with an empty list; rows arrive later through reloadMatchedGoods and loadMore.
        mPhoneGoodsAdapter = new PhoneGoodsAdapter(mContext, new ArrayList<GoodsDishDO>(), PhoneGoodsAdapter.MATCHED);
    }

    @Override
    public void initViews() {
        rvGoods = (RecyclerView) getRootView().findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(mPhoneGoodsAdapter);

        llNoGoods = (LinearLayout) getRootView().findViewById(R.id.ll_no_goods);
        mRefreshLayout = (RefreshLayout) getRootView().findViewById(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setAccentColorId(R.color.white).setPrimaryColorId(R.color.phone_common_black));
    }

    @Override
    public void initEvents() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The pre-increment sends the new page, e.g. from 1 the request is for page 2. The
                // footer is then scheduled to close after 500 ms as unsuccessful, whether or not a
                // result has arrived.
                mPresenter.getMoreMatchedGoods(++mPageNumber);
                mRefreshLayout.finishLoadMore(500, false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 here makes the next load-more ask for page 2.
                mPageNumber = 1;
                mPresenter.getMatchedGoods(mPageNumber);
                mRefreshLayout.finishRefresh(5000, false);//传入false表示刷新失败
            }

        });

        mPhoneGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // The dialog is built only once, but each click binds a new listener that captures
                // this click's position.
                if (mActionSheetDialog == null) {
                    mActionSheetDialog = new ActionSheetDialog(mContext);
                    mActionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(false);
                }
                ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Choice 1 unmatches and any other choice reprints the same row. The
                        // presenter gets the item before it is removed. The row is then dropped
                        // locally without waiting for the background unmatch.
                        if (which == 1) {
                            mPresenter.unMatch(mPhoneGoodsAdapter.getDatas().get(position));
                            mPhoneGoodsAdapter.getDatas().remove(position);
                            mPhoneGoodsAdapter.notifyItemRemoved(position);
                            if (mPhoneGoodsAdapter.getDatas().isEmpty()) {
                                showEmptyView(true);
                            }

                            // The count-change event goes out 500 ms later on this thread's
                            // looper; nothing waits for the background unmatch to finish first.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    //设置更新
                                    EventBus.getDefault().post(new PhoneGoodsCountChangeEvent());
                                }
                            }, 500);


                        } else {
                            mPresenter.reprint(mPhoneGoodsAdapter.getDatas().get(position));
                        }
                    }
                };
                GoodsDishDO gddo = mPhoneGoodsAdapter.getDatas().get(position);
                // On every click the reused dialog gets the row's name as title and the two
                // choices again, both sharing one listener.
                mActionSheetDialog.setTitle(gddo.getName()).cleanSheetItem().addSheetItem(getString(R.string.phone_chg_wait), ActionSheetDialog
                        .SheetItemColor.Blue, listener).addSheetItem(getString(R.string.swipe_reprint), ActionSheetDialog
                        .SheetItemColor.Blue, listener).show();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
    }

    @Override
    public void initInject() {
        // Builds the phone component on top of the shared API component and injects the presenter
        // into this fragment.
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from the first page, so rows gathered by load-more are replaced consistently.
        mPageNumber = 1;
        mPresenter.getMatchedGoods(mPageNumber);

    }

    @Override
    public void reloadMatchedGoods(final List<GoodsDishDO> matchedGoods) {
        // A null activity means the fragment is not attached, so the result is dropped. The
        // presenter calls from a worker thread, which is why the work moves to the UI thread.
        final android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // An empty result only swaps in the empty view. Otherwise the adapter's rows are
                // replaced wholesale.
                if (EmptyUtils.isEmpty(matchedGoods)) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                    mPhoneGoodsAdapter.getDatas().clear();
                    mPhoneGoodsAdapter.getDatas().addAll(matchedGoods);
                    mPhoneGoodsAdapter.notifyDataSetChanged();
                }


                // Clears any no-more-data state left by an earlier load-more so the footer can
                // load again, then closes the header as successful.
                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.finishRefresh(true);
            }

        });
    }

    @Override
    public void loadMore(final List<GoodsDishDO> matchedGoods) {
        final android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // An empty page leaves the footer in no-more-data state until the next reload
                // clears it.
                if (matchedGoods.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // New rows are appended after the current count, e.g. 12 existing rows plus 5
                    // new ones are inserted at positions 12 to 16.
                    int size = mPhoneGoodsAdapter.getDatas().size();

                    mPhoneGoodsAdapter.getDatas().addAll(matchedGoods);
                    mPhoneGoodsAdapter.notifyItemRangeInserted(size, matchedGoods.size());

                    mRefreshLayout.finishLoadMore(true);
                }
            }

        });
    }

    private void showEmptyView(boolean empty) {
        // INVISIBLE rather than GONE keeps each view's layout space.
        llNoGoods.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
        rvGoods.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }
}
