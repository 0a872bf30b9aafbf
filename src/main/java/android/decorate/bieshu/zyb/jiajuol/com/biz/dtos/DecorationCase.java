/*
 * Holds one decoration case: image file names, cost, description, a count, a photo list, and three
 * nested records (designer, house type, style). Each nested record is kept twice, as raw text and
 * as a parsed object. The text setter also parses the text into the matching object unless the
 * text is exactly "false". The object setter changes only the object, so the two forms can
 * disagree.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;

import java.util.List;

public class DecorationCase {
    private String add_date;

    private String bimgfile;

    /**
     * Held as a long, whereas SubjectInfo keeps its cost as a String.
     */
    private long cost;

    private String description;

    
    /**
     * Parsed form of designer_info; null until setDesigner_info gets text other than false or
     * setDesignerInfoObj is called.
     */
    private DesignerInfo designerInfoObj;
    private String designer_info;

    private String housemap;

    
    private HouseTypeInfo housetypeInfoObj;
    private String housetype_info;

    private String id;

    private String mimgfile;

    /**
     * An int here; SubjectInfo holds its nums as a String.
     */
    private int nums;

    private String simgfile;

    
    private StyleInfo styleInfoObj;
    private String style_info;

    private String subject;

    private String subject_h5;

    /**
     * Each Photo parses its own subject_info by the same false-or-parse rule.
     */
    private List<Photo> subject_photo_list;


    public String getAdd_date() {
        return add_date;
    }

    public String getBimgfile() {
        return bimgfile;
    }

    public long getCost() {
        return cost;
    }

    public String getDescription() {
        return description;
    }

    public DesignerInfo getDesignerInfoObj() {
        return designerInfoObj;
    }

    
    /**
     * Returns the raw designer_info text, typed as Object.
     */
    public Object getDesigner_info() {
        return designer_info;
    }

    public String getHousemap() {
        return housemap;
    }
    
    public HouseTypeInfo getHousetypeInfoObj() {
        return housetypeInfoObj;
    }

    public String getHousetype_info() {
        return housetype_info;
    }

    public String getId() {
        return id;
    }

    public String getMimgfile() {
        return mimgfile;
    }

    public int getNums() {
        return nums;
    }

    public String getSimgfile() {
        return simgfile;
    }

    public StyleInfo getStyleInfoObj() {
        return styleInfoObj;
    }

    public String getStyle_info() {
        return style_info;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubject_h5() {
        return subject_h5;
    }

    public List<Photo> getSubject_photo_list() {
        return subject_photo_list;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setBimgfile(String bimgfile) {
        this.bimgfile = bimgfile;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignerInfoObj(DesignerInfo designerInfoObj) {
        this.designerInfoObj = designerInfoObj;
    }

    public void setDesigner_info(String designer_info) {
        // Example: "false" leaves designerInfoObj as it was, while any other text replaces it with
        // JsonConverter's result; the raw text is stored either way.
        if (!"false".equals(designer_info)) {
            this.designerInfoObj = JsonConverter.fromJson(designer_info, DesignerInfo.class);
        }
        this.designer_info = designer_info;
    }

    public void setHousemap(String housemap) {
        this.housemap = housemap;
    }

    public void setHousetypeInfoObj(HouseTypeInfo housetypeInfoObj) {
        this.housetypeInfoObj = housetypeInfoObj;
    }

    public void setHousetype_info(String housetype_info) {
        // Same rule as setDesigner_info, filling housetypeInfoObj.
        if (!"false".equals(housetype_info)) {
            this.housetypeInfoObj = JsonConverter.fromJson(housetype_info, HouseTypeInfo.class);
        }
        this.housetype_info = housetype_info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimgfile(String mimgfile) {
        this.mimgfile = mimgfile;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setSimgfile(String simgfile) {
        this.simgfile = simgfile;
    }

    public void setStyleInfoObj(StyleInfo styleInfoObj) {
        this.styleInfoObj = styleInfoObj;
    }

    public void setStyle_info(String style_info) {
        // Same rule, filling styleInfoObj; calling setStyleInfoObj afterwards replaces the object
        // but leaves style_info unchanged.
        if (!"false".equals(style_info)) {
            this.styleInfoObj = JsonConverter.fromJson(style_info, StyleInfo.class);
        }
        this.style_info = style_info;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubject_h5(String subject_h5) {
        this.subject_h5 = subject_h5;
    }

    public void setSubject_photo_list(List<Photo> subject_photo_list) {
        this.subject_photo_list = subject_photo_list;
    }
}
