/*
 * Serves kitchen display clients. It builds the list of split-user work items a user still has to
 * confirm, records which items the client confirmed receiving, applies cook, make and mark updates
 * that clients send back, and answers kind-menu and hurry-flag requests. Two storage paths exist
 * side by side. When the entity uses multi-plan versions, or the caller sets unProcess, split-user
 * and split-status rows are handled through the DAOs directly. Otherwise the work goes to the
 * split-user and split services. Reads join split-user rows in memory with split status, instance,
 * parent instance and order rows, and flatten each match into one KdsInstanceSplitUser. After an
 * update, the display types affected are reset to unconfirmed and their user ids are returned;
 * marked items can also be forwarded to the cash desk as calling messages.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.chef.vo.KindMenuVo;
import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.bo.KdsSplitStatus;
import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.enums.CombineLock;
import com.ralsalor.kds.enums.InstanceStatus;
import com.ralsalor.kds.enums.MarkCookStatus;
import com.ralsalor.kds.enums.SplitType;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.common.IKdsNotifyService;
import com.ralsalor.kds.logic.api.data.IKdsExternalDataService;
import com.ralsalor.kds.logic.api.data.IKdsInstanceDao;
import com.ralsalor.kds.logic.api.data.IKdsInstanceSplitDao;
import com.ralsalor.kds.logic.api.data.IKdsOrderDao;
import com.ralsalor.kds.logic.api.data.IKdsSplitStatusDao;
import com.ralsalor.kds.logic.api.data.IKdsSplitUserDao;
import com.ralsalor.kds.message.KdsCallingInstanceVo;
import com.ralsalor.kds.po.KdsKindMenuPo;
import com.ralsalor.kds.po.KdsMenuPo;
import com.ralsalor.kds.po.KdsSplitPo;
import com.ralsalor.kds.util.KdsUtil;
import com.ralsalor.kds.vo.KdsInstanceDataVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Holds no state besides the collaborators injected through its setters, so each call works only
 * from its arguments and what the stores return.
 */
public class KdsLogicExchangeService {
	
	/**
	 * Cook status that updateProcessStatus handles like COOKED: the row is flushed and counted as
	 * a finished cooking step.
	 */
	public static final int MATCH_HANDLED_FORCE = 101;
	
	private IKdsLoggerService kdsLoggerService;
	private KdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService;
	private KdsLogicInstanceSplitService kdsLogicInstanceSplitService;
	private KdsLogicPlanService kdsLogicPlanService;
	private IKdsNotifyService kdsNotifyService;
	private KdsLogicConfigService kdsLogicConfigService;
	private KdsLogicInstanceService kdsLogicInstanceService;
	private IKdsExternalDataService kdsExternalDataService;
	private IKdsInstanceSplitDao kdsInstanceSplitMapper;
	private IKdsInstanceDao kdsInstanceMapper;
	private IKdsOrderDao kdsOrderMapper; 
	private IKdsSplitStatusDao kdsSplitStatusMapper;
	private IKdsSplitUserDao kdsSplitUserMapper;
	
