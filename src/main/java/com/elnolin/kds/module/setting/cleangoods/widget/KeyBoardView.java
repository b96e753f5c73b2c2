/*
 * Builds an on-screen keyboard from an inflated layout, attaches it to a given parent container,
 * and writes key presses into whichever TextView was last passed to setInputItem. Letter, digit,
 * line and point keys share one listener that reads each button's String tag and either replaces
 * or appends to the target's text, depending on the hasClicked flag. Backspace removes one
 * character and a long press empties the text. After each change to the text the IKeyboardInput
 * callback's letterInput is called, and either confirm key calls confirmInput. The alphabetic and
 * numeric containers are swapped by toggling their visibility, and setFunction relabels the
 * alphabetic confirm key.
 */
package com.elnolin.kds.module.setting.cleangoods.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.kds.module.setting.R;

/**
 * Description：键盘组件
 */
public class KeyBoardView implements IViewComponent {

    /**
     * Passed to setFunction to label the alphabetic confirm key with the search string.
     */
    public static final short SEARCH_FUNCTION = 1;

    /**
     * Passed to setFunction to label the alphabetic confirm key with the confirm string.
     */
    public static final short SETTING_FUNCTION = 2;

    private LayoutInflater inflater;

    /**
     * Receives the inflated keyboard as a child in initMainView, so the keyboard appears there as
     * soon as the constructor returns.
     */
    private LinearLayout parentContainer;

    /**
     * Shown by switchToAlphaKB and made INVISIBLE by switchToNumKB; the two containers are always
     * toggled opposite to each other.
     */
    private LinearLayout alphaKbContainer;

    private LinearLayout numKbContainer;

    /**
     * Each letter key is looked up by its btn_ id, and its text comes from the view's tag rather
     * than from its label.
     */
    private Button qBtn;

    private Button wBtn;

    private Button eBtn;

    private Button rBtn;

    private Button tBtn;

    private Button yBtn;

    private Button uBtn;

    private Button iBtn;

    private Button oBtn;

    private Button pBtn;

    private Button aBtn;

    private Button sBtn;

    private Button dBtn;

    private Button fBtn;

    private Button gBtn;

    private Button hBtn;

    private Button jBtn;

    private Button kBtn;

    private Button lBtn;

    private Button zBtn;

    private Button xBtn;

    private Button cBtn;

    private Button vBtn;

    private Button bBtn;

    private Button nBtn;

    private Button mBtn;

    /**
     * Digit keys found through the btn_1 … btn_0 ids; they feed the same listener as the letters.
     */
    private Button numBtn1;

    private Button numBtn2;

    private Button numBtn3;

    private Button numBtn4;

    private Button numBtn5;

    private Button numBtn6;

    private Button numBtn7;

    private Button numBtn8;

    private Button numBtn9;

    private Button numBtn0;

    private Button numBtnPoint;

    private Button numBtnLine;

    /**
     * Second set of digit keys, found through the btn_num_ ids; they behave exactly like the
     * numBtn keys.
     */
    private Button numKBBtn1;

    private Button numKBBtn2;

    private Button numKBBtn3;

    private Button numKBBtn4;

    private Button numKBBtn5;

    private Button numKBBtn6;

    private Button numKBBtn7;

    private Button numKBBtn8;

    private Button numKBBtn9;

    private Button numKBBtn0;

    private View imgBackspace;

    private View imgNumBackspace;

    /**
     * Backspace key: a tap deletes one character and a long press clears the text; backNumspaceBtn
     * does the same for the other id.
     */
    private TextView backspaceBtn;

    private TextView backNumspaceBtn;

    /**
     *存储当前的EditText
     */
    private TextView inputItem;

    /**
     * 输入回调
     */
    private IKeyboardInput keyboardInput;

    /**
     * 标志EditText单次输入（非连续输入模式）
     */
    private boolean hasClicked = false;

    /**
     * 切换为数字键盘
     */
    private Button switchToNumBtn;

    /**
     * 切换为字母键盘
     */
    private Button switchToAlphaBtn;

