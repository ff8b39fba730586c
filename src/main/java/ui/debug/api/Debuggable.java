/*
 * Declares an empty marker interface that types implement without adding methods.
 */
package ui.debug.api;

public interface Debuggable {}