	/**
	 * Returns at most 1000 unconfirmed split-user items for the user, never older than six hours.
	 * The list is non-null even when nothing matches.
	 */
	public KdsInstanceDataVo getInstanceSplitList(String entityId, String userId, Long lastTime, Integer kdsType) {
		KdsInstanceDataVo instanceDataVo = new KdsInstanceDataVo();
		 // Example: at 12:00 the cutoff starts at 06:00. A lastTime of 11:00 raises it to 11:00; a
		 // lastTime of 02:00 is ignored and 06:00 stays.
		 long maxThreeMonth = DateUtils.addHours(new Date(), -6).getTime();
		 if (lastTime != null && maxThreeMonth <= lastTime) {
			 maxThreeMonth = lastTime;
	     }
		 
		// queryFlag is 1 for a call without lastTime and 0 for one with lastTime; both read paths
		// pass it on unchanged.
		int queryFlag = 1;
		if(lastTime != null){
			queryFlag = 0;
		}
		List<KdsInstanceSplitUser> instanceList = null;
		
		// Only display types 1, 2 and 4 go on as a filter; any other number is passed on as null
		// instead.
		if (kdsType != null && kdsType != 1 && kdsType != 2 && kdsType != 4) {
			kdsType = null;
		}
		
		// The per-entity setting decides whether rows come from the split-user DAO
		// (getSplitListV2) or from the split-user service; both use the same cutoff, flag, cap and
		// type.
		boolean useMultiPlanVersion = kdsLogicConfigService.useMultiPlanVersion(entityId);
		if(useMultiPlanVersion){
			instanceList = getSplitListV2(entityId, userId, maxThreeMonth, queryFlag, 1000, kdsType);
		}else{
			instanceList = kdsLogicInstanceSplitUserService.getUnconfirmedUserSplit(entityId, userId,
					maxThreeMonth, queryFlag, 1000, kdsType);
		}
		
		instanceDataVo.setKdsInstanceSplitUserList(instanceList);
		
		// A result that fills the 1000-row cap may leave rows unread, so this user is sent a
		// delayed data-update message, with delay argument 10.
		if(instanceList.size() >= 1000){
			Set<String> userSet = new HashSet<String>();
			userSet.add(userId);
			kdsNotifyService.sendDataUpdateMessageWithDelay(entityId, userSet, 10);
		}
		
		// Replaces an empty result with a fresh empty list, so the client always receives a list
		// object.
		if(CollectionUtils.isEmpty(instanceList)){
			instanceDataVo.setKdsInstanceSplitUserList(new ArrayList<KdsInstanceSplitUser>());
		}
		return instanceDataVo;
	}
	/**
	 * Selects split-status rows for the given orders by the status filter. 0 takes refunded items,
	 * COOKED takes rows whose cookFinish has reached cookCount, and UNCOOK takes rows still short
	 * of it. An empty order list or no match gives an empty list without touching the split-user
	 * DAO.
	 */
	public List<KdsInstanceSplitUser> getSplitListForCloudCash(String entityId, int kdsType,
			String userId, List<String> orderId, int status) {
		if(CollectionUtils.isEmpty(orderId)){
			return new ArrayList<KdsInstanceSplitUser>();
		}

		List<Long> splitIdList = new ArrayList<Long>();

		List<KdsSplitStatus> statusList = kdsSplitStatusMapper.getSplitByOrderId(entityId, orderId);
		for(KdsSplitStatus status1: statusList){
			if(status == 0 && status1.getInstanceStatus() ==  InstanceStatus.REFUND.getStatus()){
				splitIdList.add(status1.getId());
			}
			// A row with cookCount 0 and cookFinish 0 passes the COOKED test here, while
			// buildKdsInstanceSplitUser shows the same row as UNCOOK because it requires cookCount
			// > 0.
			if(status == MarkCookStatus.COOKED.getStatus() && status1.getCookFinish() >= status1.getCookCount()){
				splitIdList.add(status1.getId());
			}
			if(status == MarkCookStatus.UNCOOK.getStatus() && status1.getCookFinish() < status1.getCookCount()){
				splitIdList.add(status1.getId());
			}
		}
		if(CollectionUtils.isEmpty(splitIdList)){
			return new ArrayList<KdsInstanceSplitUser>();
		}
		
		// Keeps only split-user rows of this user and display type among the chosen splits, then
		// joins them like the normal list.
		List<KdsSplitUser> userList = kdsSplitUserMapper.getSplitUserBySplitId(entityId, userId, splitIdList, kdsType);
		return buildSplitUser(entityId, userList);

	}
	/**
	 * Multi-plan read path: the split-user DAO applies the cutoff, flag, cap and type, and
	 * buildSplitUser joins in the details.
	 */
	private List<KdsInstanceSplitUser> getSplitListV2(String entityId, String userId,
			Long lastTime, int queryFlag, int count, Integer kdsType){
		return buildSplitUser(entityId, kdsSplitUserMapper.getUnconfirmedUserSplit(entityId, userId,
				lastTime, queryFlag, count, kdsType));
	}

	/**
	 * Batch join: one query each for split status, instances and orders, plus one for combo
	 * parents, instead of a query per row. Lookups then go through maps keyed by id.
	 */
	private List<KdsInstanceSplitUser> buildSplitUser(String entityId, List<KdsSplitUser> userList){
		List<KdsInstanceSplitUser> newList = new ArrayList<KdsInstanceSplitUser>();

		if(CollectionUtils.isEmpty(userList)){
			return newList;
		}
		Set<Long> splitIdSet = new HashSet<Long>();
		for(KdsSplitUser user: userList){
			splitIdSet.add(user.getSplitId());
		}

		// Split ids were collected into a set, so a split shared by several user rows is read
		// once.
		List<KdsSplitStatus> statusList = kdsSplitStatusMapper.getSplitByIdSet(entityId, splitIdSet);

		Set<String> orderSet = new HashSet<String>();
		Set<String> instanceSet = new HashSet<String>();
		for(KdsSplitStatus status: statusList){
			orderSet.add(status.getOrderId());
			instanceSet.add(status.getInsId());
		}
		List<KdsInstance> instanceList = kdsInstanceMapper.getKdsInstanceByIdSet(entityId, instanceSet);

		List<KdsOrder> orderList = kdsOrderMapper.getKdsOrderByOrderIdSet(entityId, orderSet);

		Map<Long, KdsSplitStatus> statusMap = new HashMap<Long, KdsSplitStatus>();
		for(KdsSplitStatus status: statusList){
			statusMap.put(status.getId(), status);
		}

		Map<String, KdsInstance> instanceMap = new HashMap<String, KdsInstance>();
		// Parent instance ids are gathered so that combo parents, which may not be among the item
		// instances, can be loaded in a second query.
		Set<String> parentSet = new HashSet<String>();
		for(KdsInstance instance: instanceList){
			instanceMap.put(instance.getInstanceId(), instance);
			if(StringUtils.isNotBlank(instance.getParentId())){
				parentSet.add(instance.getParentId());
			};
		}

		Map<String, KdsOrder> orderMap = new HashMap<String, KdsOrder>();
		for(KdsOrder order: orderList){
			orderMap.put(order.getOrderId(), order);
		}
		// Parents go into the same instanceMap, so the lookup below can find both an item and its
		// parent by id.
		if(CollectionUtils.isNotEmpty(parentSet)){
			List<KdsInstance> cookList = kdsInstanceMapper.getKdsInstanceByIdSet(entityId, parentSet);
			for(KdsInstance instance: cookList){
				instanceMap.put(instance.getInstanceId(), instance);
			}
		}

		// Rows whose order was not found are skipped, so the result can be shorter than userList.
		// The status row for each split id must exist, because it is dereferenced before the order
		// check.
		for(KdsSplitUser user: userList){
			KdsSplitStatus status = statusMap.get(user.getSplitId());
			KdsOrder order = orderMap.get(status.getOrderId());
			if(order == null){
				continue;
			}

			KdsInstance instance = instanceMap.get(status.getInsId());
			KdsInstanceSplitUser newUser = buildKdsInstanceSplitUser(order,
					instance, instanceMap.get(instance.getParentId()),status, user);
			newList.add(newUser);
		}

		return newList;
	}