    /**
     * 确认按钮
     */
    private Button confirmBtn;

    /**
     * 确认按钮（number KB）
     */
    private Button confirmNumBtn;

    /**
     * Root of the inflated layout; every findViewById lookup and setVisibility goes through it, so
     * it must be set before initButtonView runs.
     */
    private View keyboardView;


    /**
     * The callback l is invoked without null checks on every edit and confirm, so it must not be
     * null. All wiring happens here, so the object is usable as soon as it is constructed.
     */
    public KeyBoardView(LayoutInflater inflater, LinearLayout parentContainer, IKeyboardInput l) {
        this.inflater = inflater;
        this.parentContainer = parentContainer;
        this.keyboardInput = l;

        init();
    }


    /**
     * The order matters: views must be inflated before buttons are looked up, and buttons must be
     * looked up before listeners and styles are applied to them, or those calls would hit null
     * fields.
     */
    @Override
    public void init() {

        //初始化主视图
        initMainView();

        //获取按钮
        initButtonView();

        //初始化事件
        initButtonEvent();

        //初始化样式
        initButtonStyle();
    }

    @Override
    public void initMainView() {
        // Inflating with a null root means the layout's root-level layout_ attributes are ignored,
        // and the view takes the parent LinearLayout's default layout params when added below.
        keyboardView = inflater.inflate(R.layout.setting_keyboard_view, null);
        alphaKbContainer = (LinearLayout) keyboardView.findViewById(R.id.alpha_kb_container);
        numKbContainer = (LinearLayout) keyboardView.findViewById(R.id.num_kb_container);

        // Calling this twice, for example through the public initMainView, would add a second
        // keyboard to the parent and repoint the fields at the new copy.
        parentContainer.addView(keyboardView);
    }


