/*
 * Saves voice settings by sending the config list as one JSON string through ConfigApi and
 * reporting back to the view. Loading is shown before the request. On success the original list,
 * not the response, goes to saveConfigSuccess, failures go to the exception's own handling, and
 * onComplete hides loading. The subscriber is registered with the base presenter before it
 * subscribes.
 */
package com.elnolin.kds.module.setting.voice;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

import javax.inject.Inject;

public class SettingVoicePresenter extends AbstractBasePresenter<SettingVoiceContract.View> implements SettingVoiceContract.Presenter {

	private ConfigApi mConfigApi;

	@Inject
	public SettingVoicePresenter(ConfigApi configApi) {
		this.mConfigApi = configApi;
	}

	@Override
	public void saveConfigs(final List<ConfigEntity> configEntities) {
		getView().showLoading();
		RalsalorSubscriber ralsalorSubscriber = new RalsalorSubscriber<ApiResponse<Boolean>>(new ApiCallback<ApiResponse<Boolean>>() {
			@Override
			public void onSuccess(ApiResponse<Boolean> response) {
				getView().saveConfigSuccess(configEntities);
			}

			@Override
			public void onFail(BaseException e) {
				e.handleException(e);
			}

			@Override
			public void onComplete() {
				getView().hideLoading();
			}
		});
		registerRx(ralsalorSubscriber);
		// The call is passed through norTransformer before subscribing, and onSuccess does not
		// read the response body.
		mConfigApi.saveShopUserConfigList(GsonUtils.gson().toJson(configEntities)).compose(ApiTransfomer.<Boolean>norTransformer()).subscribe(ralsalorSubscriber);
	}
}