	/**
	 * Flattens one row. Identity, version, confirmation and plan come from the split-user row.
	 * Quantities, counters and cupboard box come from split status. Dish details come from the
	 * instance, and seat, area and order data from the order.
	 */
	private KdsInstanceSplitUser buildKdsInstanceSplitUser(KdsOrder order,
			KdsInstance instance, KdsInstance parentInstance, KdsSplitStatus status, KdsSplitUser user){
		int oldLastVer =user.getLastVer();
		KdsInstanceSplitUser newUser = new KdsInstanceSplitUser();
		newUser.setIsValid(user.getIsValid());
		newUser.setLastVer(oldLastVer);
		newUser.setCreateTime(instance.getCreateTime());
		newUser.setUpdateTime(user.getUpdateTime());
		newUser.setId(user.getId());
		newUser.setEntityId(user.getEntityId());
		newUser.setKdsType(user.getKdsType());
		newUser.setSplitId(user.getSplitId());
		newUser.setUserId(user.getUserId());
		// A merge-main-split row gets an empty bill id instead of the split's own bill id.
		newUser.setInstanceBillId(SplitType.MERGE_MAIN_SPLIT.getType() == user.getInsType()? "": status.getBillId());
		newUser.setOrderId(status.getOrderId());
		newUser.setType(user.getInsType());
		newUser.setParentSplitUserId(user.getParentId());
		newUser.setCombineLock(user.getComboLock());
		newUser.setNum(status.getNum());
		newUser.setAccountNum(status.getAccNum());
		newUser.setDisplayNum(status.getDisNum());
		newUser.setDisplayAccountNum(status.getDisAccNum());
		newUser.setIsAdd(status.getIsAdd());
		// Both cancel-confirm flags always start at 0 in the built item.
		newUser.setInstanceCancelConfirmFlag(0);
		newUser.setOrderCancelConfirmFlag(0);

		newUser.setTimeoutMillis(status.getTimeoutMillis());
		newUser.setConfirmFlag(user.getConfirmFlag());
		newUser.setOrderSeatCode(order.getSeatCode());
		newUser.setOrderSeatId(order.getSeatId());
		newUser.setOrderSeatName(order.getSeatName());
		newUser.setOrderCode(order.getCode());
		newUser.setOrderAreaId(order.getAreaId());
		newUser.setOrderOrderFrom(order.getOrderFrom());
		newUser.setOrderOrderKind(order.getOrderKind());
		newUser.setOrderMealMark(order.getMealMark());
		newUser.setOrderSeatMark(order.getSeatMark());
		newUser.setOrderStatus(order.getStatus());
		newUser.setOrderMemo(order.getMemo());
		newUser.setOrderIsWait(order.getIsWait());
		newUser.setOrderOpenTime(order.getOpenTime());
		newUser.setOrderLoadTime(order.getLoadTime());
		newUser.setInstanceId(status.getInsId());
		newUser.setInstanceName(instance.getInstanceName());
		newUser.setMenuId(instance.getMenuId());
		newUser.setMenuSpell(instance.getMenuSpell());
		newUser.setKindMenuId(instance.getKindMenuId());
		newUser.setKind(instance.getKind());
		newUser.setInstanceParentId(instance.getParentId());
		// Combo name and taste are copied only for an instance with a parent id; parentInstance
		// must then have been loaded.
		if(StringUtils.isNotBlank(instance.getParentId())){
			newUser.setComboInstanceName(parentInstance.getInstanceName());
			newUser.setComboInstanceTaste(parentInstance.getTaste());
		}
		newUser.setComboInstanceCombineFlag(instance.getComboInstanceCombineFlag());
		newUser.setOldCode(instance.getOldCode());
		newUser.setOldSeatCode(order.getOldSeatCode());
		newUser.setSeatNameSpell(order.getSeatNameSpell());
		newUser.setUnit(instance.getUnit());
		newUser.setAccountUnit(instance.getAccountUnit());
		newUser.setInstanceStatus(status.getInstanceStatus());
		newUser.setChangeStatus(instance.getChangeStatus());
		newUser.setTaste(instance.getTaste());
		newUser.setSpecDetailName(instance.getSpecDetailName());
		newUser.setIsWait(instance.getIsWait());
		newUser.setHurryFlag(instance.getHurryFlag());
		newUser.setInstanceLoadTime(status.getCreateTime());
		newUser.setMenuCode(instance.getMenuCode());
		newUser.setHasAddition(instance.getHasAddition());
		newUser.setPreconditionKdsType(user.getPreKdsType());
		newUser.setStartTime(instance.getStartTime());
		newUser.setKdsPlanId(user.getPlanId());
		newUser.setGift(instance.getGift());
		newUser.setPeopleCount(order.getPeopleCount());
		newUser.setAreaName(order.getAreaName());
		newUser.setMakename(instance.getMakename());
		
		newUser.setCookCount(status.getCookCount());
		newUser.setCookFinish(status.getCookFinish());
		newUser.setMakeCount(status.getMakeCount());
		newUser.setMakeFinish(status.getMakeFinish());
		newUser.setMarkCount(status.getMarkCount());
		newUser.setMarkFinish(status.getMarkFinish());
		newUser.setCupboardBoxId(status.getBoxId());
		newUser.setCupboardBoxName(status.getBoxName());
		
		// Derives each state from its counters. With cookCount 3: finish 0 gives UNCOOK, finish 1
		// or 2 gives PART_COOKED, finish 3 or more gives COOKED. A count of 0 always leaves the
		// unprocessed state. Mark and make follow the same rule.
		MarkCookStatus cookStatus = MarkCookStatus.UNCOOK;
		if(status.getCookFinish() >= status.getCookCount() && status.getCookCount() > 0){
			cookStatus = MarkCookStatus.COOKED;
		}
		if(status.getCookFinish() > 0 && status.getCookFinish() < status.getCookCount()){
			cookStatus = MarkCookStatus.PART_COOKED;
		}
		MarkCookStatus markStatus = MarkCookStatus.UNMARK;
		if(status.getMarkFinish() >= status.getMarkCount() && status.getMarkCount() > 0){
			markStatus = MarkCookStatus.MARKED;
		}
		if(status.getMarkFinish() > 0 && status.getMarkFinish() < status.getMarkCount()){
			markStatus = MarkCookStatus.PARTMARKED;
		}
		MarkCookStatus makeStatus = MarkCookStatus.UNMAKE;
		if(status.getMakeFinish() >= status.getMakeCount() && status.getMakeCount() > 0){
			makeStatus = MarkCookStatus.MADE;
		}
		if(status.getMakeFinish() > 0 && status.getMakeFinish() < status.getMakeCount()){
			makeStatus = MarkCookStatus.PART_MAKE;
		}

		newUser.setCookStatus(cookStatus.getStatus());
		newUser.setMarkStatus(markStatus.getStatus());
		newUser.setMakeStatus(makeStatus.getStatus());

		// The row's own process fields override the derived state for its display type: 1 sets the
		// cook fields, 2 the mark fields, 4 the make fields. Type 4 carries no processed number.
		if(1 == user.getKdsType()){
			newUser.setCookedNum(user.getProcessNum());
			newUser.setCookStatus(user.getProcessStatus());
			newUser.setCookTime(user.getProcessTime());
			newUser.setCookUser(user.getProcessUser());
		}
		if(2 == user.getKdsType()){
			newUser.setMarkedNum(user.getProcessNum());
			newUser.setMarkStatus(user.getProcessStatus());
			newUser.setMarkTime(user.getProcessTime());
			newUser.setMarkUser(user.getProcessUser());
		}
		if(4 == user.getKdsType()){
			newUser.setMakeStatus(user.getProcessStatus());
			newUser.setMakeTime(user.getProcessTime());
			newUser.setMakeUser(user.getProcessUser());
		}
		
		newUser.setServeFlag(instance.getServeFlag());
		newUser.setServeTime(instance.getServeTime());
		newUser.setServeUser(instance.getServeUser());

		return newUser;
	}

