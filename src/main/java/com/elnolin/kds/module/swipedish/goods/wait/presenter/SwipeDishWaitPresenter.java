/*
 * Drives the waiting-to-swipe dish screen: reads its inputs from the view, fetches data from the
 * local swipe-dish service or SwipeDishApi, and pushes results back through the view's callbacks.
 * Local list queries and printing run on the MPThreadManager query executor, while network calls
 * go through Rx subscribers registered with registerRx and composed with
 * ApiTransfomer.norTransformer. Searching filters the view's loaded list, so
 * getGoodsDishList(true) refills that list before filtering it. Scan handling turns an 18-digit
 * number into a hex dish code and reports a numeric status to scanFinished.
 */
package com.elnolin.kds.module.swipedish.goods.wait.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.SwipeDishApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.core.service.ISwipeDishService;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.KdsSplitPo;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.swipe.KindMenuEntity;
import com.elnolin.kds.module.swipedish.goods.wait.SwipeDishWaitContract;
import com.elnolin.kds.module.swipedish.order.wait.view.BatchVo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class SwipeDishWaitPresenter extends AbstractBasePresenter<SwipeDishWaitContract.View> implements SwipeDishWaitContract.Presenter {

	private SwipeDishApi mSwipeDishApi;

	private IOrderCashService mOrderCashService;

	private ISwipeDishService mSwipeDishService;

	@Inject
	public SwipeDishWaitPresenter(SwipeDishApi api) {
		mSwipeDishApi = api;
		// Both services come from KdsServiceManager once, at construction, so the factory only has
		// to supply the API.
		mOrderCashService = KdsServiceManager.getOrderCashService();
		mSwipeDishService = KdsServiceManager.getSwipeDishService();
	}

	@Override
	public void getKindMenuList() {
		RalsalorSubscriber<ApiResponse<List<KindMenuEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KindMenuEntity>>>() {
			@Override
			public void onSuccess(ApiResponse<List<KindMenuEntity>> data) {
				getView().getKindMenuListSuccess(data.getData());
			}

			@Override
			public void onFail(BaseException error) {
				// Failures are passed to the exception's own handler; the view gets no callback.
				error.handleException(error);
			}

			@Override
			public void onComplete() {
			}
		});
		registerRx(subscriber);

		mSwipeDishApi.getKindMenuList("", "")
				.compose(ApiTransfomer.norTransformer())
				.subscribe(subscriber);
	}

	@Override
	public void getGoodsDishList(final boolean isSearch) {
		// Read on the calling thread before queuing, so the background query uses the id as it was
		// when called.
		final String kindMenuId = getView().getKindMenuId();
		MPThreadManager.queryExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				if (isSearch) {
					List<MergeGoodsDishDO> list = mSwipeDishService.getSwipeWaitMergeGoods(kindMenuId);
					// Refills the view's list in place and then filters it by the current keyword,
					// so search results arrive through getGoodsDishListBySearchSuccess instead of
					// getGoodsDishListSuccess.
					getView().getLoadedGoodsDishList().clear();
					getView().getLoadedGoodsDishList().addAll(list);
					getGoodsDishListBySearch();
				} else {
					getView().getGoodsDishListSuccess(mSwipeDishService.getSwipeWaitMergeGoods(kindMenuId));
				}
			}
		});
	}

	@Override
	public void getAllGoodsDishList() {
		MPThreadManager.queryExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				// Uses the same query as getGoodsDishList, with an empty kind menu id.
				getView().getAllGoodsDishListSuccess(mSwipeDishService.getSwipeWaitMergeGoods(""));
			}
		});
	}

	@Override
	public void getGoodsDishListBySearch() {
		final String searchKeyWord = getView().getKeyWord();
		// Copied so the loop walks a snapshot, not the view's live list.
		List<MergeGoodsDishDO> goodsDishList = new ArrayList<>(getView().getLoadedGoodsDishList());

		List<MergeGoodsDishDO> searchList = new ArrayList<>();
		// When the config limits the list to waiting goods, an item also needs getSubsCount(-1) >
		// 0 to be kept.
		boolean showAllWithOutWaitCount = !KdsServiceManager.getConfigService().isOnlyShowWaitGoodsInSwipe();
		if (EmptyUtils.isNotEmpty(searchKeyWord)) {
			for (MergeGoodsDishDO mergeGoods : goodsDishList) {

				//短码
				String menuCode = mergeGoods.getMenuCode();
				// Menu-code matching is case-sensitive; the continue stops an item from also being
				// added by the name check.
				if (EmptyUtils.isNotEmpty(menuCode) && menuCode.contains(searchKeyWord)) {
					if (showAllWithOutWaitCount) {
						searchList.add(mergeGoods);
						continue;
					} else if (mergeGoods.getSubsCount(-1) > 0) {
						searchList.add(mergeGoods);
						continue;
					}
				}

				// 首字母
				String nameSpell = mergeGoods.getNameSpell();
				// Matching ignores case, so keyword "ab" matches name spell "ABC". An item whose
				// code matched but failed the count check reaches here and fails the same check
				// again, so it is never added twice.
				if (EmptyUtils.isNotEmpty(nameSpell) && nameSpell.toLowerCase().contains(searchKeyWord.toLowerCase())) {
					if (showAllWithOutWaitCount) {
						searchList.add(mergeGoods);
					} else if (mergeGoods.getSubsCount(-1) > 0) {
						searchList.add(mergeGoods);
					}
				}

			}
		} else {
			// With no keyword every non-null item is kept, subject only to the count rule.
			for (MergeGoodsDishDO mergeGoods : goodsDishList) {
				if (mergeGoods != null) {
					if (showAllWithOutWaitCount) {
						searchList.add(mergeGoods);
					} else if (mergeGoods.getSubsCount(-1) > 0) {
						searchList.add(mergeGoods);
					}
				}
			}
		}
		getView().getGoodsDishListBySearchSuccess(searchList);
	}

	@Override
	public void getGoodsDishDetailList() {
		// The merge id joins menu id and name, e.g. menu id "m1" and name "Soup" give "m1_Soup";
		// this lookup runs on the calling thread.
		String mergeGoodsId = getView().getCurShowItem().getMenuId() + "_" + getView().getCurShowItem().getName();
		getView().getGoodsDishDetailListSuccess(KdsServiceManager.getSwipeDishService().getSwipeWaitGoodsInMerge(mergeGoodsId));
	}

	@Override
	public void handleScanCode(String scanCode) {
		try {
			// The cleaned copy only detects input with no ASCII letters, digits or characters of
			// the listed Unicode range; later parsing uses the original scanCode.
			String cleanCode = scanCode.replaceAll("[^\u4e00-\u9fa5a-zA-Z0-9]", "");
			if (EmptyUtils.isEmpty(cleanCode)) {
				// 乱码
				getView().scanFinished(null, -2, scanCode);
				return;
			}

			// Takes the first run of digits, e.g. "A12B345" gives "12"; if there is none, group()
			// throws IllegalStateException and the catch reports -1.
			Pattern pattern = Pattern.compile("\\d+");//正则
			Matcher matcher = pattern.matcher(scanCode);
			matcher.find();
			String digitCode = matcher.group();

			// Exactly 18 digits always fit in a long, whose largest value has 19 digits, so
			// parseLong cannot overflow here.
			if (EmptyUtils.isEmpty(digitCode) || digitCode.length() != 18) {
				// 乱码
				getView().scanFinished(null, -1, scanCode);
				return;
			}

			// E.g. 100000000000000000 becomes "16345785d8a0000", the key passed to getScanDishs.
			String hexDishCode = Long.toHexString(Long.parseLong(digitCode));
			List<GoodsDishDO> dishs = mSwipeDishService.getScanDishs(hexDishCode);
			if (EmptyUtils.isNotEmpty(dishs)) {
				boolean isWait = false;
				for (GoodsDishDO dish : dishs) {
					// Only the first dish with mark status 1 is reported, with status 2.
					if (dish.getMarkStatus() == 1) {
						getView().scanFinished(dish, 2, scanCode);
						isWait = true;
						break;
					}
				}

				if (!isWait) {
					getView().scanFinished(null, 1, scanCode);
				}

			} else {
				getView().scanFinished(null, 0, scanCode);
			}
		} catch (Exception e) {
			// 乱码
			getView().scanFinished(null, -1, scanCode);
		}
	}

	@Override
	public void sendCallingNotifyMsg(OrderDishDO mergeGoods) {
		// Each sub-dish returned for the order becomes an order id and split id pair, and all
		// pairs go out as one JSON request.
		List<GoodsDishDO> subs = mOrderCashService.getOrderSubs(mergeGoods, 1);
		final List<KdsSplitPo> list = new ArrayList<>();
		for (GoodsDishDO detail : subs) {
			KdsSplitPo po = new KdsSplitPo();
			po.setOrderId(detail.getOrderId());
			po.setSplitId(detail.getData().getSplitId());
			list.add(po);
		}

		RalsalorSubscriber<ApiResponse<Object>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
			@Override
			public void onSuccess(ApiResponse<Object> data) {
				// Success is only logged; the view is not told.
				LogUtils.INSTANCE.d("sendCallingNotifyMsg", "  success");
			}

			@Override
			public void onFail(BaseException error) {
				error.handleException(error);
			}

			@Override
			public void onComplete() {
			}
		});
		registerRx(subscriber);

		mSwipeDishApi.sendCallingNotifyMsg(GsonUtils.gson().toJson(list))
				.compose(ApiTransfomer.norTransformer())
				.subscribe(subscriber);
	}

	@Override
	public void sendCallingNotifyMsg(GoodsDishDO detail) {
		// Sends a one-element list with the same request and callbacks as the order overload.
		final List<KdsSplitPo> list = new ArrayList<>();
		KdsSplitPo po = new KdsSplitPo();
		po.setOrderId(detail.getOrderId());
		po.setSplitId(detail.getData().getSplitId());
		list.add(po);

		RalsalorSubscriber<ApiResponse<Object>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
			@Override
			public void onSuccess(ApiResponse<Object> data) {
				LogUtils.INSTANCE.d("sendCallingNotifyMsg", "  success");
			}

			@Override
			public void onFail(BaseException error) {
				error.handleException(error);
			}

			@Override
			public void onComplete() {
			}
		});
		registerRx(subscriber);

		mSwipeDishApi.sendCallingNotifyMsg(GsonUtils.gson().toJson(list))
				.compose(ApiTransfomer.norTransformer())
				.subscribe(subscriber);
	}

	/**
	 * Sums what is still unmarked per dish: display numbers 3 and 2 with marked numbers 1 and 2
	 * give 2 + 0 = 2.
	 */
	public BatchVo getBatchGoods(List<GoodsDishDO> subs) {
		BatchVo vo = new BatchVo();
		double totalCount = 0;
		for (GoodsDishDO detail : subs) {
			totalCount += detail.getDisplayNum() - detail.getData().getMarkedNum();
		}
		vo.data = subs;
		vo.totalCount = totalCount;
		return vo;
	}

	/**
	 * Runs in the background, keeps only goods whose waiting sub count is above zero, sends them
	 * to the printer in one call and reports nothing to the view.
	 */
	public void printGoodsByKindMenuId(final String kindMenuId) {
		MPThreadManager.queryExecutorService().execute(() -> {
			List<MergeGoodsDishDO> mergeGoods = mSwipeDishService.getSwipeWaitMergeGoods(kindMenuId);
			List<MergeGoodsDishDO> printGoods = new ArrayList<>();
			for (MergeGoodsDishDO mergeGood : mergeGoods) {
				if (mergeGood.getSubsCount(-1) > 0) {
					printGoods.add(mergeGood);
				}
			}
			KdsServiceManager.getPrinterService().printGoodsSum(printGoods);
		});
	}
}
