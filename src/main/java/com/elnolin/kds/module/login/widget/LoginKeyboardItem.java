/*
 * Models the keys of an on-screen login keyboard and builds its uppercase and lowercase layouts. A
 * key is a character, a text key, or an image key.
 */
package com.elnolin.kds.module.login.widget;

import com.elnolin.kds.module.login.R;

import java.util.ArrayList;
import java.util.List;

public class LoginKeyboardItem {
    public final static int WORD_KEY_TYPE = 1;
    public final static int IMAGE_KEY_TYPE = 2;
    public final static int DEFAULT_TYPE = 0;
    /**
     * Holds the character for DEFAULT_TYPE keys and is null for the other types.
     */
    String key;
    int itemType;
    /**
     * Holds a string resource id for WORD_KEY_TYPE and a drawable resource id for IMAGE_KEY_TYPE.
     * It is 0 for character keys.
     */
    int itemValue;

    /**
     * Private, so items come only from the three factories below, which keep key and itemValue
     * consistent with itemType.
     */
    private LoginKeyboardItem(String key, int itemType, int itemValue) {
        this.key = key;
        this.itemType = itemType;
        this.itemValue = itemValue;
    }

    public static LoginKeyboardItem provideDefaultItem(char item) {
        return new LoginKeyboardItem(String.valueOf(item), DEFAULT_TYPE, 0);
    }

    public static LoginKeyboardItem provideWordKeyItem(int resId) {
        return new LoginKeyboardItem(null, WORD_KEY_TYPE, resId);
    }

    public static LoginKeyboardItem provideImageItem(int resId) {
        return new LoginKeyboardItem(null, IMAGE_KEY_TYPE, resId);
    }

    /**
     * Each row string lists its character keys from left to right, letters first and then digits
     * or symbols.
     */
    public static final String QWERT_KEYBOARD_1 = "QWERTYUIOP1234";
    public static final String QWERT_KEYBOARD_2 = "ASDFGHJKL" + "/" + "5678";
    public static final String QWERT_KEYBOARD_3 = "ZXCVBNM" + "@" + "90" + ".";

    public static final String QWERT_KEYBOARD_LOWERCASE_1 = "qwertyuiop1234";
    public static final String QWERT_KEYBOARD_LOWERCASE_2 = "asdfghjkl" + "/" + "5678";
    public static final String QWERT_KEYBOARD_LOWERCASE_3 = "zxcvbnm" + "@" + "90" + ".";

    /**
     * Builds 44 items in order. Row one has 14 characters and delete (15 items). Row two has 14
     * characters, clear and case (16 items). Row three has 12 characters, symbol-or-dash and
     * confirm (13 items).
     */
    public static List<LoginKeyboardItem> getFullKeyboardItems(boolean needSymbolKey) {
        List<LoginKeyboardItem> mItems = new ArrayList<>(45);
        for (int i = 0; i < QWERT_KEYBOARD_1.length(); i++) {
            mItems.add(LoginKeyboardItem.provideDefaultItem(QWERT_KEYBOARD_1.charAt(i)));
        }
        mItems.add(LoginKeyboardItem.provideImageItem(R.drawable.login_keyboard_delete_key));
        for (int i = 0; i < QWERT_KEYBOARD_2.length(); i++) {
            mItems.add(LoginKeyboardItem.provideDefaultItem(QWERT_KEYBOARD_2.charAt(i)));
        }
        mItems.add(LoginKeyboardItem.provideWordKeyItem(R.string.setting_clear));
        // On the uppercase layout this key shows the uppercase drawable, and the lowercase layout
        // uses its own drawable at the same index.
        mItems.add(LoginKeyboardItem.provideImageItem(R.drawable.login_keyboard_uppercase));
        for (int i = 0; i < QWERT_KEYBOARD_3.length(); i++) {
            char key = QWERT_KEYBOARD_3.charAt(i);
            mItems.add(LoginKeyboardItem.provideDefaultItem(key));
            // The extra key goes right after '@'. It is a text symbol key when needSymbolKey is
            // true and a plain '-' otherwise, so the item count stays the same either way.
            if (key == '@') {
                if (needSymbolKey) {
                    mItems.add(LoginKeyboardItem.provideWordKeyItem(R.string.login_keyboard_symbol));
                } else {
                    mItems.add(LoginKeyboardItem.provideDefaultItem('-'));
                }

            }
        }
        mItems.add(LoginKeyboardItem.provideWordKeyItem(R.string.confirm));

        return mItems;
    }

    /**
     * Same structure and count as getFullKeyboardItems, and only the letters and the case key's
     * drawable differ. Every index therefore names the same key position in both layouts, so
     * switching case keeps the positions of all keys.
     */
    public static List<LoginKeyboardItem> getLowercaseKeyboardItems(boolean needSymbolKey) {
        List<LoginKeyboardItem> mItems = new ArrayList<>(45);
        for (int i = 0; i < QWERT_KEYBOARD_LOWERCASE_1.length(); i++) {
            mItems.add(LoginKeyboardItem.provideDefaultItem(QWERT_KEYBOARD_LOWERCASE_1.charAt(i)));
        }
        mItems.add(LoginKeyboardItem.provideImageItem(R.drawable.login_keyboard_delete_key));
        for (int i = 0; i < QWERT_KEYBOARD_LOWERCASE_2.length(); i++) {
            mItems.add(LoginKeyboardItem.provideDefaultItem(QWERT_KEYBOARD_LOWERCASE_2.charAt(i)));
        }
        mItems.add(LoginKeyboardItem.provideWordKeyItem(R.string.setting_clear));
        mItems.add(LoginKeyboardItem.provideImageItem(R.drawable.login_keyboard_lowercase));
        for (int i = 0; i < QWERT_KEYBOARD_LOWERCASE_3.length(); i++) {
            char key = QWERT_KEYBOARD_LOWERCASE_3.charAt(i);
            mItems.add(LoginKeyboardItem.provideDefaultItem(key));
            if (key == '@') {
                if (needSymbolKey) {
                    mItems.add(LoginKeyboardItem.provideWordKeyItem(R.string.login_keyboard_symbol));
                } else {
                    mItems.add(LoginKeyboardItem.provideDefaultItem('-'));
                }

            }
        }
        mItems.add(LoginKeyboardItem.provideWordKeyItem(R.string.confirm));

        return mItems;
    }


}
