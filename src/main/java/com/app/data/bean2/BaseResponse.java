package com.app.data.bean2;

import java.io.Serializable;

import org.json.JSONObject;

import app.text.FogDecoder;

public abstract class BaseResponse implements Serializable {
	private int status;
	private String msg;
	private ResExt ext;

	public class ResExt implements Serializable {
		private String systime;
		private String ts;
		private String token;
		private int ltype;
		private int coin;
		private double bonusCash;

		public double getBonusCash() {
			return bonusCash;
		}

		public int getCoin() {
			return coin;
		}

		public int getLtype() {
			return ltype;
		}

		public String getSystime() {
			return systime;
		}

		public String getToken() {
			return token;
		}

		public String getTs() {
			return ts;
		}

		public void setBonusCash(double bonusCash) {
			this.bonusCash = bonusCash;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public void setLtype(int ltype) {
			this.ltype = ltype;
		}

		public void setSystime(String systime) {
			this.systime = systime;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}
	}

	public void commonJsonObjToJavaBean(JSONObject jsonObject)
	{
		status  = jsonObject.optInt(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		msg = jsonObject.optString(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		ResExt ext = new ResExt();
		JSONObject extObj = jsonObject.optJSONObject(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		if (extObj == null) {
			extObj = new JSONObject();
		}
		ext.systime = extObj.optString(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		ext.ts = extObj.optString(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		ext.token = extObj.optString(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		ext.ltype = extObj.optInt(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		ext.coin = extObj.optInt(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		ext.bonusCash = extObj.optDouble(FogDecoder.decode(
				new byte[]{}, new byte[]{}));
		this.ext = ext;
	}

	public ResExt getExt() {
		return ext;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public abstract BaseResponse jsonObjToJavaBean(JSONObject jsonObject);

	public void setExt(ResExt ext) {
		this.ext = ext;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
