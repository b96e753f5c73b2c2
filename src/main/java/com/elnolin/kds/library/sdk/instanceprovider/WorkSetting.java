/*
 * Holds one station's working mode: whether it makes or swipes dishes, whether it lists by order
 * or by goods, whether new items go to the head of the queue, whether set meals are combined, and
 * whether a dish must be made before it is swiped. The user and entity ids decide which split-user
 * records belong to the station. obtain builds the settings from the account and config services.
 * match and matchWhereConditionSplit filter records in memory and in greenDAO queries, and matched
 * decides whether a record fits the mode. isVisiableInt and checkAddValid judge nodes of the
 * instance tree by walking and checking their parent links.
 */
package com.elnolin.kds.library.sdk.instanceprovider;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.KdsInstanceSplitUserDao;
import com.elnolin.kds.library.core.bussiness.system.KBuildConfig;
import com.elnolin.kds.library.core.framework.monitor.Monitor;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.bean.BaseDO;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.MenuInstance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.MenuKindInstance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Order;
import com.elnolin.kds.library.sdk.setting.IConfigService;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class WorkSetting extends BaseDO {
    public static final int WORK_MODE_MAKE = 1;
    public static final int WORK_MODE_SWIPE = 2;
    /**
     * 按单模式
     */
    public static final int INSTANCE_MODE_ORDER = 1;
    /**
     * 按品项模式
     */
    public static final int INSTANCE_MODE_GOODS = 2;
    /**
     * 86,400,000 ms is 24 hours.
     */
    public static final long DELETE_INTERVAL = 86400000L;
    /**
     * Also 24 hours; matchWhereConditionSplit uses it to drop records loaded earlier than one day
     * before the query.
     */
    public static final long INVALID_INTERVAL = 86400000L;
    int workMode;
    int instanceMode;
    boolean addHead;
    private String entityId;
    private String userId;
    private boolean isCombined;  //是否合并套餐
    private boolean needMakeFirst;  //划菜前是否需要先制作


    public WorkSetting() {
    }

    /**
     * Copies all seven settings through the setters, including both ids.
     */
    public WorkSetting(WorkSetting setting) {
        setAddHead(setting.isAddHead());
        setCombined(setting.isCombined());
        setInstanceMode(setting.getInstanceMode());
        setWorkMode(setting.getWorkMode());
        setUserId(setting.getUserId());
        setEntityId(setting.getEntityId());
        setNeedMakeFirst(setting.isNeedMakeFirst());
    }

    /**
     * The ids stay null when the account service has no account info. addHead is first set from
     * the make-top or swipe-top option for the work mode; goods mode then reworks it. In goods
     * make mode with merge on, only combined is set, and addHead keeps its earlier value. In goods
     * swipe mode, addHead is true only when swipe-top is on and make-by-swipe is off. For example,
     * with swipe-top and make-by-swipe both on, order mode keeps addHead true but goods mode sets
     * it false.
     */
    public static WorkSetting obtain() {
        final IConfigService configService = ServiceManager.service(IConfigService.class);
        WorkSetting setting = new WorkSetting();
        if (ServiceManager.service(IAccountService.class).getAccountInfo() != null) {
            setting.setUserId(ServiceManager.service(IAccountService.class).getAccountInfo().getUserId());
            setting.setEntityId(ServiceManager.service(IAccountService.class).getAccountInfo().getEntityId());
        }

        if (configService.isMakeMode()) {
            setting.setWorkMode(WorkSetting.WORK_MODE_MAKE);
            if (configService.isMakeTop()) {
                setting.setAddHead(true);
            }
        } else {
            setting.setWorkMode(WorkSetting.WORK_MODE_SWIPE);
            if (configService.isSwipeTop()) {
                setting.setAddHead(true);
            }
        }
        if (configService.isOrderMode()) {
            setting.setInstanceMode(WorkSetting.INSTANCE_MODE_ORDER);
        } else {   //品项模式
            setting.setInstanceMode(WorkSetting.INSTANCE_MODE_GOODS);
            if (configService.isMakeMode()) {
                //设置了合并后 一定新单按队列走
                if (configService.isMerge()) {
                    setting.setCombined(true);
                } else if (configService.isMakeTop()) {
                    setting.setAddHead(true);
                } else {
                    setting.setAddHead(false);
                }
            } else {  //划菜模式
                //按划菜顺序就按队列顺序来，不要插队
                if (!configService.isMakeBySwipe() && configService.isSwipeTop()) {
                    setting.setAddHead(true);
                } else {
                    setting.setAddHead(false);
                }
            }
        }
        // needMakeFirst follows the make-by-swipe option in every mode, and matched reads it in
        // goods swipe mode.
        setting.setNeedMakeFirst(configService.isMakeBySwipe());
        return setting;
    }

    /**
     * Fixed make mode and order mode with no ids; the boolean flags keep their default false.
     */
    public static WorkSetting test() {
        WorkSetting set = new WorkSetting();
        set.setWorkMode(WorkSetting.WORK_MODE_MAKE);
        set.setInstanceMode(WorkSetting.INSTANCE_MODE_ORDER);
        return set;
    }

    public static WhereCondition matchWhereConditionOldSplit() {
        // Builds a raw SQL condition that compares two columns of the same row, NeedUpload >=
        // OperateVer. It uses no field of this setting, which is why it can be static.
        return new WhereCondition.StringCondition(KdsInstanceSplitUserDao.Properties.NeedUpload.columnName + " >= " + KdsInstanceSplitUserDao.Properties.OperateVer.columnName);
    }

    public boolean isNeedMakeFirst() {
        return needMakeFirst;
    }

    public void setNeedMakeFirst(boolean needMakeFirst) {
        this.needMakeFirst = needMakeFirst;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public int getInstanceMode() {
        return instanceMode;
    }

    public void setInstanceMode(int instanceMode) {
        this.instanceMode = instanceMode;
    }

    public boolean isAddHead() {
        return addHead;
    }

    public void setAddHead(boolean addHead) {
        this.addHead = addHead;
    }

    public boolean isCombined() {
        return isCombined;
    }

    public void setCombined(boolean combined) {
        isCombined = combined;
    }

    public boolean isMakeDish() {
        return workMode == WORK_MODE_MAKE;
    }

    public boolean isSwipeDish() {

        return workMode == WORK_MODE_SWIPE;
    }

    public boolean isOrderMode() {
        return instanceMode == INSTANCE_MODE_ORDER;
    }

    public boolean isGoodsMode() {
        return instanceMode == INSTANCE_MODE_GOODS;
    }


    public boolean match(KdsInstanceSplitUser splitUser) {
        if (splitUser == null) {
            return false;
        } else {
            // Requires a non-null user id that matches, a kdsType equal to the work mode, an equal
            // entity id and isValid 1. Unlike the query version, it does not check load time.
            return getUserId() != null && getUserId().equals(splitUser.getUserId()) && splitUser.getKdsType() == getWorkMode() &&
                    getEntityId().equals(splitUser.getEntityId()) &&
                    splitUser.getIsValid() == 1;
        }
    }

    public WhereCondition matchWhereConditionSplit(QueryBuilder builder) {
        // Query-side counterpart of match, with the same user, entity, work-mode and validity
        // tests plus a load-time window. For example, at now = T it keeps rows with
        // InstanceLoadTime >= T - 86400000.
        WhereCondition condition = builder.and(
                KdsInstanceSplitUserDao.Properties.KdsType.eq(getWorkMode()),
                KdsInstanceSplitUserDao.Properties.UserId.eq(getUserId()),
                KdsInstanceSplitUserDao.Properties.EntityId.eq(getEntityId()),
                KdsInstanceSplitUserDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - INVALID_INTERVAL)
                , KdsInstanceSplitUserDao.Properties.IsValid.eq(1)
        );
        // The logged values omit the work mode, and the cutoff is read from the clock again, so it
        // can differ slightly from the one in the query.
        Monitor.record("sql values [" + getUserId() + "," + getEntityId() + "," + (System.currentTimeMillis() - WorkSetting.INVALID_INTERVAL) + ",1]");
        return condition;
    }

    @Override
    public String toString() {
        return "WorkSetting{" +
                "workMode=" + workMode +
                ", instanceMode=" + instanceMode +
                ", addHead=" + addHead +
                ", isCombined=" + isCombined +
                ", userId='" + userId + '\'' +
                ", entityId='" + entityId + '\'' +
                ", needMakeFirst='" + needMakeFirst + '\'' +
                '}';
    }

    /**
     * Reduces the int result below to a boolean on the dish's split-user data.
     */
    public boolean matched(Dish instance) {
        int matchedStatus = matched(instance.getData());
        return matchedStatus == Instance.STATUS_MATCHED;
    }

    public int matched(KdsInstanceSplitUser data) {
        // Make mode matches every record. In swipe mode, set meals never match. In order mode a
        // record matches only with cookStatus COOK_HANDLED. In goods mode every record matches
        // unless needMakeFirst is set, and then only COOK_HANDLED matches.
        int result = Instance.STATUS_MATCHED;
        if (isSwipeDish()) {
            if (data.getType() == Instance.SETMEAL) { //划菜时类型3的实例不匹配
                result = 0;
                return result;
            }
            if (isOrderMode()) {
                if (data.getCookStatus() == Instance.COOK_HANDLED) {
                    result = Instance.STATUS_MATCHED;
                } else {
                    result = 0;
                }
            } else {
                if (!isNeedMakeFirst()) {
                    return result;
                } else {
                    //需要先制作时，只有制作状态为2的才匹配
                    if (data.getCookStatus() == Instance.COOK_HANDLED) {
                        result = Instance.STATUS_MATCHED;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }


    /**
     * 返回实例不可见的原因，0表示可见
     */
    public int isVisiableInt(Instance instance, boolean hasRoot) {


        // Returns 0 when visible. Otherwise the code gives the reason: 1 retreat confirmed, 2 not
        // matched, 3 unknown kind, 4 parent chain breaks before root, 5 parent has the child's id,
        // 6 no parent, 7 parent not visible. Root and menu-kind nodes return 0 at once and end the
        // recursion. For example, a dish under a menu under a menu kind walks to root, then checks
        // the menu with hasRoot true; the menu's parent returns 0, so both return 0.
        int visibleType = 0;

        if (instance.isRoot() || instance.isMenuKind()) {
            return visibleType;
        } else if (instance.isRetreatConfirmed()) {  //订单已经标记退菜
            visibleType = 1;
        } else if (!instance.isMatched()) { //未匹配模式
            visibleType = 2;
        } else if (instance.isUnknowed()) {  //自定义类族 暂时与menukind一样不显示
            visibleType = 3;
        } else if (!hasRoot) {  //向上查找直到根节点
            Instance attactParent = instance;
            while (true) {
                // The parent depends on the index type of the node's own indexed set, so the same
                // node can have different parents under different indexes.
                Instance parent = attactParent.index(attactParent.getIndexedInstances().getIndexType()).getParent();
                if (parent == null) {
                    visibleType = 4;
                    //孤立节点
                    break;
                }
                // Without this test a node that is its own parent would loop forever.
                if (parent.getId() == attactParent.getId()) {
                    visibleType = 5; //父节点和子节点id一致，不应该存在
                    break;
                }
                if (parent.isRoot()) {
                    break;
                }
                attactParent = parent;
            }
        }
        if (visibleType != 0) {//已经有失败类型
            return visibleType;
        }

        // With hasRoot true the walk is skipped, so a missing direct parent is reported here as 6.
        if (instance.index(instance.getIndexedInstances().getIndexType()).getParent() == null) {
            visibleType = 6;
            return visibleType;
        }

        //判断父节点是否判定通过，没通过，则子节点也不应该展示
        int parentVisible = isVisiableInt(instance.index(instance.getIndexedInstances().getIndexType()).getParent(), true);
        if (parentVisible != 0) {
            visibleType = 7;
        }
        return visibleType;
    }


    /**
     * Both checks treat the second argument as the parent and the first as the child. The method
     * only writes errors to FLog and neither returns a result nor throws, so a failed check shows
     * up only in the log.
     */
    public void checkAddValid(Instance instance, Instance newChild) {
        if (!checkParentTypeValid(instance, newChild)) {
            String intanceLog = "add" + "\n" + instance + " \nto parent\n" +
                    newChild;
            FLog.e("intance", intanceLog);
            if (KBuildConfig.DEBUG) {
            }
        }
        if (!checkParentIdValid(instance, newChild)) {  //输入newChild是否是正确的变换父节点
            String intanceLog = instance.toString() + "\n change parent from " +
                    instance.index(newChild.getIndexedInstances().getIndexType()).getParent() + " \nto " +
                    newChild;

            FLog.e("intance ", intanceLog);
            if (KBuildConfig.DEBUG) {
                intanceLog += "\nthat is not right \n";
            }
        }
    }

    private boolean checkParentTypeValid(Instance sub, Instance parent) {
        // A parent with null data always passes. Three pairs pass in any mode: a root parent, a
        // set meal holding a set-meal sub, and an addition under a set-meal sub, combined sub or
        // normal dish. Every other pair must fit the rule for the current mode below.
        boolean parentType = true;
        if (parent.getData() != null) {
            parent.getData();
            sub.getData();
            if (!parent.isRoot() && !(parent.isSetMeal() && sub.isSetMealSub()) && !((parent.isSetMealSub() || parent.isCombinedSub() || parent.isNormal()) && sub.isAddition())) {
                // Order mode is checked first, so the make and swipe rules below apply only in
                // goods mode.
                if (isOrderMode()) {
                    //订单节点下只能挂合并子菜、普通菜或套餐
                    if (!(parent.isOrder() && (sub.isCombinedSub() || sub.isNormal() || sub.isSetMeal()))) {
                        parentType = false;
                    }
                } else if (isMakeDish()) {
                    if (isCombined()) {  //新单合并规则
                        if (!(parent.isRoot() && (sub.isCombined() || sub.isSetMeal() || sub.isNormal())) && !(parent.isCombined() && sub.isCombinedSub())) {
                            parentType = false;
                        }
                    } else {
                        if (!(parent.isRoot() && (sub.isCombinedSub() || sub.isSetMeal() || sub.isNormal()))) {
                            parentType = false;
                        }
                    }
                } else {   //划菜模式：族下挂套餐，套餐下挂普通菜、套餐或合并子菜
                    if (!(parent.isMenuKind() && sub.isMenu()) && !(parent.isMenu() && (sub.isNormal() || sub.isSetMeal() || sub.isCombinedSub()))) {
                        parentType = false;
                    }
                }
            }
        }
        return parentType;
    }


    /**
     * Returns true as soon as any rule accepts the new parent, otherwise false. When the child
     * already has a parent, most rules also require the old parent to carry the same key as the
     * new one. So a child may move only between equivalent parents, or be attached when it has
     * none.
     */
    private boolean checkParentIdValid(Instance newchid, Instance newP) {
        Instance oldParent = newchid.index(newchid.getIndexedInstances().getIndexType()).getParent();
        // If this null-data parent fails here, the checks below still run.
        if (newP.getData() == null) {//GOODSRoot
            if (oldParent == null) {
                return true;
            } else if (oldParent.getId() == newP.getId()) {
                return true;
            }
        }
        if (newP instanceof Dish) {  //加料
            // An addition links to its dish by ids. With no current parent, the new parent's
            // instanceId must equal the child's instanceParentId; with one, the child's own
            // instanceId must match as well.
            if (newchid.isAddition()) {
                if (oldParent == null) {
                    //若其实是个孤立节点。. 保证是同一条菜。
                    if (((Dish) newP).getData().getInstanceId().equals(((Dish) newchid).getData().getInstanceParentId())) {
                        return true;
                    }
                } else {
                    if (((Dish) newP).getData().getInstanceId().equals(((Dish) newchid).getData().getInstanceId()) &&
                            ((Dish) newP).getData().getInstanceId().equals(((Dish) newchid).getData().getInstanceParentId())) {
                        return true;
                    }
                }
            } else {  //其他菜品 参考与 数据库匹配
                if (oldParent == null) {
                    // For example, a new parent with id 42 and a child whose parentSplitUserId is
                    // 42 pass when the child has no parent yet.
                    if ((newP.getId() == ((Dish) newchid).getData().getParentSplitUserId())) {
                        return true;
                    }
                } else if (oldParent.getId() == newP.getId() && newP.getId() == ((Dish) newchid).getData().getParentSplitUserId()) {
                    return true;
                }
            }
        }
        // Root parents always pass; order parents pass when the order id equals the child's order
        // id.
        if (newP.isRoot()) {
            return true;
        } else if (newP.isOrder()) {
            if (((Order) newP).getOrderId().equals(((Dish) newchid).getData().getOrderId())) {
                return true;
            }
        }
        if (newP.isMenu()) { //套餐下可能是子品项，可能是定制品项
            if (newchid.isCustomed()) { //单个定制规则
                // A customized child must have the id that the new menu parent holds as its
                // customedId, and an existing parent must hold the same customedId.
                long customedId = ((MenuInstance) newP).getData().getCustomedId();
                if (oldParent == null) {
                    if (newP.isCustomed() && (customedId == newchid.getId())) {
                        return true;
                    }
                } else {
                    long origincustopmid = ((MenuInstance) oldParent).getData().getCustomedId();
                    if (newP.isCustomed() && customedId == newchid.getId() && origincustopmid == customedId) {
                        return true;
                    }
                }
            } else {  //普通套餐的子菜
                // A plain set-meal child passes on equal menu ids: its own, the new parent's and,
                // if present, the old parent's.
                String currIdInMenu = ((Dish) newchid).getData().getMenuId();
                String newParentMenuId = ((MenuInstance) newP).getData().getMenuId();
                if (oldParent == null) {
                    if (currIdInMenu.equals(newParentMenuId)) {
                        return true;
                    }
                } else {
                    String origenParentMenuId = ((MenuInstance) oldParent).getData().getMenuId();
                    if (origenParentMenuId.equals(newParentMenuId) && currIdInMenu.equals(newParentMenuId)) {
                        return true;
                    }
                }
            }
        }
        if (newP.isMenuKind()) { //族可能是子点，可能是定制品项族,套餐族
            // A customized child under a customized menu kind passes without comparing any ids;
            // otherwise the kind menu ids must agree as for menus.
            if (newchid.isCustomed() && newP.isCustomed()) {
                return true;
            } else {
                String currentleft = ((MenuInstance) newchid).getData().getKindMenuId();
                String newleft = ((MenuKindInstance) newP).getData().getKindMenuId();
                if (oldParent == null) {
                    if (currentleft.equals(newleft)) {
                        return true;
                    }
                } else {
                    String originalLeftmenu = ((MenuKindInstance) oldParent).getData().getKindMenuId();
                    if (originalLeftmenu.equals(newleft) && currentleft.equals(newleft)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
