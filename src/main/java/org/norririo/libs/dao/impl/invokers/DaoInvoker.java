/*
 * Single-method interface, so a lambda can implement it: arguments in, Object out.
 */
package org.norririo.libs.dao.impl.invokers;

public interface DaoInvoker {
    Object invoke(Object[] args);
}
