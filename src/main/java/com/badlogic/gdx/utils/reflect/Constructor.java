/*
 * Wraps a java.lang.reflect.Constructor so callers build instances through it, and every
 * reflective failure reaches them as one checked ReflectionException that names the declaring
 * class.
 */
package com.badlogic.gdx.utils.reflect;

import java.lang.reflect.InvocationTargetException;

public final class Constructor {
	private final java.lang.reflect.Constructor constructor;

	/**
	 * Package-private, so only code in this package creates wrappers.
	 */
	Constructor(java.lang.reflect.Constructor constructor) {
		this.constructor = constructor;
	}
	
	public Class getDeclaringClass () {
		return constructor.getDeclaringClass();
	}

	public Object newInstance(Object... args) throws ReflectionException {
		try {
			return constructor.newInstance(args);
		} catch (IllegalArgumentException e) {
			throw new ReflectionException("Illegal argument(s) supplied to constructor for class: " + getDeclaringClass().getName(), e);
		} catch (InstantiationException e) {
			throw new ReflectionException("Could not instantiate instance of class: " + getDeclaringClass().getName(), e);
		} catch (IllegalAccessException e) {
			throw new ReflectionException("Could not instantiate instance of class: " + getDeclaringClass().getName(), e);
		} catch (InvocationTargetException e) {
			throw new ReflectionException("Exception occurred in constructor for class: " + getDeclaringClass().getName(), e);
		}
	}
	
	public void setAccessible(boolean flag) {
		constructor.setAccessible(flag);
	}
}
