/*
 * Describes one task: its id, texts and icon, an action code and an AppActionSetting with target
 * app details.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

public class TaskItem {
    /**
     * user_task_id
     */
    public int id;
    /**
     * 任务标题
     */
    public String title;
    /**
     * 任务副标题
     */
    public String subtitle;
    public int action;
    /**
     * 任务图标
     */
    public String icon;
    /**
     * 任务描述
     */
    public String desc;

    public AppActionSetting actionSetting;

}
