/*
 * Stand-in for the JNative library's Type, which no registry serves: how a parameter is passed.
 */
package org.xvolks.jnative;

public enum Type {
    INT, STRING
}