	/**
	 * Records which split items the client has received, version by version. The result is always
	 * true, even for an empty list, which is only logged.
	 */
	public boolean confirmGetSplitList(String entityId, String userId,
									   List<KdsSplitPo> splitPoList) {
		if(CollectionUtils.isEmpty(splitPoList)) {
			kdsLoggerService.error(this.getClass(), KdsUtil.getLogJson("确认接收split，没有Id", "entityId", entityId, "userId", userId));
			return true;
		}
		
		// The setting is read once and chooses, for every entry, between the split-user DAO and
		// the split-user service.
		boolean useMultiPlanVersion = kdsLogicConfigService.useMultiPlanVersion(entityId);
		for(KdsSplitPo po: splitPoList) {
			// Entity and user are stamped onto each entry before writing, so the confirmation is
			// scoped to the calling user whatever the client sent.
			po.setEntityId(entityId);
			po.setUserId(userId);
			// Entries without a lastVer of 0 or more are skipped and leave their row unconfirmed.
			if(po.getLastVer() == null || po.getLastVer() < 0) {
				continue;
			}
			if(useMultiPlanVersion){
				kdsSplitUserMapper.confirmGetSplitUserListWithVer(po);
			}else{
				kdsLogicInstanceSplitUserService.confirmGetSplitListWithVer(po);
			}
		}

		return true;
	}
	
