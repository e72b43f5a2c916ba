/*
 * Stand-in for the JNative library's Pointer, which no registry serves: it reads and writes the
 * memory block that it points to.
 */
package org.xvolks.jnative.pointers;

import java.nio.charset.StandardCharsets;

import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.memory.HeapMemoryBlock;

public class Pointer {

    private HeapMemoryBlock block;

    public Pointer(HeapMemoryBlock block) {
        this.block = block;
    }

    /** Copies the bytes to the start of the block; bytes that don't fit are refused. */
    public void setMemory(byte[] bytes) throws NativeException {
        byte[] memory = block.getMemory();
        if (bytes.length > memory.length) {
            throw new NativeException(bytes.length + " bytes do not fit in a memory block of " + memory.length);
        }
        System.arraycopy(bytes, 0, memory, 0, bytes.length);
    }

    /** Reads the block as NUL-ended ASCII text. */
    public String getAsString() {
        byte[] memory = block.getMemory();
        int end = 0;
        while (end < memory.length && memory[end] != 0) {
            end++;
        }
        return new String(memory, 0, end, StandardCharsets.US_ASCII);
    }

    /** Releases the block; the pointer can't be used after this. */
    public void dispose() throws NativeException {
        block = null;
    }
}
