/*
 * Carries one image record: a numeric id, the image as Base64 text and as a public URL, plus
 * remark, status and third-parameter strings, all exposed as plain get/set pairs.
 */
package com.ixdedor.meditrusthealth.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {

	/**
	 * Primitive int, so an id that was never set reads as 0 rather than null.
	 */
	public int    id;
	public String privateFileBase64;
	public String publicFileURL;
	public String remark;
	public String status;
	public String thirdParam;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPrivateFileBase64() {
		return privateFileBase64;
	}

	public void setPrivateFileBase64(String privateFileBase64) {
		this.privateFileBase64 = privateFileBase64;
	}

	public String getPublicFileURL() {
		return publicFileURL;
	}

	public void setPublicFileURL(String publicFileURL) {
		this.publicFileURL = publicFileURL;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getThirdParam() {
		return thirdParam;
	}

	public void setThirdParam(String thirdParam) {
		this.thirdParam = thirdParam;
	}

}