	/**
	 * Applies client status changes. It writes each item, recomputes each combo parent once,
	 * resets confirmation for the display types affected and returns their user ids. Finally it
	 * may forward mark changes to the cash desk. An empty list returns an empty set.
	 */
	public Set<String> updateSpiltFromClient(String entityId,
			String userId, List<KdsSplitPo> splitList, boolean unProcess) {
		if(CollectionUtils.isEmpty(splitList)) {
			kdsLoggerService.error(this.getClass(), KdsUtil.getLogJson("批量更新split状态，split为空", "entityId", entityId, "userId", userId));
			return new HashSet<String>();
		}
		
		HashSet<Long> parentIdSet = new HashSet<Long>();
		Set<Long> cookingIdSet = new HashSet<Long>();
		Set<Long> makingdIdSet = new HashSet<Long>();
		Set<Long> markingIdSet = new HashSet<Long>();
		// An entry can carry several status fields at once; its split id then lands in each
		// matching set.
		for(KdsSplitPo po: splitList){

			if(po.getCookStatus() != null){
				cookingIdSet.add(po.getSplitId());
			}
			if(po.getMakeStatus() != null){
				makingdIdSet.add(po.getSplitId());
			}
			if(po.getMarkStatus() != null){
				markingIdSet.add(po.getSplitId());
			}
			// unProcess writes split-user and split-status rows through the DAOs. Otherwise both
			// the split-user service and the split service are updated.
			if(unProcess){
				updateProcessStatus(po);
			}else{
				kdsLogicInstanceSplitUserService.updateSplitFromClient(po);
				kdsLogicInstanceSplitService.updateSplitFromClient(po);
			}
			// Parent ids are collected in a set and processed after the loop, so each combo parent
			// is recomputed once and only after all of its children are written.
			if(po.getParentSplitUserId() != null && po.getParentSplitUserId() > 0){
				parentIdSet.add(po.getParentSplitUserId());
			}
		}
		if(unProcess){
			updateParentStatus(entityId, parentIdSet);
		}else{
			kdsLogicInstanceSplitUserService.updateParentStatus(entityId, parentIdSet);
		}
		
		// Reset matrix: a cook change reaches types 4 and 2, a make change type 2, a mark change
		// types 1 and 4. On the unProcess path the type is not passed on, so both calls for one id
		// set unconfirm the same ids. The set removes repeated user ids.
		Set<String> userIdSet = new HashSet<String>();
		if(CollectionUtils.isNotEmpty(cookingIdSet)){
			notifyUser(4, entityId, cookingIdSet, userIdSet,userId,unProcess);

			notifyUser(2, entityId, cookingIdSet, userIdSet,userId,unProcess);
		}
		
		if(CollectionUtils.isNotEmpty(makingdIdSet)){
			notifyUser(2, entityId, makingdIdSet, userIdSet,userId,unProcess);
		}
		if(CollectionUtils.isNotEmpty(markingIdSet)){
			notifyUser(1, entityId, markingIdSet, userIdSet,userId,unProcess);
			notifyUser(4, entityId, markingIdSet, userIdSet,userId,unProcess);
		}
		
		// Runs inside try so that a failure while building or sending calling messages is only
		// logged. The status writes above stay, and the user ids are still returned.
		try {
            // Enabled only when the entity's config with group 2 and this code has the value "1";
            // a missing config disables it.
            KdsConfig kdsConfig = kdsLogicConfigService.getEntityConfigByCode(entityId, 2, "MARK_TO_CALLING_FLAG");
            if (kdsConfig != null && StringUtils.equals("1", kdsConfig.getVal())) {
            	Map<String, Set<KdsCallingInstanceVo>> markedCallingInstanceVoMap = new HashMap<String, Set<KdsCallingInstanceVo>>();
            	Map<String, Set<KdsCallingInstanceVo>> unMarkedCallingInstanceVoMap = new HashMap<String, Set<KdsCallingInstanceVo>>();
            	for (KdsSplitPo po : splitList) {
            		if (po.getMarkStatus() == null) {
						continue;
					}
            		String instanceId = null;
            		int instanceType;
            		String orderId = null;
            		String instanceName = null;
            		Long splitId = po.getSplitId();
            		// Instance id, type, order and name come from split status plus instance on
            		// the unProcess path, and from the instance split row otherwise. A missing
            		// split row skips the entry.
            		if (unProcess) {
            			KdsSplitStatus kdsSplitStatus = kdsSplitStatusMapper.getById(entityId, splitId);
            			if (kdsSplitStatus == null) {
            				continue;
            			}
            			instanceId = kdsSplitStatus.getInsId();
            			instanceType = kdsSplitStatus.getInsType();
            			orderId = kdsSplitStatus.getOrderId();
            			KdsInstance kdsInstance = kdsInstanceMapper.selectKdsInstanceById(entityId, instanceId);
            			instanceName = kdsInstance.getInstanceName();
            		}else {
            			KdsInstanceSplit instanceSplit = kdsInstanceSplitMapper.getKdsInstanceSplitById(splitId, entityId);
            			if (instanceSplit == null) {
							continue;
						}
            			instanceType = instanceSplit.getSplitType();
            			instanceId = instanceSplit.getInstanceId();
            			orderId = instanceSplit.getOrderId();
            			instanceName = instanceSplit.getInstanceName();
            		}
            		// Addition splits never produce calling messages.
            		if (instanceType == SplitType.ADDITION_SPLIT.getType()) {
            			continue;
            		}
            		Map<String, Set<KdsCallingInstanceVo>> needCallingInstanceVoMap = null;
            		// Mark status 2 or 3 goes to the marked map and 1 to the unmarked map; any
            		// other value is skipped.
            		if (po.getMarkStatus().intValue() == 2 || po.getMarkStatus().intValue() == 3) {
            			needCallingInstanceVoMap = markedCallingInstanceVoMap;
            		} else if (po.getMarkStatus().intValue() == 1) {
            			needCallingInstanceVoMap = unMarkedCallingInstanceVoMap;
					}else {
						continue;
					}
            		// Entries are grouped by order id; the set for an order is created the first
            		// time that order appears.
            		Set<KdsCallingInstanceVo> callingInstanceVoSet = needCallingInstanceVoMap.get(orderId);
            		if (callingInstanceVoSet == null) {
						callingInstanceVoSet = new HashSet<KdsCallingInstanceVo>();
					}
            		KdsCallingInstanceVo callingInstanceVo = new KdsCallingInstanceVo();
            		callingInstanceVo.setEntityId(entityId);
            		callingInstanceVo.setOrderId(orderId);
            		callingInstanceVo.setInstanceId(instanceId);
            		callingInstanceVo.setInstanceName(instanceName);
            		callingInstanceVoSet.add(callingInstanceVo);
            		needCallingInstanceVoMap.put(orderId, callingInstanceVoSet);
				}
            	// Marked groups are sent with status 2 and unmarked groups with status 0; an empty
            	// map sends nothing.
            	if (markedCallingInstanceVoMap.size() > 0) {
            		sendCallingProcessMessage(entityId, markedCallingInstanceVoMap, 2);
				}
            	if (unMarkedCallingInstanceVoMap.size() > 0) {
            		sendCallingProcessMessage(entityId, unMarkedCallingInstanceVoMap, 0);
				}
            }
        } catch (Exception e) {
            kdsLoggerService.error(this.getClass(),
                    KdsUtil.getLogJson("发送取餐处理消息异常", "entityId",
                    		entityId, "userId", userId), e);
        }
		
		return userIdSet;
	}
	
