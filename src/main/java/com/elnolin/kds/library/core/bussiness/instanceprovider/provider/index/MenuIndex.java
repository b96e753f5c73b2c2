/*
 * Builds a three-level menu index: menu kind, then menu, then dish. update() finds or creates the
 * kind and menu for each dish through the menuKinds and menus maps. Each customized dish gets its
 * own menu under one shared custom kind. indexedComplete() then attaches every kind to the root.
 * Unhandled queries gather menus per kind and sort them by name, then page them under the read
 * lock. Handled queries collect handled dishes across all menus, latest handled first.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.Utils.CompareUtils;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.MenuKindSplit;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.MenuSplit;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.RootInstance;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.worker.UploadWoker;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.MenuInstance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.MenuKindInstance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MenuIndex extends AbstractIndexedInstances {

  private Comparator<Dish> unHandleSort;
  /**
   * Orders by order load time; on a tie the instance load time decides, and if that also ties the
   * id decides.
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
   * Orders by instance load time and uses the id comparison only when the load times tie.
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

  //已处理排序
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

      // Cook time or mark time is the key, depending on isMakeDish(), and every level is negated
      // so the latest handled comes first. A key tie falls to -result3 (instance load time), and
      // if that also ties, to -result2 (id).
      result = result == 0 ? result3 == 0 ? 0 - result2 : 0 - result3 : 0 - result;

      return result;
    }
  };

  /**
   * Keyed by kind menu id. The constructor seeds it with the custom kind, so indexedComplete and
   * "-1" queries include that kind.
   */
  private HashMap<String, MenuKindInstance> menuKinds = new HashMap<>();
  /**
   * Keyed by menu id. Only dishes that are not customized create entries here, and getTopSubs
   * reads only these menus.
   */
  private HashMap<String, MenuInstance> menus = new HashMap<>();
  private MenuKindInstance customedMenuKind = new MenuKindInstance(
      MenuKindSplit.obtainCustomedMenuKind(), this);
  /**
   * Keyed by the dish's split-user id, one custom menu per customized dish.
   */
  private HashMap<Long, MenuInstance> customedMenus = new HashMap<>();

  public MenuIndex(WorkSetting workSetting, UploadWoker woker) {
    super(workSetting, woker);
    menuKinds.put(MenuKindSplit.obtainCustomedMenuKind().getKindMenuId(), customedMenuKind);
    if (workSetting.isAddHead()) {
      unHandleSort = sortByOrderTime;
    } else {
      unHandleSort = sortByInstanceTime;
    }
  }

  @Override
  protected void update(Instance instance) {
    KdsInstanceSplitUser splitUser = (KdsInstanceSplitUser) instance.getData();

    // Only NORMAL, COMBINESUB and SETMEAL instances are placed; any other type returns without
    // indexing. The cast above runs before this check.
    if (instance.getType() != Instance.NORMAL
        && instance.getType() != Instance.COMBINESUB
        && instance.getType() != Instance.SETMEAL) {
      return;
    }

    if (instance.isCustomed()) {
      // Every customized dish gets its own menu, and that menu always hangs under the single
      // custom kind. addSub skips duplicates, so indexing the same dish again adds nothing new.
      MenuInstance combinMain = customedMenus.get(splitUser.getId());

      if (combinMain == null) {
        combinMain = new MenuInstance(MenuSplit.obtainCustomedMenu(splitUser), this);
        customedMenus.put(splitUser.getId(), combinMain);
      }
      combinMain.index(getIndexType()).addSub(instance);
      customedMenuKind.index(getIndexType()).addSub(combinMain);
    } else {
      // Find-or-create for both the kind and the menu. Linking the kind to the menu on every call
      // is harmless because addSub skips duplicates.
      MenuKindInstance menuKindInstance = menuKinds.get(splitUser.getKindMenuId());
      if (menuKindInstance == null) {
        menuKindInstance = new MenuKindInstance(new MenuKindSplit(splitUser), this);
        menuKinds.put(splitUser.getKindMenuId(), menuKindInstance);
      }

      MenuInstance menuInstance = menus.get(splitUser.getMenuId());
      if (menuInstance == null) {
        menuInstance = new MenuInstance(new MenuSplit(splitUser), this);
        menus.put(splitUser.getMenuId(), menuInstance);
      }

      menuKindInstance.index(getIndexType()).addSub(menuInstance);
      menuInstance.index(getIndexType()).addSub(instance);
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
    // STATUS_HANDLED returns handled dishes from every menu in `menus`, sorted by
    // sortByhandledTime. STATUS_All returns the menu nodes themselves, not dishes. Every other
    // status, including STATUS_NEED_HANDLED, returns an empty list here.
    switch (statu) {
      case Instance.STATUS_HANDLED:
        result = new ArrayList<>();

        List<MenuInstance> handledMenus = new ArrayList<>(menus.values());
        for (MenuInstance menuInstance : handledMenus) {
          List<Instance> subs = menuInstance.getSubs(getIndexType(), getHandledFilter(), null);
          result.addAll(subs);
        }
        Collections.sort(result, sortByhandledTime);
        break;

      case Instance.STATUS_All:
        result = new ArrayList<>();

        List<MenuInstance> menuParents = new ArrayList<>(menus.values());
        for (Instance instance : menuParents) {
          result.add(instance);
        }
        break;

      default:
        result = new ArrayList<>();
        break;
    }

    return result;
  }

  @Override
  public int getIndexType() {
    return Instance.RELATION_MENU;
  }

  @Override
  public List<Instance> getSubs(Instance instance, int statu) {

    // Kinds yield no children through this method; getUnhandledByMenuKind reads kinds directly.
    if (instance.getType() == Instance.MENUKIND) {
      return new ArrayList<>();
    }

    List<Instance> result = null;
    switch (statu) {
      case Instance.STATUS_NEED_HANDLED:
        // Unlike GoodsIndex, unHandleSort is chosen only in the constructor here, so a later
        // change to isAddHead() has no effect.
        result = instance
            .getSubs(getIndexType(), getUnHandledFilter(),
                (Comparator<Instance>) (Comparator) unHandleSort);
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
  public PageResult<Instance> getInstanceWaitSwip(int page, int pageCount, String menuKindType) {
    PageResult<Instance> pageResult;

    try {
      // The read lock is held while the whole page is built, and the finally block releases it
      // even when accumulate throws.
      readLock.lock();
      // A null or empty kind is treated as "-1", which means all kinds.
      if (EmptyUtils.isEmpty(menuKindType)) {
        pageResult = accumulate(page, pageCount, getUnhandledByMenuKind("-1"));
      } else {
        pageResult = accumulate(page, pageCount, getUnhandledByMenuKind(menuKindType));
      }
    } finally {
      readLock.unlock();
    }

    return pageResult;
  }

  @Override
  public PageResult<Instance> getInstanceWaitSwip(int page, int pageCount) {
    return getInstanceWaitSwip(page, pageCount, "-1");
  }

  /**
   * "-1" gathers unhandled menus from every kind. An unknown kind, or a null or empty type, gives
   * an empty list. Results are sorted by name with String.compareTo, which is case-sensitive; a
   * null name would throw.
   */
  public List<Instance> getUnhandledByMenuKind(String menukindType) {

    List<Instance> menuInstances = new ArrayList<>();

    if (EmptyUtils.isEmpty(menukindType)) {
      return menuInstances;
    }

    if (menukindType.equals("-1")) {
      List<MenuKindInstance> menuParents = new ArrayList<>(menuKinds.values());
      for (MenuKindInstance menuKindInstance : menuParents) {
        menuInstances.addAll(menuKindInstance.getSubs(getIndexType(), getUnHandledFilter(), null));
      }

    } else {
      if (menuKinds.get(menukindType) != null) {
        menuInstances
            .addAll(menuKinds.get(menukindType).getSubs(getIndexType(), getUnHandledFilter(), null));
      }
    }

    Collections.sort(menuInstances, new Comparator<Instance>() {
      @Override
      public int compare(Instance o1, Instance o2) {
        return o1.getName().compareTo(o2.getName());
      }
    });

    return menuInstances;
  }

  /**
   * Filled only by indexedComplete, which attaches the kinds.
   */
  private RootInstance rootInstance = new RootInstance(this);

  @Override
  protected void indexedComplete() {
    // Attaches every kind, including the custom one. addSub skips duplicates, so completing the
    // index again adds no repeats.
    List<MenuKindInstance> menuKindInstances = new ArrayList<>(menuKinds.values());

    for (MenuKindInstance menuKindInstance : menuKindInstances) {
      rootInstance.index(getIndexType()).addSub(menuKindInstance);
    }
  }

  @Override
  public List<Instance> getSubsNoSort(Instance instance, int statu) {
    // Only the need-handled and handled statuses are supported; STATUS_All falls to the default
    // and returns an empty list.
    if (instance.getType() == Instance.MENUKIND) {
      return new ArrayList<>();
    }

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

      default:
        result = new ArrayList<>();
        break;
    }

    return result;
  }

  @Override
  public Instance getInstanceById(String id) {
    Instance result = null;
    // The string id is matched against kinds first, then menus, then the inherited lookup, so a
    // kind wins over a menu that has the same id.
    if (menuKinds.get(id) != null) {
      result = menuKinds.get(id);
    } else if (menus.get(id) != null) {
      result = menus.get(id);
    } else {
      result = super.getInstanceById(id);
    }
    return result;
  }
}
