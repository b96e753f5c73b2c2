/*
 * Shows and edits three voice settings: the prompt mode, the prompt content and, when the content
 * is 2, eight message-type toggles. initVariables loads the option lists and the stored values
 * from the config service, and initViews needs both to fill the labels, so it must run after.
 * Pickers store the chosen position as a string, toggles keep their 0 or 1 state in each ImageView
 * tag, and the save button packs all three into ConfigEntity objects for the presenter. On
 * success, saveConfigSuccess writes them back into the config service and posts NeedInitDataEvent.
 */
package com.elnolin.kds.module.setting.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.event.NeedInitDataEvent;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingVoiceFragment extends BaseMvpFragment<SettingVoicePresenter> implements SettingVoiceContract.View {


    private View rlVoiceTipCon;
    private View rlVoiceTipContentCon;
    private TextView tvVoiceTip;
    /**
     * Held as the index string "0", "1" or "2" into voiceTipList; that same index is what gets
     * saved.
     */
    private String voiceTip;
    private TextView tvVoiceTipContent;
    /**
     * Same index form as voiceTip, into voiceTipContentList; value 2 is the one that shows the
     * toggles.
     */
    private String voiceTipContent;
    private View msgTypeCon;
    private View msgOneCon;
    private View msgTwoCon;
    private View msgThreeCon;
    private View msgFourCon;
    private View msgFiveCon;
    private View msgSixCon;
    private View rl_msg_start_order;
    private View rl_msg_hurry_order;

    /**
     * Eight toggles whose positions match the comma-separated slots of the message type string,
     * not the row names: slot 1 is iv_voice_msg_six, slots 3 and 4 are the start and hurry order
     * icons, and slots 5 to 7 are three to five.
     */
    private ImageView imageViews[];
    /**
     * Stored comma-separated message type, used to load the toggles and saved unchanged when they
     * were never loaded.
     */
    private String oldMsgType;

    private View btnSave;

    /**
     * List positions double as setting values, so the add order in initList fixes what 0, 1 and 2
     * mean.
     */
    private ArrayList<String> voiceTipList;
    private ArrayList<String> voiceTipContentList;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_voice_fragment;
    }

    @Override
    public void initVariables() {
        initList();
        initConfig();
    }

    /**
     * The three strings are later parsed with Integer.valueOf, so they must be numeric or the
     * screen throws NumberFormatException.
     */
    private void initConfig() {
        voiceTip = KdsServiceManager.getConfigService().getVoiceTip();
        voiceTipContent = KdsServiceManager.getConfigService().getVoiceTipContent();
        oldMsgType = KdsServiceManager.getConfigService().getVoiceMsgType();
    }

    private void initList() {
        voiceTipList = new ArrayList<>();
        voiceTipContentList = new ArrayList<>();
        voiceTipList.add(getString(R.string.setting_frist_order_call));
        voiceTipList.add(getString(R.string.setting_every_order_call));
        voiceTipList.add(getString(R.string.setting_not_call));
        voiceTipContentList.add(getString(R.string.setting_have_new_msg));
        voiceTipContentList.add(getString(R.string.setting_ding));
        voiceTipContentList.add(getString(R.string.setting_different_type));
    }


    @Override
    public void initViews() {
        rlVoiceTipCon = getRootView().findViewById(R.id.rl_voice_tip_con);
        rlVoiceTipContentCon = getRootView().findViewById(R.id.rl_voice_tip_content_con);
        tvVoiceTip = (TextView) getRootView().findViewById(R.id.tv_voice_tip_content);
        tvVoiceTipContent = (TextView) getRootView().findViewById(R.id.tv_voice_tip_content_msg);
        msgTypeCon = getRootView().findViewById(R.id.rl_voice_msg_type_con);
        msgOneCon = getRootView().findViewById(R.id.rl_msg_one);
        msgTwoCon = getRootView().findViewById(R.id.rl_msg_two);
        msgThreeCon = getRootView().findViewById(R.id.rl_msg_three);
        msgFourCon = getRootView().findViewById(R.id.rl_msg_four);
        msgFiveCon = getRootView().findViewById(R.id.rl_msg_five);
        msgSixCon = getRootView().findViewById(R.id.rl_msg_six);
        rl_msg_start_order = getRootView().findViewById(R.id.rl_msg_start_order);
        rl_msg_hurry_order = getRootView().findViewById(R.id.rl_msg_hurry_order);
        btnSave = getRootView().findViewById(R.id.btn_save_mode);

        // The fill order here sets the slot order used by initMsg and getMsgType, so reordering it
        // changes how saved strings are read and written.
        imageViews = new ImageView[8];
        imageViews[0] = (ImageView) getRootView().findViewById(R.id.iv_voice_msg_one);
        imageViews[1] = (ImageView) getRootView().findViewById(R.id.iv_voice_msg_six);
        imageViews[2] = (ImageView) getRootView().findViewById(R.id.iv_voice_msg_two);
        imageViews[3] = (ImageView) getRootView().findViewById(R.id.iv_voice_msg_start_order);
        imageViews[4] = (ImageView) getRootView().findViewById(R.id.iv_voice_msg_hurry_order);
        imageViews[5] = (ImageView) getRootView().findViewById(R.id.iv_voice_msg_three);
        imageViews[6] = (ImageView) getRootView().findViewById(R.id.iv_voice_msg_four);
        imageViews[7] = (ImageView) getRootView().findViewById(R.id.iv_voice_msg_five);

        // Setting the content also decides whether the toggle block shows and, for value 2, loads
        // it.
        setVoiceTip(voiceTip);
        setVoiceTipContent(voiceTipContent);
    }

    private void setVoiceTipContent(String value) {

        // Example: "2" shows entry 2 and reveals the toggles; "0" or any other number shows entry
        // 0 and hides them.
        switch (Integer.valueOf(value)) {
            case 1: {
                tvVoiceTipContent.setText(voiceTipContentList.get(1));

                break;
            }
            case 2: {
                tvVoiceTipContent.setText(voiceTipContentList.get(2));
                break;
            }
            default: {
                tvVoiceTipContent.setText(voiceTipContentList.get(0));

            }
        }


        setMsgType(Integer.valueOf(value));
    }

    private void setMsgType(int type) {
        // Each switch to 2 reloads the toggles from oldMsgType, so toggle changes not yet saved
        // are replaced by the stored state.
        if (type == 2) {
            msgTypeCon.setVisibility(View.VISIBLE);
            initMsg(oldMsgType);
        } else {
            msgTypeCon.setVisibility(View.GONE);
        }
    }



    private void initMsg(String oldMsgType) {
        // Example: "0,1,0" turns slots 0 and 2 off and slots 1 and 3 to 7 on, since a slot other
        // than "0", or one missing from a short string, counts as selected.
        String[] split = oldMsgType.split(",");


        for (int i = 0; i < imageViews.length; i++) {

            if (split.length > i) {

                if (split[i].equals("0")) {
                    imageViews[i].setBackgroundResource(R.drawable.ic_unselected);
                    // The state lives in the tag as an Integer; the click handlers cast it back
                    // and call intValue, so they rely on initMsg having set it, and the rows only
                    // become visible once it has.
                    imageViews[i].setTag(new Integer(0));
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.ic_select);
                    imageViews[i].setTag(new Integer(1));
                }
            } else {

                imageViews[i].setBackgroundResource(R.drawable.ic_select);
                imageViews[i].setTag(new Integer(1));

            }
        }
    }


    //设置提示音
    private void setVoiceTip(String value) {


        // Value 1 shows entry 1, value 2 entry 2, and any other number entry 0.
        switch (Integer.valueOf(value)) {
            case 1: {
                tvVoiceTip.setText(voiceTipList.get(1));
                break;
            }
            case 2: {
                tvVoiceTip.setText(voiceTipList.get(2));

                break;
            }
            default: {
                tvVoiceTip.setText(voiceTipList.get(0));
            }
        }
    }

    @Override
    public void initEvents() {
        //点击提示音
        rlVoiceTipCon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                dataPickerDialog.setTitle(getString(R.string.setting_voice_tip));
                // The stored value is used as a list index to preselect the current entry, so it
                // has to be 0, 1 or 2.
                dataPickerDialog.setData(voiceTipList, "VOICE_TIP", voiceTipList.get(Integer.valueOf(voiceTip)));
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String s, String s1, int i) {
                        // Keeps the picked position as the new value; nothing is sent until the
                        // save button is pressed.
                        voiceTip = String.valueOf(i);

                        setVoiceTip(voiceTip);

                    }
                });
                dataPickerDialog.show();
            }
        });

        rlVoiceTipContentCon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                dataPickerDialog.setTitle(getString(R.string.setting_voice_tip_content));
                dataPickerDialog.setData(voiceTipContentList, "VOICE_TIP_CONTENT", voiceTipContentList.get(Integer.valueOf(voiceTipContent)));
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String s, String s1, int i) {
                        voiceTipContent = String.valueOf(i);

                        // Also refreshes the toggle block, which shows for position 2 and hides
                        // otherwise.
                        setVoiceTipContent(voiceTipContent);
                    }
                });

                dataPickerDialog.show();
            }
        });

        // Each row flips one slot between 0 and 1 and swaps its drawable to match; this row owns
        // slot 0.
        msgOneCon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (((Integer) imageViews[0].getTag()).intValue() == 0) {
                    imageViews[0].setBackgroundResource(R.drawable.ic_select);
                    imageViews[0].setTag(new Integer(1));
                } else {
                    imageViews[0].setBackgroundResource(R.drawable.ic_unselected);
                    imageViews[0].setTag(new Integer(0));
                }
            }
        });

        // The sixth row drives slot 1, following the order of imageViews.
        msgSixCon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (((Integer) imageViews[1].getTag()).intValue() == 0) {
                    imageViews[1].setBackgroundResource(R.drawable.ic_select);
                    imageViews[1].setTag(new Integer(1));
                } else {
                    imageViews[1].setBackgroundResource(R.drawable.ic_unselected);
                    imageViews[1].setTag(new Integer(0));
                }
            }
        });

        msgTwoCon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (((Integer) imageViews[2].getTag()).intValue() == 0) {
                    imageViews[2].setBackgroundResource(R.drawable.ic_select);
                    imageViews[2].setTag(new Integer(1));
                } else {
                    imageViews[2].setBackgroundResource(R.drawable.ic_unselected);
                    imageViews[2].setTag(new Integer(0));
                }
            }
        });

        // The start order row owns slot 3, and the hurry order row below owns slot 4.
        rl_msg_start_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (((Integer) imageViews[3].getTag()).intValue() == 0) {
                    imageViews[3].setBackgroundResource(R.drawable.ic_select);
                    imageViews[3].setTag(new Integer(1));
                } else {
                    imageViews[3].setBackgroundResource(R.drawable.ic_unselected);
                    imageViews[3].setTag(new Integer(0));
                }
            }
        });
        rl_msg_hurry_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (((Integer) imageViews[4].getTag()).intValue() == 0) {
                    imageViews[4].setBackgroundResource(R.drawable.ic_select);
                    imageViews[4].setTag(new Integer(1));
                } else {
                    imageViews[4].setBackgroundResource(R.drawable.ic_unselected);
                    imageViews[4].setTag(new Integer(0));
                }
            }
        });
        // Rows three to five own slots 5 to 7.
        msgThreeCon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (((Integer) imageViews[5].getTag()).intValue() == 0) {
                    imageViews[5].setBackgroundResource(R.drawable.ic_select);
                    imageViews[5].setTag(new Integer(1));
                } else {
                    imageViews[5].setBackgroundResource(R.drawable.ic_unselected);
                    imageViews[5].setTag(new Integer(0));
                }
            }
        });
        msgFourCon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (((Integer) imageViews[6].getTag()).intValue() == 0) {
                    imageViews[6].setBackgroundResource(R.drawable.ic_select);
                    imageViews[6].setTag(new Integer(1));
                } else {
                    imageViews[6].setBackgroundResource(R.drawable.ic_unselected);
                    imageViews[6].setTag(new Integer(0));
                }
            }
        });
        msgFiveCon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (((Integer) imageViews[7].getTag()).intValue() == 0) {
                    imageViews[7].setBackgroundResource(R.drawable.ic_select);
                    imageViews[7].setTag(new Integer(1));
                } else {
                    imageViews[7].setBackgroundResource(R.drawable.ic_unselected);
                    imageViews[7].setTag(new Integer(0));
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                saveConfigs();
            }
        });

    }

    /**
     * A null tag on the first toggle means initMsg never ran on this screen, so the stored string
     * is returned unchanged.
     */
    private String getMsgType() {
        if (imageViews[0].getTag() == null) {
            return oldMsgType;
        }
        // Joins the eight Integer tags in slot order, for example "1,0,1,1,1,1,0,1".
        return imageViews[0].getTag() + "," + imageViews[1].getTag() + "," + imageViews[2].getTag() + "," + imageViews[3].getTag() + "," + imageViews[4].getTag() + "," + imageViews[5].getTag() + "," + imageViews[6].getTag() + "," + imageViews[7].getTag();
    }

    /**
     * Builds three entries that share the current mode type, entity id and user id, and differ
     * only in code and value.
     */
    private void saveConfigs() {
        List<ConfigEntity> configs = new ArrayList<>();

        int type = KdsServiceManager.getConfigService().getModeType();
        AccountEntity entity = KdsServiceManager.getAccountService().getAccountInfo();

        ConfigEntity configVoiceTip = new ConfigEntity();
        configVoiceTip.setType(type);
        configVoiceTip.setEntityId(entity.getEntityId());
        configVoiceTip.setUserId(entity.getUserId());
        configVoiceTip.setCode("VOICE_TIP");
        configVoiceTip.setVal(voiceTip);


        ConfigEntity configVoiceTipContent = new ConfigEntity();
        configVoiceTipContent.setType(type);
        configVoiceTipContent.setEntityId(entity.getEntityId());
        configVoiceTipContent.setUserId(entity.getUserId());
        configVoiceTipContent.setCode("VOICE_TIP_CONTENT");
        configVoiceTipContent.setVal(voiceTipContent);


        ConfigEntity configVoiceMsgType = new ConfigEntity();
        configVoiceMsgType.setType(type);
        configVoiceMsgType.setEntityId(entity.getEntityId());
        configVoiceMsgType.setUserId(entity.getUserId());
        configVoiceMsgType.setCode("VOICE_MSG_TYPE");
        // The message type is saved from the toggles, or kept as stored if they were never loaded.
        configVoiceMsgType.setVal(getMsgType());


        // This order is the order the presenter serializes, and the same list comes back to
        // saveConfigSuccess.
        configs.add(configVoiceTip);
        configs.add(configVoiceTipContent);
        configs.add(configVoiceMsgType);
        mPresenter.saveConfigs(configs);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        // Builds the module component on the shared API component and injects mPresenter, which
        // saveConfigs needs.
        DaggerSettingComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void saveConfigSuccess(List<ConfigEntity> configs) {
        // Updates the local config with the very list that was sent, since the server reply
        // carries only a Boolean.
        KdsServiceManager.getConfigService().upConfigs(configs);
        EventBus.getDefault().post(new NeedInitDataEvent());
    }
}
