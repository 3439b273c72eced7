/*
 * Fills an ActivityManager.MemoryInfo from the system activity service and always returns a
 * non-null object, so callers can read its fields without null checks even when no context or
 * service is available.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 内存信息获取辅助类
 * 
 * 功能：封装 Android ActivityManager.MemoryInfo 的获取
 * 
 * 降级方案：当无法获取具体内存数据时，至少返回一个空的 MemoryInfo 对象
 * 
 * MemoryInfo 包含的信息：
 * - availMem：可用内存
 * - totalMem：总内存
 * - threshold：内存阈值
 * - lowMemory：是否内存不足
 * 
 * 使用示例：
 * ActivityManager.MemoryInfo memInfo = MemoryInfoHelper.getMemoryInfo(context);
 * long availableMemory = memInfo.availMem;
 */
public class MemoryInfoHelper {
    /**
     * 获取系统内存信息
     * 
     * @param context 上下文（用于获取 ActivityManager）
     * @return MemoryInfo 内存信息对象（如果获取失败，返回空的 MemoryInfo 对象）
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        // With no context the service cannot be reached, so a freshly constructed MemoryInfo with
        // its default field values is returned.
        if (context == null) {
            placeholderLog(-1440195766041577158L, 0.5271259393556073, 0.24832511F);
            return new ActivityManager.MemoryInfo();
        }
        
        ActivityManager am = (ActivityManager) 
            context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = 
            new ActivityManager.MemoryInfo();
        placeholderLog(-1518315735141984057L, 0.9548183010442745, 0.5203369F);
        
        // getMemoryInfo writes into the passed object rather than returning one; if the service
        // lookup gave null, memInfo keeps its default values.
        if (am != null) {
            am.getMemoryInfo(memInfo);
        }
        
        // 即使获取失败，也返回空的 MemoryInfo 对象（降级模式）
        return memInfo;
    }

    public static void placeholderLog(long a, double b, float c) {}

}
