/*
 * Shows a fixed list of seven language labels, ticks the one saved under the "LOCAL_LANG"
 * preference, and applies a new choice only when the title bar's right button is pressed. The
 * adapter does not keep the selection; it reads it back from this activity through
 * getSelectPosition. Because of that, a row tap only updates selectPosition and redraws the list.
 * Saving passes the chosen row index to ChangeLanguageUtils.changeLanguage, posts a
 * ChangeLanguageEvent on the default EventBus and closes the screen. The left button closes the
 * screen without saving.
 */
package com.elnolin.kds.module.phone.language;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.util.SPUtils;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.ChangeLanguageEvent;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity acts as the adapter's ChooseLanguageLin, so the adapter asks it which row is
 * selected every time a row is bound.
 */
public class PhoneLanguageActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<PhoneLanguagePresenter>, PhoneLanguageContract.View, PhoneLanguageAdapter.ChooseLanguageLin {

    @Inject
    PhoneLanguagePresenter mPresenter;

    private RecyclerView rvLang;
    private PhoneLanguageAdapter languageAdapter;
    private List<String> langStrs;
    /**
     * Row index of the ticked language. It is passed unchanged to
     * ChangeLanguageUtils.changeLanguage, so the order of the labels added in initData decides
     * which index each language sends.
     */
    private int selectPosition;
    /**
     * Index read from the "LOCAL_LANG" preference, or 0 when nothing is stored. It is only used to
     * seed selectPosition.
     */
    private int localLangCode;
    private NavigationBar navigationBar;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_language_activity;
    }

    @Override
    public void initVariables() {
        langStrs = new ArrayList<>();
        // The adapter receives langStrs while it is still empty; initData fills it later and calls
        // notifyDataSetChanged. initViews attaches this adapter, so it relies on the adapter
        // already existing.
        languageAdapter = new PhoneLanguageAdapter(this, R.layout.phone_language_item, langStrs, this);
    }

    @Override
    public void initViews() {
        rvLang = findViewById(R.id.rv_language);
        navigationBar = findViewById(R.id.titleBarLanguage);
        navigationBar.setCenterTitle(getString(R.string.profile_choose_lang));
        navigationBar.setLeftTitleWithIcon("", R.drawable.common_icon_left);
        navigationBar.setRightTitle(getString(R.string.save));
        rvLang.setLayoutManager(new LinearLayoutManager(this));
        rvLang.setAdapter(languageAdapter);
    }

    @Override
    public void initEvents() {
        languageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A full refresh is needed because convert decides each row's tick by comparing
                // its position with selectPosition. For example, after a move from row 0 to row 3,
                // row 0 must be rebound to hide its tick and row 3 to show one.
                selectPosition = position;
                languageAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                // The choice takes effect only here; taps on rows alone change nothing outside
                // this screen. The event is posted after the change so that listeners see the new
                // language.
                ChangeLanguageUtils.changeLanguage(selectPosition);
                EventBus.getDefault().post(new ChangeLanguageEvent());
                finish();
            }
        });
    }

    @Override
    public void initInject() {
        DaggerPhoneComponent
                .builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // The stored value comes back as an Object and is cast to int. On a first run the default
        // of 0 selects the first row.
        localLangCode = (int) SPUtils.get(PhoneLanguageActivity.this, "LOCAL_LANG", 0);
        selectPosition = localLangCode;
        // The seven labels are added in a fixed order, so each label's list position is the index
        // saved for it.
        langStrs.add(getString(R.string.profile_fow_system));
        langStrs.add(getString(R.string.profile_chinese_simplified));
        langStrs.add(getString(R.string.profile_traditional_chinese));
        langStrs.add(getString(R.string.profile_english));
        langStrs.add(getString(R.string.profile_taiwen));
        langStrs.add(getString(R.string.profile_korean));
        langStrs.add(getString(R.string.profile_jananes));
        languageAdapter.notifyDataSetChanged();
    }

    @Override
    public PhoneLanguagePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Called by the adapter for each row it binds.
     */
    @Override
    public int getSelectPosition() {
        return selectPosition;
    }
}
