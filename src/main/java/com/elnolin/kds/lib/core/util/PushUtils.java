/*
 * Turns server push messages, given as JSON text or as already-parsed events, into local work for
 * the kitchen display. Most types are either dropped or re-posted on the EventBus as UI events,
 * depending on whether the device runs in head-chef mode. Hurry pushes go through
 * dealHurryInstances, which resolves the order, prints and speaks a hurry notice, posts a popup
 * event and writes the hurry flag, time and count onto the order and instance rows. isShowDingMsg
 * gates the popups, addHeadChefRecord logs head-chef events to the cache service, and one shared
 * Timer defers data syncs.
 */
package com.elnolin.kds.lib.core.util;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.sdk.event.LanModeExpiredEvent;
import com.elnolin.kds.lib.core.print.entity.PrintHurryAndStartInstanceEntity;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.PushHurryInstanceEntity;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.entity.db.kds.OrderUserTable;
import com.elnolin.kds.lib.entity.event.DingMsEvent;
import com.elnolin.kds.lib.entity.event.HurryUpEvent;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.lib.entity.event.KdsPushEvent;
import com.elnolin.kds.lib.entity.event.NoWaitSeatEvent;
import com.elnolin.kds.lib.entity.event.PickUpEvent;
import com.elnolin.kds.lib.entity.event.RefundEvent;
import com.elnolin.kds.lib.entity.event.ServiceDingMsEvent;
import com.elnolin.kds.lib.entity.event.ShopConfigChangeEvent;
import com.elnolin.kds.lib.entity.event.StartInstanceEvent;
import com.elnolin.kds.lib.entity.event.UpdateFileEvent;
import com.elnolin.kds.lib.entity.event.UserKickEvent;
import com.elnolin.kds.lib.entity.event.WorkingPlanKickEvent;
import com.elnolin.kds.lib.entity.headchef.ChefOrderRecordBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 推送
 */
public class PushUtils {

    /**
     * One timer is shared by every push. Its tasks run one after another on the timer's single
     * background thread, so several data_update pushes in a row each queue their own sync rather
     * than replacing one another.
     */
    private static Timer timer = new Timer();

