/*
 * Gives callers one cached instance of each service interface, obtained by passing a route string
 * to RouterHelper.navigation and casting the result. Every getter uses the same double-checked
 * locking: an unlocked null check on a volatile static field, a second check inside a block
 * synchronized on KdsServiceManager.class, then one navigation call whose result is stored in that
 * field. All getters share this one class lock, so concurrent first calls for different services
 * wait on each other. Calls made after a non-null result is stored take no lock. A null result is
 * stored as null, so the next call tries the lookup again.
 */
package com.elnolin.kds.lib.core.manager;

import com.elnolin.kds.lib.core.network.api.cash.ICashLocalApi;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.core.service.ICashPatchService;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.core.service.IDataSyncService;
import com.elnolin.kds.lib.core.service.IHeadChefService;
import com.elnolin.kds.lib.core.service.IMakeCacheService;
import com.elnolin.kds.lib.core.service.IManuFDishService;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.core.service.IPrinterService;
import com.elnolin.kds.lib.core.service.IPushService;
import com.elnolin.kds.lib.core.service.IStallService;
import com.elnolin.kds.lib.core.service.ISwipeDishService;
import com.elnolin.kds.lib.core.service.ITtsService;
import com.elnolin.kds.lib.core.service.IUploadService;
import com.elnolin.kds.lib.core.util.RouterHelper;

/**
 * Every member is static, so the getters are called on the class itself and the cached services
 * live as long as the class.
 */
public class KdsServiceManager {

    /**
     * The fields are volatile so that a thread reading a non-null value outside the lock also sees
     * the fully constructed object written by the thread that did the lookup. Without volatile,
     * the unlocked first check could hand out a reference before the object's writes are visible.
     */
    private static volatile IAccountService mAccountService;
    private static volatile IConfigService mConfigService;
    private static volatile IPushService mPushService;
    private static volatile IStallService mStatllService;
    private static volatile ITtsService mTtsService;
    private static volatile ICacheService mICacheService;
    private static volatile ISwipeDishService mISwipeDishService;
    private static volatile IManuFDishService mManuFDishService;
    private static volatile IDataSyncService sIDataSyncService;
    private static volatile IMatchDishService sMatchDishService;
    private static volatile IOrderCashService sOrderCashService;
    private static volatile IPrinterService sPrinterService;
    private static volatile IUploadService sUploadService;
    private static volatile IOfflineService sOfflineService;
    private static volatile ICashLocalApi sCashLocalApi;
    private static volatile IMakeCacheService makeCacheService;
    private static volatile ICashPatchService sCashPatchService;
    private static volatile IHeadChefService sHeadChefService;

    /**
     * Returns the account service. The first caller performs the lookup, and later callers get the
     * same cached reference without locking.
     */
    public static IAccountService getAccountService() {
        if (mAccountService == null) {
            // Locking on the class object makes racing first callers take turns, so navigation is
            // not run twice with one result overwriting the other.
            synchronized (KdsServiceManager.class) {
                // The field is checked again under the lock because another thread may have
                // finished the lookup between the outer check and entering the lock.
                if (mAccountService == null) {
                    // The cast throws ClassCastException if the route resolves to an object of a
                    // different type. A null result casts without error and leaves the field null,
                    // so the next call retries.
                    mAccountService = (IAccountService) RouterHelper.navigation("/service/account");
                }
            }
        }

        return mAccountService;
    }

    /**
     * Same locking and caching as getAccountService, with its own field and the config route, so a
     * lookup for one service never fills another service's field.
     */
    public static IConfigService getConfigService() {
        if (mConfigService == null) {
            synchronized (KdsServiceManager.class) {
                if (mConfigService == null) {
                    mConfigService = (IConfigService) RouterHelper.navigation("/service/config");
                }
            }
        }

        return mConfigService;
    }

    public static IPushService getPushService() {
        if (mPushService == null) {
            synchronized (KdsServiceManager.class) {
                if (mPushService == null) {
                    mPushService = (IPushService) RouterHelper.navigation("/service/push");
                }
            }
        }

        return mPushService;
    }

    /**
     * The backing field keeps the spelling mStatllService. Both null checks and the assignment
     * must name that same field, or the cache never fills.
     */
    public static IStallService getStallService() {
        if (mStatllService == null) {
            synchronized (KdsServiceManager.class) {
                if (mStatllService == null) {
                    mStatllService = (IStallService) RouterHelper.navigation("/service/stall");
                }
            }
        }

        return mStatllService;
    }

    public static ITtsService getTtsService() {
        if (mTtsService == null) {
            synchronized (KdsServiceManager.class) {
                if (mTtsService == null) {
                    mTtsService = (ITtsService) RouterHelper.navigation("/service/tts");
                }
            }
        }

        return mTtsService;
    }

    /**
     * The field is named mICacheService, while the getter is getCacheService. The pattern is
     * unchanged.
     */
    public static ICacheService getCacheService() {
        if (mICacheService == null) {
            synchronized (KdsServiceManager.class) {
                if (mICacheService == null) {
                    mICacheService = (ICacheService) RouterHelper.navigation("/service/cache");
                }
            }
        }

        return mICacheService;
    }

