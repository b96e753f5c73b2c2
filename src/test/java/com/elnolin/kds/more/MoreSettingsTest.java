package com.elnolin.kds.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.lib.widget.iosdialog.ListDialog;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.profile.language.view.ProfileLanguageFragment;
import com.elnolin.kds.module.profile.main.view.ProfileFragment;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanGoodsContract;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsPresenter;
import com.elnolin.kds.module.setting.goodsshowstyle.SettingGoodsShowStyleContract;
import com.elnolin.kds.module.setting.goodsshowstyle.presenter.SettingGoodsShowStylePresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settings (issue 10): list style saved to the cloud, sold-out stock numbers, the language chosen in the profile. */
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
        assertTrue(stored.stream().anyMatch(c -> "LIST_MODE".equals(c.getCode()) && "1".equals(c.getVal())));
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
    public void languageChosenInTheProfileRestartsTheMainScreenInThatLocale() throws Exception {
        KdsHost.routeFromThisApp();
        // ChangeLanguageUtils keeps the Application of the first test in this JVM: give it this test's.
        java.lang.reflect.Field context = ChangeLanguageUtils.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        MoreHost.login();
        KdsServiceManager.getConfigService().setModeType(2);
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "2");
        FragmentActivity main = (FragmentActivity) KdsHost.open(new Intent().setClassName(PKG, MainActivity.class.getName()));
        ((KdsLandLeftBarView) id(main.getWindow().getDecorView(), "left_bar")).getItem(0).performClick();
        clickRow(((BoardLayout) id(shown(main, ProfileFragment.class).getView(), "bl_profile")).getRecyclerView(), 2);
        id(shown(main, ProfileLanguageFragment.class).getView(), "rl_lang_con").performClick();
        View dialog = shown(main, ListDialog.class).getView();
        clickRow(id(dialog, "rv_language"), ChangeLanguageUtils.CHANGE_LANGUAGE_SIMPLIFIED_CHINESE);
        id(dialog, "btn_save").performClick();

        Intent restart = null;
        for (Intent next = KdsHost.nextStarted(); next != null && restart == null; next = KdsHost.nextStarted()) {
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) restart = next;
        }
        assertNotNull("the main screen is started again", restart);
        assertTrue(main.isFinishing());
        Activity again = KdsHost.open(restart);
        assertEquals(Locale.SIMPLIFIED_CHINESE, again.getResources().getConfiguration().locale);
        // What the request "lang" header and the print template folder are built from.
        assertEquals("zh_CN", ChangeLanguageUtils.getLocalLanguage() + "_" + ChangeLanguageUtils.getCountryStr());
    }

    private static final String PKG = "com.elnolin.kds";

    @SuppressWarnings("unchecked")
    private static <V extends View> V id(View root, String name) {
        return (V) root.findViewById(root.getResources().getIdentifier(name, "id", PKG));
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) throws InterruptedException {
        assertTrue(cls.getSimpleName() + " shows", KdsHost.idleUntil(() -> KdsHost.find(activity, cls) != null
                && KdsHost.find(activity, cls).isVisible(), 5_000));
        return KdsHost.find(activity, cls);
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}

