/*
 * Wraps an Order with a status value fixed at construction, and exposes the order's stored fields
 * through getters that read order.getData(). The status selects which sub-instances getChild and
 * getInstanceNum see. getChild asks the order for its subs at that status and wraps each one as a
 * GoodsDish that carries the same status. The time helpers format the order's load time, and
 * getOrderTimeoutFlag scans the wrapped children for a timeout flag.
 */
package com.elnolin.kds.library.sdk.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsOrderUser;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Order;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDish{
    private Order order;
    private int status;

    /**
     * The status has no setter, so every child lookup on this object uses the value passed here.
     */
    public OrderDish(Order order,int status){
        this.order = order;
        this.status = status;
    }


    /**
     * Builds a fresh list on each call instead of caching one, so callers always see the order's
     * current subs at this status.
     */
    public List<GoodsDish> getChild(){
        return getChilds(status);
    }

    private List<GoodsDish> getChilds(int status){
        List<GoodsDish> goodsDishList = new ArrayList<>();
        List<Instance> instanceList = order.getSubs(status);
        for(Instance instance : instanceList){
            // Every sub returned at this status is cast to Dish; a sub of any other Instance
            // subtype would throw ClassCastException here.
            goodsDishList.add(new GoodsDish((Dish)instance,status));
        }
        return goodsDishList;
    }

    public long getId(){
        return order.getData().id;
    }

    public String getEntityId(){
        return order.getData().entityId;
    }

    public String getOrderId(){
        return order.getData().orderId;
    }

    public String getUserId(){
        return order.getData().userId;
    }

    public int getCookStatus(){
        return order.getData().cookStatus;
    }

    public int getMarkStatus(){
        return order.getData().markStatus;
    }

    public int getOrderStatus(){
        return order.getData().orderStatus;
    }

    public long getOrderLoadTime(){
        return order.getData().orderLoadTime;
    }

    public int getIsValid(){
        return order.getData().isValid;
    }

    public int getLastVer(){
        return order.getData().lastVer;
    }

    public long getCreateTime(){
        return order.getData().createTime;
    }

    public long getUpdateTime(){
        return order.getData().updateTime;
    }

    public int getKdsType(){
        return order.getData().kdsType;
    }

    public int getOperateVersion(){
        return order.getData().operateVersion;
    }

    public long getCookTime(){
        return order.getData().cookTime;
    }

    public long getMarkTime(){
        return order.getData().markTime;
    }

    public boolean isRetreatMarked(){
        return order.isRetreatMarked();
    }

    public String getStringOrderTime(){
        // The hour-and-minute text comes from the same load time that getOrderLoadTime returns.
        return TimeUtils.millis2String(getOrderLoadTime(), TimeUtils.FORMAT_HH_MM);
    }

    public String getElapsedTime(){
        // Reads the load time through the wrapped order's data object and passes TimeUtils a 60000
        // ms unit, which is one minute, before appending the minute suffix.
        return TimeUtils.millis2TimeSpan(TimeUtils.getMillisByNow(getData().getData().getOrderLoadTime(), 1),60000)+"分钟";
    }


    public int getOrderFrom(){
        return getData().getData().getOrderFrom();
    }

    public int getInstanceNum(){
        // The count comes straight from the order's subs at this status, so it needs no GoodsDish
        // objects to be built.
        return getData().getSubsCount(status);
    }

    /**
     * 判断该单是否有超时的部分菜品
     *
     * @return 1表示是，0表示否
     */
    public int getOrderTimeoutFlag(){
        // Returns 1 at the first flagged child and 0 only after every child has been checked. A
        // set meal counts only through its first inner dish, and an empty inner list counts as not
        // timed out. For example, children [normal flag 0, set meal whose first inner flag is 1]
        // return 1 at the second child.
        int timeoutFlag ;
        for(GoodsDish goodsDish : getChild()){
            if(goodsDish.getType() == Instance.SETMEAL){
                // 类型3取第一个子菜的超时标记
                if(EmptyUtils.isNotEmpty(goodsDish.getChilds()) && goodsDish.getChilds().get(0).getTimeoutFlag() == 1){
                    timeoutFlag = 1;
                }else{
                    continue;
                }
            }else{
                if(goodsDish.getTimeoutFlag() == 1){
                    timeoutFlag = 1;
                }else{
                    continue;
                }
            }
            return timeoutFlag;
        }
        timeoutFlag = 0;
        return timeoutFlag;
    }

    public int getCode(){
        return order.getData().getOrderCode();
    }


    public String getSeatName(){
        return getData().getData().getOrderSeatName();
    }

    public Order getData(){
        return order;

    }

    public String getSeatMark(){
        return getData().getData().getOrderSeatMark();
    }
}
