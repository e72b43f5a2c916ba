/*
 * Stand-in for the JNative library's JNative class, which no registry serves. It loads no native
 * code: the one library function this project calls, GETFONTHEX in Fnthex32.dll, is written in Java
 * in fnthex32.Fnthex32, and any other library or function is refused.
 */
package org.xvolks.jnative;

import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;

import fnthex32.Fnthex32;

public class JNative {

    private final Object[] parameters = new Object[8];
    private boolean disposed;

    public JNative(String dllName, String functionName) throws NativeException {
        String fileName = dllName.substring(Math.max(dllName.lastIndexOf('/'), dllName.lastIndexOf('\\')) + 1);
        if (!"Fnthex32.dll".equalsIgnoreCase(fileName) || !"GETFONTHEX".equals(functionName)) {
            throw new NativeException("Cannot load " + functionName + " from " + dllName);
        }
    }

    /** GETFONTHEX's return value is read by no caller, so it is not kept. */
    public void setRetVal(Type type) {
    }

    public void setParameter(int pos, Type type, String value) {
        parameters[pos] = type == Type.INT ? (Object) Integer.valueOf(value) : value;
    }

    public void setParameter(int pos, Pointer pointer) {
        parameters[pos] = pointer;
    }

    public void invoke() throws NativeException, IllegalAccessException {
        if (disposed) {
            throw new IllegalAccessException("GETFONTHEX is already disposed");
        }
        Fnthex32.GETFONTHEX((String) parameters[0], (String) parameters[1], (Integer) parameters[2],
                (Integer) parameters[3], (Integer) parameters[4], (Integer) parameters[5],
                (Integer) parameters[6], (Pointer) parameters[7]);
    }

    public void dispose() throws NativeException, IllegalAccessException {
        disposed = true;
    }
}
