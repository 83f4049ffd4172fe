package com.quadafen.mgmt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field (or a constructor parameter stored in one) whose value belongs to the enclosing
 * object: a {@link ReflectiveCloser} built over that object releases it on close.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface Owned {
}