    /***
     * 获取按钮
     */
    private void initButtonView() {
        // Each cast assumes the layout declares a Button under the given id; a missing id would
        // leave the field null and make initButtonEvent throw.
        qBtn = (Button) keyboardView.findViewById(R.id.btn_q);
        wBtn = (Button) keyboardView.findViewById(R.id.btn_w);
        eBtn = (Button) keyboardView.findViewById(R.id.btn_e);
        rBtn = (Button) keyboardView.findViewById(R.id.btn_r);
        tBtn = (Button) keyboardView.findViewById(R.id.btn_t);
        yBtn = (Button) keyboardView.findViewById(R.id.btn_y);
        uBtn = (Button) keyboardView.findViewById(R.id.btn_u);
        iBtn = (Button) keyboardView.findViewById(R.id.btn_i);
        oBtn = (Button) keyboardView.findViewById(R.id.btn_o);
        pBtn = (Button) keyboardView.findViewById(R.id.btn_p);
        aBtn = (Button) keyboardView.findViewById(R.id.btn_a);
        sBtn = (Button) keyboardView.findViewById(R.id.btn_s);
        dBtn = (Button) keyboardView.findViewById(R.id.btn_d);
        fBtn = (Button) keyboardView.findViewById(R.id.btn_f);
        gBtn = (Button) keyboardView.findViewById(R.id.btn_g);
        hBtn = (Button) keyboardView.findViewById(R.id.btn_h);
        jBtn = (Button) keyboardView.findViewById(R.id.btn_j);
        kBtn = (Button) keyboardView.findViewById(R.id.btn_k);
        lBtn = (Button) keyboardView.findViewById(R.id.btn_l);
        zBtn = (Button) keyboardView.findViewById(R.id.btn_z);
        xBtn = (Button) keyboardView.findViewById(R.id.btn_x);
        cBtn = (Button) keyboardView.findViewById(R.id.btn_c);
        vBtn = (Button) keyboardView.findViewById(R.id.btn_v);
        bBtn = (Button) keyboardView.findViewById(R.id.btn_b);
        nBtn = (Button) keyboardView.findViewById(R.id.btn_n);
        mBtn = (Button) keyboardView.findViewById(R.id.btn_m);
        numBtn1 = (Button) keyboardView.findViewById(R.id.btn_1);
        numBtn2 = (Button) keyboardView.findViewById(R.id.btn_2);
        numBtn3 = (Button) keyboardView.findViewById(R.id.btn_3);
        numBtn4 = (Button) keyboardView.findViewById(R.id.btn_4);
        numBtn5 = (Button) keyboardView.findViewById(R.id.btn_5);
        numBtn6 = (Button) keyboardView.findViewById(R.id.btn_6);
        numBtn7 = (Button) keyboardView.findViewById(R.id.btn_7);
        numBtn8 = (Button) keyboardView.findViewById(R.id.btn_8);
        numBtn9 = (Button) keyboardView.findViewById(R.id.btn_9);
        numBtn0 = (Button) keyboardView.findViewById(R.id.btn_0);
        numBtnLine=(Button)keyboardView.findViewById(R.id.btn_line);
        numBtnPoint=(Button)keyboardView.findViewById(R.id.btn_num_point);

        // These ids belong to the numeric keypad keys; the btn_1 … btn_0 ids above are a separate
        // set.
        numKBBtn1 = (Button) keyboardView.findViewById(R.id.btn_num_1);
        numKBBtn2 = (Button) keyboardView.findViewById(R.id.btn_num_2);
        numKBBtn3 = (Button) keyboardView.findViewById(R.id.btn_num_3);
        numKBBtn4 = (Button) keyboardView.findViewById(R.id.btn_num_4);
        numKBBtn5 = (Button) keyboardView.findViewById(R.id.btn_num_5);
        numKBBtn6 = (Button) keyboardView.findViewById(R.id.btn_num_6);
        numKBBtn7 = (Button) keyboardView.findViewById(R.id.btn_num_7);
        numKBBtn8 = (Button) keyboardView.findViewById(R.id.btn_num_8);
        numKBBtn9 = (Button) keyboardView.findViewById(R.id.btn_num_9);
        numKBBtn0 = (Button) keyboardView.findViewById(R.id.btn_num_0);

        // imgBackspace and imgNumBackspace are only looked up; no listener or style is attached to
        // them.
        imgBackspace = keyboardView.findViewById(R.id.img_backspace);
        imgNumBackspace = keyboardView.findViewById(R.id.img_num_backspace);
        backspaceBtn = (TextView) keyboardView.findViewById(R.id.btn_backspace);
        // The backspace keys are cast to TextView, not Button, so they only need to be TextView
        // subclasses in the layout.
        backNumspaceBtn = (TextView) keyboardView.findViewById(R.id.btn_num_backspace);
        switchToNumBtn = (Button) keyboardView.findViewById(R.id.btn_switch2num);
        switchToAlphaBtn = (Button) keyboardView.findViewById(R.id.btn_abc);
        confirmBtn = (Button) keyboardView.findViewById(R.id.btn_confirm);
        confirmNumBtn = (Button) keyboardView.findViewById(R.id.btn_num_confrim);
    }


    /**
     * 设置键盘样式
     */
    private void initButtonStyle() {

        //填充默认样式
        initButtonBackground(R.drawable.setting_keyboard_btn_white, R.drawable.ic_delete_keyborad);

        //初始化按钮的颜色
        initButtonColor(Color.BLACK);
    }

