/*
 * Simple title and description pair with getters and setters.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

public class TitleDescription {

    /**
     * Leaves both fields null; the two-argument constructor sets title and desc at once, title
     * first.
     */
    public TitleDescription() {
    }

    public TitleDescription(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    private String desc;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
