/*
 * Declares no methods and, unlike its sibling service interfaces, does not extend IProvider.
 */
package com.elnolin.kds.lib.core.service;

public interface IAppService {
}
