/*
 * Stand-in for the JNative library's NativeException, which no registry serves.
 */
package org.xvolks.jnative.exceptions;

public class NativeException extends Exception {

    public NativeException(String message) {
        super(message);
    }
}