    /**
     * Entry point for raw push text: null or empty messages are ignored, and malformed JSON is
     * printed and dropped. Because push runs inside the same try, a JsonParseException from
     * payload parsing inside push is also caught here, which it is not when push is called
     * directly.
     */
    public static void parse(String message) {
        if (EmptyUtils.isNotEmpty(message)) {
            try {
                KdsPushEvent pushEvent = GsonUtils.gson().fromJson(message, KdsPushEvent.class);
                push(pushEvent);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on the event type, and an event that is null or has no type does nothing. Some
     * types are skipped in head-chef mode and others are handled only in it. user_kick,
     * file_update, qucan_update, plan_user_update and call_service_urge_order run whatever the
     * mode.
     */
    public static void push(KdsPushEvent kdsPushEvent) {
        if (EmptyUtils.isNotEmpty(kdsPushEvent) && EmptyUtils.isNotEmpty(kdsPushEvent.type)) {
            switch (kdsPushEvent.type) {
                //远程数据同步
                case "data_update":
                    //模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    // The instance split-user sync runs on the timer thread one second after the
                    // push, not on the caller's thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
                        }
                    }, 1000);
                    break;
                //催菜
                case "hurry_instance":
                    //模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    // Hurry handling also posts an InstanceRefreshEvent whenever the payload lists
                    // at least one instance id.
                    dealHurryInstances(kdsPushEvent);
                    break;
                //店铺设置修改
                case "shop_config_update":
                    //模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    EventBus.getDefault().post(new ShopConfigChangeEvent());
                    break;
                //KDS用户踢出
                case "kds_plan_kick":
                    //模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    EventBus.getDefault().post(new WorkingPlanKickEvent(kdsPushEvent.data));
                    break;
                //踢出
                case "user_kick":
                    EventBus.getDefault().post(new UserKickEvent());
                    break;
                //主机切换
                case "master_to_net":
                    //模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    EventBus.getDefault().post(new LanModeExpiredEvent(null));
                    break;
                //文件更新
                case "file_update":
                    // The payload is parsed straight into the posted UpdateFileEvent, so its field
                    // names must match that class.
                    EventBus.getDefault().post(GsonUtils.gson().fromJson(kdsPushEvent.data, UpdateFileEvent.class));
                    break;
                //取餐
                case "qucan_update":
                    // The pickup number comes from the event's calling_code field, not from its
                    // data payload.
                    String queueNumber = kdsPushEvent.calling_code;
                    EventBus.getDefault().post(new PickUpEvent(queueNumber));
                    break;
                case "plan_user_update":
                    //刷新用户信息
                    KdsServiceManager.getDataSyncService().getUserInfo();
                    break;
                //订单界面一些推送逻辑
                case "refund_instance":
                    //非模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    // Head-chef cases share one pattern: parse the data payload, fall back to NO.
                    // plus the order code when the seat name is empty (an empty seat name and
                    // order code 12 give NO.12), add a head-chef record and post a DingMsEvent.
                    // These posts do not check isShowDingMsg.
                    RefundEvent refund = GsonUtils.gson().fromJson(kdsPushEvent.data, RefundEvent.class);
                    String seat = TextUtils.isEmpty(refund.seatName) ? "NO." + refund.orderCode : refund.seatName;
                    addHeadChefRecord(refund.orderId, "退商品：" + refund.instanceName);
                    DingMsEvent refundDingMsEvent = new DingMsEvent();
                    refundDingMsEvent.type = "1";
                    refundDingMsEvent.seatName = !TextUtils.isEmpty(refund.seatName) ? refund.seatName : "NO." + refund.orderCode;
                    refundDingMsEvent.content = "退菜了";
                    refundDingMsEvent.instanceName = refund.instanceName;
                    EventBus.getDefault().post(refundDingMsEvent);
                    break;
                case "hurry_instance_seat_v2":
                    //非模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    HurryUpEvent ue = GsonUtils.gson().fromJson(kdsPushEvent.data, HurryUpEvent.class);
                    String seatName = TextUtils.isEmpty(ue.seatName) ? "NO." + ue.orderCode : ue.seatName;
                    //多个instance记为催单，单个instance记为催商品
                    String headRecordText = "";
                    String dingMsText = "";
                    // The count of instance ids picks the level. Two or more ids make an
                    // order-level hurry with popup type 5 and the order text; one id makes an item
                    // hurry naming the instance, with type 2. Only dingMsText goes into the
                    // record.
                    if (ue.instanceIds.size() > 1) {
                        headRecordText = seatName + "催单了";
                        dingMsText = "催单";
                    } else {
                        headRecordText = seatName + ue.instanceName + "催菜了";
                        dingMsText = "催商品：" + ue.instanceName;
                    }
                    addHeadChefRecord(ue.orderId, dingMsText);
                    DingMsEvent dingMsEvent = new DingMsEvent();
                    dingMsEvent.type = ue.instanceIds.size() > 1 ? "5" : "2";
                    dingMsEvent.seatName = !TextUtils.isEmpty(ue.seatName) ? ue.seatName : "NO." + ue.orderCode;
                    dingMsEvent.content = ue.instanceIds.size() > 1 ? "催单了" : "催菜了";
                    dingMsEvent.instanceName = ue.instanceName;
                    EventBus.getDefault().post(dingMsEvent);
                    break;
                case "not_wait_instance":
                    //非模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    StartInstanceEvent si = GsonUtils.gson().fromJson(kdsPushEvent.data, StartInstanceEvent.class);
                    String seatNo = TextUtils.isEmpty(si.seatName) ? "NO." + si.orderCode : si.seatName;
                    String startInstanceText = seatNo + si.instanceName + "起菜了";
                    addHeadChefRecord(si.orderId, "起商品：" + si.instanceName);
                    DingMsEvent startInstanceDingms = new DingMsEvent();
                    startInstanceDingms.type = "3";
                    startInstanceDingms.seatName = !TextUtils.isEmpty(si.seatName) ? si.seatName : "NO." + si.orderCode;
                    startInstanceDingms.content = "起菜了";
                    startInstanceDingms.instanceName = si.instanceName;
                    EventBus.getDefault().post(startInstanceDingms);
                    break;
                case "not_wait_order":
                    //非模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    StartInstanceEvent so = GsonUtils.gson().fromJson(kdsPushEvent.data, StartInstanceEvent.class);
                    String seat1 = TextUtils.isEmpty(so.seatName) ? "NO." + so.orderCode : so.seatName;
                    // An order-level start has no instance name, so the record and the popup carry
                    // only the order text.
                    addHeadChefRecord(so.orderId, "起单");
                    DingMsEvent startOrderDingms = new DingMsEvent();
                    startOrderDingms.type = "4";
                    startOrderDingms.seatName = !TextUtils.isEmpty(so.seatName) ? so.seatName : "NO." + so.orderCode;
                    startOrderDingms.content = "起单了";
                    EventBus.getDefault().post(startOrderDingms);
                    break;
                case "call_service_urge_order":
                    //没开消息提醒开关，忽略推送
                    if (!isShowDingMsg()) {
                        // Returning here ends push the same way a break would, since nothing
                        // follows the switch.
                        return;
                    }
                    ServiceDingMsEvent sde = GsonUtils.gson().fromJson(kdsPushEvent.data, ServiceDingMsEvent.class);
                    DingMsEvent sd = new DingMsEvent();
                    sd.type = "6";
                    // Falls back to the seat code, not to an order number, when the seat name is
                    // empty.
                    sd.seatName = TextUtils.isEmpty(sde.seatName) ? sde.seatCode : sde.seatName;
                    sd.content = sde.content;
                    EventBus.getDefault().post(sd);
                    break;
                case "wait_order":
                    //非模式5，忽略推送
                    if (KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_HEADCHEF) {
                        break;
                    }
                    StartInstanceEvent wo = GsonUtils.gson().fromJson(kdsPushEvent.data, StartInstanceEvent.class);
                    String seatCode = TextUtils.isEmpty(wo.seatName) ? "NO." + wo.orderCode : wo.seatName;
                    // The pause notice and the head-chef record are issued before the popup switch
                    // is checked, so they happen even when popups are off.
                    EventBus.getDefault().post(new NoWaitSeatEvent(seatCode + "暂停上菜"));
                    addHeadChefRecord(wo.orderId, "暂停上菜");
                    //没开消息提醒开关，忽略推送
                    if (!isShowDingMsg()) {
                        return;
                    }
                    DingMsEvent waitOrder = new DingMsEvent();
                    waitOrder.type = "9";
                    waitOrder.seatName = TextUtils.isEmpty(wo.seatName) ? "NO." + wo.orderCode : wo.seatName;
                    waitOrder.content = "暂停上菜";
                    EventBus.getDefault().post(waitOrder);
                    break;
                // These types are accepted and, like any unknown type, do nothing.
                case "hurry_instance_seat":
                case "not_wait_seat":
                case "call_service_urge_order_handled":
                default:
                    break;
            }
        }
    }

