package com.badlogic.gdx.utils.a0;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class c {
	private final Constructor constructor;

	/**
	 * This constructor is package-private, so instances are made only inside this package, each
	 * wrapping an existing Constructor.
	 */
	c(Constructor constructor) {
		this.constructor = constructor;
	}
	
	public Class a () {
		return constructor.getDeclaringClass();
	}

	/**
	 * Every reflective failure is rethrown as ReflectionException naming the declaring class.
	 * Instantiation and access failures share one message.
	 */
	public Object newInstance(Object... args) throws ReflectionException {
		try {
			return constructor.newInstance(args);
		} catch (IllegalArgumentException e) {
			throw new ReflectionException("Illegal argument(s) supplied to constructor for class: " + a().getName(), e);
		} catch (InstantiationException e) {
			throw new ReflectionException("Could not instantiate instance of class: " + a().getName(), e);
		} catch (IllegalAccessException e) {
			throw new ReflectionException("Could not instantiate instance of class: " + a().getName(), e);
		} catch (InvocationTargetException e) {
			throw new ReflectionException("Exception occurred in constructor for class: " + a().getName(), e);
		}
	}
	
	public void setAccessible(boolean flag) {
		constructor.setAccessible(flag);
	}
}
