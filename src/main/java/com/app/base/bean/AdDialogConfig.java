package com.app.base.bean;

public class AdDialogConfig {
    public int adType;
    public String adCode;
    public String title;
    public int coin;
    public ContinueBtnModel continueBtn;
    public class ContinueBtnModel {
        public String title;
        public int type;
    }
    public MultipleBtnModel multipleBtn;
    public class MultipleBtnModel {
        public int multiple;
        public String code;
        public String activity;
        public IntentModel intent;
    }
    public class IntentModel {
        public int type;
        public String code;
    }
}
