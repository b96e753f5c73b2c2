/*
 * Supplies new Long identifiers through a single nextId call.
 */
package com.ralsalor.kds.logic.api.common;

public interface IKdsIdService {
    Long nextId();
}
