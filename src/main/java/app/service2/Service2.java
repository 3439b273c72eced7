/*
 * Base contract for registered services; the returned name must equal the interface's class name
 * for getService to find the service.
 */
package app.service2;

public interface Service2 {

    /** 获取服务名，注册时用于映射到map **/
    String getName();
}
