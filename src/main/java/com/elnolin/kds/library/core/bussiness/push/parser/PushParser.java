/*
 * Turns a raw push message body into EventBus events. The JSON is read into a PushEvent, and its
 * type string picks which event is posted. Data updates are posted only while an account is logged
 * in. Shop config updates also store a true flag under the config preferences. Plan kicks pass the
 * message's data field along.
 */
package com.elnolin.kds.library.core.bussiness.push.parser;

import com.elnolin.kds.library.core.framework.net.api.serialize.GsonHelper;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.push.event.InstanceUpdateEvent;
import com.elnolin.kds.library.sdk.push.event.ShopConfigUpdateEvent;
import com.elnolin.kds.library.sdk.push.event.WorkingPlanChangeEvent;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.SharedPreferencesUtils;

import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;

public class PushParser {


    public static void parse(String data) {
        if(EmptyUtils.isNotEmpty(data)) {
            PushEvent event;
            try {
                event = GsonHelper.builderGson().fromJson(data, PushEvent.class);
            } catch (JsonParseException e) {
                // Malformed JSON is dropped without posting anything.
                return;
            }
            // A null result, an empty type, or a type other than the three below has no effect.
            if (event != null && EmptyUtils.isNotEmpty(event.type)) {
                if (event.type.equals("data_update")) {
                    if (ServiceManager.service(IAccountService.class).isLogin()) {
                        EventBus.getDefault().post(new InstanceUpdateEvent());
                    }
                } else if (event.type.equals("shop_config_update")) {
                    EventBus.getDefault().post(new ShopConfigUpdateEvent());
                    SharedPreferencesUtils.put("config", "systemConfig", true);
                } else if (event.type.equals("kds_plan_kick")) {
                    EventBus.getDefault().post(new WorkingPlanChangeEvent(event.data));
                }
            }
        }
    }

}