    /**
     * 初始化按钮的颜色
     */
    private void initButtonColor(int color) {
        // Overrides whatever text colour the layout gave, for every key in both containers,
        // including the function keys.
        numBtn1.setTextColor(color);
        numBtn2.setTextColor(color);
        numBtn3.setTextColor(color);
        numBtn4.setTextColor(color);
        numBtn5.setTextColor(color);
        numBtn6.setTextColor(color);
        numBtn7.setTextColor(color);
        numBtn8.setTextColor(color);
        numBtn9.setTextColor(color);
        numBtn0.setTextColor(color);

        numKBBtn1.setTextColor(color);
        numKBBtn2.setTextColor(color);
        numKBBtn3.setTextColor(color);
        numKBBtn4.setTextColor(color);
        numKBBtn5.setTextColor(color);
        numKBBtn6.setTextColor(color);
        numKBBtn7.setTextColor(color);
        numKBBtn8.setTextColor(color);
        numKBBtn9.setTextColor(color);
        numKBBtn0.setTextColor(color);

        qBtn.setTextColor(color);
        wBtn.setTextColor(color);
        eBtn.setTextColor(color);
        rBtn.setTextColor(color);
        tBtn.setTextColor(color);
        yBtn.setTextColor(color);
        uBtn.setTextColor(color);
        iBtn.setTextColor(color);
        oBtn.setTextColor(color);
        pBtn.setTextColor(color);
        aBtn.setTextColor(color);
        sBtn.setTextColor(color);
        dBtn.setTextColor(color);
        fBtn.setTextColor(color);
        gBtn.setTextColor(color);
        hBtn.setTextColor(color);
        jBtn.setTextColor(color);
        kBtn.setTextColor(color);
        lBtn.setTextColor(color);
        zBtn.setTextColor(color);
        xBtn.setTextColor(color);
        cBtn.setTextColor(color);
        vBtn.setTextColor(color);
        bBtn.setTextColor(color);
        nBtn.setTextColor(color);
        mBtn.setTextColor(color);
        backspaceBtn.setTextColor(color);
        backNumspaceBtn.setTextColor(color);
        switchToNumBtn.setTextColor(color);
        switchToAlphaBtn.setTextColor(color);
        confirmBtn.setTextColor(color);
        confirmNumBtn.setTextColor(color);
        numBtnLine.setTextColor(color);
        numBtnPoint.setTextColor(color);
    }

    /**
     * 设置背景
     *
     * @param background 按钮背景资源
     */
    private void initButtonBackground(int background, int deleteIcon) {
        // Replaces each key's background with the same drawable resource, so every key, including
        // backspace, switch and confirm, looks the same.
        numBtn1.setBackgroundResource(background);
        numBtn2.setBackgroundResource(background);
        numBtn3.setBackgroundResource(background);
        numBtn4.setBackgroundResource(background);
        numBtn5.setBackgroundResource(background);
        numBtn6.setBackgroundResource(background);
        numBtn7.setBackgroundResource(background);
        numBtn8.setBackgroundResource(background);
        numBtn9.setBackgroundResource(background);
        numBtn0.setBackgroundResource(background);

        numKBBtn1.setBackgroundResource(background);
        numKBBtn2.setBackgroundResource(background);
        numKBBtn3.setBackgroundResource(background);
        numKBBtn4.setBackgroundResource(background);
        numKBBtn5.setBackgroundResource(background);
        numKBBtn6.setBackgroundResource(background);
        numKBBtn7.setBackgroundResource(background);
        numKBBtn8.setBackgroundResource(background);
        numKBBtn9.setBackgroundResource(background);
        numKBBtn0.setBackgroundResource(background);

        qBtn.setBackgroundResource(background);
        wBtn.setBackgroundResource(background);
        eBtn.setBackgroundResource(background);
        rBtn.setBackgroundResource(background);
        tBtn.setBackgroundResource(background);
        yBtn.setBackgroundResource(background);
        uBtn.setBackgroundResource(background);
        iBtn.setBackgroundResource(background);
        oBtn.setBackgroundResource(background);
        pBtn.setBackgroundResource(background);
        aBtn.setBackgroundResource(background);
        sBtn.setBackgroundResource(background);
        dBtn.setBackgroundResource(background);
        fBtn.setBackgroundResource(background);
        gBtn.setBackgroundResource(background);
        hBtn.setBackgroundResource(background);
        jBtn.setBackgroundResource(background);
        kBtn.setBackgroundResource(background);
        lBtn.setBackgroundResource(background);
        zBtn.setBackgroundResource(background);
        xBtn.setBackgroundResource(background);
        cBtn.setBackgroundResource(background);
        vBtn.setBackgroundResource(background);
        bBtn.setBackgroundResource(background);
        nBtn.setBackgroundResource(background);
        mBtn.setBackgroundResource(background);
        backspaceBtn.setBackgroundResource(background);
        backNumspaceBtn.setBackgroundResource(background);
        switchToNumBtn.setBackgroundResource(background);
        switchToAlphaBtn.setBackgroundResource(background);
        confirmBtn.setBackgroundResource(background);
        confirmNumBtn.setBackgroundResource(background);
        numBtnLine.setBackgroundResource(background);
        numBtnPoint.setBackgroundResource(background);
    }

