/*
 * Wraps a reply with a status code, server message, a payload of type T and user info in ext.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

public class ApiResponse<T> {
    public int status;
    /**
     * 服务器返回的message
     */
    public String msg;
    /**
     * 泛型model
     */
    public T model;
    /**
     * 扩展字段，用户信息
     */
    public UserInfo ext;
}
