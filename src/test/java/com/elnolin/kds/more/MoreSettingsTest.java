package com.elnolin.kds.more;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanGoodsContract;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsPresenter;
import com.elnolin.kds.module.setting.goodsshowstyle.SettingGoodsShowStyleContract;
import com.elnolin.kds.module.setting.goodsshowstyle.presenter.SettingGoodsShowStylePresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings (issue 10): list style saved to the cloud, sold-out stock numbers, the language. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MoreSettingsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        MoreHost.startCloud();
    }

    @Test
    public void listStyleSavedIsReadBackFromTheCloud() throws Exception {
        AccountEntity account = MoreHost.login();
        int mode = KdsServiceManager.getConfigService().getModeType();
        Map<String, Object[]> calls = MoreHost.calls();
        SettingGoodsShowStylePresenter presenter = new SettingGoodsShowStylePresenter(ApiDI.getInstance().getApiComponent().configApi());
        presenter.attachView(MoreHost.view(SettingGoodsShowStyleContract.View.class, calls));
        presenter.saveConfigs(Collections.singletonList(ConfigEntity.createConfig("LIST_MODE", "1", mode, true, account)));
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("saveConfigSuccess"), 10_000));
        List<ConfigEntity> stored = ApiDI.getInstance().getApiComponent().configApi().getUserConfigList(mode).blockingFirst().getData();
        assertEquals("LIST_MODE", stored.get(0).getCode());
        assertEquals("1", stored.get(0).getVal());
    }

    @Test
    public void stockNumberIsSavedListedAndCleared() throws Exception {
        MoreHost.login();
        Map<String, Object[]> calls = MoreHost.calls();
        CleanGoodsPresenter presenter = new CleanGoodsPresenter(ApiDI.getInstance().getApiComponent().getCleanApi());
        presenter.attachView(MoreHost.view(CleanGoodsContract.View.class, calls));
        presenter.saveNum("menu-7", 5.0, 0);
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("saveNumSuc"), 10_000));
        presenter.getCleanGoodsList(1, false, false);
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("getGoodsListSuc"), 10_000));
        @SuppressWarnings("unchecked") List<MenuBalanceVo> list = (List<MenuBalanceVo>) calls.remove("getGoodsListSuc")[0];
        assertEquals("menu-7", list.get(0).getMenuId());
        assertEquals(5.0, list.get(0).getBalanceNum(), 0);
        presenter.clearCleanGoods(Collections.singletonList("menu-7"));
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("clearSuc"), 10_000));
        presenter.getCleanGoodsList(1, false, false);
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("getGoodsListSuc"), 10_000));
        assertTrue(((List<?>) calls.get("getGoodsListSuc")[0]).isEmpty());
    }

    @Test
    public void languageChangeSwitchesTheLocale() {
        // The app's texts, print templates (assets/<lang>-<country>) and request "lang" header follow it.
        ChangeLanguageUtils.changeLanguage(ChangeLanguageUtils.CHANGE_LANGUAGE_SIMPLIFIED_CHINESE);
        assertEquals("zh-CN", ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr());
        ChangeLanguageUtils.changeLanguage(ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH);
        assertEquals("en-US", ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr());
    }
}
