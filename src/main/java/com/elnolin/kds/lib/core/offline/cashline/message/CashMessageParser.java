/*
 * Turns a non-JSON line from the cash register into EventBus events. handle passes the line to
 * parseMessages, which splits it into kind and id-set pairs held in android Message objects.
 * handle then posts a CashOrderEvent for each order-related kind and an UpdateHurryFlagEvent for
 * each urge entry, and drops every other kind. Lines that start with "{" are ignored entirely.
 */
package com.elnolin.kds.lib.core.offline.cashline.message;

import android.os.Message;

import com.elnolin.kds.lib.core.offline.cashline.event.CashOrderEvent;
import com.elnolin.kds.lib.core.offline.cashline.event.UpdateHurryFlagEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CashMessageParser {

    /**
     * 1,id1|id2|id3|id4;2,id1|id2|id3;3,id1|id2|id3...
     */
    private static List<Message> parseMessages(String messages) {
        if (StringUtils.isBlank(messages)) {
            return null;
        }
        // String.split drops trailing empty strings, so an input such as ";;" gives an empty array
        // and the method returns null.
        String[] messageArray = messages.split(ICashMessage.MSG_KIND_SPLIT);
        if (messageArray.length == 0) {
            return null;
        }
        List<Message> messageList = new ArrayList<>();
        for (String message : messageArray) {
            if (!StringUtils.isBlank(message)) {
                String[] mess = message.split(ICashMessage.MSG_KIND_ID_SPLIT);
                // An entry such as "," splits to an empty array and is skipped, while "5" or "5,"
                // gives kind 5 with an empty id set.
                if (mess.length == 0) {
                    continue;
                }
                // A non-numeric kind throws NumberFormatException, which is caught neither here
                // nor in handle.
                int key = Integer.parseInt(mess[0]);
                Set<String> ids = new HashSet();

                if (mess.length > 1) {
                    // Uses the bracketed regex form because split takes a regex, and a bare "|"
                    // would split between every character.
                    String[] values = mess[1].split(ICashMessage.MSG_PARSE_ID_SPLIT);
                    for (String value : values) {
                        if (!StringUtils.isBlank(value)) {
                            ids.add(value);
                        }
                    }
                }
                Message message1 = new Message();
                message1.what = key;
                // obj is always a non-null set, possibly empty, so the null checks in handle pass
                // for every parsed entry.
                message1.obj = ids;
                messageList.add(message1);
            }
        }
        return messageList;
    }

    /**
     * 处理收到的消息
     */
    public static void handle(String value) {

        // A null value would throw here; the client's onData filters out empty lines before
        // calling this method.
        if (!value.startsWith("{")) {
            //非JSON字符串
            List<Message> messages = parseMessages(value);
            if (messages != null && !messages.isEmpty()) {
                // For example, "1,a|b;1227,c" posts a CashOrderEvent with a and b, then an
                // UpdateHurryFlagEvent with c. Each entry gets its own event, even when kinds
                // repeat.
                for (Message message : messages) {
                    if (message.what == IMessageKey.KEY_ORDER || message.what == IMessageKey.KEY_KITCHEN_BILL || message.what == IMessageKey.MSG_KEY_KITCHEN
                            || message.what == IMessageKey.KEY_KITCHEN_MESSAGE || message.what == IMessageKey.MSG_KEY_CANCEL_INSTANCE || message.what == IMessageKey.KEY_WAITINGMESSAGE
                            || message.what == IMessageKey.KEY_CONFIRM_TAKEOUT_ORDER || message.what == IMessageKey.KEY_CONFIRM_ORDER_SUCCESS) {
                        CashOrderEvent event = new CashOrderEvent();
                        if (message.obj != null) {
                            event.addIds((Set<String>) message.obj);

                            EventBus.getDefault().post(event);
                        }

                    } else if (message.what == IMessageKey.MSG_URGE_INSTANCE_TO_LOCAL_KDS) {
                        UpdateHurryFlagEvent event = new UpdateHurryFlagEvent();
                        if (message.obj != null) {
                            event.addIds((Set<String>) message.obj);
                            EventBus.getDefault().post(event);
                        }
                    }
                }
            }
        }
    }

}
