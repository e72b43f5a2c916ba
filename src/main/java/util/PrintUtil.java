/*
 * Turns a string into font data by calling a native Windows library function through JNative and
 * reading the result back from a caller-allocated memory block. The method allocates the native
 * handle and buffer, passes eight parameters in order, invokes, and then always releases both in
 * the finally block. Failures are reported in the returned string itself rather than thrown.
 */
package util;

import org.xvolks.jnative.JNative;
import org.xvolks.jnative.Type;
import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;
import org.xvolks.jnative.pointers.memory.HeapMemoryBlock;

public class PrintUtil {

    public static String getChineseConvertCode(String sChn) {
        JNative p = null;
        Pointer memory = null;
        String Rdata = "";
        try {
            // The library is loaded from an absolute path, so on a machine without that file the
            // failure surfaces as the NativeException message text.
            p = new JNative("C:/Windows/Fnthex32.dll", "GETFONTHEX");
            p.setRetVal(Type.INT);
            p.setParameter(0, Type.STRING, sChn);// 待转换字符串
            p.setParameter(1, Type.STRING, "宋体"); // 转换字符串的字体名称
            p.setParameter(2, Type.INT, "0"); // 制定生成码类型 ， 0：西文， 1：汉字， 2：自定义(此处应填0)
            p.setParameter(3, Type.INT, "25"); // 生成列表高度
            p.setParameter(4, Type.INT, "0"); // 代码长度 (0:自动) 此处应填0
            p.setParameter(5, Type.INT, "1"); // 自定义参数  16进制时请填1
            p.setParameter(6, Type.INT, "0"); // 放大倍率 此处应填0
            // 得到字体数据
            memory = new Pointer(new HeapMemoryBlock(22528));
            byte[] b = new byte[21504];
            memory.setMemory(b);
            p.setParameter(7, memory);

            p.invoke();
            // The result comes from the output buffer, not from the declared INT return value,
            // which is never read.
            Rdata = memory.getAsString();
        } catch (NativeException e) {
            // Error text shares the return channel with real data, so callers can only tell a
            // failure apart by this message prefix.
            return "NativeException 错误！" + e.getMessage();
        } catch (IllegalAccessException e) {
            return "IllegalAccessException 错误！" + e.getMessage();
        } finally {
            // Releases the native handle and the memory block on every path; a failure here is only
            // printed and leaves the return value unchanged.
            try {
                if (p != null) {
                    p.dispose();
                }
                if (memory != null) {
                    memory.dispose();
                }
            } catch (NativeException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return Rdata;
    }


    /**
     * Prints the conversion of a sample string, then the JVM library search path, which helps
     * check where native libraries are looked up.
     */
    public static void main(String[] args) {
        System.out.println(getChineseConvertCode("9.0000"));
        System.out.println(System.getProperty("java.library.path"));
    }

}