	/**
	 * Recomputes combo parents on the DAO path. All parents are locked in one write first; then
	 * each parent is set to COOKED when it has no unprocessed children, otherwise to UNCOOK.
	 * Example: three children with one still unprocessed gives UNCOOK.
	 */
	private void updateParentStatus(String entityId, HashSet<Long> parentSplitUserIds) {
		if(CollectionUtils.isEmpty(parentSplitUserIds)){
			return;
		}
		
		kdsSplitUserMapper.updateComboLockByIdSet(entityId, CombineLock.LOCK.getLock(), parentSplitUserIds);
		for(Long parentId: parentSplitUserIds){
			if(kdsSplitUserMapper.countUnProcessByParentId(entityId, parentId) <= 0){
				kdsSplitUserMapper.updateParentProcessStatus(entityId, parentId, MarkCookStatus.COOKED.getStatus());
			}else{
				kdsSplitUserMapper.updateParentProcessStatus(entityId, parentId, MarkCookStatus.UNCOOK.getStatus());
			}
		}
	}
	
	/**
	 * Writes one split-user update from whichever status fields are present. Cook, then make, then
	 * mark are read in that order, so the last one present supplies status, number, user and time.
	 * Example: an entry with both cook and mark stores the mark values.
	 */
	private void updateProcessStatus(KdsSplitPo po) {
		boolean cookingFinish = true;
		boolean mustFlush = false;
		int status = 0;
		double num = 0;
		String user = "";
		long time = 0;
		if(po.getCookStatus() != null){
			status = po.getCookStatus();
			num = po.getCookedNum();
			user = po.getCookUser();
			time = po.getCookTime();
			// Only these values set mustFlush; other cook values, for instance partial ones,
			// update the row but leave the finish counts alone.
			if(status == MarkCookStatus.UNCOOK.getStatus() ){
				mustFlush = true;
				cookingFinish = false;
			}
			if(status == MarkCookStatus.COOKED.getStatus() ||
					status == MarkCookStatus.PART_MARK_CLIENT_USE.getStatus() ||
					status == KdsLogicExchangeService.MATCH_HANDLED_FORCE){
				mustFlush = true;
				cookingFinish = true;
			}
		}
		// A make status replaces any cook values read above and decides cookingFinish on its own.
		if(po.getMakeStatus() != null){
			status =  po.getMakeStatus();
			user =  po.getMakeUser();
			num =  po.getMakeNum();
			time =  po.getMakeTime();
			if(status == MarkCookStatus.UNMAKE.getStatus()){
				mustFlush = true;
				cookingFinish = false;
			}
			if(status == MarkCookStatus.MADE.getStatus()){
				mustFlush = true;
				cookingFinish = true;
			}
		}
		// a mark decision overrides the cooking/making result; the finish time is only kept for a completed mark
		boolean finish = cookingFinish;
		long finishTime = 0L;
		if(po.getMarkStatus() != null){
			status =  po.getMarkStatus();
			num =  po.getMarkedNum();
			user =  po.getMarkUser();
			time =  po.getMarkTime();
			if(status == MarkCookStatus.UNMARK.getStatus()){
				mustFlush = true;
				finish = false;
			}
			if(status == MarkCookStatus.MARKED.getStatus() ||
					status == MarkCookStatus.PART_MARK_CLIENT_USE.getStatus() ){
				mustFlush = true;
				finish = true;
				finishTime = time;
			}
		}

		// The returned count is the number of rows changed; when no row matched, the finish
		// counters stay untouched even for a flush status.
		int count = kdsSplitUserMapper.updateProcessStatus(po.getEntityId(), po.getId(), status, num, user, time);

		if(count > 0 && mustFlush ){
			// Moves the split-status finish counter for this display type; finishTime is nonzero
			// only for a completed mark.
			kdsSplitStatusMapper.updateFinishCount(po.getEntityId(), po.getSplitId(), finish, po.getKdsType(), finishTime);
		}
	}
	