    /**
     * Stamps the entry with the current time in millis and an hour-minute string built from that
     * same value, so both fields describe one instant, then hands it to the cache service.
     */
    private static void addHeadChefRecord(String orderId, String text) {
        ChefOrderRecordBean orderRecordBean = new ChefOrderRecordBean();
        orderRecordBean.time = System.currentTimeMillis();
        orderRecordBean.timeStr = TimeUtils.millis2String(orderRecordBean.time, TimeUtils.FORMAT_HH_MM);
        orderRecordBean.orderId = orderId;
        orderRecordBean.detail = text;
        KdsServiceManager.getCacheService().addChefOrderRecord(orderRecordBean);
    }

    /**
     * Parses the hurry payload and makes sure it has an order id. When the push omits the order
     * id, the first listed instance id is looked up in this account's local instance table, and
     * the order id of the first matching row is used. If no row or no order id is found, the hurry
     * is dropped. The refresh event is posted in every case that passes the empty-payload check,
     * even when nothing was updated.
     */
    private static void dealHurryInstances(KdsPushEvent kdsPushEvent) {
        PushHurryInstanceEntity entity = GsonUtils.gson().fromJson(kdsPushEvent.data, PushHurryInstanceEntity.class);
        if (entity == null || entity.instanceIdList == null || entity.instanceIdList.size() <= 0) {
            return;
        }

        if (!TextUtils.isEmpty(entity.orderId)) {
            dealHurryInstances(entity);
        } else {
            List<InstanceSplitUserTable> list = getInstanceInfo(entity.instanceIdList.get(0));
            if (list.size() > 0) {
                String orderId = list.get(0).getOrderId();
                if (!TextUtils.isEmpty(orderId)) {
                    entity.orderId = orderId;
                    dealHurryInstances(entity);
                }
            }
        }
        EventBus.getDefault().post(new InstanceRefreshEvent());
    }

