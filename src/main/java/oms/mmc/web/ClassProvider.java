/*
 * Declares an interface that reports a single target Class.
 */
package oms.mmc.web;

public interface ClassProvider {
    Class<?> getTargetClass();
}