	/**
	 * Two modes. With unProcess, the splits are unconfirmed for users other than the caller, and
	 * those ids come back from the service. Otherwise the confirm flag is cleared for this display
	 * type and its users are listed. Either way the ids are added to the shared userIdSet.
	 */
	private void notifyUser(int kdsType, String entityId,
			Set<Long> splitIdSet, Set<String> userIdSet, String userId, boolean unProcess) {
		Set<String> ids = null;
		
		if(unProcess){
			ids = kdsLogicInstanceSplitUserService.unConfirmBySplitIdList(entityId, new ArrayList<Long>(splitIdSet), userId);
		}else{
			kdsLogicInstanceSplitUserService.setSplitUserConfirmFlagZero(entityId, kdsType, splitIdSet);
			ids = kdsLogicInstanceSplitUserService.getUserIdsBySplitIds(entityId, kdsType, splitIdSet);
		}

		userIdSet.addAll(ids);
	}
	
	/**
	 * Sends one message per order with its distinct instance ids; the set merges items that share
	 * an instance, and orders with no ids are skipped.
	 */
	public void sendCallingProcessMessage(String entityId, Map<String, Set<KdsCallingInstanceVo>> needCallingInstanceVoSetMap, int markedStatus) {
		for (Map.Entry<String, Set<KdsCallingInstanceVo>> entry : needCallingInstanceVoSetMap.entrySet()) {
			Set<String> instanceIdSet = new HashSet<String>();
			String orderId = entry.getKey();
			Set<KdsCallingInstanceVo> callInstanceVoSet = entry.getValue();
			for (KdsCallingInstanceVo kdsCallingInstanceVo : callInstanceVoSet) {
				instanceIdSet.add(kdsCallingInstanceVo.getInstanceId());
			}
			if (instanceIdSet.size() > 0) {
				kdsNotifyService.sendCallingProcessMessageToCashDesk(entityId, orderId, instanceIdSet, markedStatus);
			}
		}
	}
	
