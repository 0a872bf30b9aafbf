/*
 * Holds one subject entry as searchSubjects returns it: id, title text, description, like count, a
 * title image and three image file names. All fields are strings with no checks.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class Subject {
    private String bimgfile;
    private String description;
    private String id;
    /**
     * The like count is text, so parse it before counting or sorting, and expect null if the reply
     * lacked it.
     */
    private String likes;
    private String mimgfile;
    private String simgfile;
    private String subject;
    private String title_img;


    public String getBimgfile() {
        return bimgfile;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The id string as received; nothing checks it for null or blank.
     */
    public String getId() {
        return id;
    }

    public String getLikes() {
        return likes;
    }

    public String getMimgfile() {
        return mimgfile;
    }

    public String getSimgfile() {
        return simgfile;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setBimgfile(String bimgfile) {
        this.bimgfile = bimgfile;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setMimgfile(String mimgfile) {
        this.mimgfile = mimgfile;
    }

    public void setSimgfile(String simgfile) {
        this.simgfile = simgfile;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

}
