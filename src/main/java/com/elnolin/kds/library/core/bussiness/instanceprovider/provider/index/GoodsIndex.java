/*
 * Keeps a goods-level index of dishes and answers status queries over it. update() hangs each dish
 * under a shared root node, and in combined mode first groups combined sub-dishes under a parent
 * Dish found or created in indexMap. getTopSubs() reads the root's children with either the
 * unhandled filter or handledFilter. For handled items, handledFilter also copies the handled
 * children of combined parents into combineSubHandled, so the handled list holds those sub-dishes
 * in place of their parent. The result is then sorted latest handled first.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.Utils.CompareUtils;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.RootInstance;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.filter.InstanceFilter;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.worker.UploadWoker;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GoodsIndex extends AbstractIndexedInstances {

  /**
   * getInstanceById checks this map first, with the id parsed as a long; clear() empties it
   * together with the inherited state.
   */
  protected HashMap<Long, Instance> combineMainMap = new HashMap<>();
  /**
   * Chosen from isAddHead() in the constructor and chosen again on every getTopSubs call.
   */
  private Comparator<Dish> unHandleSort;
  /**
   * Orders by order load time; on a tie the instance load time decides, and if that also ties the
   * id decides. Example: both order load times equal, instance load times 5 and 7, so r3 decides;
   * if both were 5, r2 decides.
   */
  private Comparator<Dish> sortByOrderTime = new Comparator<Dish>() {
    @Override
    public int compare(Dish o1, Dish o2) {
      int result = 0;
      result = CompareUtils.compare(o1.getData().getOrderLoadTime(),
          o2.getData().getOrderLoadTime());

      int r2 = CompareUtils.compare(o1.getData().getId(), o2.getData().getId());

      int r3 = CompareUtils
          .compare(o1.getData().getInstanceLoadTime(), o2.getData().getInstanceLoadTime());

      if (result == 0) {
        result = r2;
        if (r3 != 0) {
          result = r3;
        }
      }

      return result;
    }
  };

  /**
   * Orders by instance load time and falls back to the id comparison only when the load times tie.
   */
  private Comparator<Dish> sortByInstanceTime = new Comparator<Dish>() {
    @Override
    public int compare(Dish o1, Dish o2) {
      int result = 0;

      result = CompareUtils.compare(o1.getData().getId(), o2.getData().getId());

      int r2 = CompareUtils
          .compare(o1.getData().getInstanceLoadTime(), o2.getData().getInstanceLoadTime());

      if (r2 != 0) {
        result = r2;
      }

      return result;
    }
  };

  /**
   * The key is cook time when isMakeDish() is set and mark time otherwise. Each compared
   * instance's data must be a KdsInstanceSplitUser, or the cast throws.
   */
  private Comparator<Instance> sortByhandledTime = new Comparator<Instance>() {
    @Override
    public int compare(Instance o1, Instance o2) {
      int result = 0;

      long firstTime = 0;
      long secondTime = 0;

      if (getSetting().isMakeDish()) {
        firstTime = ((KdsInstanceSplitUser) o1.getData()).getCookTime();
        secondTime = ((KdsInstanceSplitUser) o2.getData()).getCookTime();
      } else {
        firstTime = ((KdsInstanceSplitUser) o1.getData()).getMarkTime();
        secondTime = ((KdsInstanceSplitUser) o2.getData()).getMarkTime();
      }

      result = CompareUtils.compare(firstTime, secondTime);

      int result2 = CompareUtils
          .compare(((KdsInstanceSplitUser) o1.getData()).getId(),
              ((KdsInstanceSplitUser) o2.getData()).getId());

      int result3 = CompareUtils
          .compare(((KdsInstanceSplitUser) o1.getData()).getInstanceLoadTime(),
              ((KdsInstanceSplitUser) o2.getData()).getInstanceLoadTime());

      // Every level is negated, which reverses the order CompareUtils gives. Key times differ:
      // -result. Keys tie but instance load times differ: -result3. Both tie: -result2 from the
      // id.
      result = result == 0 ? result3 == 0 ? 0 - result2 : 0 - result3 : 0 - result;

      return result;
    }
  };

  /**
   * getTopSubs(STATUS_HANDLED) reuses this list and returns it, so each such call empties and
   * refills the same object that earlier callers hold.
   */
  private List<Instance> combineSubHandled = new ArrayList<>();

  public GoodsIndex(WorkSetting workSetting, UploadWoker woker) {
    super(workSetting, woker);
    if (workSetting.isAddHead()) {
      unHandleSort = sortByOrderTime;
    } else {
      unHandleSort = sortByInstanceTime;
    }
  }

  @Override
  protected void update(Instance instance) {
    // Every instance passed to update must be a Dish, or this cast throws ClassCastException.
    Dish dishInstance = (Dish) instance;
    switch (instance.getType()) {
      case Instance.COMBINESUB:
        if (getSetting().isCombined()) {
          // A sub can arrive before its parent is indexed. An empty placeholder Dish keyed by
          // parentSplitUserId is then registered so that later subs with the same parent id join
          // the same node.
          Dish combinMain = (Dish) indexMap.get(((Dish) instance).getData().getParentSplitUserId());
          if (combinMain == null) {
            combinMain = new Dish();
            combinMain.setIndexedInstances(this);
            combinMain.setId(((Dish) instance).getData().getParentSplitUserId());
            indexMap.put(combinMain.getId(), combinMain);
          }
          combinMain.index(getIndexType()).addSub(instance);
        }
        break;
      default:
        break;
    }

    // Normal and set-meal dishes always go under the root. A combined parent goes there only in
    // combined mode. A combined sub goes there only when combined mode is off, so each dish
    // appears once at top level.
    if (dishInstance.isSetMeal() || dishInstance.isNormal()) {
      this.rootInstance.index(getIndexType()).addSub(dishInstance);
    } else {
      if (getSetting().isCombined() && instance.isCombined()) {
        this.rootInstance.index(getIndexType()).addSub(dishInstance);
      }

      if (!getSetting().isCombined() && dishInstance.isCombinedSub()) {
        this.rootInstance.index(getIndexType()).addSub(dishInstance);
      }
    }
  }

  @Override
  protected KdsResult recoverHandled(Instance instance) {
    return instance.recoverHandled(Instance.STATUS_NEED_HANDLED);
  }

  @Override
  protected KdsResult handlePart(Instance instance, int count) {
    return instance.handlePart(count);
  }

  @Override
  protected KdsResult handle(Instance instance) {
    return instance.handle();
  }

  @Override
  protected KdsResult retreat(Instance instance) {
    return instance.confirmRetreat(Instance.RETREAT_CONFIRMED_INSTANCE_CANCEL);
  }

  /**
   * Makes no change to the instance and only returns a new KdsResult; unSuspend below works the
   * same way.
   */
  @Override
  protected KdsResult suspendInstance(Instance instance) {
    return new KdsResult();
  }

  @Override
  protected KdsResult unSuspend(Instance instance) {
    return new KdsResult();
  }

  @Override
  public List<Instance> getTopSubs(int statu) {
    List<Instance> result = null;

    // Reading the setting on each call lets a change to isAddHead() take effect without building
    // the index again.
    if (getSetting().isAddHead()) {
      unHandleSort = sortByOrderTime;
    } else {
      unHandleSort = sortByInstanceTime;
    }

    switch (statu) {
      case Instance.STATUS_NEED_HANDLED:
        // The double cast through the raw Comparator type lets a Dish comparator stand in for an
        // Instance one. Any element it compares must therefore be a Dish.
        return this.rootInstance.getSubs(getIndexType(), getUnHandledFilter(),
            (Comparator<Instance>) (Comparator) unHandleSort);
      case Instance.STATUS_HANDLED:
        // The list has to be cleared before getSubs runs, because handledFilter appends to it
        // while filtering. Combined sub-dishes come first, then the normal and set-meal results,
        // and the sort below merges them.
        combineSubHandled.clear();
        combineSubHandled.addAll(this.rootInstance.getSubs(getIndexType(), handledFilter, null));
        Collections.sort(combineSubHandled, sortByhandledTime);
        return combineSubHandled;
      case Instance.STATUS_All:
        return this.rootInstance.getSubs(getIndexType(), null, null);
      default:
        result = new ArrayList<>();
        break;
    }

    return result;
  }

  /**
   * Accepts valid, handled, normal or set-meal instances. For a valid handled combined parent, it
   * appends that parent's getSubs(instance, 2) result to combineSubHandled and rejects the parent
   * itself.
   */
  private InstanceFilter handledFilter = new InstanceFilter() {
    @Override
    public boolean filer(Instance instance) {
      if (instance.isValid() && (instance.isNormal() || instance.isSetMeal()) && instance
          .hasHandled()) {
        return true;
      }
      if (instance.isValid() && instance.isCombined() && instance.hasHandled()) {
        combineSubHandled.addAll(getSubs(instance, 2));
      }
      return false;
    }
  };

  /**
   * update attaches the top-level dishes to this node, and getTopSubs reads them from it.
   */
  private RootInstance rootInstance = new RootInstance(this);

  @Override
  public int getIndexType() {
    return Instance.RELATION_GOODS;
  }

  @Override
  public List<Instance> getSubs(Instance instance, int statu) {

    // Every status is sorted by sortByInstanceTime, whatever isAddHead() says. An unknown status
    // yields a new empty list.
    List<Instance> result = null;

    switch (statu) {
      case Instance.STATUS_NEED_HANDLED:
        result = instance
            .getSubs(getIndexType(), getUnHandledFilter(),
                (Comparator<Instance>) (Comparator) sortByInstanceTime);
        break;

      case Instance.STATUS_HANDLED:
        result = instance
            .getSubs(getIndexType(), getHandledFilter(),
                (Comparator<Instance>) (Comparator) sortByInstanceTime);
        break;

      case Instance.STATUS_All:
        result = instance
            .getSubs(getIndexType(), null, (Comparator<Instance>) (Comparator) sortByInstanceTime);
        break;

      default:
        result = new ArrayList<>();
        break;
    }

    return result;
  }

  @Override
  public List<Instance> getSubsNoSort(Instance instance, int statu) {
    // Uses the same filters as getSubs but passes no comparator.
    List<Instance> result = null;

    switch (statu) {
      case Instance.STATUS_NEED_HANDLED:
        result = instance
            .getSubs(getIndexType(), getUnHandledFilter(), null);
        break;

      case Instance.STATUS_HANDLED:
        result = instance
            .getSubs(getIndexType(), getHandledFilter(), null);
        break;

      case Instance.STATUS_All:
        result = instance
            .getSubs(getIndexType(), null, null);
        break;

      default:
        result = new ArrayList<>();
        break;
    }

    return result;
  }

  @Override
  public void clear() {
    super.clear();
    this.combineMainMap.clear();
  }

  @Override
  protected void indexedComplete() {
    FLog.d("GoodIndex", "indexed");
  }

  @Override
  public Instance getInstanceById(String id) {
    Instance instance = null;

    try {
      // Long.valueOf throws NumberFormatException for null or non-numeric ids; the catch then
      // falls back to the inherited lookup.
      long kid = Long.valueOf(id);
      if (this.combineMainMap.get(kid) != null) {
        instance = this.combineMainMap.get(kid);
      } else {
        instance = super.getInstanceById(id);
      }
    } catch (Exception e) {
      instance = super.getInstanceById(id);
    }

    return instance;
  }
}
