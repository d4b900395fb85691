/*
 * Response bean that wraps a model holding a list of reward items: the outer object carries the
 * model, and the inner class carries the list.
 */
package com.app.api.result;

import com.app.reward.item.RewardItem;
import com.app.data.bean2.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardPreview extends BaseResponse {

    private QfqRewardPreviewModel model;


    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
    }


    /**
     * Inner, non-static class, so each instance is tied to an enclosing RewardPreview object.
     */
    public class QfqRewardPreviewModel {

        /**
         * Starts as an empty list rather than null, but the setter stores whatever reference it is
         * given, including null.
         */
        private List<RewardItem> list = new ArrayList<>();

        public List<RewardItem> getRewardList() {
            return list;
        }

        public void setRewardList(List<RewardItem> list) {
            this.list = list;
        }

    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