	/**
	 * Lists the kind menus for the dishes on the user's working plan for type 2.
	 */
	public List<KindMenuVo> getKindMenuList(String entityId, String userId) {
		List<KindMenuVo> kindMenuVoList = new ArrayList<KindMenuVo>();
		
		List<String> menuIdList = kdsLogicPlanService.getWorkingMenuIdList(entityId, userId, 2);
		
		boolean hasCustom = false;
		// Menu id "0" is removed before the menu lookup, so it never reaches the external service;
		// it is added back as a fixed entry at the end. Only its first occurrence is removed.
		Iterator<String> it = menuIdList.iterator();
		while (it.hasNext()) {
			String menuId = it.next();
			if(StringUtils.equals(menuId, "0")){
				hasCustom = true;
				it.remove();
				break;
			}
		}
		// When the plan's menus are found, each distinct kind menu id of those menus is listed
		// once, followed by all combo kind menus. When none are found, the fallback list from
		// getEndKindMenusExclude is used instead.
		List<KdsMenuPo> kdsMenuPoList = kdsExternalDataService.getMenuListByMenuIdList(entityId, menuIdList);
		if (CollectionUtils.isNotEmpty(kdsMenuPoList)) {
			// Keyed by kind menu id, so a kind shared by many menus appears once. Entries come out
			// in HashMap order, not in menu order.
			Map<String, String> kindMenuIdMap = new HashMap<String, String>();
			for (KdsMenuPo kdsMenuPo : kdsMenuPoList) {
				kindMenuIdMap.put(kdsMenuPo.getKindMenuId(), kdsMenuPo.getKindMenuName());
			}
			for (Map.Entry<String, String> entry : kindMenuIdMap.entrySet()) {
				addToKindMenuvoList(kindMenuVoList, entry.getKey(), entry.getValue());
			}
			
			List<KdsKindMenuPo> kdsKindMenuList = kdsExternalDataService.queryComboKindMenuList(entityId);
			for (KdsKindMenuPo kdsKindMenuPo : kdsKindMenuList) {
				addToKindMenuvoList(kindMenuVoList, kdsKindMenuPo.getId(), kdsKindMenuPo.getName());
			}
		} else {
			List<KdsKindMenuPo> kdsKindMenuList = kdsExternalDataService.getEndKindMenusExclude(entityId);
			for (KdsKindMenuPo kdsKindMenuPo : kdsKindMenuList) {
				addToKindMenuvoList(kindMenuVoList, kdsKindMenuPo.getId(), kdsKindMenuPo.getName());
			}
		}
		if(hasCustom){
			addToKindMenuvoList(kindMenuVoList, "0", "自定义");
		}

		return kindMenuVoList;
	}
	
	private void addToKindMenuvoList(List<KindMenuVo> kindMenuVoList, String kindMenuId, String kindMenuName) {
		KindMenuVo kindMenuVo = new KindMenuVo();
		kindMenuVo.setKindMenuId(kindMenuId);
		kindMenuVo.setName(kindMenuName);
		kindMenuVoList.add(kindMenuVo);
	}
	
	/**
	 * The instance hurry flag is always written first and stands whatever follows; split-user rows
	 * are written only when onlyPack is false. The result is true only when every write that ran
	 * reported success.
	 */
	public boolean updateHurryFlag(String entityId, List<String> ids,  int hurryFlag, boolean onlyPack) {
		boolean instSuc = kdsLogicInstanceService.updateHurryFlag(entityId, hurryFlag, ids);
		
		boolean userSuc = true;
		if(!onlyPack)
		{
			userSuc = kdsLogicInstanceSplitUserService.updateHurryFlag(entityId, hurryFlag, ids);
		}
		return instSuc && userSuc;
	}
	
	/**
	 * Setter injection: every collaborator used by the methods above must be set before any public
	 * method is called.
	 */
	public void setKdsLoggerService(IKdsLoggerService kdsLoggerService) {
		this.kdsLoggerService = kdsLoggerService;
	}

	public void setKdsLogicInstanceSplitUserService(KdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
		this.kdsLogicInstanceSplitUserService = kdsLogicInstanceSplitUserService;
	}
	
	public void setKdsLogicInstanceSplitService(KdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
		this.kdsLogicInstanceSplitService = kdsLogicInstanceSplitService;
	}

	public void setKdsLogicPlanService(KdsLogicPlanService kdsLogicPlanService) {
		this.kdsLogicPlanService = kdsLogicPlanService;
	}
	
	public void setKdsNotifyService(IKdsNotifyService kdsNotifyService) {
		this.kdsNotifyService = kdsNotifyService;
	}
	
	public void setKdsLogicConfigService(KdsLogicConfigService kdsLogicConfigService) {
		this.kdsLogicConfigService = kdsLogicConfigService;
	}

	public void setKdsLogicInstanceService(
			KdsLogicInstanceService kdsLogicInstanceService) {
		this.kdsLogicInstanceService = kdsLogicInstanceService;
	}

	public void setKdsExternalDataService(
			IKdsExternalDataService kdsExternalDataService) {
		this.kdsExternalDataService = kdsExternalDataService;
	}

	public void setKdsInstanceSplitMapper(
			IKdsInstanceSplitDao kdsInstanceSplitMapper) {
		this.kdsInstanceSplitMapper = kdsInstanceSplitMapper;
	}
	
	public void setKdsInstanceMapper(IKdsInstanceDao kdsInstanceMapper) {
		this.kdsInstanceMapper = kdsInstanceMapper;
	} 
	
	
	public void setKdsOrderMapper(IKdsOrderDao kdsOrderMapper) {
		this.kdsOrderMapper = kdsOrderMapper;
	}

	public void setKdsSplitStatusMapper(IKdsSplitStatusDao kdsSplitStatusMapper) {
		this.kdsSplitStatusMapper = kdsSplitStatusMapper;
	}

	public void setKdsSplitUserMapper(IKdsSplitUserDao kdsSplitUserMapper) {
		this.kdsSplitUserMapper = kdsSplitUserMapper;
	}

}