    public static ISwipeDishService getSwipeDishService() {
        if (mISwipeDishService == null) {
            synchronized (KdsServiceManager.class) {
                if (mISwipeDishService == null) {
                    mISwipeDishService = (ISwipeDishService) RouterHelper.navigation("/service/swipe");
                }
            }
        }
        return mISwipeDishService;
    }

    /**
     * The route path uses the mixed-case segment manuF. The string is passed to navigation exactly
     * as written.
     */
    public static IManuFDishService getManuFDishService() {
        if (mManuFDishService == null) {
            synchronized (KdsServiceManager.class) {
                if (mManuFDishService == null) {
                    mManuFDishService = (IManuFDishService) RouterHelper.navigation("/service/manuF");
                }
            }
        }

        return mManuFDishService;
    }

    /**
     * Results are cached in sIDataSyncService. Until navigation returns a non-null object, every
     * call goes through the lock and repeats the lookup.
     */
    public static IDataSyncService getDataSyncService() {
        if (sIDataSyncService == null) {
            synchronized (KdsServiceManager.class) {
                if (sIDataSyncService == null) {
                    sIDataSyncService = (IDataSyncService) RouterHelper.navigation("/service/datasync");
                }
            }
        }
        return sIDataSyncService;

    }

    public static IMatchDishService getMatchDishService() {
        if (sMatchDishService == null) {
            synchronized (KdsServiceManager.class) {
                if (sMatchDishService == null) {
                    sMatchDishService = (IMatchDishService) RouterHelper.navigation("/service/match");
                }
            }
        }
        return sMatchDishService;
    }

    /**
     * The route string here is /service/ordercahce, spelled as written. Callers reach this service
     * through the getter name and never need the route itself.
     */
    public static IOrderCashService getOrderCashService() {
        if (sOrderCashService == null) {
            synchronized (KdsServiceManager.class) {
                if (sOrderCashService == null) {
                    sOrderCashService = (IOrderCashService) RouterHelper.navigation("/service/ordercahce");
                }
            }
        }
        return sOrderCashService;
    }

    /**
     * Same double-checked lazy lookup, stored in sPrinterService.
     */
    public static IPrinterService getPrinterService() {
        if (sPrinterService == null) {
            synchronized (KdsServiceManager.class) {
                if (sPrinterService == null) {
                    sPrinterService = (IPrinterService) RouterHelper.navigation("/service/printer");
                }
            }
        }
        return sPrinterService;
    }

    public static IUploadService getUploadService() {
        if (sUploadService == null) {
            synchronized (KdsServiceManager.class) {
                if (sUploadService == null) {
                    sUploadService = (IUploadService) RouterHelper.navigation("/service/upload");
                }
            }
        }
        return sUploadService;
    }

    /**
     * Cached in sOfflineService. As with the other getters, the second check inside the lock keeps
     * the lookup to one successful call.
     */
    public static IOfflineService getOfflineService() {
        if (sOfflineService == null) {
            synchronized (KdsServiceManager.class) {
                if (sOfflineService == null) {
                    sOfflineService = (IOfflineService) RouterHelper.navigation("/service/offline");
                }
            }
        }
        return sOfflineService;
    }

    /**
     * Unlike the other getters, this one resolves an API interface from a route under /api/
     * instead of /service/, but caches it the same way.
     */
    public static ICashLocalApi getCashLocalApi() {
        if (sCashLocalApi == null) {
            synchronized (KdsServiceManager.class) {
                if (sCashLocalApi == null) {
                    sCashLocalApi = (ICashLocalApi) RouterHelper.navigation("/api/localcash");
                }
            }
        }
        return sCashLocalApi;
    }

    /**
     * The result is cached in makeCacheService, the one field here without an m or s prefix, and
     * is looked up under the route /service/makeuser.
     */
    public static IMakeCacheService getMakeCacheService() {
        if (makeCacheService == null) {
            synchronized (KdsServiceManager.class) {
                if (makeCacheService == null) {
                    makeCacheService = (IMakeCacheService) RouterHelper.navigation("/service/makeuser");
                }
            }
        }
        return makeCacheService;
    }

    /**
     * Same lazy lookup, stored in sCashPatchService.
     */
    public static ICashPatchService getCashPatchService() {
        if (sCashPatchService == null) {
            synchronized (KdsServiceManager.class) {
                if (sCashPatchService == null) {
                    sCashPatchService = (ICashPatchService) RouterHelper.navigation("/service/cashpatch");
                }
            }
        }
        return sCashPatchService;
    }

    /**
     * Adding a service follows this shape: a volatile static field plus a getter with both null
     * checks around a single navigation call inside the shared class lock.
     */
    public static IHeadChefService getHeadChefService() {
        if (sHeadChefService == null) {
            synchronized (KdsServiceManager.class) {
                if (sHeadChefService == null) {
                    sHeadChefService = (IHeadChefService) RouterHelper.navigation("/service/headchef");
                }
            }
        }
        return sHeadChefService;
    }

}
