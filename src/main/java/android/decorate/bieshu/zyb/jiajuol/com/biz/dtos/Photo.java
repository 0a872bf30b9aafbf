/*
 * Holds one photo: three image file names, a description, an id, and the subject it belongs to.
 * The subject is kept as raw subject_info text and as a parsed SubjectInfo, and setting the text
 * also parses it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;

public class Photo {
    private String bimgfile;
    /**
     * Filled by setSubject_info or setSubjectInfoObj, and null until either assigns it.
     */
    private SubjectInfo subjectInfoObj;

    private String subject_info;
    private String des;

    private String id;

    private String mimgfile;

    private String simgfile;

    public String getBimgfile() {
        return bimgfile;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getMimgfile() {
        return mimgfile;
    }

    public String getSimgfile() {
        return simgfile;
    }

    public SubjectInfo getSubjectInfoObj() {
        return subjectInfoObj;
    }

    public String getSubject_info() {
        return subject_info;
    }

    public void setBimgfile(String bimgfile) {
        this.bimgfile = bimgfile;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimgfile(String mimgfile) {
        this.mimgfile = mimgfile;
    }

    public void setSimgfile(String simgfile) {
        this.simgfile = simgfile;
    }

    public void setSubjectInfoObj(SubjectInfo subjectInfoObj) {
        this.subjectInfoObj = subjectInfoObj;
    }

    public void setSubject_info(String subject_info) {
        // Text that is exactly "false" keeps the current subjectInfoObj; any other text is parsed
        // and passed through setSubjectInfoObj.
        if (!"false".equals(subject_info)) {
            this.setSubjectInfoObj(JsonConverter.fromJson(subject_info, SubjectInfo.class));
        }
        this.subject_info = subject_info;
    }

}
