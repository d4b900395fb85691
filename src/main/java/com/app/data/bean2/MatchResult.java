/*
 * Response holding a MatchModel whose only state is a boolean match flag, read through isMatch.
 * The model is set through setModel and the flag through setMatch.
 */
package com.app.data.bean2;

import org.json.JSONObject;

public class MatchResult extends BaseResponse {
	public class MatchModel {
		private boolean isMatch;

		public boolean isMatch() {
			return isMatch;
		}

		public void setMatch(boolean isMatch) {
			this.isMatch = isMatch;
		}
	}

	private MatchModel model;

	public MatchModel getModel() {
		return model;
	}

	public void setModel(MatchModel model) {
		this.model = model;
	}

	@Override
	public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
		return null;
	}
}
