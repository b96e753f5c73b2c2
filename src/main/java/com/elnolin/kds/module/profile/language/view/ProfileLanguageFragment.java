/*
 * Shows the current app language choice and lets the user switch it through a list dialog.
 * initViews reads the saved choice through SPUtils under LOCAL_LANG and shows its label. Tapping
 * the row opens the dialog; a picked row is passed to ChangeLanguageUtils, and a
 * ChangeLanguageEvent is posted on the default EventBus. The dialog and its label list are built
 * on the first tap and reused on later taps.
 */
package com.elnolin.kds.module.profile.language.view;

import android.view.View;
import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.ChangeLanguageEvent;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.widget.iosdialog.ListDialog;
import com.elnolin.kds.module.profile.R;
import com.elnolin.kds.module.profile.di.component.DaggerProfileComponent;
import com.elnolin.kds.module.profile.language.presenter.ProfileLanguagePresenter;
import com.elnolin.kds.module.profile.logout.ProfileLogoutContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileLanguageFragment extends BaseMvpFragment<ProfileLanguagePresenter> implements ProfileLogoutContract.View {
    /**
     * Null until the first tap, then kept and shown again on every later tap.
     */
    private ListDialog listDialog;
    /**
     * Dialog row labels. Their order must match the CHANGE_LANGUAGE_* values, because the tapped
     * row index goes straight to changeLanguage and the saved value selects the checked row.
     */
    private List<String> datas = new ArrayList<>();
    private View rlLangCon;

    @Override
    public int getContentLayoutID() {
        return R.layout.profile_language_fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // The whole row is the click target wired in initEvents, not just the label text.
        rlLangCon = getRootView().findViewById(R.id.rl_lang_con);
        TextView txt = (TextView) getRootView().findViewById(R.id.tv_content);
        txt.setText(getLang());
    }

    private String getLang() {

        String lang;
        // Falls back to CHANGE_LANGUAGE_DEFAULT when nothing is saved. The cast expects the saved
        // value to be an Integer.
        int position = (int) SPUtils.get(getActivity(), "LOCAL_LANG", ChangeLanguageUtils.CHANGE_LANGUAGE_DEFAULT);
        switch (position) {
            case ChangeLanguageUtils.CHANGE_LANGUAGE_DEFAULT:
                lang = getString(R.string.profile_fow_system);
                break;
            case ChangeLanguageUtils.CHANGE_LANGUAGE_SIMPLIFIED_CHINESE:
                lang = getString(R.string.profile_chinese_simplified);
                break;
            case ChangeLanguageUtils.CHANGE_LANGUAGE_TRADITIONAL_CHINESE:
                lang = getString(R.string.profile_traditional_chinese);
                break;
            case ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH:
                lang = getString(R.string.profile_english);
                break;
            case ChangeLanguageUtils.CHANGE_LANGUAGE_TAIWEN:
                lang = getString(R.string.profile_taiwen);
                break;
            case ChangeLanguageUtils.CHANGE_LANGUAGE_KOREAN:
                lang = getString(R.string.profile_korean);
                break;
            case ChangeLanguageUtils.CHANGE_LANGUAGE_JAPANESE:
                lang = getString(R.string.profile_jananes);
                break;
            // Any saved value outside the known codes shows the same follow-system label as the
            // default case.
            default:
                lang = getString(R.string.profile_fow_system);
                break;

        }
        return lang;
    }

    @Override
    public void initEvents() {
        rlLangCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    public void initInject() {
        // Builds the profile component on top of the shared API component from ApiDI and injects
        // this fragment, which fills in its presenter.
        DaggerProfileComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void initData() {
    }

    private void showDialog() {
        // The first tap creates and shows the dialog and attaches the selection listener. Later
        // taps only show the same instance again.
        if (listDialog == null) {
            listDialog = new ListDialog();
            listDialog.show(getFragmentManager(), "ListDialog");
            listDialog.setListener(new ListDialog.SelectListener() {
                @Override
                public void select(int position) {
                    // The tapped row index is passed unchanged as the language code, e.g. row 0
                    // maps to the follow-system entry.
                    ChangeLanguageUtils.changeLanguage(position);
                    // Posted after the change so that subscribers elsewhere can react to the new
                    // language.
                    EventBus.getDefault().post(new ChangeLanguageEvent());
                }
            });
        } else {
            listDialog.show(getFragmentManager(), "ListDialog");
        }

        // The labels are added only while the list is empty, so repeated taps never add duplicate
        // rows.
        if (EmptyUtils.isEmpty(datas)) {
            datas.add(getString(R.string.profile_fow_system));
            datas.add(getString(R.string.profile_chinese_simplified));
            datas.add(getString(R.string.profile_traditional_chinese));
            datas.add(getString(R.string.profile_english));
            datas.add(getString(R.string.profile_taiwen));
            datas.add(getString(R.string.profile_korean));
            datas.add(getString(R.string.profile_jananes));
        }
        // Rows and the checked position are set on every call. The position is read from storage
        // again each time, so it matches the latest saved choice.
        listDialog.setDatas(datas);
        listDialog.setPosition((int) SPUtils.get(getActivity(), "LOCAL_LANG", ChangeLanguageUtils.CHANGE_LANGUAGE_DEFAULT));
    }
}
