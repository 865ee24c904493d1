// Stand-in for the shared com.ai library's annotation, which can't be had here: a marker kept at
// run time, with nothing that acts on it.
package com.ai.abc.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableIntercepting {
}