    /**
     * 初始化事件
     */
    private void initButtonEvent() {
        // Each key gets its own listener instance. They hold no state of their own and all route
        // through setInputText, so one shared instance would behave the same.
        qBtn.setOnClickListener(new BtnClickListener());
        wBtn.setOnClickListener(new BtnClickListener());
        eBtn.setOnClickListener(new BtnClickListener());
        rBtn.setOnClickListener(new BtnClickListener());
        tBtn.setOnClickListener(new BtnClickListener());
        yBtn.setOnClickListener(new BtnClickListener());
        uBtn.setOnClickListener(new BtnClickListener());
        iBtn.setOnClickListener(new BtnClickListener());
        oBtn.setOnClickListener(new BtnClickListener());
        pBtn.setOnClickListener(new BtnClickListener());
        aBtn.setOnClickListener(new BtnClickListener());
        sBtn.setOnClickListener(new BtnClickListener());
        dBtn.setOnClickListener(new BtnClickListener());
        fBtn.setOnClickListener(new BtnClickListener());
        gBtn.setOnClickListener(new BtnClickListener());
        hBtn.setOnClickListener(new BtnClickListener());
        jBtn.setOnClickListener(new BtnClickListener());
        kBtn.setOnClickListener(new BtnClickListener());
        lBtn.setOnClickListener(new BtnClickListener());
        zBtn.setOnClickListener(new BtnClickListener());
        xBtn.setOnClickListener(new BtnClickListener());
        cBtn.setOnClickListener(new BtnClickListener());
        vBtn.setOnClickListener(new BtnClickListener());
        bBtn.setOnClickListener(new BtnClickListener());
        nBtn.setOnClickListener(new BtnClickListener());
        mBtn.setOnClickListener(new BtnClickListener());
        numBtn1.setOnClickListener(new BtnClickListener());
        numBtn2.setOnClickListener(new BtnClickListener());
        numBtn3.setOnClickListener(new BtnClickListener());
        numBtn4.setOnClickListener(new BtnClickListener());
        numBtn5.setOnClickListener(new BtnClickListener());
        numBtn6.setOnClickListener(new BtnClickListener());
        numBtn7.setOnClickListener(new BtnClickListener());
        numBtn8.setOnClickListener(new BtnClickListener());
        numBtn9.setOnClickListener(new BtnClickListener());
        numBtn0.setOnClickListener(new BtnClickListener());

        numKBBtn1.setOnClickListener(new BtnClickListener());
        numKBBtn2.setOnClickListener(new BtnClickListener());
        numKBBtn3.setOnClickListener(new BtnClickListener());
        numKBBtn4.setOnClickListener(new BtnClickListener());
        numKBBtn5.setOnClickListener(new BtnClickListener());
        numKBBtn6.setOnClickListener(new BtnClickListener());
        numKBBtn7.setOnClickListener(new BtnClickListener());
        numKBBtn8.setOnClickListener(new BtnClickListener());
        numKBBtn9.setOnClickListener(new BtnClickListener());
        numKBBtn0.setOnClickListener(new BtnClickListener());

        // The line and point keys type their tag text like any other character key.
        numBtnLine.setOnClickListener(new BtnClickListener());
        numBtnPoint.setOnClickListener(new BtnClickListener());


        // Switching only changes visibility; the target TextView and the hasClicked flag stay as
        // they were.
        switchToNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToNumKB();
            }
        });
        switchToAlphaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToAlphaKB();
            }
        });
        backspaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backspaceOper();
            }
        });

        // Returning true consumes the long press, so the tap handler does not also run and delete
        // a character after the clear.
        backspaceBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clear();
                return true;
            }
        });

        backNumspaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backspaceOper();
            }
        });
        backNumspaceBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clear();
                return true;
            }
        });
        // Confirm does not touch the text; what happens next is left to the callback.
        confirmBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keyboardInput.confirmInput();
                    }
                });

        confirmNumBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keyboardInput.confirmInput();
                    }
                });
    }

    /**
     * 切换数字键盘
     */
    private void switchToNumKB() {
        // INVISIBLE rather than GONE keeps the hidden container's layout space reserved.
        alphaKbContainer.setVisibility(View.INVISIBLE);
        numKbContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 切换字母键盘
     */
    private void switchToAlphaKB() {
        alphaKbContainer.setVisibility(View.VISIBLE);
        numKbContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 退格
     */
    private void backspaceOper() {
        // With no target set, backspace does nothing and the callback is not called.
        if (inputItem != null) {

            // The current text is copied into a builder so its last character can be removed. For
            // example, "5A" becomes "5".
            StringBuilder builder = new StringBuilder();
            builder.append(inputItem.getText().toString());

            // On empty text nothing changes and letterInput is not called. Note that deleteCharAt
            // removes one UTF-16 char.
            if (builder.length() > 0) {
                inputItem.setText(builder.deleteCharAt(builder.length() - 1).toString());
                // Called only when a character was actually removed, so listeners see one
                // notification per edit.
                keyboardInput.letterInput();
            }
        }
    }

    /**
     * 清空输入
     */
    private void clear() {
        // A long press with no target set is ignored.
        if (inputItem == null) {
            return;
        }
        // The text is cleared even if it is already empty, and letterInput still fires in that
        // case. hasClicked is left unchanged.
        inputItem.setText("");
        keyboardInput.letterInput();
    }

    /**
     * 追加输入，首次点击时替换原有文字
     *
     * @param item 按键对应的文字
     */
    private void setInputText(String item) {
        // A key press with no target set is dropped without calling the callback.
        if (null != inputItem) {
            // After the first key, presses append. For example, with text "5", pressing "A" gives
            // "5A".
            if (hasClicked) {
                String text = inputItem.getText().toString();
                inputItem.setText(text + item);
            } else {
                // First key since setHasClicked(false) replaces all existing text. For example,
                // the text "ABC" followed by pressing "5" becomes "5", and later presses append to
                // it.
                hasClicked = true;
                inputItem.setText(item);
            }

            // Fires after every successful replace or append.
            keyboardInput.letterInput();
        }
    }

    /**
     * 点击事件
     */
    private class BtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The local variable shadows the field; it holds the key's text, not the target view.
            // The tag must be a String, or the cast throws.
            String inputItem = (String) ((Button) view).getTag();

            setInputText(inputItem);
        }
    }

    /**
     * 设置确认按钮的文字
     *
     * @param searchFunction 功能类型
     */
    public void setFunction(short searchFunction) {
        // Only the alphabetic confirmBtn is relabelled, not confirmNumBtn. Any value other than
        // the two constants leaves the label unchanged.
        if (SEARCH_FUNCTION == searchFunction) {
            confirmBtn.setText(R.string.setting_search);
        } else if (SETTING_FUNCTION == searchFunction) {
            confirmBtn.setText(R.string.confirm);
        }
    }

    /**
     * Pass false to make the next key press replace the target's whole text instead of appending.
     * Nothing in this class resets the flag on its own.
     */
    public void setHasClicked(boolean hasClicked) {
        this.hasClicked = hasClicked;
    }

    /**
     * Hides or shows the whole inflated keyboard, both containers included, without changing which
     * container is active.
     */
    @Override
    public void setVisibility(int visibility) {
        keyboardView.setVisibility(visibility);
    }

    /**
     * Redirects all later input, backspace and clear to this view. A null value turns those
     * operations into no-ops. The hasClicked flag is not reset here, so callers pair this with
     * setHasClicked when the first key should replace the text.
     */
    public void setInputItem(TextView inputItem) {
        this.inputItem = inputItem;
    }
}
