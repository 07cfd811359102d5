/*
 * Holds one photo's AlbumId, SortCode, PhotoName and PhotoPath as four independent text values.
 * They are filled either by the four-argument constructor or by the setters after the empty
 * constructor.
 */
package com.obnenix.wy.bulaoguanjia.entity.blgroup;

/**
 * 描述： 动态图片加载实体类
 * 包名:  com.obnenix.wy.bulaoguanjia.entity.blgroup
 */
public class ImageLoadDynamicBean {
    private String AlbumId;
    /**
     * Held as text, so comparing sort codes as strings puts "10" before "9". Numeric order needs
     * parsing first.
     */
    private String SortCode;
    private String PhotoName;
    private String PhotoPath;

    /**
     * Leaves all four fields null, for code that creates an instance first and fills it through
     * the setters.
     */
    public ImageLoadDynamicBean() {
    }

    /**
     * Arguments are assigned in parameter order. Since all four are Strings, swapping two at a
     * call site still compiles and silently stores them in the wrong fields.
     */
    public ImageLoadDynamicBean(String albumId, String sortCode, String photoName, String photoPath) {
        AlbumId = albumId;
        SortCode = sortCode;
        PhotoName = photoName;
        PhotoPath = photoPath;
    }

    public String getAlbumId() {
        return AlbumId;
    }

    public void setAlbumId(String albumId) {
        AlbumId = albumId;
    }

    public String getSortCode() {
        return SortCode;
    }

    public void setSortCode(String sortCode) {
        SortCode = sortCode;
    }

    public String getPhotoName() {
        return PhotoName;
    }

    public void setPhotoName(String photoName) {
        PhotoName = photoName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }
}
