package com.ralsalor.mobile.codereader;

/**
 * Receives the codes a key-event reader (barcode scanner, card reader in keyboard mode) typed.
 */
public interface OnKeyCodeReadListener {

    /**
     * @param code    the characters read
     * @param type    the id of the input device that typed them
     * @param success true when the code was ended by Enter
     */
    void onKeyCodeRead(String code, int type, boolean success);
}
