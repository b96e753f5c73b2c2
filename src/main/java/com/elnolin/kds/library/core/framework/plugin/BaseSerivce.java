/*
 * Service contract; ServiceManager.destroy calls unRegister on each registered instance.
 */
package com.elnolin.kds.library.core.framework.plugin;

public interface BaseSerivce {
    void unRegister();
}
