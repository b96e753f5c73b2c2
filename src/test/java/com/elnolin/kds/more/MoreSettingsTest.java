package com.elnolin.kds.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.lib.widget.iosdialog.ListDialog;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsSeatVo;
import com.elnolin.kds.module.main.setting.adapter.AreaDetailAdapter;
import com.elnolin.kds.module.main.setting.fragment.SeatDetailFragment;
import com.elnolin.kds.module.main.setting.viewholder.AreaDetailViewHolder;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.profile.language.view.ProfileLanguageFragment;
import com.elnolin.kds.module.profile.main.view.ProfileFragment;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsSearchFragment;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanGoodsContract;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsPresenter;
import com.elnolin.kds.module.setting.goodsshowstyle.SettingGoodsShowStyleContract;
import com.elnolin.kds.module.setting.goodsshowstyle.presenter.SettingGoodsShowStylePresenter;
import com.elnolin.kds.module.setting.main.view.SettingFragment;
import com.elnolin.kds.module.setting.systemswitch.areatimeout.view.SettingAreaTimeOutFragment;
import com.elnolin.kds.module.setting.systemswitch.view.SettingSystemSwitchFragment;
import com.elnolin.kds.module.setting.voice.SettingVoiceFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settings: list style saved to the cloud, sold-out stock numbers and their keypad, the language chosen in the profile, timeout by area. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MoreSettingsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        MoreHost.startCloud();
    }

    @Test
    public void listStyleSavedIsReadBackFromTheCloud() throws Exception {
        // The account returned by login is the one ConfigEntity.createConfig stamps on the saved
        // config below.
        AccountEntity account = MoreHost.login();
        // The mode is read once so that the save and the read-back use the same mode.
        int mode = KdsServiceManager.getConfigService().getModeType();
        Map<String, Object[]> calls = MoreHost.calls();
        SettingGoodsShowStylePresenter presenter = new SettingGoodsShowStylePresenter(ApiDI.getInstance().getApiComponent().configApi());
        presenter.attachView(MoreHost.view(SettingGoodsShowStyleContract.View.class, calls));
        presenter.saveConfigs(Collections.singletonList(ConfigEntity.createConfig("LIST_MODE", "1", mode, true, account)));
        // The save is asynchronous; idleUntil keeps running the main looper until
        // saveConfigSuccess has been recorded, or gives up after 10 seconds.
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("saveConfigSuccess"), 10_000));
        // The stored list is read straight from the API rather than through the presenter, so the
        // check sees what the cloud holds.
        List<ConfigEntity> stored = ApiDI.getInstance().getApiComponent().configApi().getUserConfigList(mode).blockingFirst().getData();
        assertTrue(stored.stream().anyMatch(c -> "LIST_MODE".equals(c.getCode()) && "1".equals(c.getVal())));
    }

    @Test
    public void stockNumberIsSavedListedAndCleared() throws Exception {
        MoreHost.login();
        Map<String, Object[]> calls = MoreHost.calls();
        // The clean-goods presenter is built on the app's clean API; its callbacks land in calls
        // by name.
        CleanGoodsPresenter presenter = new CleanGoodsPresenter(ApiDI.getInstance().getApiComponent().getCleanApi());
        presenter.attachView(MoreHost.view(CleanGoodsContract.View.class, calls));
        // Stores a balance of 5.0 for menu-7, which the first listing must return as its first
        // row.
        presenter.saveNum("menu-7", 5.0, 0);
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("saveNumSuc"), 10_000));
        // The listing arrives as the first argument of the getGoodsListSuc callback.
        presenter.getCleanGoodsList(1, false, false);
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("getGoodsListSuc"), 10_000));
        // The entry is removed, not just read, so the second wait for getGoodsListSuc after the
        // clear sees a new callback and not this one.
        @SuppressWarnings("unchecked") List<MenuBalanceVo> list = (List<MenuBalanceVo>) calls.remove("getGoodsListSuc")[0];
        assertEquals("menu-7", list.get(0).getMenuId());
        assertEquals(5.0, list.get(0).getBalanceNum(), 0);
        // After menu-7 is cleared, the second listing must come back empty.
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
        // The field is static, which is why set is given null as its target.
        context.setAccessible(true);
        // Pointing it at this test's Application makes the language change act on the application
        // this test runs in.
        context.set(null, RuntimeEnvironment.getApplication());
        MoreHost.login();
        // Mode 2 and LIST_MODE 2 are stored before MainActivity opens, so it comes up without
        // going through the mode choice.
        KdsServiceManager.getConfigService().setModeType(2);
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "2");
        FragmentActivity main = (FragmentActivity) KdsHost.open(new Intent().setClassName(PKG, MainActivity.class.getName()));
        ((KdsLandLeftBarView) id(main.getWindow().getDecorView(), "left_bar")).getItem(0).performClick();
        // Row 2 of the profile board is the row that opens ProfileLanguageFragment, which the next
        // step waits for.
        clickRow(((BoardLayout) id(shown(main, ProfileFragment.class).getView(), "bl_profile")).getRecyclerView(), 2);
        id(shown(main, ProfileLanguageFragment.class).getView(), "rl_lang_con").performClick();
        View dialog = shown(main, ListDialog.class).getView();
        // The language constant is used as the row position, so the dialog's rows follow the order
        // of the ChangeLanguageUtils constants.
        clickRow(id(dialog, "rv_language"), ChangeLanguageUtils.CHANGE_LANGUAGE_SIMPLIFIED_CHINESE);
        id(dialog, "btn_save").performClick();

        Intent restart = null;
        // Started intents are taken one at a time until one for MainActivity shows up; others are
        // passed over, and a null ends the loop once none is left.
        for (Intent next = KdsHost.nextStarted(); next != null && restart == null; next = KdsHost.nextStarted()) {
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) restart = next;
        }
        assertNotNull("the main screen is started again", restart);
        // The old main screen finishes, so the restarted one replaces it rather than stacking on
        // it.
        assertTrue(main.isFinishing());
        // The restart intent is opened by hand; its resources must carry the locale saved in the
        // dialog.
        Activity again = KdsHost.open(restart);
        assertEquals(Locale.SIMPLIFIED_CHINESE, again.getResources().getConfiguration().locale);
        // What the request "lang" header and the print template folder are built from.
        assertEquals("zh_CN", ChangeLanguageUtils.getLocalLanguage() + "_" + ChangeLanguageUtils.getCountryStr());
    }

    /** The make screen's sold-out page: waits for its menu sync, searches, taps the one result; the keypad it opens. */
    private static android.app.Dialog openSoldOutKeypad(String typed) throws Exception {
        // The make screen is opened fresh, so the sold-out page starts its own menu sync.
        FragmentActivity main = openMakeScreen();
        clickLeftBar(main, main.getString(com.elnolin.kds.module.matchdish.R.string.setting_clean));
        View search = shown(main, CleanGoodsSearchFragment.class).getView();
        String synced = main.getString(com.elnolin.kds.module.setting.R.string.setting_sync_goods_suc);
        // Waiting for the sync-success toast ensures that the search runs over menus that include
        // the ones the test added to the cloud.
        assertTrue(KdsHost.idleUntil(() -> synced.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        ((EditText) id(search, "tv_search")).setText(typed);
        RecyclerView results = id(search, "recyclerView");
        // Waiting for exactly one result means row 0 is the dish searched for; the callers pick
        // search text that matches a single menu.
        assertTrue(KdsHost.idleUntil(() -> results.getAdapter().getItemCount() == 1, 10_000));
        clickRow(results, 0);
        // Tapping the row opens the keypad dialog, which is taken as the latest dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void soldOutKeypadSavesTheNumberTyped() throws Exception {
        MoreHost.cloud.addKindMenu(MoreHost.ENTITY_ID, "k-s", "Soups");
        MoreHost.cloud.addMenu(MoreHost.ENTITY_ID, "k-s", "menu-soup", "Soup");
        View keypad = openSoldOutKeypad("S").getWindow().getDecorView();
        // Tapping 2 and then 0 enters 20 on the keypad.
        for (String key : new String[]{"btn_2", "btn_0"}) id(keypad, key).performClick();
        id(keypad, "btn_save").performClick();
        CleanGoodsApi api = ApiDI.getInstance().getApiComponent().getCleanApi();
        try {
            // Polls the cloud's balance list for menu-soup, given as a JSON array of menu ids,
            // until a balance of 20.0 appears.
            assertTrue("20 reaches the cloud", KdsHost.idleUntil(() -> api.getMenuBalanceList(MoreHost.ENTITY_ID, "[\"menu-soup\"]")
                    .blockingFirst().getData().stream().anyMatch(b -> b.getBalanceNum() == 20.0), 10_000));
        } finally {   // the stock test of this class expects no other balance
            // The balance is cleared even when the check fails, through the API directly with user
            // u1.
            api.clearCleanGoods(MoreHost.ENTITY_ID, "[\"menu-soup\"]", "u1").blockingFirst();
        }
    }

    @Test
    public void soldOutKeypadSavesTheShownNumberInACommaLocale() throws Exception {
        // The default locale is saved so it can be restored for the tests that run after this one.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);   // a device whose language writes 2,5
        MoreHost.cloud.addKindMenu(MoreHost.ENTITY_ID, "k-p", "Pies");
        MoreHost.cloud.addMenu(MoreHost.ENTITY_ID, "k-p", "menu-pie", "APPLE PIE");
        CleanGoodsApi api = ApiDI.getInstance().getApiComponent().getCleanApi();
        try {
            android.app.Dialog keypad = openSoldOutKeypad("APPLE");
            id(keypad.getWindow().getDecorView(), "btn_save").performClick();   // the number shown, saved as it is
            // Success here is the keypad closing after the save; the test does not read back the
            // stored value.
            assertTrue("the keypad saves and closes", KdsHost.idleUntil(() -> !keypad.isShowing(), 10_000));
        } finally {   // the stock test of this class expects no other balance
            // The locale is restored before the clear call so that the rest of the JVM runs in the
            // old locale.
            Locale.setDefault(before);
            api.clearCleanGoods(MoreHost.ENTITY_ID, "[\"menu-pie\"]", "u1").blockingFirst();
        }
    }

    @Test
    public void timeoutByAreaOpensTheAreaTimeoutPage() throws Exception {
        MoreHost.cloud.addArea(MoreHost.ENTITY_ID, "area-h", "Hall");
        FragmentActivity main = openMakeScreen();
        clickLeftBar(main, main.getString(com.elnolin.kds.module.matchdish.R.string.setting));
        RecyclerView menu = ((BoardLayout) id(shown(main, SettingFragment.class).getView(), "bl_setting")).getRecyclerView();
        // Scrolling first lays out the last row, so clickRow can find a holder for it within its
        // 800 px height.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        clickRow(menu, menu.getAdapter().getItemCount() - 1);
        View switches = shown(main, SettingSystemSwitchFragment.class).getView();
        // Both switches are turned on in this order; the area list is then expected to be shown
        // with one row, the Hall area added above.
        id(switches, "sb_more_time").performClick();
        id(switches, "sb_time_out_by_area").performClick();
        ViewGroup areas = id(switches, "ll_area_list");
        assertTrue(KdsHost.idleUntil(() -> areas.isShown() && areas.getChildCount() == 1, 10_000));
        areas.getChildAt(0).performClick();
        // shown asserts that the area timeout page becomes visible within 5 seconds.
        shown(main, SettingAreaTimeOutFragment.class);
    }

    @Test
    public void seatRowBoundToAnotherSeatShowsThatSeatsChoice() {
        // Two blank seats, bound in turn to one row holder.
        KdsSeatVo a = new KdsSeatVo(), b = new KdsSeatVo();
        AreaDetailAdapter adapter = new AreaDetailAdapter(new ArrayList<>(Arrays.asList(a, b)), RuntimeEnvironment.getApplication(), new SeatDetailFragment());
        // One holder is created and rebound, as a RecyclerView does when it reuses a row for
        // another position.
        AreaDetailViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        CheckBox box = id(row.getItemView(), "cb_area_detail");
        adapter.onBindViewHolder(row, 0);
        // The click marks seat a at position 0 as chosen.
        box.performClick();   // seat a chosen
        adapter.onBindViewHolder(row, 1);
        // Rebinding the same holder to seat b must reset the checkbox to b's own state instead of
        // keeping a's tick.
        assertFalse("seat b was never chosen", box.isChecked());
        adapter.onBindViewHolder(row, 0);
        // Binding back to seat a must show its choice again, so the choice is kept per seat and
        // not in the view.
        assertTrue("seat a is still chosen", box.isChecked());
    }

    @Test
    public void voiceSavedWithTheDingKeepsTheMessageToggles() throws Exception {
        KdsHost.routeFromThisApp();
        MoreHost.login();
        // Mode 1 with LIST_MODE 2 and the two voice settings are stored locally before the screen
        // opens, so the voice page starts from them.
        KdsServiceManager.getConfigService().setModeType(1);
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "2");
        KdsServiceManager.getConfigService().putUser("VOICE_TIP_CONTENT", "1");
        // Eight comma-separated flags; the saved value must come back as exactly this string.
        KdsServiceManager.getConfigService().putUser("VOICE_MSG_TYPE", "1,0,1,1,0,1,1,1");
        FragmentActivity main = (FragmentActivity) KdsHost.open(new Intent().setClassName(PKG, MainActivity.class.getName()));
        clickLeftBar(main, main.getString(com.elnolin.kds.module.matchdish.R.string.setting));
        // Row 2 of the settings board is the row that opens the voice page.
        clickRow(((BoardLayout) id(shown(main, SettingFragment.class).getView(), "bl_setting")).getRecyclerView(), 2);
        id(shown(main, SettingVoiceFragment.class).getView(), "btn_save_mode").performClick();
        // Polls the cloud for mode 1 until VOICE_TIP_CONTENT reads 1, which shows the save went
        // through.
        assertTrue(KdsHost.idleUntil(() -> ApiDI.getInstance().getApiComponent().configApi().getUserConfigList(1).blockingFirst().getData()
                .stream().anyMatch(c -> "VOICE_TIP_CONTENT".equals(c.getCode()) && "1".equals(c.getVal())), 10_000));
        // A second read after the save checks that VOICE_MSG_TYPE reached the cloud unchanged
        // alongside it.
        List<ConfigEntity> stored = ApiDI.getInstance().getApiComponent().configApi().getUserConfigList(1).blockingFirst().getData();
        assertTrue(stored.stream().anyMatch(c -> "VOICE_MSG_TYPE".equals(c.getCode()) && "1,0,1,1,0,1,1,1".equals(c.getVal())));
    }

    /** What login and the mode choice store, then the make screen (mode 1, by dish). */
    private static FragmentActivity openMakeScreen() throws Exception {
        // The login and the stored mode and list style let MainActivity open straight onto the
        // make screen.
        KdsHost.routeFromThisApp();
        MoreHost.login();
        KdsServiceManager.getConfigService().setModeType(1);
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "2");
        return (FragmentActivity) KdsHost.open(new Intent().setClassName(PKG, MainActivity.class.getName()));
    }

    /**
     * Each item whose text equals the given text is clicked; when none matches nothing is clicked,
     * and the next shown wait fails.
     */
    private static void clickLeftBar(Activity main, String text) {
        KdsLandLeftBarView bar = id(main.getWindow().getDecorView(), "left_bar");
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (text.equals(bar.getItem(i).getText())) bar.getItem(i).performClick();
        }
    }

    /**
     * The package name is used both to resolve view ids by name and to build intents by class
     * name.
     */
    private static final String PKG = "com.elnolin.kds";

    /**
     * The id is resolved from its resource name at run time; the unchecked cast lets callers
     * assign to the view type they expect, and a wrong type shows up as a ClassCastException at
     * the caller.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V id(View root, String name) {
        return (V) root.findViewById(root.getResources().getIdentifier(name, "id", PKG));
    }

    /**
     * Waits up to 5 seconds for the fragment to be found and visible; the assertion message names
     * the fragment class when it does not appear.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) throws InterruptedException {
        assertTrue(cls.getSimpleName() + " shows", KdsHost.idleUntil(() -> KdsHost.find(activity, cls) != null
                && KdsHost.find(activity, cls).isVisible(), 5_000));
        return KdsHost.find(activity, cls);
    }

    /**
     * Measuring and laying the list out at 600 by 800 px makes it create holders for the rows that
     * fit, without which findViewHolderForAdapterPosition finds none to click.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}

