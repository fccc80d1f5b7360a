/*
 * Holds the description of one uploaded file or image as thirteen public fields, each with a plain
 * getter and setter and no validation or conversion between them. The class only stores values: it
 * never reads files, encodes data or builds URLs, so filePath, thumbnailPath and publicFileURL are
 * independent strings that can point to different things or be null.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class MultiImgModel implements Serializable {

    public String channel;
    public String contentType;
    public String fieldName;
    public String filePath;
    /**
     * fileSize is kept as a string, so no numeric unit or range is enforced; callers that compare
     * sizes must parse it and handle text that is not a number.
     */
    public String fileSize;
    public int id;
    public String orderNo;
    public String originalFileName;
    /**
     * privateFileBase64 is only stored and returned; a large value here is carried whole through
     * Java serialization of this object.
     */
    public String privateFileBase64;
    public String publicFileURL;
    /**
     * sortNo and id are primitive ints, so an unset value reads 0, which cannot be told apart from
     * a real 0.
     */
    public int sortNo;
    public String thumbnailPath;
    public String userId;

    public String getChannel() {
        return channel;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getPrivateFileBase64() {
        return privateFileBase64;
    }

    public String getPublicFileURL() {
        return publicFileURL;
    }

    public int getSortNo() {
        return sortNo;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public void setPrivateFileBase64(String privateFileBase64) {
        this.privateFileBase64 = privateFileBase64;
    }

    public void setPublicFileURL(String publicFileURL) {
        this.publicFileURL = publicFileURL;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