    /**
     * Carries out one hurry for a known order. With order mode "1" the order comes from the order
     * cash service, and order-level hurries also bump the order's own counters. With any other
     * mode the spoken code is built from an instance row. In both modes, more than one instance id
     * means a hurry of the whole order and a single id means a hurry of that item; every instance
     * row found is then marked as hurried.
     */
    private static void dealHurryInstances(PushHurryInstanceEntity entity) {
        String orderId = entity.orderId;
        //判断餐台模式
        if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
            List<InstanceSplitUserTable> instanceSplitUserTables = new ArrayList<>();
            OrderDishDO order = KdsServiceManager.getOrderCashService().getOrder(orderId);
            // An order missing from the cash service stops everything, including the instance
            // updates below.
            if (order == null) {
                return;
            }
            //菜品合单
            if (entity.instanceIdList.size() > 1) {//处理订单级别的催单
                //订单级别的菜品合单当做催单处理
                instanceSplitUserTables = getAllOrderInstanceInfo(orderId);
                // All instance rows of the order were fetched, so the order is printed from its
                // first row, spoken, popped up and, below, marked row by row.
                if (instanceSplitUserTables.size() > 0) {
                    String palyCode = OrderUtils.getPlayCode(order);
                    if (KdsServiceManager.getConfigService().isPrintHurryAndStartAllOrder()) {
                        //打印催单
                        PrintHurryAndStartInstanceEntity printEntity = new PrintHurryAndStartInstanceEntity(instanceSplitUserTables.get(0), true, true);
                        KdsServiceManager.getPrinterService().printStartAndHurryInstance(printEntity);
                    }
                    KdsServiceManager.getTtsService().playHurryOrderMessage(palyCode + "催单了");
                    //发送弹框消息
                    sendDingMsg(true, palyCode, "");
                    updateOrder(order);
                }
            } else {//处理菜品级别的
                instanceSplitUserTables = getInstanceInfo(orderId, entity.instanceIdList.get(0));
                if (instanceSplitUserTables.size() > 0) {
                    List<InstanceSplitUserTable> allOrderInstanceInfo = getAllOrderInstanceInfo(orderId);
                    // An order with exactly one instance row is treated as an order hurry even for
                    // a single-item push, using the order print setting, order speech, order popup
                    // and order counter update. With more rows it stays an item hurry, checked
                    // against the item print setting, and the order itself is not updated.
                    if (allOrderInstanceInfo.size() == 1) {//如果只有一个商品 ，将此商品的催菜当做催单处理，打印催单，播报催单
                        String palyCode = OrderUtils.getPlayCode(order);
                        if (KdsServiceManager.getConfigService().isPrintHurryAndStartAllOrder()) {
                            //打印催单
                            PrintHurryAndStartInstanceEntity printEntity = new PrintHurryAndStartInstanceEntity(instanceSplitUserTables.get(0), true, true);
                            KdsServiceManager.getPrinterService().printStartAndHurryInstance(printEntity);
                        }
                        KdsServiceManager.getTtsService().playHurryOrderMessage(palyCode + "催单了");
                        //发送弹框消息
                        sendDingMsg(true, palyCode, "");
                        updateOrder(order);
                    } else {
                        String palyMessage = OrderUtils.getPlayCode(order) + instanceSplitUserTables.get(0).getInstanceName();
                        if (KdsServiceManager.getConfigService().isPrintHurryAndStart()) {
                            //打印催菜
                            PrintHurryAndStartInstanceEntity printEntity = new PrintHurryAndStartInstanceEntity(instanceSplitUserTables.get(0), false, true);
                            KdsServiceManager.getPrinterService().printStartAndHurryInstance(printEntity);
                        }
                        KdsServiceManager.getTtsService().playHurryUpMessage(palyMessage + "催菜了");
                        //发送弹框消息
                        sendDingMsg(false, OrderUtils.getPlayCode(order), instanceSplitUserTables.get(0).getInstanceName());
                    }
                }
            }
            // Marks whichever rows were found: all rows of the order for an order-level hurry, the
            // matched rows for an item hurry, or none when nothing matched.
            updateInstances(instanceSplitUserTables);
        } else {
            List<InstanceSplitUserTable> instanceSplitUserTables = new ArrayList<>();
            if (entity.instanceIdList.size() > 1) {//处理订单级别的催单
                //订单级别的菜品合单当做催单处理
                instanceSplitUserTables = getAllOrderInstanceInfo(orderId);
                if (instanceSplitUserTables.size() > 0) {
                    String palyCode = "";
                    for (InstanceSplitUserTable tempInstance : instanceSplitUserTables) {
                        // The play code comes from the first row whose type is NORMAL or
                        // COMBINESUB, wrapped as an order. If no row qualifies, the code stays
                        // empty and only the hurry text is spoken and shown.
                        if (tempInstance.getType() == InstanceStatus.NORMAL || tempInstance.getType() == InstanceStatus.COMBINESUB) {//找到第一个类型为1或10的商品
                            OrderUserTable orderUserTable = new OrderUserTable();
                            orderUserTable.init(tempInstance);
                            palyCode = OrderUtils.getPlayCode(new OrderDishDO(orderUserTable));
                            break;
                        }
                    }
                    KdsServiceManager.getTtsService().playHurryOrderMessage(palyCode + "催单了");
                    //发送弹框消息
                    sendDingMsg(true, palyCode, "");
                    // Here printing follows the speech and the popup. No order counters are
                    // touched, because no order object is loaded in this mode.
                    if (KdsServiceManager.getConfigService().isPrintHurryAndStartAllOrder()) {
                        //打印催单
                        PrintHurryAndStartInstanceEntity printEntity = new PrintHurryAndStartInstanceEntity(instanceSplitUserTables.get(0), true, true);
                        KdsServiceManager.getPrinterService().printStartAndHurryInstance(printEntity);
                    }
                }
            } else {//处理菜品级别的
                instanceSplitUserTables = getInstanceInfo(orderId, entity.instanceIdList.get(0));
                if (instanceSplitUserTables.size() > 0) {
                    if (KdsServiceManager.getConfigService().isPrintHurryAndStart()) {
                        //打印催菜
                        PrintHurryAndStartInstanceEntity printEntity = new PrintHurryAndStartInstanceEntity(instanceSplitUserTables.get(0), false, true);
                        KdsServiceManager.getPrinterService().printStartAndHurryInstance(printEntity);
                    }
                    OrderUserTable orderUserTable = new OrderUserTable();
                    orderUserTable.init(instanceSplitUserTables.get(0));
                    // The play code is built from the first matched row, converted through
                    // OrderUserTable into an order, and the same code is used as the popup seat
                    // name.
                    String palyMessage = OrderUtils.getPlayCode(new OrderDishDO(orderUserTable)) + instanceSplitUserTables.get(0).getInstanceName();
                    KdsServiceManager.getTtsService().playHurryUpMessage(palyMessage);
                    //发送弹框消息
                    sendDingMsg(false, OrderUtils.getPlayCode(new OrderDishDO(orderUserTable)), instanceSplitUserTables.get(0).getInstanceName());
                }
            }
            updateInstances(instanceSplitUserTables);
        }

    }

    //发送弹框消息
    //isUrge 为True,表示催单；False 为催菜
    private static void sendDingMsg(boolean isUrge, String seatName, String instanceName) {
        // Posts only when isShowDingMsg allows it. The callers in this class pass the play code as
        // seatName.
        if (isShowDingMsg()) {
            DingMsEvent dingMsEvent = new DingMsEvent();
            dingMsEvent.type = isUrge ? "5" : "2";
            dingMsEvent.seatName = seatName;
            dingMsEvent.content = isUrge ? "催单了" : "催菜了";
            dingMsEvent.instanceName = instanceName;
            EventBus.getDefault().post(dingMsEvent);
        }

    }

    private static void sendTaskMsg() {
    }

    /**
     * The first hurry, seen as a hurry time of 0, sets the flag and the timestamp. Every call adds
     * one to the count and saves. For example, an order whose hurry time is already set and whose
     * count is 2 keeps its time and goes to 3. The flag and time are written through getData,
     * while the count is written through the order itself.
     */
    private static void updateOrder(OrderDishDO order) {
        if (order.getHurryTime() == 0) {
            order.getData().setHurryFlag(1);
            order.getData().setHurryTime(System.currentTimeMillis());
        }
        order.setHurryCount(order.getHurryCount() + 1);
        order.save();
    }

    /**
     * Applies the same rule to each instance row: flag and time on the first hurry only, count
     * plus one each time, then insertOrReplace writes the row back. A null or empty list does
     * nothing.
     */
    private static void updateInstances(List<InstanceSplitUserTable> instanceSplitUserTables) {
        if (instanceSplitUserTables != null && instanceSplitUserTables.size() > 0) {
            for (InstanceSplitUserTable item : instanceSplitUserTables) {
                if (item.getHurryTime() == 0) {
                    item.setHurryFlag(1);
                    item.setHurryTime(System.currentTimeMillis());
                }
                item.setHurryCount(item.getHurryCount() + 1);
                DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().insertOrReplace(item);
            }
        }
    }

    /**
     * Delegates with a null instance id; callers use the result as all instance rows of the order.
     */
    private static List<InstanceSplitUserTable> getAllOrderInstanceInfo(String orderId) {
        return getInstanceInfo(orderId, null);
    }

    /**
     * Scopes the lookup to the logged-in account's entity id. The DBManager call takes the
     * instance id first and the order id second, the reverse of this method's parameters.
     */
    private static List<InstanceSplitUserTable> getInstanceInfo(String orderId, String instanceId) {
        String customId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        return DBManager.getInstance().getInstanceInfo(instanceId, orderId, customId);
    }

    /**
     * Looks up rows by instance id alone within the account; used when the push carries no order
     * id.
     */
    private static List<InstanceSplitUserTable> getInstanceInfo(String instanceId) {
        String customId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        return DBManager.getInstance().getInstanceInfoByInstanceId(instanceId, customId);
    }

    /**
     * Popups need the master switch on, and then a mode-specific digit inside the configured model
     * string, tested as a substring: WORK_TYPE_MAKE needs 0, WORK_TYPE_MANUF 1, WORK_TYPE_SWIPE 2
     * and WORK_TYPE_HEADCHEF 3. For example, with a string containing 0 and 3, a head-chef device
     * shows popups and a swipe device does not. Any other mode returns false.
     */
    private static boolean isShowDingMsg() {
        if (!KdsServiceManager.getConfigService().isShowTipsView()) {
            return false;
        }
        String showTipsViewInModels = KdsServiceManager.getConfigService().getShowTipsViewInModels();
        int modeType = KdsServiceManager.getConfigService().getModeType();
        if (modeType == ConfigConstant.WORK_TYPE_MAKE) {
            return showTipsViewInModels.contains("0");
        } else if (modeType == ConfigConstant.WORK_TYPE_SWIPE) {
            return showTipsViewInModels.contains("2");
        } else if (modeType == ConfigConstant.WORK_TYPE_MANUF) {
            return showTipsViewInModels.contains("1");
        } else if (modeType == ConfigConstant.WORK_TYPE_HEADCHEF) {
            return showTipsViewInModels.contains("3");
        }
        return false;
    }
}
