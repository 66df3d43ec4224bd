/*
 * Wraps a class, and optionally one instance of it, so that its constructors and fields can be
 * reached past access checks. on() loads a class by name and keeps no instance. with() takes an
 * object's runtime class and keeps the object. constructor() and field() then return small
 * wrappers that make the reflective call. Every failure, checked or not, is rethrown as the
 * unchecked DPReflectedException, whose message names what was looked for.
 */
package com.bytedance.sdk.dp.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Small reflection helper: a class (and maybe an object of it), its constructors and fields. Every
 * failure comes out as DPReflectedException.
 */
public final class Reflector {

    private final Class<?> type;
    private final Object target;

    private Reflector(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    public static Reflector on(String className) {
        // Uses the loader that loaded Reflector and initializes the class, so its static
        // initializers run here.
        return on(className, true, Reflector.class.getClassLoader());
    }

    public static Reflector on(String className, boolean initialize, ClassLoader loader) {
        try {
            // The target is null, so fields reached from here give static values unless
            // get(Object) is passed an instance.
            return new Reflector(Class.forName(className, initialize, loader), null);
        } catch (Throwable e) {
            throw new DPReflectedException("class " + className, e);
        }
    }

    public static Reflector with(Object object) {
        // A null object throws NullPointerException here, outside the wrapping.
        return new Reflector(object.getClass(), object);
    }

    public ReflectedConstructor constructor(Class<?>... parameterTypes) {
        try {
            // Only constructors declared on this exact class are found, and the parameter types
            // must match exactly.
            Constructor<?> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return new ReflectedConstructor(constructor);
        } catch (Throwable e) {
            throw new DPReflectedException("constructor of " + type.getName(), e);
        }
    }

    public ReflectedField field(String name) {
        // Walks from the class up to Object and takes the first class that declares the name, so a
        // subclass field hides a superclass field of the same name. Example: for B extends A where
        // only A declares x, field("x") returns A's x.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return new ReflectedField(field, target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                // Any other failure, such as a refused setAccessible, stops the walk at once.
                throw new DPReflectedException("field " + name, e);
            }
        }
        // This is reached only when no class in the chain declares the name, so there is no cause.
        throw new DPReflectedException("field " + name + " of " + type.getName(), null);
    }

    public static final class ReflectedConstructor {
        private final Constructor<?> constructor;

        ReflectedConstructor(Constructor<?> constructor) {
            this.constructor = constructor;
        }

        public Object newInstance(Object... args) {
            try {
                // An exception thrown inside the constructor arrives wrapped in
                // InvocationTargetException and is wrapped once more here.
                return constructor.newInstance(args);
            } catch (Throwable e) {
                throw new DPReflectedException("new " + constructor.getName(), e);
            }
        }
    }

    public static final class ReflectedField {
        private final Field field;
        private final Object target;

        ReflectedField(Field field, Object target) {
            this.field = field;
            this.target = target;
        }

        /** The value on the object given to with(), or the static value. */
        public Object get() {
            return get(target);
        }

        public Object get(Object object) {
            try {
                // For an instance field, the object must belong to the declaring class or a
                // subclass. Otherwise an IllegalArgumentException is raised and wrapped.
                return field.get(object);
            } catch (Throwable e) {
                throw new DPReflectedException("get " + field.getName(), e);
            }
        }
    }

    public static class DPReflectedException extends RuntimeException {
        public DPReflectedException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
