/*
 * Stand-in for the JNative library's HeapMemoryBlock, which no registry serves: a block of memory
 * of a fixed size, here a byte array.
 */
package org.xvolks.jnative.pointers.memory;

public class HeapMemoryBlock {

    private final byte[] memory;

    public HeapMemoryBlock(int size) {
        memory = new byte[size];
    }

    public byte[] getMemory() {
        return memory;
    }
}
